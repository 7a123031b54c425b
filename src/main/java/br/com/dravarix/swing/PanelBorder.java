package br.com.dravarix.swing;
public class PanelBorder extends javax.swing.JPanel {
}
