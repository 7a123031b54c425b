/*
 * Tests the product screens and CategoriaDAO. It covers registering with a price worked out from a
 * margin and refusing a repeated barcode or a value the database rejects. It also covers listing
 * with search, editing with restock and deleting. Screens are driven through components looked up
 * by name with Ambiente.campo, and actions on them run on the event thread through
 * Ambiente.naTela. Money fields hold Brazilian currency text such as R$ 13,00.
 */
package br.com.dravarix.view;

import br.com.dravarix.Ambiente;
import br.com.dravarix.dao.CategoriaDAO;
import br.com.dravarix.dao.ProdutoDAO;
import br.com.dravarix.model.Categoria;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProdutoTest {

    @Before
    public void setUp() throws Exception {
        Ambiente.limpar();
    }

    /**
     * Looks up the named component of the screen and puts the value into it as text.
     */
    private static void texto(Object tela, String campo, String valor) throws Exception {
        ((JTextField) Ambiente.campo(tela, campo)).setText(valor);
    }

    private static FrmProdutoCadastra cadastra(String codigo, String nome) throws Exception {
        // setVisible here is expected to return at once, so the test can fill the form afterwards.
        FrmProdutoCadastra tela = new FrmProdutoCadastra(null, false);
        tela.matricula = 1;
        tela.setVisible(true);
        Ambiente.naTela(() -> {
            texto(tela, "edt_cod_barras", codigo);
            texto(tela, "edt_nome_produto", nome);
            texto(tela, "edt_estoque_maximo", "12");
            texto(tela, "edt_valor_custo", "R$ 10,00");
            JTextField margem = (JTextField) Ambiente.campo(tela, "edt_margem_porcentagem");
            margem.setText("30,00");
            // setText raises no key events, so a key release is sent by hand to run the margin
            // listener that fills in price and profit.
            margem.dispatchEvent(new KeyEvent(margem, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
        });
        return tela;
    }

    @Test
    public void cadastraComPrecoPelaMargemERecusaCodigoRepetido() throws Exception {
        FrmProdutoCadastra tela = cadastra("789", "Cafe");
        JComboBox<?> categorias = (JComboBox<?>) Ambiente.campo(tela, "jcb_categoria");
        // Index 0 is the placeholder Selecionar, so the category chosen below is Geral at index 1.
        assertEquals("[Selecionar, Geral]", "[" + categorias.getItemAt(0) + ", " + categorias.getItemAt(1) + "]");
        Ambiente.naTela(() -> {
            categorias.setSelectedIndex(1);
            ((JButton) Ambiente.campo(tela, "btn_salvar")).doClick();
        });

        // A cost of 10 with a 30% margin gives a price of 13 and a profit of 3.
        assertEquals("R$ 13,00 R$ 3,00", ((JTextField) Ambiente.campo(tela, "edt_valor_venda")).getText() + " " + ((JTextField) Ambiente.campo(tela, "edt_valor_lucro")).getText());
        assertEquals("Cafe 12 10 13 3 30", Ambiente.valor("select concat_ws(' ', nome_produto, estoque_atual, preco_custo, preco_venda, preco_lucro, porcentagem) from tbl_produto where codigo_barra = '789'"));
        // Saving opens the product list as the first recorded window.
        assertEquals(FrmProdutoLista.class, Ambiente.janelas.get(0).getClass());

        FrmProdutoCadastra repetido = cadastra("789", "Cafe");
        Ambiente.clicar(repetido, "btn_salvar");
        // The repeated barcode leaves only the one saved row.
        assertEquals("1", Ambiente.valor("select count(*) from tbl_produto"));
        assertEquals(true, Ambiente.mensagens.get(0).startsWith("Codigo de barra já existe"));
    }

    @Test
    public void cadastroQueOBancoRecusaAvisaEMantemATela() throws Exception {
        // A name of 101 characters is expected to make the insert fail in the database.
        FrmProdutoCadastra tela = cadastra("790", "C".repeat(101));
        Ambiente.clicar(tela, "btn_salvar");
        assertEquals("0", Ambiente.valor("select count(*) from tbl_produto"));
        assertEquals(true, Ambiente.mensagens.get(0).startsWith("Erro ao salvar produto"));
        // The form stays open after the failure.
        assertEquals(true, tela.isShowing());
    }

    @Test
    public void listaPesquisaEditaEExclui() throws Exception {
        int id = Ambiente.produto("111", "Arroz", 10, 3, 5.5);
        // A negative stock of -2 is expected to show as 0 in the stock column, in row 1.
        Ambiente.produto("222", "Feijao", -2, 5, 8);
        for (String sabor : new String[]{"uva", "caju", "manga", "limao"}) {
            Ambiente.produto(sabor, "Suco de " + sabor, 5, 1, 2);
        }
        FrmProdutoLista lista = new FrmProdutoLista(null, false);
        lista.matricula = 1;
        lista.listar(new ProdutoDAO().listarProduto(1));
        // Two base products plus four juices make six rows.
        assertEquals(6, lista.tbl_produtos.getRowCount());
        assertEquals("0", String.valueOf(lista.tbl_produtos.getValueAt(1, 3)));
        // Each pair is a search text and the expected row count; suco finds all four names that
        // start with Suco, whatever the case.
        for (String[] busca : new String[][]{{"suco", "4"}, {"arr", "1"}, {"xyz", "0"}}) {
            lista.edt_pesquisa.setText(busca[0]);
            lista.btn_pesquisar.doClick();
            assertEquals(busca[0], Integer.parseInt(busca[1]), lista.tbl_produtos.getRowCount());
        }

        lista.editar(id);
        FrmProdutoEditar editar = (FrmProdutoEditar) Ambiente.janelas.get(0);
        // The profit R$ 2,50 is the price 5,50 minus the cost 3,00.
        assertEquals("Arroz 10 R$ 3,00 R$ 5,50 R$ 2,50", editar.edt_nome_produto1.getText() + " " + editar.edt_estoque_maximo1.getText() + " "
                + editar.edt_valor_custo1.getText() + " " + editar.edt_valor_venda1.getText() + " " + editar.edt_valor_lucro1.getText());

        // Fechar a janela esvazia o combo de fornecedores; reaberta (sem modal), a tela recarrega os combos da semente.
        Ambiente.naTela(() -> {
            editar.setModal(false);
            // setModal(false) keeps setVisible from blocking the test.
            editar.setVisible(true);
        });
        Ambiente.naTela(() -> {
            // The same 101-character name makes the update fail, so Arroz stays stored.
            editar.edt_nome_produto1.setText("A".repeat(101));
            ((JButton) Ambiente.campo(editar, "btn_salvar1")).doClick();
        });
        assertEquals("Arroz", Ambiente.valor("select nome_produto from tbl_produto where id = ?", id));
        assertEquals(true, Ambiente.mensagens.get(0).startsWith("Erro ao alterar produto") && editar.isShowing());
        Ambiente.naTela(() -> {
            editar.edt_margem_porcentagem1.setText("30,00");
            editar.edt_margem_porcentagem1.dispatchEvent(new KeyEvent(editar.edt_margem_porcentagem1, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
        });
        // A cost of 3 with a 30% margin gives 3,90 and a profit of 0,90.
        assertEquals("R$ 3,90 R$ 0,90", editar.edt_valor_venda1.getText() + " " + editar.edt_valor_lucro1.getText());
        Ambiente.naTela(() -> {
            editar.edt_nome_produto1.setText("Arroz 5kg");
            editar.edt_repor_caixa.setText("5");
            editar.edt_valor_venda1.setText("R$ 6,00");
            ((JButton) Ambiente.campo(editar, "btn_salvar1")).doClick();
        });
        // A restock of 5 on the stored 10 gives 15, and the typed price 6,00 overrides the 3,90
        // from the margin.
        assertEquals("Arroz 5kg 15 6", Ambiente.valor("select concat_ws(' ', nome_produto, estoque_atual, preco_venda) from tbl_produto where id = ?", id));

        // The editor is shown again so the delete button acts on a visible window.
        Ambiente.naTela(() -> editar.setVisible(true));
        Ambiente.clicar(editar, "btn_excluir1");
        // One of the six products is gone.
        assertEquals(5, new ProdutoDAO().listarProduto(1).size());
        assertEquals(false, editar.isShowing());
    }

    @Test
    public void categorias() throws Exception {
        CategoriaDAO dao = new CategoriaDAO();
        Categoria c = new Categoria();
        c.setMatricula(1);
        c.setNome_categoria("Bebidas");
        c.setStatus(1);
        dao.cadastrarCategoria(c);
        // Reading the category back from the listing gives the id the database assigned.
        Categoria salva = dao.listarCategoria(1).get(0);
        salva.setNome_categoria("Frios");
        dao.alterarCategoria(salva, 1);
        assertEquals("Frios", dao.consultaCategoriaPorId(salva.getId(), 1).getNome_categoria());
        dao.alterarOcultar(salva.getId());
        // Once hidden, the category leaves the listing, and only Geral remains.
        assertEquals("[Geral]", dao.listarCategoria(1).toString());
    }
}
