package br.com.dravarix.model;
public class JTextFildReal extends javax.swing.JTextField {
}
