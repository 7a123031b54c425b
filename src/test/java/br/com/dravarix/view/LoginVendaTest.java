/*
 * Tests the login screen and the sales screen through Swing. It checks which windows are showing,
 * the messages Ambiente captures and the rows a finished sale writes. The vender helper fills a
 * FrmVenda the way a cashier would, and DetalheVendaTest uses it too. Finishing a sale is expected
 * to save the sale and its items, lower stock, open a cash row and show the sale detail. tearDown
 * disposes every window, so later tests that count showing windows start from none.
 */
package br.com.dravarix.view;

import br.com.dravarix.Ambiente;
import br.com.dravarix.dao.PreFecharCaixaDao;
import br.com.dravarix.model.PreFecharCaixa;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginVendaTest {

    @Before
    public void setUp() throws Exception {
        Ambiente.limpar();
    }

    @After
    public void tearDown() throws Exception {
        // Disposal runs on the event thread, and invokeAndWait makes it finish before the next
        // test starts.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    private static <T> List<T> abertas(Class<T> tipo) throws Exception {
        // The empty task waits for events already queued on the event thread, so windows opened
        // through invokeLater are showing before the scan.
        SwingUtilities.invokeAndWait(() -> { });
        List<T> lista = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            // isShowing skips windows that getWindows still lists but that are hidden or disposed.
            if (w.isShowing() && tipo.isInstance(w)) {
                lista.add(tipo.cast(w));
            }
        }
        return lista;
    }

    @Test
    public void loginCertoAbreVendaComAtendente() throws Exception {
        FrmLogin login = new FrmLogin();
        login.setVisible(true);
        login.edt_login.setText("admin");
        login.edt_senha.setText("admin");
        // After Ambiente.limpar, admin/admin is expected to log in as matricula 1, login id 1,
        // named Administrador.
        login.btn_entrar.doClick();

        FrmVenda venda = abertas(FrmVenda.class).get(0);
        assertEquals(1, venda.matricula);
        assertEquals(1, venda.id_login);
        assertEquals("Atendente: Administrador", venda.lbl_atendente.getText());
        // The login window closes once the sales screen opens.
        assertTrue(abertas(FrmLogin.class).isEmpty());
    }

    @Test
    public void loginErradoAvisaEReabreLogin() throws Exception {
        FrmLogin login = new FrmLogin();
        login.edt_login.setText("admin");
        login.edt_senha.setText("errada");
        // This login was never made visible, so a showing FrmLogin afterwards means the failed
        // attempt showed one.
        login.btn_entrar.doClick();

        assertEquals("[Dados incorretos!]", Ambiente.mensagens.toString());
        assertEquals(1, abertas(FrmLogin.class).size());
        assertTrue(abertas(FrmVenda.class).isEmpty());
    }

    @Test
    public void perfilUsuarioTambemVende() throws Exception {
        // A profile other than the administrator still reaches the sales screen.
        Ambiente.sql("insert into tbl_login (matricula, login, senha, nome, perfil) values (1, 'caixa', '123', 'Caixa', 'Usuario')");
        FrmLogin login = new FrmLogin();
        login.edt_login.setText("caixa");
        login.edt_senha.setText("123");
        login.btn_entrar.doClick();

        FrmVenda venda = abertas(FrmVenda.class).get(0);
        assertEquals(1, venda.matricula);
        assertEquals("Atendente: Caixa", venda.lbl_atendente.getText());
    }

    /** Tela de venda do admin: lê os códigos e finaliza com a forma e o valor recebido. */
    static FrmVenda vender(String forma, String recebido, String... codigos) throws Exception {
        FrmVenda tela = new FrmVenda();
        tela.matricula = 1;
        tela.id_login = 1;
        for (String codigo : codigos) {
            tela.edt_codigo.setText(codigo);
            // postActionEvent fires the field's action listeners as Enter would, adding the
            // product with that code.
            tela.edt_codigo.postActionEvent();
        }
        tela.jcb_forma_pagamento.setSelectedItem(forma);
        tela.edt_recebido.setText(recebido);
        // The sale is not finished here; callers click btn_finalizar on the event thread.
        return tela;
    }

    @Test
    public void vendaDeDoisProdutosGravaBaixaEstoqueAbreCaixaEDetalhe() throws Exception {
        int arroz = Ambiente.produto("111", "Arroz", 10, 3, 5.5);
        int feijao = Ambiente.produto("222", "Feijao", 4, 5, 8);
        // 999 matches no product and the second 111 joins the first row, so two rows remain.
        FrmVenda tela = vender("Dinheiro", "20,00", "111", "222", "111", "999");
        assertEquals("[Produto não encontrado!]", Ambiente.mensagens.toString());
        assertEquals(2, tela.tbl_itens.getRowCount());
        // 19 is 2 × 5.5 + 1 × 8.
        assertEquals("Total: R$ 19,00", tela.lbl_total.getText());
        Ambiente.naTela(() -> tela.btn_finalizar.doClick());

        // Receiving 20 for a total of 19 leaves change of 1.
        assertEquals("1 19 20 1 Dinheiro 1", Ambiente.valor("select concat_ws(' ', id_venda, valor_total, valor_recebido, valor_troco, forma_pagamento, status) from tbl_venda"));
        assertEquals("2", Ambiente.valor("select quantidade_vendida from tbl_item_da_venda where id_venda = 1 and id_produto = ?", arroz));
        // Stock goes from 10 to 8 for Arroz, and from 4 to 3 for Feijao below.
        assertEquals("8", Ambiente.valor("select estoque_atual from tbl_produto where id = ?", arroz));
        assertEquals("3", Ambiente.valor("select estoque_atual from tbl_produto where id = ?", feijao));
        // The last field is 1 when the start time of the cash row equals the time of the sale.
        assertEquals("1 1 1 1 1 20 1 19 1", Ambiente.valor("select concat_ws(' ', id_venda, matricula, login, status, qtd_vendas, dinheiro, valor_troco, valor_total, "
                + "data_inicio = (select data from tbl_venda)) from tbl_relatoriovalores"));
        PreFecharCaixa caixa = new PreFecharCaixaDao().retornaPreFechamentoCaixa(1, 1);
        // The pre-closing is expected to report 19.0 as cash, not the 20 held in the dinheiro
        // column.
        assertEquals("19.0 19.0", caixa.getDinheiro() + " " + caixa.getValor_total());

        FrmDetalheVenda detalhe = (FrmDetalheVenda) Ambiente.janelas.get(0);
        assertEquals("1", detalhe.edt_venda.getText());
        assertEquals("1", detalhe.edit_matricula.getText());
        assertEquals("R$ 19,00", detalhe.edt_valor_total.getText());
        JTable itens = detalhe.tbl_item_vendido;
        assertEquals(2, itens.getRowCount());
        assertEquals("Arroz 2 R$ 11,00", itens.getValueAt(0, 0) + " " + itens.getValueAt(0, 1) + " " + itens.getValueAt(0, 3));
        // Finishing empties the item table of the sales screen.
        assertEquals(0, tela.tbl_itens.getRowCount());
    }

    @Test
    public void cadaFormaDePagamentoVaiParaSuaColunaDoCaixa() throws Exception {
        Ambiente.produto("111", "Arroz", 10, 3, 5.5);
        for (String forma : new String[]{"Debito", "Credito", "Pix", "Fiado"}) {
            // Fiado is finished with 0 received, and the other forms with the full 5,50.
            FrmVenda tela = vender(forma, forma.equals("Fiado") ? "0" : "5,50", "111");
            Ambiente.naTela(() -> tela.btn_finalizar.doClick());
        }
        // The rows follow sale order. Debit, credit and pix each land in their own column, while
        // the Fiado sale leaves a row of zeros, valor_total included.
        assertEquals("5.5 0 0 0 5.5|0 5.5 0 0 5.5|0 0 5.5 0 5.5|0 0 0 0 0", Ambiente.valor("select group_concat(concat_ws(' ', debito, credito, pix, dinheiro, valor_total) "
                + "order by id separator '|') from tbl_relatoriovalores"));
    }
}
