/*
 * Tests the cash-closing and printer DAOs against a schema rebuilt before each test. The first
 * test inserts four pre-closing rows and checks that the open cash for login 1 adds up only open
 * rows of that login and reports the earliest start. It then closes the cash and checks that the
 * totals reset and that the closed-cash reports list the close. The second sets a printer for
 * matricula 1 and checks that a matricula without one yields 0, "" and an empty list.
 */
package br.com.dravarix.dao;

import br.com.dravarix.Ambiente;
import br.com.dravarix.model.Impressora;
import br.com.dravarix.model.PreFecharCaixa;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CaixaTest {

    @Before
    public void setUp() throws Exception {
        // Rebuilding also clears Ambiente.mensagens, so message assertions see only dialogs from
        // the current test.
        Ambiente.limpar();
    }

    private static PreFecharCaixa linha(int id_venda, int login, int status, double dinheiro, double troco, double total, double sangria) {
        PreFecharCaixa p = new PreFecharCaixa();
        p.setId_venda(id_venda);
        p.setMatricula(1);
        p.setLogin(login);
        p.setStatus(status);
        p.setData_inicio("2026-12-10 08:00:00");
        p.setDinheiro(dinheiro);
        // Pix is fixed at 2 on every row, so two counted rows give 4.0.
        p.setPix(2);
        p.setValor_troco(troco);
        p.setValor_total(total);
        p.setSangria(sangria);
        return p;
    }

    private static String totais(PreFecharCaixa c) {
        return c.getDinheiro() + " " + c.getPix() + " " + c.getValor_troco() + " " + c.getSangria() + " " + c.getValor_total();
    }

    @Test
    public void preFechamentoSomaOCaixaAbertoEFechamentoOEncerra() throws Exception {
        PreFecharCaixaDao dao = new PreFecharCaixaDao();
        dao.cadastrarPreFechamento(linha(1, 1, 1, 50, 10, 50, 0));
        PreFecharCaixa cedo = linha(2, 1, 1, 20, 0, 20, 5);
        cedo.setData_inicio("2026-12-10 07:30:00");
        dao.cadastrarPreFechamento(cedo);
        dao.cadastrarPreFechamento(linha(3, 2, 1, 99, 0, 99, 0));
        dao.cadastrarPreFechamento(linha(4, 1, 0, 99, 0, 99, 0));

        // Rows 1 and 2 count, while row 3 (login 2) and row 4 (status 0) do not. That gives
        // dinheiro 50+20=60, pix 4, troco 10, sangria 5, and a total of 65.0, which is the raw 70
        // minus the 5.0 sangria.
        PreFecharCaixa caixa = dao.retornaPreFechamentoCaixa(1, 1);
        assertEquals("60.0 4.0 10.0 5.0 65.0", totais(caixa));
        // The earlier start (07:30, row 2) wins, and it is returned as dd/MM/yyyy HH:mm:ss.
        assertEquals("10/12/2026 07:30:00", caixa.getData_inicio());

        caixa.setData_fim("2026-12-10 18:00:00");
        dao.cadastrarFechamentoDeCaixa(caixa, 1);
        // Closing shows exactly one dialog, which Ambiente answers and records.
        assertEquals("[Caixa Fechado com sucesso]", Ambiente.mensagens.toString());
        assertEquals("0.0 0.0 0.0 0.0 0.0", totais(dao.retornaPreFechamentoCaixa(1, 1)));
        // After closing, only row 3 of login 2 keeps status 1; rows 1 and 2 were closed, and row 4
        // was already 0.
        assertEquals("3", Ambiente.valor("select group_concat(id_venda) from tbl_relatoriovalores where status = 1"));

        List<PreFecharCaixa> fechados = dao.relatorioCaixa(1);
        assertEquals(1, fechados.size());
        assertEquals("60.0 4.0 10.0 5.0 65.0", totais(fechados.get(0)));
        assertEquals("10/12/2026 07:30:00 10/12/2026 18:00:00", fechados.get(0).getData_inicio() + " " + fechados.get(0).getData_fim());
        // A one-day range on the close date finds the record, while a range starting the next day
        // finds none.
        assertEquals(1, dao.relatorioCaixaFechadoPorData(LocalDate.of(2026, 12, 10), LocalDate.of(2026, 12, 10), 1).size());
        assertEquals(0, dao.relatorioCaixaFechadoPorData(LocalDate.of(2026, 12, 11), LocalDate.of(2026, 12, 31), 1).size());
        assertEquals(0, dao.relatorioCaixa(2).size());
    }

    @Test
    public void impressoraDaMatriculaMudaEVolta() throws Exception {
        ImpressoraDao dao = new ImpressoraDao();
        dao.alterarPrinter(1, 58, "Termica");
        assertEquals(58, dao.retornaImpressora(1));
        assertEquals("Termica", dao.retornaImpressoraNome(1));
        List<Impressora> lista = dao.listarImpressora(1);
        assertEquals("1 58 Termica", lista.size() + " " + lista.get(0).getTipo() + " " + lista.get(0).getNome_impressora());

        // A matricula with no printer gets 0, an empty name and an empty list, not null.
        assertEquals(0, dao.retornaImpressora(2));
        assertEquals("", dao.retornaImpressoraNome(2));
        assertEquals(0, dao.listarImpressora(2).size());
    }
}
