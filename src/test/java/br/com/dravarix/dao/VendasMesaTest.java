/*
 * Checks the sales and table queries of VendasDAO, MesaDAO and ItemVendaDAO against rows that
 * Ambiente writes straight into the database. Each test starts from what setUp seeds after
 * Ambiente.limpar: two products and a client for matricula 1. Each test then adds sales; the fifth
 * argument of Ambiente.venda is the client id, and 0 means no client. The first test covers
 * lookups by period, by id and totals. The second opens table sales, reads them, closes the table
 * with a payment and checks that nothing stays open.
 */
package br.com.dravarix.dao;

import br.com.dravarix.Ambiente;
import br.com.dravarix.model.ItemVenda;
import br.com.dravarix.model.Mesa;
import br.com.dravarix.model.Vendas;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VendasMesaTest {

    /**
     * The two days bound the period queries, so sales on the 12th fall outside them.
     */
    private static final LocalDate DIA_10 = LocalDate.of(2026, 12, 10), DIA_11 = LocalDate.of(2026, 12, 11);
    private int arroz, feijao;

    @Before
    public void setUp() throws Exception {
        Ambiente.limpar();
        arroz = Ambiente.produto("111", "Arroz", 10, 3, 5.5);
        feijao = Ambiente.produto("222", "Feijao", 10, 5, 8);
        Ambiente.sql("insert into tbl_cliente (matricula, nome, sobrenome) values (1, 'Maria', 'Souza')");
    }

    @Test
    public void consultasDeVendaPorPeriodoIdETotais() throws Exception {
        Ambiente.venda(1, arroz, 2, 5.5, 0, "2026-12-10 14:05:00");
        Ambiente.venda(2, feijao, 1, 8, 1, "2026-12-11 09:30:00");
        Ambiente.venda(3, feijao, 3, 8, 0, "2026-12-11 10:00:00");
        // Status 0 on sale 3 keeps it out of the period listing and the id lookup below, while the
        // date total still counts it.
        Ambiente.sql("update tbl_venda set status = 0 where id_venda = 3");
        Ambiente.venda(4, arroz, 1, 5.5, 0, "2026-12-12 10:00:00");
        VendasDAO dao = new VendasDAO();

        List<Vendas> periodo = dao.listarVendasPorPeriodo(DIA_10, DIA_11, 1);
        assertEquals(2, periodo.size());
        // Sale 2 is expected first, ahead of the earlier sale 1, and its total is 1 × 8.
        assertEquals("2 Maria 8.0", periodo.get(0).getId_venda() + " " + periodo.get(0).getCliente().getNome() + " " + periodo.get(0).getTotal_venda());
        // Sale 1 has no client, hence the empty name between two spaces. Its time 14:05 is
        // expected back as 02:05, a 12-hour clock.
        assertEquals("1  10/12/2026 02:05", periodo.get(1).getId_venda() + " " + periodo.get(1).getCliente().getNome() + " " + periodo.get(1).getData_venda());
        // The sales belong to matricula 1, so matricula 2 gets an empty list.
        assertEquals(0, dao.listarVendasPorPeriodo(DIA_10, DIA_11, 2).size());

        Vendas porId = dao.listarVendasPorIdVenda(2, 1).get(0);
        assertEquals("Maria Souza", porId.getCliente().getNome() + " " + porId.getCliente().getSobrenome());
        assertEquals(0, dao.listarVendasPorIdVenda(3, 1).size());

        // 43 is 2 × 5.5 + 1 × 8 + 3 × 8, so sale 3 counts here despite its status 0, and sale 4 on
        // the 12th does not.
        assertEquals(43.0, dao.retornaTotalVendaPorData(DIA_10, DIA_11, 1), 0.001);
        Vendas pagos = dao.consultaValoresPagos(1, 2);
        // Ambiente.venda records Dinheiro and a received amount equal to the total, here 8.
        assertEquals("Dinheiro 8.0 8.0", pagos.getForma_pagamento() + " " + pagos.getTotal_venda() + " " + pagos.getValor_recebido());
        assertEquals(1, dao.consultaIdCliente(1, 2).getId_cliente());
        // Sale 1 was recorded with client 0, and that comes back as id 0.
        assertEquals(0, dao.consultaIdCliente(1, 1).getId_cliente());
    }

    @Test
    public void mesaAbertaListaItensEFechaComPagamento() throws Exception {
        // Table 3 is inserted twice and table 9 belongs to matricula 2, so the listing below must
        // drop both the duplicate and table 9.
        Ambiente.sql("insert into tbl_mesa (matricula, mesa) values (1, 3), (1, 3), (1, 4), (2, 9)");
        Ambiente.venda(1, arroz, 2, 5.5, 0, "2026-12-10 12:00:00");
        Ambiente.venda(2, feijao, 1, 8, 0, "2026-12-10 12:10:00");
        Ambiente.venda(3, feijao, 1, 8, 0, "2026-12-10 12:20:00");
        // Sales 1 and 2 become open sales of table 3, while sale 3 stays off any table.
        Ambiente.sql("update tbl_venda set mesa = 3, status = 0 where id_venda in (1, 2)");
        MesaDAO mesas = new MesaDAO();
        VendasDAO dao = new VendasDAO();
        ItemVendaDAO itens = new ItemVendaDAO();

        List<Mesa> cadastradas = mesas.listarMesas(1);
        assertEquals("3 4", cadastradas.get(0).getMesa() + " " + cadastradas.get(1).getMesa());
        assertEquals(2, cadastradas.size());
        List<Vendas> abertas = dao.listarVendasPorPeriodoMesa(1);
        // The two open sales of table 3 come back as a single entry.
        assertEquals(1, abertas.size());
        assertEquals(3, abertas.get(0).getMesa());
        // 19 is 2 × 5.5 plus 1 × 8, summed over both sales of the table.
        assertEquals(19.0, dao.listarVendasPorIdMesa(3, 1).get(0).getTotal_venda(), 0.001);
        List<ItemVenda> consumo = itens.listaItensPorVendaMesa(3, 1);
        assertEquals("Arroz 2 5.5 11.0", consumo.get(0).getProduto().getNome() + " " + consumo.get(0).getQtd() + " " + consumo.get(0).getProduto().getPrecoVenda() + " " + consumo.get(0).getSubtotal());
        assertEquals(2, consumo.size());

        Vendas fechar = new Vendas();
        fechar.setMesa(3);
        fechar.setMatricula(1);
        fechar.setForma_pagamento("Pix");
        fechar.setValor_recebido(20);
        fechar.setValor_troco(1);
        dao.alterarMesa(fechar);
        // Closing writes the same payment form, received 20 and change 1 on both sales of the
        // table, moves them to table 0 and sets status 1, while sale 3 keeps its Dinheiro.
        assertEquals("Pix 20 1 0 1,Pix 20 1 0 1", Ambiente.valor("select group_concat(concat_ws(' ', forma_pagamento, valor_recebido, valor_troco, mesa, status)) from tbl_venda where id_venda in (1, 2)"));
        assertEquals("Dinheiro", Ambiente.valor("select forma_pagamento from tbl_venda where id_venda = 3"));
        assertEquals(0, dao.listarVendasPorPeriodoMesa(1).size());
        assertEquals(0, itens.listaItensPorVendaMesa(3, 1).size());
    }
}
