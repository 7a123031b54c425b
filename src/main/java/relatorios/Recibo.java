/*
 * Builds a plain-text receipt for one sale at a given column width and prints it on the print
 * service whose name equals the printer registered for the matricula. texto reads the sale and its
 * items through the DAOs and uses linha to push each value to the right edge. When asked, it
 * appends a customer block. imprimir builds that text first, then scans the available print
 * services, and reports either a print error or a missing printer in a dialog. Each rPrinter class
 * only fixes the width (32 or 48) and whether the customer is shown.
 */
package relatorios;

import br.com.dravarix.dao.ImpressoraDao;
import br.com.dravarix.dao.ItemVendaDAO;
import br.com.dravarix.dao.VendasDAO;
import br.com.dravarix.model.Cliente;
import br.com.dravarix.model.ItemVenda;
import br.com.dravarix.model.Vendas;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JOptionPane;

/**
 * Parte comum dos quatro recibos: monta o texto da venda na largura da bobina (58 mm = 32
 * colunas, 80 mm = 48) e o envia como texto à impressora cadastrada para a matricula.
 */
class Recibo {

    private static final DecimalFormat REAL = new DecimalFormat("'R$ '#,##0.00");

    /**
     * The text is built before the printer lookup, so a sale id with no match fails at get(0)
     * before any service is searched.
     */
    static void imprimir(int matricula, int id_venda, int colunas, boolean comCliente) {
        String texto = texto(matricula, id_venda, colunas, comCliente);
        String nome = new ImpressoraDao().retornaImpressoraNome(matricula);
        // Passing null for both flavor and attributes lists every installed service; the match
        // below is an exact, case-sensitive name comparison.
        for (PrintService impressora : PrintServiceLookup.lookupPrintServices(null, null)) {
            if (impressora.getName().equals(nome)) {
                HashPrintRequestAttributeSet atributos = new HashPrintRequestAttributeSet();
                atributos.add(new JobName("Venda " + id_venda, null));
                try {
                    // The receipt goes out as UTF-8 bytes with the AUTOSENSE flavor, which leaves
                    // it to the service to work out the data type.
                    impressora.createPrintJob().print(new SimpleDoc(texto.getBytes(StandardCharsets.UTF_8), DocFlavor.BYTE_ARRAY.AUTOSENSE, null), atributos);
                } catch (PrintException e) {
                    JOptionPane.showMessageDialog(null, "Erro ao imprimir: " + e.getMessage());
                }
                // Returning right after the first matching service sends a single job even if
                // several services share the name, and keeps a failed job from also reporting "not
                // found".
                return;
            }
        }
        // Reached when no service name matches, including an empty name returned for a matricula
        // without a registered printer.
        JOptionPane.showMessageDialog(null, "Impressora não encontrada: " + nome);
    }

    static String texto(int matricula, int id_venda, int colunas, boolean comCliente) {
        // Only the first sale returned for this id and matricula is used; an empty list throws
        // IndexOutOfBoundsException.
        Vendas venda = new VendasDAO().listarVendasPorId(id_venda, matricula).get(0);
        String traco = "-".repeat(colunas) + "\n";
        StringBuilder r = new StringBuilder();
        r.append("VENDA N. ").append(id_venda).append('\n');
        r.append("Data: ").append(venda.getData_venda()).append('\n').append(traco);
        for (ItemVenda item : new ItemVendaDAO().listaItensPorVenda(id_venda, matricula)) {
            r.append(item.getProduto().getNome()).append('\n');
            // Example at 32 columns with a comma decimal separator: qty 2 at 3.50 gives left "2 x
            // R$ 3,50" (11 chars) and right "R$ 7,00" (7), so 32 - 11 - 7 = 14 spaces.
            r.append(linha(item.getQtd() + " x " + REAL.format(item.getValor_produto()), REAL.format(item.getSubtotal()), colunas));
        }
        r.append(traco);
        r.append(linha("Total", REAL.format(venda.getTotal_venda()), colunas));
        r.append(linha("Pagamento", venda.getForma_pagamento(), colunas));
        r.append(linha("Recebido", REAL.format(venda.getValor_recebido()), colunas));
        r.append(linha("Troco", REAL.format(venda.getValor_troco()), colunas));
        r.append(linha("Taxa de entrega", REAL.format(venda.getTaxa_entrega()), colunas));
        r.append("Obs: ").append(venda.getObs()).append('\n');
        // Customer fields are appended as they are, so any null field prints as the text "null".
        if (comCliente) {
            Cliente c = venda.getCliente();
            r.append(traco);
            r.append("Cliente: ").append(c.getNome()).append(' ').append(c.getSobrenome()).append('\n');
            r.append("Telefone: ").append(c.getCelular()).append('\n');
            r.append("Endereco: ").append(c.getEndereco()).append(", ").append(c.getNumero())
                    .append(" Apto ").append(c.getApto()).append(" Bloco ").append(c.getBloco()).append('\n');
            r.append(c.getBairro()).append(" CEP ").append(c.getCep()).append('\n');
        }
        return r.append("\n\n\n").toString();
    }

    private static String linha(String esquerda, String direita, int colunas) {
        // At least one space is always kept, and nothing is cut. Example at 32 columns with a
        // 20-char label and a 15-char value: max(1, -3) = 1, so the line is 36 chars and overflows
        // the paper width.
        int espacos = Math.max(1, colunas - esquerda.length() - direita.length());
        return esquerda + " ".repeat(espacos) + direita + "\n";
    }
}
