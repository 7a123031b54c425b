/*
 * Modal dialog whose product table is refilled from ProdutoDAO on demand. When the window opens it
 * shows all products of the matricula. Pesquisar, or Enter in the search box, shows the search
 * result instead. Column 0 of each row holds the product id, which a double click uses to load the
 * full product and fill FrmProdutoEditar. Both Novo and editing dispose this dialog before opening
 * the next modal window, and nothing here reopens the list afterwards.
 */
package br.com.dravarix.view;

import br.com.dravarix.dao.ProdutoDAO;
import br.com.dravarix.model.Produto;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Lista dos produtos da matricula, com busca por nome, "Novo" (FrmProdutoCadastra) e duplo clique
 * para editar (FrmProdutoEditar). matricula é preenchida antes de setVisible.
 */
public class FrmProdutoLista extends javax.swing.JDialog {

    /**
     * If it is left at 0, every query here runs for matricula 0.
     */
    public int matricula;

    public FrmProdutoLista(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        edt_pesquisa = new JTextField(20);
        btn_pesquisar = new JButton("Pesquisar");
        btn_novo = new JButton("Novo");
        tbl_produtos = new JTable(new DefaultTableModel(new String[]{"Id", "Código", "Produto", "Estoque", "Valor"}, 0) {
            // Read-only cells mean a double click selects a row instead of starting an in-place
            // edit, which lets the mouse listener open the editor.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });

        setTitle("Produtos");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                // Loaded in windowOpened and not in the constructor, because matricula is only
                // assigned after construction. windowOpened fires only the first time the dialog
                // is shown.
                listar(new ProdutoDAO().listarProduto(matricula));
            }
        });
        // Enter in the search box runs the same search as the button.
        edt_pesquisa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_pesquisarActionPerformed(evt);
            }
        });
        btn_pesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_pesquisarActionPerformed(evt);
            }
        });
        btn_novo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_novoActionPerformed(evt);
            }
        });
        tbl_produtos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Reacts only to double clicks, and only when a row is selected.
                if (evt.getClickCount() == 2 && tbl_produtos.getSelectedRow() >= 0) {
                    // listar stores the id as an autoboxed int, so the cast to Integer holds.
                    editar((Integer) tbl_produtos.getValueAt(tbl_produtos.getSelectedRow(), 0));
                }
            }
        });

        JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topo.add(new JLabel("Nome:"));
        topo.add(edt_pesquisa);
        topo.add(btn_pesquisar);
        topo.add(btn_novo);
        getContentPane().add(topo, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tbl_produtos), BorderLayout.CENTER);
        setSize(700, 450);
        setLocationRelativeTo(null);
    }

    void listar(List<Produto> lista) {
        DefaultTableModel modelo = (DefaultTableModel) tbl_produtos.getModel();
        // Clearing first makes each call replace the table contents instead of appending to them.
        modelo.setRowCount(0);
        for (Produto p : lista) {
            // Estoque shows estoqueAtual, and Valor shows the preformatted valor_total_venda text.
            modelo.addRow(new Object[]{p.getId(), p.getCodigoBarra(), p.getNome(), p.getEstoqueAtual(), p.getValor_total_venda()});
        }
    }

    // consultaPorProduto (categoria 0 = todas) usa o texto como padrão LIKE, então os curingas vão aqui.
    private void btn_pesquisarActionPerformed(java.awt.event.ActionEvent evt) {
        listar(new ProdutoDAO().consultaPorProduto(0, "%" + edt_pesquisa.getText() + "%", matricula));
    }

    private void btn_novoActionPerformed(java.awt.event.ActionEvent evt) {
        // The list is closed first. setVisible on the modal FrmProdutoCadastra then blocks until
        // that window closes.
        dispose();
        FrmProdutoCadastra tela = new FrmProdutoCadastra(null, true);
        tela.matricula = matricula;
        tela.setVisible(true);
    }

    void editar(int id) {
        // The product is fetched before this dialog is disposed. Ids and stock counts reach the
        // edit boxes through String.valueOf, and money and margin come from the preformatted
        // String fields.
        Produto produto = new ProdutoDAO().consultaPorIdProduto(id);
        dispose();
        FrmProdutoEditar tela = new FrmProdutoEditar(null, true);
        tela.matricula = matricula;
        tela.edt_cod1.setText(String.valueOf(produto.getId()));
        tela.edt_cod_barras1.setText(produto.getCodigoBarra());
        tela.edt_nome_produto1.setText(produto.getNome());
        tela.edt_estoque_min1.setText(String.valueOf(produto.getEstoqueMinimo()));
        // The current stock is written to the box named edt_estoque_maximo1.
        tela.edt_estoque_maximo1.setText(String.valueOf(produto.getEstoqueAtual()));
        tela.edt_valor_custo1.setText(produto.getValor_custo());
        tela.edt_margem_porcentagem1.setText(produto.getMargemString());
        tela.edt_valor_venda1.setText(produto.getValor_total_venda());
        tela.edt_valor_lucro1.setText(produto.getValor_total_lucro());
        tela.setVisible(true);
    }

    JButton btn_novo;
    JButton btn_pesquisar;
    JTextField edt_pesquisa;
    JTable tbl_produtos;
}
