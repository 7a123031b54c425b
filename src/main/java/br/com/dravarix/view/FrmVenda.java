package br.com.dravarix.view;
public class FrmVenda extends javax.swing.JFrame {
    public int id_login;
    public String atendente_logado;
    public int matricula;
}
