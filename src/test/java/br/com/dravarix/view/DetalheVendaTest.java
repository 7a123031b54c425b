/*
 * Drives the sale detail window, FrmDetalheVenda, as FrmVenda opens it. It checks extra payments,
 * cancelling, receipt printing and PDF export through the database rows, files and messages they
 * leave. setUp seeds one product with stock 8, a client with a full address, sale 1 without a
 * client and sale 2 with client 1. Printing is checked by reading the job file that CUPS writes to
 * its spool directory, so that test depends on that directory on the machine.
 */
package br.com.dravarix.view;

import br.com.dravarix.Ambiente;
import br.com.dravarix.dao.ImpressoraDao;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DetalheVendaTest {

    private int arroz;

    @Before
    public void setUp() throws Exception {
        Ambiente.limpar();
        arroz = Ambiente.produto("111", "Arroz", 8, 3, 5.5);
        Ambiente.sql("insert into tbl_cliente (matricula, nome, sobrenome, celular, endereco, numero, apto, bloco, cep, bairro) values (1, 'Maria', 'Souza', '11999990000', 'Rua A', '10', '1', 'B', '01000-000', 'Centro')");
        Ambiente.venda(1, arroz, 2, 5.5, 0, "2026-12-10 10:00:00");
        Ambiente.venda(2, arroz, 1, 5.5, 1, "2026-12-10 11:00:00");
    }

    /** O detalhe como a tela de venda o abre e preenche (a janela modal é escondida pelo Ambiente). */
    private static FrmDetalheVenda detalhe(int id_venda) throws Exception {
        FrmVenda venda = new FrmVenda();
        venda.matricula = 1;
        // getDeclaredMethod with setAccessible lets the test call abrirDetalheVenda whatever its
        // access level, which is the same path FrmVenda takes to open the detail.
        Method abrir = FrmVenda.class.getDeclaredMethod("abrirDetalheVenda", int.class);
        abrir.setAccessible(true);
        Ambiente.naTela(() -> abrir.invoke(venda, id_venda));
        // The newest window recorded by Ambiente is the detail just opened.
        return (FrmDetalheVenda) Ambiente.janelas.get(Ambiente.janelas.size() - 1);
    }

    @Test
    public void pagamentoSomaAoRecebidoEAbreLinhaNoCaixa() throws Exception {
        FrmDetalheVenda tela = detalhe(1);
        // The received field starts at the total of sale 1, 2 × 5.5.
        assertEquals("R$ 11,00", tela.edt_recebido.getText());
        // The value is typed in Brazilian format, with a dot for thousands and a comma for
        // decimals, and is read as 1234.56.
        tela.edt_receber.setText("R$ 1.234,56");
        Ambiente.clicar(tela, "btn_dinheiro");

        // 1245.56 is the 11 already received plus 1234.56, and after this click the payment form
        // of the sale is expected as Fiado.
        assertEquals("Fiado 1245.56", Ambiente.valor("select concat_ws(' ', forma_pagamento, valor_recebido) from tbl_venda where id_venda = 1"));
        // The payment opens a cash row for sale 1 with the amount in the dinheiro column.
        assertEquals("1 1 1 1234.56 1234.56", Ambiente.valor("select concat_ws(' ', id_venda, matricula, status, dinheiro, valor_total) from tbl_relatoriovalores"));

        // Segundo pagamento na mesma tela soma ao recebido já gravado; clicar de novo sem valor não grava outra linha.
        tela.edt_receber.setText("R$ 2,00");
        Ambiente.clicar(tela, "btn_pix");
        Ambiente.clicar(tela, "btn_pix");
        // 1247.56 is 1245.56 + 2; the second pix click adds nothing.
        assertEquals("R$ 1.247,56", tela.edt_recebido.getText());
        assertEquals("1247.56", Ambiente.valor("select valor_recebido from tbl_venda where id_venda = 1"));
        // Each payment has its own cash row, the first in cash and the second by pix.
        assertEquals("1234.56 0 1234.56|0 2 2", Ambiente.valor("select group_concat(concat_ws(' ', dinheiro, pix, valor_total) order by id separator '|') from tbl_relatoriovalores"));
    }

    @Test
    public void cancelarDevolveEstoqueETiraVendaDoCaixa() throws Exception {
        // Sells two units of product 111, which gets sale id 3 after the two seeded sales.
        FrmVenda venda = LoginVendaTest.vender("Dinheiro", "11,00", "111", "111");
        Ambiente.naTela(() -> venda.btn_finalizar.doClick());
        // Finishing took 2 units off the stock of 8 and opened the cash row with status 1. Each
        // subquery yields one value because there is one product and one cash row.
        assertEquals("6 1", Ambiente.valor("select concat_ws(' ', (select estoque_atual from tbl_produto), (select status from tbl_relatoriovalores))"));
        // The first recorded window is the detail that finishing the sale opened.
        Ambiente.clicar(Ambiente.janelas.get(0), "btn_cancelar");

        // Cancelling puts the 2 units back and sets both sale 3 and its cash row to status 0.
        assertEquals("8 0 0", Ambiente.valor("select concat_ws(' ', (select estoque_atual from tbl_produto), (select status from tbl_venda where id_venda = 3), (select status from tbl_relatoriovalores))"));
        assertEquals("[Venda cancelada]", Ambiente.mensagens.toString());
    }

    /** Imprime pelo botão e devolve o texto que o CUPS recebeu (guardado em /var/spool/cups/dNNNNN-001). */
    private static String imprimir(int id_venda) throws Exception {
        File spool = new File("/var/spool/cups");
        // Files already in the spool are remembered, so only a job created by this click is taken.
        List<String> antes = Arrays.asList(spool.list());
        Ambiente.clicar(detalhe(id_venda), "btn_imprimir");
        // Polls up to 100 times, 100 ms apart, which is about ten seconds in all.
        for (int i = 0; i < 100; i++) {
            for (File f : spool.listFiles()) {
                // CUPS names a job's data file d, then the job number, then -001. An empty file is
                // passed over until it has content.
                if (!antes.contains(f.getName()) && f.getName().matches("d\\d+-001") && f.length() > 0) {
                    // Waits half a second more, since a non-empty file may still be growing.
                    Thread.sleep(500);
                    return new String(Files.readAllBytes(f.toPath()), "UTF-8");
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nenhum recibo impresso; mensagens: " + Ambiente.mensagens);
    }

    @Test
    public void imprimeNaBobinaCadastradaComESemCliente() throws Exception {
        // The second argument sets the roll width: 58 gives separator lines of 32 dashes here, and
        // 80 below gives 48.
        new ImpressoraDao().alterarPrinter(1, 58, "PDF");
        String semCliente = imprimir(1);
        assertTrue(semCliente, semCliente.contains("Arroz") && semCliente.contains("R$ 11,00"));
        assertTrue(semCliente, semCliente.contains("\n" + "-".repeat(32) + "\n"));
        // Sale 1 has no client, so no client line is printed.
        assertFalse(semCliente, semCliente.contains("Cliente:"));

        new ImpressoraDao().alterarPrinter(1, 80, "PDF");
        String comCliente = imprimir(2);
        // Sale 2 carries client 1, printed by first name and surname.
        assertTrue(comCliente, comCliente.contains("\n" + "-".repeat(48) + "\n") && comCliente.contains("Cliente: Maria Souza"));
    }

    @Test
    public void gerarPdfGravaVendaComCliente() throws Exception {
        Ambiente.clicar(detalhe(2), "btn_gerar_pdf");

        // The file is named after the sale id.
        String pdf = Ambiente.textoPdf(new File("target/venda_2.pdf"));
        // R$ 5,50 is the single unit of sale 2.
        assertTrue(pdf, pdf.contains("Cliente: Maria Souza") && pdf.contains("Arroz") && pdf.contains("Total: R$ 5,50"));
        assertTrue(Ambiente.mensagens.get(0).startsWith("PDF gerado em "));
    }
}
