/*
 * Text field whose document filter rebuilds the whole text after every edit. The edit is applied
 * to the current text, then formata keeps only the digits, reads them as cents and writes back the
 * prefix plus a two-decimal grouped number. Inserts and removals are routed through replace, so
 * every kind of edit is formatted the same way.
 */
package br.com.dravarix.model;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Campo de valor em reais: guarda só os dígitos digitados, lidos como centavos, e mostra o valor
 * como "R$ 1.234,56" com os separadores do locale padrão. Cada dígito novo empurra os centavos
 * para a esquerda; setText("200,00") mostra "R$ 200,00".
 */
public class JTextFildReal extends JTextField {

    /**
     * Placed before every formatted value. The subclass passes an empty string.
     */
    private final String prefixo;

    public JTextFildReal() {
        this("R$ ");
    }

    protected JTextFildReal(String prefixo) {
        this.prefixo = prefixo;
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr) throws BadLocationException {
                replace(fb, offset, 0, texto, attr);
            }

            @Override
            public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
                replace(fb, offset, length, "", null);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String texto, AttributeSet attr) throws BadLocationException {
                String atual = fb.getDocument().getText(0, fb.getDocument().getLength());
                // Applies the edit to a copy of the text. Example: "R$ 0,05" plus a typed "1"
                // gives "R$ 0,051", digits "0051", then 0.51.
                String novo = atual.substring(0, offset) + (texto == null ? "" : texto) + atual.substring(offset + length);
                // Replaces the entire document. FilterBypass skips this filter, so the formatted
                // text is not filtered a second time.
                fb.replace(0, fb.getDocument().getLength(), formata(novo), attr);
            }
        });
        // Runs after the filter is installed, so the field starts as the prefix plus 0,00 or 0.00,
        // depending on the locale.
        setText("0");
    }

    private String formata(String texto) {
        String digitos = texto.replaceAll("\\D", "");
        // movePointLeft(2) reads the digits as cents: "123456" becomes 1234.56, and no digits
        // gives zero.
        BigDecimal valor = digitos.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digitos).movePointLeft(2);
        // A minus sign anywhere in the text negates the value, so the sign survives reformatting.
        if (texto.contains("-")) {
            valor = valor.negate();
        }
        // Separators follow the default locale: 1234.56 shows as 1.234,56 in a Brazilian locale.
        return prefixo + new DecimalFormat("#,##0.00").format(valor);
    }
}
