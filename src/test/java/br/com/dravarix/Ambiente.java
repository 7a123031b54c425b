package br.com.dravarix;

import br.com.dravarix.jdbc.DB;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Apoio dos testes: recria o esquema, roda SQL e fecha as janelas modais que o código abre
 * (JOptionPane responde "Sim"/OK; as outras são guardadas em janelas e fechadas).
 */
public class Ambiente {

    public static final List<String> mensagens = new ArrayList<>();
    public static final List<Window> janelas = new ArrayList<>();

    /*
     * A janela só é respondida depois de vista aberta em duas voltas seguidas, e na thread do
     * Swing: esconder um modal antes de o seu laço de espera começar deixa setVisible preso.
     */
    static {
        Thread t = new Thread(() -> {
            Set<Window> vistas = new HashSet<>();
            while (true) {
                Set<Window> agora = new HashSet<>();
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog && ((JDialog) w).isModal()) {
                        agora.add(w);
                        if (vistas.contains(w)) {
                            SwingUtilities.invokeLater(() -> responder(w));
                        }
                    }
                }
                vistas = agora;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void responder(Window w) {
        JOptionPane painel = painel(w);
        synchronized (mensagens) {
            if (!w.isShowing()) {
                return;
            } else if (painel == null) {
                janelas.add(w);
                w.setVisible(false);
            } else if (painel.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                mensagens.add(String.valueOf(painel.getMessage()));
                painel.setValue(JOptionPane.YES_OPTION);
            }
        }
    }

    private static JOptionPane painel(Window w) {
        return w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
                ? (JOptionPane) ((JDialog) w).getContentPane().getComponent(0) : null;
    }

    /** Esquema limpo, com o admin e a impressora da semente, e nenhuma mensagem ou janela. */
    public static void limpar() throws Exception {
        try (Statement st = DB.getConnection().createStatement()) {
            for (String sql : new String(Files.readAllBytes(new File("src/main/resources/sql/schema.sql").toPath()), "UTF-8").split(";")) {
                if (!sql.replaceAll("--.*", "").trim().isEmpty()) {
                    st.execute(sql);
                }
            }
        }
        synchronized (mensagens) {
            mensagens.clear();
            janelas.clear();
        }
    }

    public static void sql(String sql, Object... valores) throws Exception {
        try (PreparedStatement st = DB.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                st.setObject(i + 1, valores[i]);
            }
            st.execute();
        }
    }

    public static String valor(String sql, Object... valores) throws Exception {
        try (PreparedStatement st = DB.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                st.setObject(i + 1, valores[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /** Produto ativo da matricula 1; devolve o id. */
    public static int produto(String codigo, String nome, int estoque, double custo, double venda) throws Exception {
        sql("insert into tbl_produto (codigo_barra, matricula, nome_produto, estoque_minimo, estoque_atual, preco_custo, preco_venda, preco_lucro, porcentagem, status) values (?,1,?,1,?,?,?,?,0,1)",
                codigo, nome, estoque, custo, venda, venda - custo);
        return Integer.parseInt(valor("select max(id) from tbl_produto"));
    }

    /** Venda finalizada (status 1) de um item, com ou sem cliente. */
    public static void venda(int id_venda, int id_produto, int qtd, double valor, int id_cliente, String data) throws Exception {
        sql("insert into tbl_venda (id_venda, matricula, login, data, id_cliente, cpf, forma_pagamento, valor_total, valor_desconto, valor_recebido, valor_troco, taxaEntrega, obs, mesa, status) values (?,1,1,?,?,'','Dinheiro',?,0,?,0,0,'',0,1)",
                id_venda, data, id_cliente, qtd * valor, qtd * valor);
        sql("insert into tbl_item_da_venda (id_venda, matricula, login, id_produto, quantidade_vendida, data_venda, valor_produto, subtotal) values (?,1,1,?,?,?,?,?)",
                id_venda, id_produto, qtd, data, valor, qtd * valor);
    }

    public static Object campo(Object objeto, String nome) throws Exception {
        java.lang.reflect.Field f = objeto.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(objeto);
    }

    /** Texto de um PDF, por pdftotext -layout. */
    public static String textoPdf(File pdf) throws Exception {
        Process p = new ProcessBuilder("pdftotext", "-layout", pdf.getPath(), "-").start();
        String texto = new String(p.getInputStream().readAllBytes(), "UTF-8");
        p.waitFor();
        return texto;
    }

    /** Clica no botão (campo privado) da tela, na thread do Swing. */
    public static void clicar(Object tela, String botao) throws Exception {
        naTela(() -> ((JButton) campo(tela, botao)).doClick());
    }

    public interface Passo {
        void run() throws Exception;
    }

    /** Roda o passo na thread do Swing (tela já visível só é mexida nela). */
    public static void naTela(Passo passo) throws Exception {
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                passo.run();
            } catch (Exception e) {
                erro[0] = e;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
    }
}
