package br.com.dravarix.model;
public class JTextFieldRealSemRS extends javax.swing.JTextField {
}
