/*
 * Point-of-sale window. Each scanned or typed code adds its product to an in-memory cart, made of
 * the produtos list plus the item table. Finalizar writes the sale through VendasDAO,
 * ItemVendaDAO, ProdutoDAO and PreFecharCaixaDao, then opens the sale detail dialog. List index i
 * and table row i must stay the same product, and quantities live only in table column 1, so the
 * total, the item loop and finalizing all read that column. The Produtos and Relatório buttons
 * open modal dialogs that receive the same matricula.
 */
package br.com.dravarix.view;

import br.com.dravarix.dao.ItemVendaDAO;
import br.com.dravarix.dao.PreFecharCaixaDao;
import br.com.dravarix.dao.ProdutoDAO;
import br.com.dravarix.dao.VendasDAO;
import br.com.dravarix.model.Cliente;
import br.com.dravarix.model.ItemVenda;
import br.com.dravarix.model.JTextFildReal;
import br.com.dravarix.model.PreFecharCaixa;
import br.com.dravarix.model.Produto;
import br.com.dravarix.model.Vendas;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Tela de venda aberta pelo login. id_login, atendente_logado e matricula são preenchidos por
 * FuncionariosDao antes de setVisible, por isso só são lidos quando a janela abre.
 */
public class FrmVenda extends javax.swing.JFrame {

    public int id_login;
    public String atendente_logado;
    public int matricula;

    // Produtos na mesma ordem das linhas da tabela.
    private final List<Produto> produtos = new ArrayList<>();
    /**
     * The quoted 'R$ ' is a literal prefix, and separators follow the default locale: 1234.5
     * prints as R$ 1.234,50 in a Brazilian locale.
     */
    private final DecimalFormat real = new DecimalFormat("'R$ '#,##0.00");

    public FrmVenda() {
        initComponents();
    }

    private void initComponents() {
        lbl_atendente = new JLabel();
        edt_codigo = new JTextField(15);
        tbl_itens = new JTable(new DefaultTableModel(new String[]{"Produto", "Qtde", "Valor", "SubTotal"}, 0) {
            // Read-only cells mean column 1 only ever holds Integers written by this class. The
            // casts in total() and in the finalize loop depend on that.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        lbl_total = new JLabel("Total: R$ 0,00");
        // These texts must match the case labels used when the cash entry is written. Fiado has no
        // case there.
        jcb_forma_pagamento = new JComboBox<>(new String[]{"Dinheiro", "Debito", "Credito", "Pix", "Fiado"});
        // Its filter turns typed digits into cents. Its text is parsed back into a number when the
        // sale is finished.
        edt_recebido = new JTextFildReal();
        edt_recebido.setColumns(8);
        btn_finalizar = new JButton("Finalizar venda");
        btn_produtos = new JButton("Produtos");
        btn_relatorio = new JButton("Relatório de lucratividade");

        setTitle("Venda");
        // Closing the sale window ends the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        edt_codigo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_codigoActionPerformed(evt);
            }
        });
        btn_finalizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_finalizarActionPerformed(evt);
            }
        });
        btn_produtos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_produtosActionPerformed(evt);
            }
        });
        btn_relatorio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_relatorioActionPerformed(evt);
            }
        });

        JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topo.add(lbl_atendente);
        topo.add(new JLabel("   Código:"));
        topo.add(edt_codigo);
        topo.add(btn_produtos);
        topo.add(btn_relatorio);
        JPanel rodape = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        rodape.add(lbl_total);
        rodape.add(jcb_forma_pagamento);
        rodape.add(new JLabel("Recebido:"));
        rodape.add(edt_recebido);
        rodape.add(btn_finalizar);
        getContentPane().add(topo, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tbl_itens), BorderLayout.CENTER);
        getContentPane().add(rodape, BorderLayout.SOUTH);
        setSize(900, 500);
        setLocationRelativeTo(null);
    }

    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        lbl_atendente.setText("Atendente: " + atendente_logado);
        // Focus goes to the code field so that scanner input lands there as soon as the window
        // opens.
        edt_codigo.requestFocus();
    }

    /**
     * Procura o código digitado ou lido; o mesmo produto de novo soma 1 na quantidade. Um código
     * desconhecido não muda nada (ProdutoDAO já avisa "Produto não encontrado!").
     */
    private void edt_codigoActionPerformed(java.awt.event.ActionEvent evt) {
        // A null result and a product with id 0 are both treated as not found below.
        Produto produto = new ProdutoDAO().consultaPorCodigo(matricula, edt_codigo.getText());
        // The field is cleared before the result is checked, so the next scan starts empty even
        // after an unknown code.
        edt_codigo.setText("");
        if (produto == null || produto.getId() == 0) {
            return;
        }
        DefaultTableModel modelo = (DefaultTableModel) tbl_itens.getModel();
        int linha = 0;
        // Linear search by id. linha ends equal to produtos.size() when the product is not in the
        // cart yet.
        while (linha < produtos.size() && produtos.get(linha).getId() != produto.getId()) {
            linha++;
        }
        if (linha == produtos.size()) {
            produtos.add(produto);
            // A new row starts at quantity 0 with an empty subtotal, so the shared increment below
            // fills both for new and repeated products. Later scans of the same code reuse the
            // Produto stored by this first lookup, including its price.
            modelo.addRow(new Object[]{produto.getNome(), 0, real.format(produto.getPrecoVenda()), ""});
        }
        // Example: the third scan of a product priced 2.50 reads 2, writes 3 and shows a subtotal
        // of R$ 7,50.
        int qtd = (Integer) modelo.getValueAt(linha, 1) + 1;
        modelo.setValueAt(qtd, linha, 1);
        modelo.setValueAt(real.format(qtd * produtos.get(linha).getPrecoVenda()), linha, 3);
        // The total is recomputed from every row, not adjusted by one price.
        lbl_total.setText("Total: " + real.format(total()));
    }

    /**
     * Sums each unit price times the quantity in column 1 of the same row. Rows 3 × 2.50 and 1 ×
     * 10.00 give 17.5, and an empty cart gives 0.
     */
    private double total() {
        double total = 0;
        for (int i = 0; i < produtos.size(); i++) {
            total += produtos.get(i).getPrecoVenda() * (Integer) tbl_itens.getValueAt(i, 1);
        }
        return total;
    }

    /**
     * Grava a venda, seus itens, a baixa do estoque e a linha aberta do caixa, e abre o detalhe da
     * venda.
     */
    private void btn_finalizarActionPerformed(java.awt.event.ActionEvent evt) {
        if (produtos.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Nenhum produto na venda!");
            return;
        }
        double recebido;
        try {
            // The "R$ " prefix is stripped and the rest is parsed in the default locale, so R$
            // 1.234,56 becomes 1234.56 in a Brazilian locale. parse reads the longest valid
            // leading part and throws only when the text has no valid beginning.
            recebido = DecimalFormat.getNumberInstance().parse(edt_recebido.getText().replace("R$ ", "")).doubleValue();
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Valor recebido inválido!");
            return;
        }
        double total = total();
        // Change never goes negative: 20.00 received on 17.50 gives 2.50, and 10.00 received gives
        // 0.
        double troco = Math.max(0, recebido - total);
        // One timestamp is shared by the sale, every item and the cash entry, so all three carry
        // the same moment.
        String data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        VendasDAO vendasDao = new VendasDAO();
        // The new id is the last sale id plus one. It becomes id and id_venda, reaches every item
        // through the venda object, and is stored on the cash entry.
        int id_venda = vendasDao.retornaUltimaVenda() + 1;

        Vendas venda = new Vendas();
        venda.setId(id_venda);
        venda.setId_venda(id_venda);
        venda.setMatricula(matricula);
        venda.setLogin(id_login);
        venda.setData_venda(data);
        // An empty Cliente, with id 0 and null fields, because this screen does not pick a
        // customer.
        venda.setCliente(new Cliente());
        venda.setCpf_cnpj("");
        venda.setForma_pagamento(String.valueOf(jcb_forma_pagamento.getSelectedItem()));
        venda.setTotal_venda(total);
        venda.setValor_recebido(recebido);
        venda.setValor_troco(troco);
        venda.setObs("");
        venda.setStatus(1);
        // The header is written before the items, which point to this venda object.
        vendasDao.cadastrarVenda(venda);

        ProdutoDAO produtoDao = new ProdutoDAO();
        ItemVendaDAO itemDao = new ItemVendaDAO();
        for (int i = 0; i < produtos.size(); i++) {
            Produto produto = produtos.get(i);
            // Reads the quantity from the table row whose index matches the product's list index.
            int qtd = (Integer) tbl_itens.getValueAt(i, 1);
            ItemVenda item = new ItemVenda();
            item.setVenda(venda);
            item.setMatricula(matricula);
            item.setLogin(id_login);
            item.setProduto(produto);
            item.setQtd(qtd);
            item.setData_venda(data);
            item.setValor_produto(produto.getPrecoVenda());
            // For example, qtd 3 at 2.50 stores a subtotal of 7.5.
            item.setSubtotal(qtd * produto.getPrecoVenda());
            itemDao.cadastraItem(item);
            // The new stock is the stock read from the database now minus qtd, written back in a
            // separate call. A stock of 10 with qtd 3 writes 7, and the result is written as
            // computed even when it is below zero.
            produtoDao.baixaEstoque(produto.getId(), produtoDao.retornaEstoqueAtual(produto.getId(), matricula) - qtd, matricula);
        }

        // Linha do caixa com o valor pago agora na coluna da forma de pagamento; Fiado não entra em
        // nenhuma coluna (os pagamentos seguintes são gravados pelos botões do detalhe da venda).
        PreFecharCaixa caixa = new PreFecharCaixa();
        caixa.setId_venda(id_venda);
        caixa.setMatricula(matricula);
        caixa.setLogin(id_login);
        caixa.setStatus(1);
        caixa.setData_inicio(data);
        caixa.setQtd_vendas(1);
        // pago is the part of the received money that the store keeps: 20.00 received on 17.50
        // gives 17.50, and 10.00 received gives 10.00, because troco is 0.
        double pago = recebido - troco;
        caixa.setValor_total(pago);
        switch (venda.getForma_pagamento()) {
            case "Dinheiro":
                // Cash records the full amount handed over and puts the change in its own column.
                // The other methods record pago.
                caixa.setDinheiro(recebido);
                caixa.setValor_troco(troco);
                break;
            case "Debito":
                caixa.setDebito(pago);
                break;
            case "Credito":
                caixa.setCredito(pago);
                break;
            case "Pix":
                caixa.setPix(pago);
                break;
        }
        new PreFecharCaixaDao().cadastrarPreFechamento(caixa);

        // The list and the table are cleared together so that index i and row i stay aligned for
        // the next sale.
        produtos.clear();
        ((DefaultTableModel) tbl_itens.getModel()).setRowCount(0);
        lbl_total.setText("Total: R$ 0,00");
        // setText goes through the field's filter, so "0" is shown as the prefix plus 0,00.
        edt_recebido.setText("0");
        // The detail dialog is filled from the database by id, not from the local venda object.
        abrirDetalheVenda(id_venda);
    }

    private void abrirDetalheVenda(int id_venda) {
        // Modal and owned by this frame, so the sale window waits until the detail dialog is
        // closed.
        FrmDetalheVenda tela = new FrmDetalheVenda(this, true);
        // Takes the first sale returned for this id and matricula.
        Vendas venda = new VendasDAO().listarVendasPorId(id_venda, matricula).get(0);
        // Whatever Cliente the DAO attached supplies the customer fields below. For a sale made
        // here those fields hold what was stored for the empty Cliente.
        Cliente cliente = venda.getCliente();
        tela.edt_venda.setText(String.valueOf(id_venda));
        tela.edit_matricula.setText(String.valueOf(matricula));
        tela.edt_data_venda.setText(venda.getData_venda());
        tela.edt_forma_pagamento.setText(venda.getForma_pagamento());
        tela.edt_valor_total.setText(real.format(venda.getTotal_venda()));
        tela.edt_recebido.setText(real.format(venda.getValor_recebido()));
        tela.edt_troco.setText(real.format(venda.getValor_troco()));
        tela.edt_taxa_entrega.setText(real.format(venda.getTaxa_entrega()));
        // Amount still owed, floored at 0: a total of 17.50 with 10.00 received shows R$ 7,50, and
        // overpayment shows R$ 0,00.
        tela.txt_devedor.setText(real.format(Math.max(0, venda.getTotal_venda() - venda.getValor_recebido())));
        tela.edt_obs.setText(venda.getObs());
        tela.edt_nome_cliente.setText(cliente.getNome());
        tela.edt_contato.setText(cliente.getCelular());
        tela.edt_endereco.setText(cliente.getEndereco());
        tela.edt_numero.setText(cliente.getNumero());
        tela.edt_apto.setText(cliente.getApto());
        tela.edt_bloco.setText(cliente.getBloco());
        tela.edt_cep.setText(cliente.getCep());
        tela.edt_bairro.setText(cliente.getBairro());

        DefaultTableModel modelo = (DefaultTableModel) tela.tbl_item_vendido.getModel();
        modelo.setRowCount(0);
        // Each item comes back with its Produto, whose name fills the first column, and its stored
        // unit price and subtotal fill the others.
        for (ItemVenda item : new ItemVendaDAO().listaItensPorVenda(id_venda, matricula)) {
            modelo.addRow(new Object[]{item.getProduto().getNome(), item.getQtd(),
                real.format(item.getValor_produto()), real.format(item.getSubtotal())});
        }
        tela.setVisible(true);
    }

    private void btn_produtosActionPerformed(java.awt.event.ActionEvent evt) {
        // The current matricula is copied before setVisible, and setVisible blocks while the modal
        // dialog is open.
        FrmProdutoLista tela = new FrmProdutoLista(this, true);
        tela.matricula = matricula;
        tela.setVisible(true);
    }

    private void btn_relatorioActionPerformed(java.awt.event.ActionEvent evt) {
        FrmRelatorioLucratividade tela = new FrmRelatorioLucratividade(this, true);
        tela.matricula = matricula;
        tela.setVisible(true);
    }

    JButton btn_finalizar;
    JButton btn_produtos;
    JButton btn_relatorio;
    JTextField edt_codigo;
    JTextFildReal edt_recebido;
    JComboBox<String> jcb_forma_pagamento;
    JLabel lbl_atendente;
    JLabel lbl_total;
    JTable tbl_itens;
}
