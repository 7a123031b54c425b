/*
 * Shows a modal form that registers one new product for the user id held in matricula. The
 * constructor builds the widgets, suggests a random barcode and binds ESC to close. Each combo box
 * reloads its list from its DAO when it is shown, with a "Selecionar" placeholder at index 0. Key
 * listeners on the margin and sale-price fields recompute the sale and profit fields while the
 * user types. Saving recomputes profit, asks ProdutoDAO whether the barcode is taken, fills a
 * Produto from every field, stores it and opens FrmProdutoLista, so matricula must be set before
 * the dialog is made visible.
 */
package br.com.dravarix.view;

import br.com.dravarix.dao.CategoriaDAO;
import br.com.dravarix.dao.FornecedorDAO;
import br.com.dravarix.dao.ProdutoDAO;
import br.com.dravarix.jdbc.DB;
import br.com.dravarix.model.Categoria;
import br.com.dravarix.model.Fornecedor;
import br.com.dravarix.model.Produto;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Modal dialog whose state lives in its Swing fields; the monetary fields are parsed back into
 * doubles each time they are needed.
 */
public class FrmProdutoCadastra extends javax.swing.JDialog {

    /**
     * Connection obtained from DB.getConnection() at construction, and obtained again when saving
     * throws.
     */
    private Connection conn;

    /**
     * Owner id set by the caller; it is passed to the category, supplier and barcode lookups,
     * stored on the saved Produto and handed on to FrmProdutoLista.
     */
    public int matricula;
    int inicia_combo = 0;

    /**
     * initComponents must run first, because every widget field stays null until it has built
     * them.
     */
    public FrmProdutoCadastra(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        conn = DB.getConnection();
        setResizable(false);
        // Turning off content-area filling while keeping the button opaque lets the green
        // background be painted as a flat fill.
        btn_salvar.setContentAreaFilled(false);
        btn_salvar.setOpaque(true);
        btn_salvar.setBackground(new Color(54, 141, 112));
        // These id fields stay in the layout but are hidden from the user.
        edt_cod.setVisible(false);
        edt_IdFornecedor.setVisible(false);
        edt_IdCategoria.setVisible(false);
        DefaultTableCellRenderer cellRender = new DefaultTableCellRenderer();
        cellRender.setHorizontalAlignment(JLabel.CENTER);
        // Editable combos let the user type text, but saving casts the selected item to Categoria
        // or Fornecedor.
        jcb_categoria.setEditable(true);
        jcb_fornecedor.setEditable(true);

        Random random = new Random();

        // Gera um número inteiro aleatório no intervalo de 0 a 100000 (inclusivo)
        int numeroInteiroAleatorio_0_a_100001 = random.nextInt(100001);
        
         // Replaces the "0" set in initComponents with a suggestion such as "48213"; saving still
         // checks it through ProdutoDAO, and the user may overwrite it.
         edt_cod_barras.setText(String.valueOf(numeroInteiroAleatorio_0_a_100001));
          // Bound last, once getRootPane() exists.
          fecharTelaComEsc();
    }

    /**
     * Builds and lays out every widget and wires each listener to its handler; default texts are
     * barcode "0", minimum stock "1", maximum stock "10" and margin "0,0".
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        ImageIcon icon = new ImageIcon(getClass().getResource("/imagens/Image_fundo.jpg"));
        Image image = icon.getImage();
        // Desktop pane that stretches the background image to its current width and height on each
        // repaint; super is not called, so only the image is painted.
        AreaDeTrabalho = new javax.swing.JDesktopPane() {

            @Override
            public void paintComponent(Graphics g) {
                g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
            }
        };
        txt_titulo12 = new javax.swing.JLabel();
        jPanel_principal = new javax.swing.JPanel();
        jPanel_cadastraProduto = new javax.swing.JPanel();
        edt_cod_barras = new javax.swing.JTextField();
        edt_estoque_min = new javax.swing.JTextField();
        edt_estoque_maximo = new javax.swing.JTextField();
        btn_salvar = new javax.swing.JButton();
        jcb_categoria = new javax.swing.JComboBox<>();
        jcb_fornecedor = new javax.swing.JComboBox<>();
        edt_cod = new javax.swing.JTextField();
        edt_nome_produto = new javax.swing.JTextField();
        edt_IdCategoria = new javax.swing.JTextField();
        edt_IdFornecedor = new javax.swing.JTextField();
        edt_valor_custo = new br.com.dravarix.model.JTextFildReal();
        edt_margem_porcentagem = new br.com.dravarix.model.JTextFieldRealSemRS();
        edt_valor_venda = new br.com.dravarix.model.JTextFildReal();
        edt_valor_lucro = new br.com.dravarix.model.JTextFildReal();
        btn_voltar1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Produtos");
        setIconImage(new ImageIcon(getClass().getResource("/imagens/LogoMobbox.png")).getImage());
        // Window activation is forwarded to formWindowActivated, whose body is empty.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        AreaDeTrabalho.setToolTipText("");
        // The 1186 px preferred width is overridden by the 530 px content-pane layout below.
        AreaDeTrabalho.setPreferredSize(new java.awt.Dimension(1186, 500));

        txt_titulo12.setBackground(new java.awt.Color(255, 255, 255));
        txt_titulo12.setFont(new java.awt.Font("Arial Rounded MT Bold", java.awt.Font.PLAIN, 14));
        txt_titulo12.setForeground(new java.awt.Color(255, 255, 255));
        txt_titulo12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txt_titulo12.setText("Cadastro de Produto");
        AreaDeTrabalho.setLayer(txt_titulo12, javax.swing.JLayeredPane.DEFAULT_LAYER);

        javax.swing.GroupLayout AreaDeTrabalhoLayout = new javax.swing.GroupLayout(AreaDeTrabalho);
        AreaDeTrabalho.setLayout(AreaDeTrabalhoLayout);
        AreaDeTrabalhoLayout.setHorizontalGroup(
            AreaDeTrabalhoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(txt_titulo12, javax.swing.GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
        );
        AreaDeTrabalhoLayout.setVerticalGroup(
            AreaDeTrabalhoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(AreaDeTrabalhoLayout.createSequentialGroup()
                .addComponent(txt_titulo12, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 519, Short.MAX_VALUE))
        );

        // CardLayout holding a single card, the registration panel, added under the name
        // "cadastro".
        jPanel_principal.setLayout(new java.awt.CardLayout());

        jPanel_cadastraProduto.setBackground(new java.awt.Color(255, 255, 255));
        jPanel_cadastraProduto.setAlignmentX(0.0F);

        edt_cod_barras.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        edt_cod_barras.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_cod_barras.setText("0");
        edt_cod_barras.setBorder(javax.swing.BorderFactory.createTitledBorder("Codigo de barra"));

        edt_estoque_min.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        edt_estoque_min.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_estoque_min.setText("1");
        edt_estoque_min.setBorder(javax.swing.BorderFactory.createTitledBorder("Estoque Minimo"));

        edt_estoque_maximo.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        edt_estoque_maximo.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_estoque_maximo.setText("10");
        edt_estoque_maximo.setBorder(javax.swing.BorderFactory.createTitledBorder("Estoque Maximo"));

        btn_salvar.setBackground(new java.awt.Color(54, 141, 112));
        btn_salvar.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        btn_salvar.setForeground(new java.awt.Color(255, 255, 255));
        btn_salvar.setText("Salvar");
        // Clicking Salvar runs the whole save path in btn_salvarActionPerformed.
        btn_salvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_salvarActionPerformed(evt);
            }
        });

        jcb_categoria.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        jcb_categoria.setMinimumSize(new java.awt.Dimension(72, 35));
        jcb_categoria.setPreferredSize(new java.awt.Dimension(72, 35));
        // ancestorAdded fires when the combo becomes showing, for example when the dialog is made
        // visible, so categories are loaded with the matricula current at that moment.
        jcb_categoria.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                jcb_categoriaAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
                jcb_categoriaAncestorRemoved(evt);
            }
        });

        jcb_fornecedor.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        // Same reload-on-show pattern as the category combo, for suppliers.
        jcb_fornecedor.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                jcb_fornecedorAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
                jcb_fornecedorAncestorRemoved(evt);
            }
        });

        edt_nome_produto.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        edt_nome_produto.setBorder(javax.swing.BorderFactory.createTitledBorder("Nome do Produto"));
        edt_nome_produto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_nome_produtoActionPerformed(evt);
            }
        });

        edt_valor_custo.setBorder(javax.swing.BorderFactory.createTitledBorder("Valor do Custo"));
        edt_valor_custo.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_valor_custo.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N

        edt_margem_porcentagem.setBorder(javax.swing.BorderFactory.createTitledBorder("Margem de Lucro"));
        edt_margem_porcentagem.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Default margin; under a comma-decimal locale it parses to 0.0.
        edt_margem_porcentagem.setText("0,0");
        edt_margem_porcentagem.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        // Each key release in the margin field recomputes the sale price and profit fields.
        edt_margem_porcentagem.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                edt_margem_porcentagemKeyReleased(evt);
            }
        });

        edt_valor_venda.setBorder(javax.swing.BorderFactory.createTitledBorder("Valor da Venda"));
        edt_valor_venda.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_valor_venda.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        // Enter in the sale field runs edt_valor_vendaActionPerformed; each key release runs
        // edt_valor_vendaKeyReleased.
        edt_valor_venda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_valor_vendaActionPerformed(evt);
            }
        });
        edt_valor_venda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                edt_valor_vendaKeyReleased(evt);
            }
        });

        edt_valor_lucro.setBorder(javax.swing.BorderFactory.createTitledBorder("Valor do Lucro"));
        edt_valor_lucro.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_valor_lucro.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N

        btn_voltar1.setBackground(new java.awt.Color(252, 252, 255));
        btn_voltar1.setForeground(new java.awt.Color(252, 252, 255));
        btn_voltar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/back_1.png"))); // NOI18N
        btn_voltar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_voltar1ActionPerformed(evt);
            }
        });

        jLabel1.setText("Categoria");

        jLabel2.setText("Fornecedor");

        jLabel4.setForeground(new java.awt.Color(51, 102, 255));
        jLabel4.setText(" Cadastrar produto");

        // Horizontal layout: barcode and name on the first row, stock and combos next, then the
        // price fields, the hidden id fields and the buttons.
        javax.swing.GroupLayout jPanel_cadastraProdutoLayout = new javax.swing.GroupLayout(jPanel_cadastraProduto);
        jPanel_cadastraProduto.setLayout(jPanel_cadastraProdutoLayout);
        jPanel_cadastraProdutoLayout.setHorizontalGroup(
            jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_cadastraProdutoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel_cadastraProdutoLayout.createSequentialGroup()
                        .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel_cadastraProdutoLayout.createSequentialGroup()
                                .addComponent(edt_estoque_min, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edt_estoque_maximo, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jcb_categoria, javax.swing.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
                                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jcb_fornecedor, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addGroup(jPanel_cadastraProdutoLayout.createSequentialGroup()
                                .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addGroup(jPanel_cadastraProdutoLayout.createSequentialGroup()
                                        .addComponent(edt_cod_barras, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(edt_nome_produto, javax.swing.GroupLayout.PREFERRED_SIZE, 386, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel_cadastraProdutoLayout.createSequentialGroup()
                                        .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addGroup(jPanel_cadastraProdutoLayout.createSequentialGroup()
                                                .addGap(126, 126, 126)
                                                .addComponent(edt_margem_porcentagem, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE))
                                            .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel_cadastraProdutoLayout.createSequentialGroup()
                                                    .addComponent(btn_voltar1, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .addGap(104, 104, 104)
                                                    .addComponent(btn_salvar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel_cadastraProdutoLayout.createSequentialGroup()
                                                    .addComponent(edt_cod, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(edt_IdCategoria, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(edt_IdFornecedor))
                                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel_cadastraProdutoLayout.createSequentialGroup()
                                                    .addComponent(edt_valor_custo, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .addGap(133, 133, 133)
                                                    .addComponent(edt_valor_venda, javax.swing.GroupLayout.PREFERRED_SIZE, 127, javax.swing.GroupLayout.PREFERRED_SIZE))))
                                        .addGap(134, 134, 134)))
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel_cadastraProdutoLayout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(edt_valor_lucro, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(10, Short.MAX_VALUE))
                    .addGroup(jPanel_cadastraProdutoLayout.createSequentialGroup()
                        .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 113, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Vertical layout; the preferred gap of 270 px before the buttons pushes Voltar and Salvar
        // to the bottom of the panel.
        jPanel_cadastraProdutoLayout.setVerticalGroup(
            jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_cadastraProdutoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(edt_cod_barras)
                    .addComponent(edt_nome_produto, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel_cadastraProdutoLayout.createSequentialGroup()
                        .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addGap(3, 3, 3)
                        .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jcb_categoria, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jcb_fornecedor, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(edt_estoque_maximo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(edt_estoque_min, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(edt_valor_custo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(edt_valor_venda, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(edt_margem_porcentagem, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(edt_valor_lucro, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(edt_cod, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(edt_IdCategoria, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(edt_IdFornecedor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 270, Short.MAX_VALUE)
                .addGroup(jPanel_cadastraProdutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btn_salvar, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btn_voltar1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15))
        );

        // The card name "cadastro" is the key CardLayout uses to show this panel.
        jPanel_principal.add(jPanel_cadastraProduto, "cadastro");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The registration panel is 530 px wide, and the background pane fills the same width
        // behind it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(jPanel_principal, javax.swing.GroupLayout.PREFERRED_SIZE, 530, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(AreaDeTrabalho, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE))
        );
        // The panel starts 33 px down so the title strip of the background pane shows above it: 33
        // + 515 = 548, the pane's height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 33, Short.MAX_VALUE)
                .addComponent(jPanel_principal, javax.swing.GroupLayout.PREFERRED_SIZE, 515, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(AreaDeTrabalho, javax.swing.GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE))
        );

        // pack sizes the dialog from the preferred sizes above, and null centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Save path: profit is refreshed, the barcode is checked, a Produto is filled and stored, and
     * the list screen opens; a failure shows its error and keeps the dialog open.
     */
    private void btn_salvarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_salvarActionPerformed
        // Runs first so that the profit field reflects the current sale and cost before it is
        // parsed below.
        ajustaPrecos();
        ProdutoDAO dao = new ProdutoDAO();
        // The Produto returned by the lookup is reused as the object that gets filled and stored.
        Produto produto = dao.consultaPorCodigoParaSalvar(matricula, edt_cod_barras.getText());
        
         // Saving goes ahead when the looked-up product's barcode differs from the typed one and
         // the field is not empty; otherwise the warning below is shown.
         if (!produto.getCodigoBarra().equals(edt_cod_barras.getText()) && (!edt_cod_barras.getText().equals(""))) {
         
        try {
             // Cast before the placeholder check; the placeholder is itself a Fornecedor, so index
             // 0 also passes the cast.
             Fornecedor fornecedorSelecionado = (Fornecedor)jcb_fornecedor.getSelectedItem();
       
            String custo = edt_valor_custo.getText();
            // Strips the "R$ " prefix and parses with the default locale's number format; under a
            // comma-decimal locale "R$ 1.250,50" becomes 1250.5.
            double valor_custo = DecimalFormat.getNumberInstance().parse(custo.replace("R$ ", "")).doubleValue();
            String lucro = edt_valor_lucro.getText();
            double valor_lucro = DecimalFormat.getNumberInstance().parse(lucro.replace("R$ ", "")).doubleValue();
            String venda = edt_valor_venda.getText();
            double valor_venda = DecimalFormat.getNumberInstance().parse(venda.replace("R$ ", "")).doubleValue();
            String margem = edt_margem_porcentagem.getText();
            // The margin field has no currency prefix, so the replace leaves its text unchanged.
            double valor_margem = DecimalFormat.getNumberInstance().parse(margem.replace("R$ ", "")).doubleValue();
         
            Date agora = new Date();
            // Formats the current time as text such as "yyyy-MM-dd HH:mm:ss", which is stored as
            // the product's start date.
            SimpleDateFormat data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String datamysql = data.format(agora);
            produto.setDataInicio(datamysql);
            produto.setCodigoBarra(edt_cod_barras.getText());
            produto.setMatricula(matricula);
            produto.setNome(edt_nome_produto.getText());
            // Integer.parseInt throws NumberFormatException for empty or non-numeric text, which
            // sends control to the catch below.
            produto.setEstoqueMinimo(Integer.parseInt(edt_estoque_min.getText()));
            // The value typed in the maximum-stock field is what is stored through
            // setEstoqueAtual.
            produto.setEstoqueAtual(Integer.parseInt(edt_estoque_maximo.getText()));
            produto.setPorcentagem(valor_margem);
            produto.setPrecoVenda(valor_venda);
            produto.setPrecoCusto(valor_custo);

            Categoria c = (Categoria) jcb_categoria.getSelectedItem();
            produto.setCategoria(c);
            
            System.out.println("Categoria selecionada: " + c);
            // Index 0 is the "Selecionar" placeholder added by the loader, so choosing it stores a
            // category with id 0.
            if (jcb_categoria.getSelectedItem() == null || jcb_categoria.getSelectedIndex() == 0) {
                c.setId(0);
               produto.setCategoria(c);
            
            }else{
            produto.setCategoria(c);}
            
            //verifica fornecedor
            
            if (jcb_fornecedor.getSelectedItem() == null || jcb_fornecedor.getSelectedIndex() == 0) {
            // Atribuir fornecedor com ID 0 quando nenhuma opção é selecionada
            Fornecedor f = new Fornecedor();
            f.setId(0);
            produto.setFornecedor(f);
        } else {
            // Caso uma opção seja selecionada, atribuir o fornecedor normalmente
            produto.setFornecedor(fornecedorSelecionado);
        }  

            produto.setPrecoLucro(valor_lucro);
            // New products are stored with status 1.
            produto.setStatus(1);
            dao.cadastrarProduto(produto);

            // FrmProdutoLista is modal, so voltar blocks here until the list is closed, and the
            // dispose after the try runs only then.
            voltar();
        } catch (ClassCastException e) {
            // A name typed into the editable combos is a String, not one of the listed items.
            JOptionPane.showMessageDialog(null, "Escolha a categoria e o fornecedor da lista");
            return;
        } catch (Exception e) {
            // Any other exception in the block, such as a parse failure or a refused insert,
            // skips the remaining steps, fetches a new connection and shows the error; the dialog
            // stays open so the fields can be corrected.
            conn = DB.getConnection();
            JOptionPane.showMessageDialog(null, "Erro ao salvar produto: " + e);
            return;
        }
      dispose();}else {
         // One message covers both rejected cases: a barcode already in use and an empty barcode
         // field.
         JOptionPane.showMessageDialog(null, "Codigo de barra já existe\nFavor cadastrar com outro codigo\nO campo não pode ser vazio");
     }
    }//GEN-LAST:event_btn_salvarActionPerformed

    /**
     * Reloads the category list each time the combo becomes showing, so repeated showings do not
     * duplicate entries.
     */
    private void jcb_categoriaAncestorAdded(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_jcb_categoriaAncestorAdded

        CategoriaDAO daoCategoria = new CategoriaDAO();
        // Preenche o combobox com as categorias
        List<Categoria> lista = daoCategoria.listarCategoria(matricula);

        // Limpa o combobox antes de adicionar as categorias
        jcb_categoria.removeAllItems();
        // Clears the selection after emptying the model, before the items are added again.
        jcb_categoria.setSelectedIndex(-1);

        // Adiciona as categorias na combo box
 
        Categoria cate = new Categoria();
        cate.setNome_categoria("Selecionar");
        // The placeholder goes in first, so real categories start at index 1; a list of 3
        // categories gives 4 items.
        jcb_categoria.addItem(cate);
        for (Categoria c : lista) {
            jcb_categoria.addItem(c);
        }
    }//GEN-LAST:event_jcb_categoriaAncestorAdded

    private void formWindowActivated(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
    }//GEN-LAST:event_formWindowActivated

    private void jcb_categoriaAncestorRemoved(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_jcb_categoriaAncestorRemoved
    }//GEN-LAST:event_jcb_categoriaAncestorRemoved

    /**
     * Reloads suppliers for matricula, using the same placeholder-then-list order as the category
     * loader.
     */
    private void jcb_fornecedorAncestorAdded(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_jcb_fornecedorAncestorAdded
        FornecedorDAO daoFornecedor = new FornecedorDAO();

        // Preenche o combobox com os fornecedores
        List<Fornecedor> lista = daoFornecedor.listarFornecedor(matricula);

        // Limpa o combobox antes de adicionar os fornecedores
        jcb_fornecedor.removeAllItems();
        jcb_fornecedor.setSelectedIndex(-1);

        // Adiciona os fornecedores na combo box
     
        Fornecedor fornecedor = new Fornecedor();
        // The supplier placeholder carries its label in the company-name field and sits at index
        // 0.
        fornecedor.setNomeEmpresa("Selecionar");
        jcb_fornecedor.addItem(fornecedor);
        for (Fornecedor f : lista) {
            jcb_fornecedor.addItem(f);
        }
    }//GEN-LAST:event_jcb_fornecedorAncestorAdded

    private void jcb_fornecedorAncestorRemoved(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_jcb_fornecedorAncestorRemoved
    }//GEN-LAST:event_jcb_fornecedorAncestorRemoved

    private void edt_nome_produtoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_edt_nome_produtoActionPerformed
    }//GEN-LAST:event_edt_nome_produtoActionPerformed

    /**
     * Rebuilds the sale price from cost and margin as cost * (margin/100 + 1); with cost 100 and
     * margin 30 this gives 0.3 + 1 = 1.3 and 100 * 1.3 = 130.
     */
    private void edt_margem_porcentagemKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_edt_margem_porcentagemKeyReleased

        try {
          
            // Pattern with two fixed decimals; its separators come from the default locale.
            DecimalFormat decimal = new DecimalFormat("###,###,###,##0.00");

            String custo = edt_valor_custo.getText();
            double valor_custo = DecimalFormat.getNumberInstance().parse(custo.replace("R$ ", "")).doubleValue();
            String venda = edt_valor_venda.getText();
            double valor_venda = DecimalFormat.getNumberInstance().parse(venda.replace("R$ ", "")).doubleValue();
            String p = edt_margem_porcentagem.getText();
            // An empty or unparseable field throws ParseException here, so the text fields stay as
            // they were and the error is logged.
            double porcentagem = DecimalFormat.getNumberInstance().parse(p.replace("R$ ", "")).doubleValue();

            double primeiro = (porcentagem / 100);
            double segundo = primeiro + 1;
            double terceiro = (valor_custo * segundo);

            edt_valor_venda.setText(decimal.format(terceiro));

            // Profit comes from the new sale price written above.
            double lucro = terceiro - valor_custo;

            edt_valor_lucro.setText(decimal.format(lucro));

        } catch (ParseException ex) {
            Logger.getLogger(FrmProdutoCadastra.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_edt_margem_porcentagemKeyReleased

    /**
     * Opens the product list for the same matricula and closes this form.
     */
    private void btn_voltar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_voltar1ActionPerformed
        FrmProdutoLista tela = new FrmProdutoLista(null, true);
        // Disposed before the modal list is shown, because setVisible(true) on a modal dialog
        // blocks until that dialog closes.
        dispose();// fecha esta tela
        tela.matricula = matricula;
        tela.setAlwaysOnTop(true);// coloca a tela em primeiro plano
        tela.setVisible(true);
        // Runs once the list dialog has closed.
        dispose();
    }//GEN-LAST:event_btn_voltar1ActionPerformed

    /**
     * On Enter, reads cost, sale, margin and profit; it prints the margin-based intermediate
     * values and changes no field.
     */
    private void edt_valor_vendaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_edt_valor_vendaActionPerformed
        try {
         
           DecimalFormat decimal = new DecimalFormat("###,###,###,##0.00");
           
            String custo = edt_valor_custo.getText();
            double valor_custo = DecimalFormat.getNumberInstance().parse(custo.replace("R$ ", "")).doubleValue();
            String venda = edt_valor_venda.getText();
            // An empty field in any of the four parses throws ParseException, which is logged.
            double valor_venda = DecimalFormat.getNumberInstance().parse(venda.replace("R$ ", "")).doubleValue();
            String p = edt_margem_porcentagem.getText();
            double porcentagem = DecimalFormat.getNumberInstance().parse(p.replace("R$ ", "")).doubleValue();
            String lucro = edt_valor_lucro.getText();
            double valor_lucro = DecimalFormat.getNumberInstance().parse(lucro.replace("R$ ", "")).doubleValue();

            double primeiro = (porcentagem / 100);
            
            System.out.println("Primeiro valor" + primeiro);
            double segundo = primeiro + 1;
            System.out.println("Segundo valor" + segundo);
            double terceiro = (valor_custo * segundo);
            System.out.println("Terceiro valor" + terceiro);
           double d = valor_venda - valor_custo;
           

        } catch (ParseException ex) {
            Logger.getLogger(FrmProdutoCadastra.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_edt_valor_vendaActionPerformed

    /**
     * Keeps the profit field equal to sale minus cost while the sale price is typed; with sale 150
     * and cost 100 the field shows 50 with two decimals.
     */
    private void edt_valor_vendaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_edt_valor_vendaKeyReleased
     try {
        
           DecimalFormat decimal = new DecimalFormat("###,###,###,##0.00");
            String custo = edt_valor_custo.getText();
            // Only cost and sale are parsed here, so an empty margin or profit field does not stop
            // the update.
            double valor_custo = DecimalFormat.getNumberInstance().parse(custo.replace("R$ ", "")).doubleValue();
            String venda = edt_valor_venda.getText();
            double valor_venda = DecimalFormat.getNumberInstance().parse(venda.replace("R$ ", "")).doubleValue();
           
            double valor = valor_venda - valor_custo;
            edt_valor_lucro.setText(decimal.format(valor));
         
            double margem = valor_venda - valor_custo / valor_venda * 100.0;
            System.out.println("Valor Lucro: "+(margem));
            
        } catch (ParseException ex) {
            Logger.getLogger(FrmProdutoCadastra.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_edt_valor_vendaKeyReleased

    /**
     * Recomputes profit as sale minus cost and writes it back; save calls it before it reads the
     * fields.
     */
    public void ajustaPrecos() {
     
        try {
            
            DecimalFormat decimal = new DecimalFormat("###,###,###,##0.00");
            String custo = edt_valor_custo.getText();
            double valor_custo = DecimalFormat.getNumberInstance().parse(custo.replace("R$ ", "")).doubleValue();
            String venda = edt_valor_venda.getText();
            double valor_venda = DecimalFormat.getNumberInstance().parse(venda.replace("R$ ", "")).doubleValue();
            String p = edt_margem_porcentagem.getText();
            // Margin and profit are parsed as well, so an empty or unparseable margin or profit
            // field throws ParseException before the profit field is written.
            double porcentagem = DecimalFormat.getNumberInstance().parse(p.replace("R$ ", "")).doubleValue();
            String lucro = edt_valor_lucro.getText();
            double valor_lucro = DecimalFormat.getNumberInstance().parse(lucro.replace("R$ ", "")).doubleValue();

            double primeiro = (porcentagem / 100);
            
            System.out.println("Primeiro valor" + primeiro);
            double segundo = primeiro + 1;
            System.out.println("Segundo valor" + segundo);
            double terceiro = (valor_custo * segundo);
            System.out.println("Terceiro valor" + terceiro);
            // With sale 200 and cost 125 the profit field becomes 75 with two decimals.
            double valor = valor_venda - valor_custo;
           edt_valor_lucro.setText(decimal.format(valor));
        
        } catch (ParseException ex) {
            Logger.getLogger(FrmProdutoCadastra.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shows the product list for the same matricula on top of other windows; the list is modal, so
     * this call returns only after it closes.
     */
    public void voltar() {
        FrmProdutoLista tela = new FrmProdutoLista(null, true);
        tela.matricula = matricula;
        tela.setAlwaysOnTop(true);// coloca a tela em primeiro plano
        tela.setVisible(true);

    }
    
    /**
     * Binds ESC to close the dialog without saving.
     */
    public void fecharTelaComEsc() {
    // Define a tecla ESC para fechar a tela
    javax.swing.KeyStroke escapeKeyStroke = 
        javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0, false);
    
    // Cria uma ação para ser executada quando a tecla ESC for pressionada
    javax.swing.Action escapeAction = new javax.swing.AbstractAction() {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            dispose();  // Fecha a tela
        }
    };
    
    // Associa a tecla ESC à ação de fechar a tela
    getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
                 .put(escapeKeyStroke, "ESCAPE");
    // The action key "ESCAPE" must match the key put into the input map above.
    getRootPane().getActionMap().put("ESCAPE", escapeAction);
}

    /**
     * Standalone launcher; matricula stays 0 here, so the combos and the barcode check run for
     * that id.
     */
    public static void main(String args[]) {

        try {
            // Uses the Windows look and feel when it is installed; otherwise the default remains
            // and no error is raised.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(FrmProdutoCadastra.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FrmProdutoCadastra.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FrmProdutoCadastra.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FrmProdutoCadastra.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The dialog is created on the Swing event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A new, never-shown JFrame serves as the parent.
                FrmProdutoCadastra dialog = new FrmProdutoCadastra(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    // When launched this way, closing the window ends the whole JVM.
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Widget fields, assigned in initComponents.
     */
    private javax.swing.JDesktopPane AreaDeTrabalho;
    private javax.swing.JButton btn_salvar;
    private javax.swing.JButton btn_voltar1;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JTextField edt_IdCategoria;
    private javax.swing.JTextField edt_IdFornecedor;
    private javax.swing.JTextField edt_cod;
    private javax.swing.JTextField edt_cod_barras;
    private javax.swing.JTextField edt_estoque_maximo;
    private javax.swing.JTextField edt_estoque_min;
    /**
     * Margin field whose type name marks it as having no currency prefix, unlike the cost, sale
     * and profit fields.
     */
    private br.com.dravarix.model.JTextFieldRealSemRS edt_margem_porcentagem;
    private javax.swing.JTextField edt_nome_produto;
    private br.com.dravarix.model.JTextFildReal edt_valor_custo;
    private br.com.dravarix.model.JTextFildReal edt_valor_lucro;
    private br.com.dravarix.model.JTextFildReal edt_valor_venda;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel_cadastraProduto;
    private javax.swing.JPanel jPanel_principal;
    /**
     * Typed as Object so the "Selecionar" placeholder and the DAO entities share one model; save
     * casts the selected item back.
     */
    private javax.swing.JComboBox<Object> jcb_categoria;
    private javax.swing.JComboBox<Object> jcb_fornecedor;
    private javax.swing.JLabel txt_titulo12;
    // End of variables declaration//GEN-END:variables

    private boolean Math() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
