/*
 * Writes a PDF of per-product profitability for a date range and matricula. A six-column table
 * gets one row per product from the DAO, and the same loop keeps running totals of units, costs
 * and profit. The gross figure comes from a separate query by sale date. PDF and file exceptions
 * go to the caller, and on success a dialog shows the file path.
 */
package relatorios;

import br.com.dravarix.dao.VendasDAO;
import br.com.dravarix.model.Produto;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.JOptionPane;

/**
 * Relatório de lucratividade por produto em PDF, com as mesmas linhas e totais que
 * FrmRelatorioLucratividade mostra, gravado na pasta da propriedade relatorios.dir (padrão: a
 * pasta do usuário).
 */
public class rRelatorioLucratividadeProduto {

    public rRelatorioLucratividadeProduto(int matricula, LocalDate inicio, LocalDate fim) throws DocumentException, IOException {
        // The symbols start from the default locale, and only the decimal separator is forced to a
        // comma.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        DecimalFormat real = new DecimalFormat("'R$ '#,##0.00", decimalFormatSymbols);
        DateTimeFormatter formato = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        VendasDAO dao = new VendasDAO();

        // The name uses ISO dates, e.g. lucratividade_2026-12-01_2026-12-31.pdf, so running the
        // same range again overwrites the earlier file.
        File arquivo = new File(System.getProperty("relatorios.dir", System.getProperty("user.home")), "lucratividade_" + inicio + "_" + fim + ".pdf");
        Document documento = new Document();
        PdfWriter.getInstance(documento, new FileOutputStream(arquivo));
        documento.open();
        documento.add(new Paragraph("Lucratividade por produto de " + inicio.format(formato) + " a " + fim.format(formato)));
        documento.add(new Paragraph(" "));
        // With six columns, every six addCell calls complete a row; the header titles fill the
        // first row.
        PdfPTable tabela = new PdfPTable(6);
        for (String titulo : new String[]{"Nome", "Qtde", "Preço Custo", "Preço Venda", "Ganhos Liquido", "Ganhos Bruto"}) {
            tabela.addCell(titulo);
        }
        int vendidos = 0;
        double total_custos = 0, total_vendas_lucro = 0;
        for (Produto v : dao.listarLucratividadePorProduto(inicio, fim, matricula)) {
            // Values go through String.valueOf without the money format, so 3.5 prints as "3.5".
            // The Qtde column and the Vendidos total both come from getEstoqueAtual.
            for (Object celula : new Object[]{v.getNome(), v.getEstoqueAtual(), v.getValor_custo(), v.getValor_venda(), v.getValor_total_lucro(), v.getValor_total_venda()}) {
                tabela.addCell(String.valueOf(celula));
            }
            vendidos += v.getEstoqueAtual();
            total_custos += v.getSoma_total_gastos_custos();
            // Profit is quantity times getSoma_total_vendas_lucro (e.g. 3 units at 2.0 add 6.0),
            // while costs are summed as returned.
            total_vendas_lucro += (v.getEstoqueAtual() * v.getSoma_total_vendas_lucro());
        }
        documento.add(tabela);
        documento.add(new Paragraph("Vendidos: " + vendidos));
        // Gross earnings come from a second DAO call, not from the table rows.
        documento.add(new Paragraph("Ganhos bruto: " + real.format(dao.listarLucratividadePorDataVenda(inicio, fim, matricula).getTotal_venda())));
        documento.add(new Paragraph("Total gastos: " + real.format(total_custos)));
        documento.add(new Paragraph("Lucro: " + real.format(total_vendas_lucro)));
        documento.close();
        JOptionPane.showMessageDialog(null, "Relatório gerado em " + arquivo.getAbsolutePath());
    }
}
