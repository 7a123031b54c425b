/*
 * Tests the profitability report screen. For a chosen period it fills a table per product and
 * summary labels, and it exports the same totals to a PDF under target. setUp seeds four sales:
 * sale 3 has status 0 and sale 4 falls on the 12th. A period from the 10th to the 11th therefore
 * keeps only sales 1 and 2.
 */
package br.com.dravarix.view;

import br.com.dravarix.Ambiente;

import com.toedter.calendar.JDateChooser;

import java.io.File;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RelatorioTest {

    private FrmRelatorioLucratividade tela;

    @Before
    public void setUp() throws Exception {
        Ambiente.limpar();
        int arroz = Ambiente.produto("111", "Arroz", 10, 3, 5.5);
        int feijao = Ambiente.produto("222", "Feijao", 10, 5, 8);
        Ambiente.venda(1, arroz, 3, 5.5, 0, "2026-12-10 10:00:00");
        Ambiente.venda(2, feijao, 2, 8, 0, "2026-12-11 15:00:00");
        Ambiente.venda(3, feijao, 4, 8, 0, "2026-12-11 16:00:00");
        Ambiente.sql("update tbl_venda set status = 0 where id_venda = 3");
        Ambiente.venda(4, arroz, 7, 5.5, 0, "2026-12-12 09:00:00");
        tela = new FrmRelatorioLucratividade(null, false);
        tela.matricula = 1;
    }

    private void datas(String inicio, String fim) throws Exception {
        // Dates are given as day/month/year, and null clears a chooser to test missing input.
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        ((JDateChooser) Ambiente.campo(tela, "edt_data_inicio2")).setDate(inicio == null ? null : formato.parse(inicio));
        ((JDateChooser) Ambiente.campo(tela, "edt_data_fim2")).setDate(fim == null ? null : formato.parse(fim));
    }

    private String texto(String label) throws Exception {
        return ((JLabel) Ambiente.campo(tela, label)).getText();
    }

    @Test
    public void consultaPreencheTabelaECartoesSoComVendasFinalizadasDoPeriodo() throws Exception {
        datas("10/12/2026", "11/12/2026");
        Ambiente.clicar(tela, "btn_consulta_lucratividade");

        JTable tabela = (JTable) Ambiente.campo(tela, "tbl_historico");
        // There is one row per product: Arroz from sale 1 and Feijao from sale 2.
        assertEquals(2, tabela.getRowCount());
        // Arroz sold 3 at cost 3 and price 5.5, so the profit is 3 × 2.5 = 7.5 and the revenue is
        // 3 × 5.5 = 16.5.
        assertEquals("Arroz 3 R$ 3,00 R$ 5,50 R$ 7,50 R$ 16,50", tabela.getValueAt(0, 0) + " " + tabela.getValueAt(0, 1) + " " + tabela.getValueAt(0, 2)
                + " " + tabela.getValueAt(0, 3) + " " + tabela.getValueAt(0, 4) + " " + tabela.getValueAt(0, 5));
        // Sold is 3 + 2 = 5. Gross is 16.5 + 2 × 8 = 32.5. Costs are 3 × 3 + 2 × 5 = 19. Profit is
        // 32.5 − 19 = 13.5.
        assertEquals("5 R$ 32,50 R$ 19,00 R$ 13,50", texto("label_vendidos") + " " + texto("label_ganhos_bruto") + " " + texto("label_total_gastos") + " " + texto("label_lucro"));
    }

    @Test
    public void relatorioEmPdfTemOsMesmosTotais() throws Exception {
        datas("10/12/2026", "11/12/2026");
        Ambiente.clicar(tela, "btn_gerar_relatorio_produto1");

        // The file name carries both dates in ISO form.
        String pdf = Ambiente.textoPdf(new File("target/lucratividade_2026-12-10_2026-12-11.pdf"));
        assertTrue(pdf, pdf.contains("Arroz") && pdf.contains("Feijao") && pdf.contains("Vendidos: 5"));
        assertTrue(pdf, pdf.contains("Ganhos bruto: R$ 32,50") && pdf.contains("Total gastos: R$ 19,00") && pdf.contains("Lucro: R$ 13,50"));
    }

    @Test
    public void datasErradasAvisamSemConsultar() throws Exception {
        datas("10/12/2026", null);
        Ambiente.clicar(tela, "btn_consulta_lucratividade");
        // With only one date set, the query shows no message.
        assertTrue(Ambiente.mensagens.isEmpty());

        Ambiente.clicar(tela, "btn_gerar_relatorio_produto1");
        // The PDF button warns when a date is missing.
        assertEquals("[Digite duas datas com intervalo!]", Ambiente.mensagens.toString());
    }
}
