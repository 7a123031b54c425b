package br.com.dravarix.model;

/**
 * O mesmo campo de JTextFildReal sem o prefixo "R$ " (usado para a margem em %): "1.234,56".
 */
public class JTextFieldRealSemRS extends JTextFildReal {

    public JTextFieldRealSemRS() {
        super("");
    }
}
