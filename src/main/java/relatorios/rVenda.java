/*
 * Writes one sale to venda_<id>.pdf in relatorios.dir, or in the user's home when that property is
 * unset. The PDF has the sale number and date, customer lines when the customer has a name, a
 * four-column item table, then totals, payment and the note. Sale and items are read through the
 * DAOs for the matricula. PDF and I/O errors are shown in a dialog instead of thrown.
 */
package relatorios;

import br.com.dravarix.dao.ItemVendaDAO;
import br.com.dravarix.dao.VendasDAO;
import br.com.dravarix.model.Cliente;
import br.com.dravarix.model.ItemVenda;
import br.com.dravarix.model.Vendas;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.swing.JOptionPane;

/**
 * "Gerar PDF" do detalhe da venda: grava venda_<id>.pdf na pasta da propriedade relatorios.dir
 * (padrão: a pasta do usuário) e diz onde o arquivo ficou.
 */
public class rVenda {

    public rVenda(int matricula, int id_venda) {
        // This format uses the default locale's separators, unlike the profit report, which forces
        // a comma.
        DecimalFormat real = new DecimalFormat("'R$ '#,##0.00");
        // This call sits outside the try, so a missing sale throws IndexOutOfBoundsException to
        // the caller rather than showing the error dialog.
        Vendas venda = new VendasDAO().listarVendasPorId(id_venda, matricula).get(0);
        // Generating the same sale again overwrites the existing file.
        File arquivo = new File(System.getProperty("relatorios.dir", System.getProperty("user.home")), "venda_" + id_venda + ".pdf");
        Document documento = new Document();
        try {
            PdfWriter.getInstance(documento, new FileOutputStream(arquivo));
            documento.open();
            documento.add(new Paragraph("Venda N. " + id_venda));
            documento.add(new Paragraph("Data: " + venda.getData_venda()));
            Cliente c = venda.getCliente();
            // Only the name is checked; when a name exists, any other null field prints as "null".
            if (c.getNome() != null) {
                documento.add(new Paragraph("Cliente: " + c.getNome() + " " + c.getSobrenome() + " - " + c.getCelular()));
                documento.add(new Paragraph(c.getEndereco() + ", " + c.getNumero() + " " + c.getBairro() + " CEP " + c.getCep()));
            }
            documento.add(new Paragraph(" "));
            // Four columns: the titles form the first row, and each item's four cells fill exactly
            // one row.
            PdfPTable tabela = new PdfPTable(4);
            for (String titulo : new String[]{"Produto", "Qtde", "Valor", "SubTotal"}) {
                tabela.addCell(titulo);
            }
            for (ItemVenda item : new ItemVendaDAO().listaItensPorVenda(id_venda, matricula)) {
                tabela.addCell(item.getProduto().getNome());
                tabela.addCell(String.valueOf(item.getQtd()));
                tabela.addCell(real.format(item.getValor_produto()));
                tabela.addCell(real.format(item.getSubtotal()));
            }
            documento.add(tabela);
            documento.add(new Paragraph("Total: " + real.format(venda.getTotal_venda())));
            documento.add(new Paragraph("Pagamento: " + venda.getForma_pagamento()));
            documento.add(new Paragraph("Recebido: " + real.format(venda.getValor_recebido())
                    + "   Troco: " + real.format(venda.getValor_troco())
                    + "   Taxa de entrega: " + real.format(venda.getTaxa_entrega())));
            documento.add(new Paragraph("Obs: " + venda.getObs()));
            // The success dialog comes only after close completes the document, so it is skipped
            // when any earlier step throws.
            documento.close();
            JOptionPane.showMessageDialog(null, "PDF gerado em " + arquivo.getAbsolutePath());
        } catch (DocumentException | IOException e) {
            JOptionPane.showMessageDialog(null, "Erro ao gerar PDF: " + e.getMessage());
        }
    }
}
