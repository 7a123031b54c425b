package br.com.dravarix.view;
public class FrmLogin extends javax.swing.JFrame {
}
