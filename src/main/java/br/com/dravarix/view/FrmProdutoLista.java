package br.com.dravarix.view;
public class FrmProdutoLista extends javax.swing.JDialog {
    public int matricula;
    public FrmProdutoLista(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
