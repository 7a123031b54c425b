/*
 * Swing dialog for editing one product: code outside the class fills the public fields and sets
 * matricula, then shows it. The category and supplier combos load their lists, filtered by
 * matricula, when the combos are added to the shown window. Typing or pressing Enter in the margin
 * field recomputes the sale price and profit from the cost and the current field texts. Save
 * parses every field into a Produto and passes it to ProdutoDAO.alterarProduto under the hidden
 * id. Delete removes that id. Back, Escape and the confirmation helpers close or replace the
 * dialog, passing matricula forward.
 */
package br.com.dravarix.view;

import br.com.dravarix.dao.CategoriaDAO;
import br.com.dravarix.dao.FornecedorDAO;
import br.com.dravarix.dao.ProdutoDAO;
import br.com.dravarix.jdbc.DB;
import br.com.dravarix.model.Categoria;
import br.com.dravarix.model.Fornecedor;
import br.com.dravarix.model.Produto;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Dialog whose widget fields are public so they can be set from outside. The money fields are
 * JTextFildReal components; every parser below strips an "R$ " prefix from their text before
 * reading the number.
 */
public class FrmProdutoEditar extends javax.swing.JDialog {
    /**
     * Connection taken from DB at construction and taken again in the save handler's catch block;
     * the DAO calls below are made without passing it.
     */
    private Connection conn;

    /**
     * Id that is passed to every screen opened from here. The combo loaders filter categories and
     * suppliers by it, so it must be set before setVisible: the ancestor events that trigger
     * loading fire when the dialog is shown, not when it is constructed.
     */
    public int matricula;
    int inicia_combo = 0;

    /**
     * Builds the widgets first, because the styling calls below need the buttons and combos to
     * exist. It then opens the connection, applies colours and registers the Escape key.
     */
    public FrmProdutoEditar(java.awt.Frame parent, boolean modal) {

        super(parent, modal);
        initComponents();
        conn = DB.getConnection();

        setResizable(false);
        // With content-area fill off and the button made opaque, the plain background colour is
        // painted instead of the look-and-feel's button face. The same pair of calls is applied to
        // each button below.
        btn_salvar1.setContentAreaFilled(false);
        btn_salvar1.setOpaque(true);
        btn_salvar1.setBackground(new java.awt.Color(54, 141, 112));
        // The hidden field holds the product id that the save and delete handlers read with
        // Integer.parseInt, so it must contain a whole number before either button is used.
        edt_cod1.setVisible(false);
        
        btn_voltar.setContentAreaFilled(false);
        btn_voltar.setOpaque(true);
        btn_voltar.setBackground(new java.awt.Color(252, 252, 255));
        
        btn_excluir1.setContentAreaFilled(false);
        btn_excluir1.setOpaque(true);
        btn_excluir1.setBackground(new java.awt.Color(64, 134, 255));
        jcb_categoria1.setBackground(new java.awt.Color(64, 134, 255));
        jcb_categoria1.setOpaque(true);
         DefaultTableCellRenderer cellRender = new DefaultTableCellRenderer();
       cellRender.setHorizontalAlignment(SwingConstants.CENTER);

        
         // Editable combos accept typed text. If the typed text does not match a list item,
         // getSelectedItem returns that String, and the Categoria or Fornecedor cast in the save
         // handler then throws into its catch block.
         jcb_fornecedor1.setEditable(true);
        jcb_categoria1.setEditable(true);
        // Registers Escape as a close key for the whole dialog.
        fecharTelaComEsc();
    }

    private boolean Math() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Creates, configures and lays out every widget, and wires each listener to the handler
     * methods below. It must run before any other code touches the fields, because they are all
     * null until it is called.
     */
    @SuppressWarnings("unchecked")
    

    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();

        // The background image is loaded once from the classpath, and the desktop pane's paint
        // override below captures it.
        ImageIcon icon = new ImageIcon(getClass().getResource("/imagens/Image_fundo.jpg"));
        Image image = icon.getImage(); // Ícone ou caminho do icone Image.
        
        AreaDeTrabalho = new javax.swing.JDesktopPane(){
             @Override
             public void paintComponent(Graphics g) { 
             // Scales the image to the pane's current width and height on every repaint, so it
             // fills the area at any size.
             g.drawImage(image, 0, 0, getWidth(), getHeight(), this); 
            }};
        /**
         * *
         *
         *
         * TITULO DAS TELAS PARAMETRO 1
         */
        txt_titulo12 = new javax.swing.JLabel();

        jPanel_principal = new javax.swing.JPanel();
        jPanel_cadastraProdutoEditar = new javax.swing.JPanel();
        edt_cod_barras1 = new javax.swing.JTextField();
        edt_estoque_min1 = new javax.swing.JTextField();
        edt_estoque_maximo1 = new javax.swing.JTextField();
        jcb_categoria1 = new javax.swing.JComboBox<Object>();
        jcb_fornecedor1 = new javax.swing.JComboBox<Object>();
        edt_nome_produto1 = new javax.swing.JTextField();
        edt_repor_caixa = new javax.swing.JTextField();
        edt_valor_custo1 = new br.com.dravarix.model.JTextFildReal();
        edt_valor_venda1 = new br.com.dravarix.model.JTextFildReal();
        edt_valor_lucro1 = new br.com.dravarix.model.JTextFildReal();
        edt_margem_porcentagem1 = new br.com.dravarix.model.JTextFieldRealSemRS();
        btn_salvar1 = new javax.swing.JButton();
        btn_excluir1 = new javax.swing.JButton();
        btn_voltar = new javax.swing.JButton();
        edt_cod1 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();

        // Dispose on close releases the dialog without ending the application; only main adds a
        // listener that exits.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Produtos");
        setIconImage(new ImageIcon(getClass().getResource("/imagens/LogoMobbox.png")).getImage());
        // The activation handler runs each time the dialog becomes the active window.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        AreaDeTrabalho.setToolTipText("");
        AreaDeTrabalho.setPreferredSize(new java.awt.Dimension(1186, 500));

        txt_titulo12.setBackground(new java.awt.Color(255, 255, 255));
        txt_titulo12.setFont(new java.awt.Font("Arial Rounded MT Bold", java.awt.Font.PLAIN, 14)); // NOI18N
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
        // The title takes a fixed 29-pixel row at the top. The remaining height is a stretchable
        // gap, so the painted background image covers the rest of the pane.
        AreaDeTrabalhoLayout.setVerticalGroup(
            AreaDeTrabalhoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(AreaDeTrabalhoLayout.createSequentialGroup()
                .addComponent(txt_titulo12, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 519, Short.MAX_VALUE))
        );

        // CardLayout shows one named panel at a time. In this class only the edit panel is added
        // to it, under the name registered near the end of this method.
        jPanel_principal.setLayout(new java.awt.CardLayout());

        jPanel_cadastraProdutoEditar.setBackground(new java.awt.Color(255, 255, 255));
        jPanel_cadastraProdutoEditar.setAlignmentX(0.0F);

        edt_cod_barras1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        edt_cod_barras1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // These defaults match the values the dialog helpers reset to: barcode 0, minimum stock 1,
        // current stock 10.
        edt_cod_barras1.setText("0");
        edt_cod_barras1.setBorder(javax.swing.BorderFactory.createTitledBorder("Codigo de Barras"));

        edt_estoque_min1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        edt_estoque_min1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_estoque_min1.setText("1");
        edt_estoque_min1.setBorder(javax.swing.BorderFactory.createTitledBorder("Estoque Minimo"));

        // Read-only field for the stock on hand. The save handler adds the restock amount to this
        // value, so the user changes stock only through the restock field. The selection and
        // disabled-text colours match the background.
        edt_estoque_maximo1.setEditable(false);
        edt_estoque_maximo1.setBackground(new java.awt.Color(252, 252, 255));
        edt_estoque_maximo1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        edt_estoque_maximo1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_estoque_maximo1.setText("10");
        edt_estoque_maximo1.setBorder(javax.swing.BorderFactory.createTitledBorder("Estoque Maximo"));
        edt_estoque_maximo1.setDisabledTextColor(new java.awt.Color(252, 252, 255));
        edt_estoque_maximo1.setSelectionColor(new java.awt.Color(252, 252, 255));

        jcb_categoria1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        // The category list is loaded when the combo joins a showing hierarchy, not in the
        // constructor. This lets a matricula assigned after construction still act as the filter.
        jcb_categoria1.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                jcb_categoria1AncestorAdded(evt);
            }
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
                jcb_categoria1AncestorRemoved(evt);
            }
        });

        jcb_fornecedor1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        // The supplier combo uses the same load-on-add pattern. It is also emptied on removal, so
        // a later add starts from an empty list.
        jcb_fornecedor1.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                jcb_fornecedor1AncestorAdded(evt);
            }
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
                jcb_fornecedor1AncestorRemoved(evt);
            }
        });

        edt_nome_produto1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        edt_nome_produto1.setBorder(javax.swing.BorderFactory.createTitledBorder("Nome do Produto"));
        edt_nome_produto1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_nome_produto1ActionPerformed(evt);
            }
        });

        edt_repor_caixa.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        edt_repor_caixa.setForeground(new java.awt.Color(51, 51, 51));
        edt_repor_caixa.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_repor_caixa.setText("0");
        edt_repor_caixa.setBorder(javax.swing.BorderFactory.createTitledBorder("Reposi\u00e7\u00e3o de  Estoque"));
        edt_repor_caixa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_repor_caixaActionPerformed(evt);
            }
        });
        // Key presses on the restock field run an integer parse of the stock texts; see its
        // handler.
        edt_repor_caixa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                edt_repor_caixaKeyPressed(evt);
            }
        });

        edt_valor_custo1.setBorder(javax.swing.BorderFactory.createTitledBorder("Valor de Custo"));
        edt_valor_custo1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_valor_custo1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N

        edt_valor_venda1.setBorder(javax.swing.BorderFactory.createTitledBorder("Valor de Venda"));
        edt_valor_venda1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_valor_venda1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        edt_valor_venda1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_valor_venda1ActionPerformed(evt);
            }
        });

        edt_valor_lucro1.setBorder(javax.swing.BorderFactory.createTitledBorder("Valor de Lucro"));
        edt_valor_lucro1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_valor_lucro1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N

        edt_margem_porcentagem1.setBorder(javax.swing.BorderFactory.createTitledBorder("Margem de Lucro"));
        edt_margem_porcentagem1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        edt_margem_porcentagem1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        // Enter, key press and key release in the margin field all run the same price
        // recalculation.
        edt_margem_porcentagem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_margem_porcentagem1ActionPerformed(evt);
            }
        });
        edt_margem_porcentagem1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                edt_margem_porcentagem1KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                edt_margem_porcentagem1KeyReleased(evt);
            }
        });

        btn_salvar1.setBackground(new java.awt.Color(54, 141, 112));
        btn_salvar1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        btn_salvar1.setForeground(new java.awt.Color(255, 255, 255));
        btn_salvar1.setText("Salvar alterações");
        btn_salvar1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btn_salvar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_salvar1ActionPerformed(evt);
            }
        });

        btn_excluir1.setBackground(new java.awt.Color(51, 102, 255));
        btn_excluir1.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 14)); // NOI18N
        btn_excluir1.setForeground(new java.awt.Color(255, 255, 255));
        btn_excluir1.setText("Excluir");
        btn_excluir1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_excluir1ActionPerformed(evt);
            }
        });

        btn_voltar.setBackground(new java.awt.Color(252, 252, 255));
        btn_voltar.setForeground(new java.awt.Color(252, 252, 255));
        // The back button is icon-only. Its foreground matches its background, so any text would
        // not be visible.
        btn_voltar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/back_1.png"))); // NOI18N
        btn_voltar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_voltarActionPerformed(evt);
            }
        });

        jLabel3.setText("Categoria");

        jLabel5.setText("Fornecedor");

        jLabel6.setForeground(new java.awt.Color(51, 102, 255));
        jLabel6.setText(" Editar produto");

        // Rows from top to bottom: heading; barcode and name; minimum and current stock with the
        // two combos; cost, margin, sale and profit; restock; the hidden id field; then a
        // 249-pixel gap before the back, save and delete buttons.
        javax.swing.GroupLayout jPanel_cadastraProdutoEditarLayout = new javax.swing.GroupLayout(jPanel_cadastraProdutoEditar);
        jPanel_cadastraProdutoEditar.setLayout(jPanel_cadastraProdutoEditarLayout);
        jPanel_cadastraProdutoEditarLayout.setHorizontalGroup(
            jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_cadastraProdutoEditarLayout.createSequentialGroup()
                .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel_cadastraProdutoEditarLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel_cadastraProdutoEditarLayout.createSequentialGroup()
                                .addComponent(edt_cod_barras1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edt_nome_produto1, javax.swing.GroupLayout.PREFERRED_SIZE, 322, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(24, 24, 24))
                            .addGroup(jPanel_cadastraProdutoEditarLayout.createSequentialGroup()
                                .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(edt_valor_custo1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(edt_estoque_min1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(edt_margem_porcentagem1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(edt_estoque_maximo1, javax.swing.GroupLayout.PREFERRED_SIZE, 113, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(edt_valor_venda1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel_cadastraProdutoEditarLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(jcb_categoria1, javax.swing.GroupLayout.PREFERRED_SIZE, 117, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 153, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(edt_valor_lucro1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jcb_fornecedor1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE))))
                            .addGroup(jPanel_cadastraProdutoEditarLayout.createSequentialGroup()
                                .addGap(180, 180, 180)
                                .addComponent(edt_repor_caixa, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 208, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanel_cadastraProdutoEditarLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel_cadastraProdutoEditarLayout.createSequentialGroup()
                                .addComponent(btn_voltar, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(76, 76, 76)
                                .addComponent(btn_salvar1)
                                .addGap(29, 29, 29)
                                .addComponent(btn_excluir1, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(edt_cod1, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(jPanel_cadastraProdutoEditarLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel_cadastraProdutoEditarLayout.setVerticalGroup(
            jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel_cadastraProdutoEditarLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(edt_cod_barras1)
                    .addComponent(edt_nome_produto1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE, false)
                        .addComponent(edt_estoque_min1)
                        .addComponent(edt_estoque_maximo1)
                        .addComponent(jcb_fornecedor1, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jcb_categoria1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel3)
                        .addComponent(jLabel5)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(edt_margem_porcentagem1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(edt_valor_custo1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(edt_valor_lucro1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(edt_valor_venda1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edt_repor_caixa, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edt_cod1, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(249, 249, 249)
                .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel_cadastraProdutoEditarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(btn_salvar1, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(btn_excluir1, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(btn_voltar, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Registers the edit panel as the card named "cadastroEditar". As the first card added, it
        // is the one shown.
        jPanel_principal.add(jPanel_cadastraProdutoEditar, "cadastroEditar");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The content pane stacks two layers in the same space. The card panel, fixed at 530 by
        // 515, sits below a gap of up to 33 pixels that leaves the title visible. The background
        // pane spans the full area behind it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(jPanel_principal, javax.swing.GroupLayout.PREFERRED_SIZE, 530, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(AreaDeTrabalho, javax.swing.GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 33, Short.MAX_VALUE)
                .addComponent(jPanel_principal, javax.swing.GroupLayout.PREFERRED_SIZE, 515, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(AreaDeTrabalho, javax.swing.GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE))
        );

        // pack sizes the dialog from the layout's preferred sizes. setLocationRelativeTo(null)
        // then centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    private void formWindowActivated(java.awt.event.WindowEvent evt) {
    }

    /**
     * Opens the product list with the same matricula, keeps it above other windows, then disposes
     * this dialog and logs the matricula to the console.
     */
    private void btn_voltarActionPerformed(java.awt.event.ActionEvent evt) {
        FrmProdutoLista tela = new FrmProdutoLista(null, true);
        tela.matricula = matricula;
        tela.setAlwaysOnTop(true);
        tela.setVisible(true);
        dispose();

        System.out.println("Numero da matricula: " + this.matricula);
    }

    /**
     * Deletes the product whose id is in the hidden field, closes this dialog and opens the list.
     * An empty or non-numeric id makes parseInt throw before the DAO is reached, so nothing is
     * deleted and the list does not open.
     */
    private void btn_excluir1ActionPerformed(java.awt.event.ActionEvent evt) {
        int id = Integer.parseInt(edt_cod1.getText());
        ProdutoDAO produtoDao = new ProdutoDAO();
        produtoDao.excluirProduto(id);
        dispose();
        this.voltar();
    }

    /**
     * Builds a Produto from the form and saves it as an update keyed by the hidden id. Any
     * exception from parsing, the combo casts or the DAO skips the remaining steps, including the
     * save and the list screen. The catch fetches a new connection, shows the error and keeps the
     * dialog open; on success the dialog is disposed.
     */
    private void btn_salvar1ActionPerformed(java.awt.event.ActionEvent evt) {
        Produto produto = new Produto();
        try {
        
                // Restock is read as a plain integer for the stock total below; a blank or decimal
                // entry throws NumberFormatException into the catch.
                int repor = Integer.parseInt(edt_repor_caixa.getText());
            
               String custo = edt_valor_custo1.getText();
                    // Uses the default locale's number format after removing the "R$ " prefix.
                    // Under a comma-decimal locale such as pt-BR, "R$ 1.234,56" becomes 1234.56.
                    // NumberFormat.parse stops at the first character it cannot use and throws
                    // ParseException only when the text does not begin with a number.
                    double valor_custo = DecimalFormat.getNumberInstance().parse(custo.replace("R$ ", "")).doubleValue();
            
                String lucro = edt_valor_lucro1.getText();
                        double valor_lucro = DecimalFormat.getNumberInstance().parse(lucro.replace("R$ ", "")).doubleValue();
                
                String venda = edt_valor_venda1.getText();
                        double valor_venda = DecimalFormat.getNumberInstance().parse(venda.replace("R$ ", "")).doubleValue();
                
                String margem = edt_margem_porcentagem1.getText();
                        // The margin field is parsed the same way; replace leaves text that has no
                        // prefix unchanged.
                        double valor_margem = DecimalFormat.getNumberInstance().parse(margem.replace("R$ ", "")).doubleValue();
            
                        produto.setCodigoBarra(edt_cod_barras1.getText());
                        produto.setNome(edt_nome_produto1.getText());
                        produto.setEstoqueMinimo(Integer.parseInt(edt_estoque_min1.getText()));
                        // New stock is the current stock plus the restock amount. For example, a
                        // current 10 with a restock of 5 is saved as 15.
                        produto.setEstoqueAtual(Integer.parseInt(edt_estoque_maximo1.getText()) + repor);
                        produto.setPrecoCusto(valor_custo);
                        produto.setPrecoVenda(valor_venda);
                        
                        // The cast of the selected item. A null selection stores null, and a typed
                        // String throws ClassCastException.
                        Categoria c = (Categoria) jcb_categoria1.getSelectedItem();
                        produto.setCategoria(c);
                        
                        // Same cast rule as the category: the selected supplier object is stored
                        // as is, or the cast throws into the catch.
                        Fornecedor f = (Fornecedor) jcb_fornecedor1.getSelectedItem();
                        produto.setFornecedor(f);
                        
                         produto.setPrecoLucro(valor_lucro);
                         produto.setPorcentagem(valor_margem);
             
                        // The id comes from the hidden field and chooses which stored product
                        // alterarProduto changes.
                        int id = Integer.parseInt(edt_cod1.getText());
                        produto.setId(id);
                        ProdutoDAO dao = new ProdutoDAO();
                
                        dao.alterarProduto(produto);
                        // The list opens after the update, and the dispose at the end of the
                        // method then closes this dialog.
                        this.voltar();
          } catch (ClassCastException e) {
                // A name typed into the editable combos is a String, not one of the listed items.
                JOptionPane.showMessageDialog(null, "Escolha a categoria e o fornecedor da lista");
                return;
          } catch (Exception e) {
                // On any other failure a new connection is fetched and the error is shown; the edited
                // values stay in the dialog.
                conn = DB.getConnection();
                JOptionPane.showMessageDialog(null, "Erro ao alterar produto: " + e);
                return;
            }
        dispose();
    }

    /**
     * Recomputes the sale price as custo * (margem/100 + 1) and the profit as the new venda minus
     * custo. For example, cost 50 with margin 30 gives primeiro = 0.3, segundo = 1.3, a sale price
     * of 65,00 and a profit of 15,00. The empty catch silently drops any parse error.
     */
    private void edt_margem_porcentagem1KeyReleased(java.awt.event.KeyEvent evt) {
           try {
            // The pattern groups thousands and always shows two decimals. Separators come from the
            // default locale, so under pt-BR 1234.5 prints as 1.234,50, and that text parses back
            // with the same locale.
            DecimalFormat decimal = new DecimalFormat("###,###,###,##0.00");
            
            String custo = edt_valor_custo1.getText();
                double valor_custo = DecimalFormat.getNumberInstance().parse(custo.replace("R$ ", "")).doubleValue();
                
            String venda = edt_valor_venda1.getText();
                double valor_venda = DecimalFormat.getNumberInstance().parse(venda.replace("R$ ", "")).doubleValue();
            
            String p = edt_margem_porcentagem1.getText();
                double porcentagem = DecimalFormat.getNumberInstance().parse(p.replace("R$ ", "")).doubleValue();

            // Profit text is parsed as well, so a profit field that does not start with a number
            // stops the whole update before either field is written.
            String lucro = edt_valor_lucro1.getText();
                double valor_lucro = DecimalFormat.getNumberInstance().parse(lucro.replace("R$ ", "")).doubleValue();
                
            double primeiro, segundo, terceiro; 

                primeiro = porcentagem / 100;
                System.out.println("Primeiro valor" + primeiro);
                segundo = primeiro + 1;
                System.out.println("Segundo valor" + segundo);
                terceiro = valor_custo * segundo;
                 System.out.println("Terceiro valor" + terceiro);
                    edt_valor_venda1.setText(decimal.format(terceiro));
                    
            double result;
            
                // Profit uses the new sale price written above.
                result = terceiro - valor_custo;


                edt_valor_lucro1.setText(decimal.format(result));
        } catch (Exception e) {
        }
    }

    /**
     * Same computation as the key-released handler. On key press the typed character has not yet
     * reached the field, so it works from the margin text as it was before the keystroke. The
     * release handler then repeats the calculation with the updated text.
     */
    private void edt_margem_porcentagem1KeyPressed(java.awt.event.KeyEvent evt) {
          try {
            DecimalFormat decimal = new DecimalFormat("###,###,###,##0.00");
            
            String custo = edt_valor_custo1.getText();
                double valor_custo = DecimalFormat.getNumberInstance().parse(custo.replace("R$ ", "")).doubleValue();
                
            String venda = edt_valor_venda1.getText();
                double valor_venda = DecimalFormat.getNumberInstance().parse(venda.replace("R$ ", "")).doubleValue();
            
            String p = edt_margem_porcentagem1.getText();
                double porcentagem = DecimalFormat.getNumberInstance().parse(p.replace("R$ ", "")).doubleValue();

            String lucro = edt_valor_lucro1.getText();
                double valor_lucro = DecimalFormat.getNumberInstance().parse(lucro.replace("R$ ", "")).doubleValue();
                
            double primeiro, segundo, terceiro; 

                primeiro = porcentagem / 100;
                System.out.println("Primeiro valor" + primeiro);
                segundo = primeiro + 1;
                System.out.println("Segundo valor" + segundo);
                terceiro = valor_custo * segundo;
                 System.out.println("Terceiro valor" + terceiro);
                    edt_valor_venda1.setText(decimal.format(terceiro));
                    
            double result;
            
                result = terceiro - valor_custo;


                edt_valor_lucro1.setText(decimal.format(result));
        } catch (Exception e) {
        }
    }

    /**
     * Enter in the margin field runs the same recalculation once more with the finished text.
     */
    private void edt_margem_porcentagem1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            DecimalFormat decimal = new DecimalFormat("###,###,###,##0.00");
            
            String custo = edt_valor_custo1.getText();
                double valor_custo = DecimalFormat.getNumberInstance().parse(custo.replace("R$ ", "")).doubleValue();
                
            String venda = edt_valor_venda1.getText();
                double valor_venda = DecimalFormat.getNumberInstance().parse(venda.replace("R$ ", "")).doubleValue();
            
            String p = edt_margem_porcentagem1.getText();
                double porcentagem = DecimalFormat.getNumberInstance().parse(p.replace("R$ ", "")).doubleValue();

            String lucro = edt_valor_lucro1.getText();
                double valor_lucro = DecimalFormat.getNumberInstance().parse(lucro.replace("R$ ", "")).doubleValue();
                
            double primeiro, segundo, terceiro; 

                primeiro = porcentagem / 100;
                System.out.println("Primeiro valor" + primeiro);
                segundo = primeiro + 1;
                System.out.println("Segundo valor" + segundo);
                terceiro = valor_custo * segundo;
                 System.out.println("Terceiro valor" + terceiro);
                    edt_valor_venda1.setText(decimal.format(terceiro));
                    
            double result;
            
                result = terceiro - valor_custo;


                edt_valor_lucro1.setText(decimal.format(result));
        } catch (Exception e) {
        }
    }

    /**
     * Runs before the typed character reaches the field, so it reads the previous texts of both
     * stock fields. Both are parsed as integers, and a non-integer in either throws
     * NumberFormatException out of the listener.
     */
    private void edt_repor_caixaKeyPressed(java.awt.event.KeyEvent evt) {
        int atual = Integer.parseInt(edt_estoque_maximo1.getText());
        int repor = Integer.parseInt(edt_repor_caixa.getText());
        atual = repor;
        int soma = repor;
    }

    private void edt_repor_caixaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void edt_nome_produto1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Empties the supplier combo when it leaves a showing hierarchy, so the next ancestorAdded
     * starts from an empty list.
     */
    private void jcb_fornecedor1AncestorRemoved(javax.swing.event.AncestorEvent evt) {
        jcb_fornecedor1.removeAllItems();
    }

    /**
     * Appends every supplier that listarFornecedor returns for matricula. Items are appended, not
     * replaced, so the list stays free of repeats only because the removal handler empties the
     * combo first.
     */
    private void jcb_fornecedor1AncestorAdded(javax.swing.event.AncestorEvent evt) {
            FornecedorDAO daoFornecedor = new FornecedorDAO();
        List<Fornecedor> lista = daoFornecedor.listarFornecedor(this.matricula);
        for (Fornecedor f : lista) {
            jcb_fornecedor1.addItem(f);
        }

    }

    /**
     * Category items stay when the combo is removed; only the supplier combo is emptied on
     * removal.
     */
    private void jcb_categoria1AncestorRemoved(javax.swing.event.AncestorEvent evt) {
    }

    /**
     * Appends each category returned for matricula, in the DAO's order. The save handler casts the
     * selected entry back to Categoria.
     */
    private void jcb_categoria1AncestorAdded(javax.swing.event.AncestorEvent evt) {
        CategoriaDAO daoCategoria = new CategoriaDAO();
        List<Categoria> lista = daoCategoria.listarCategoria(this.matricula);
        for (Categoria c : lista) {
            jcb_categoria1.addItem(c);
        }
    }

    private void edt_valor_venda1ActionPerformed(java.awt.event.ActionEvent evt) {}

    /**
     * *
     * Sub Tela requisitando se quer sair
     */
    public void dialog() {
        // Both branches reset the fields to the defaults set in initComponents. Yes then closes the
        // dialog and opens the product list; no disposes the dialog.
        if (JOptionPane.showConfirmDialog(this, "Deseja voltar para lista", "  Salvo com Sucesso!", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            edt_cod1.setText("");
            edt_cod_barras1.setText("0");
            edt_nome_produto1.setText("");
            edt_estoque_min1.setText("1");
            edt_estoque_maximo1.setText("10");
            edt_valor_custo1.setText("0,00");
            edt_margem_porcentagem1.setText("0,00");
            edt_valor_venda1.setText("0,00");
            edt_valor_lucro1.setText("0,00");
           
            // The list is its own dialog, FrmProdutoLista, not a card of this one.
            this.dispose();
            this.voltar();
        } else {
            edt_cod1.setText("");
            edt_cod_barras1.setText("0");
            edt_nome_produto1.setText("");
            edt_estoque_min1.setText("1");
            edt_estoque_maximo1.setText("10");
            edt_valor_custo1.setText("0,00");
            edt_margem_porcentagem1.setText("0,00");
            edt_valor_venda1.setText("0,00");
            edt_valor_lucro1.setText("0,00");

            this.dispose();
        }
    }

    /**
     * *
     * Pergunta, apos a alteracao, se deve reabrir a tela de edicao
     *
     */
    public void dialogAlterar() {
        // On yes, a fresh edit dialog replaces this one. This dialog is disposed first, then the
        // new one receives matricula before setVisible, so its combos load with the right filter.
        // On no, this dialog is only disposed.
        if (JOptionPane.showConfirmDialog(this, "Deseja voltar para lista?", "  Alterado com Sucesso!", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            edt_cod1.setText("");
            edt_cod_barras1.setText("0");
            edt_nome_produto1.setText("");
            edt_estoque_min1.setText("1");
            edt_estoque_maximo1.setText("10");
            edt_valor_custo1.setText("0,00");
            edt_valor_custo1.setText("0,00");
            edt_valor_custo1.setText("0,00");
            // The new dialog starts with the default field values from its own initComponents; the
            // product being edited is not copied into it.
            FrmProdutoEditar tela = new FrmProdutoEditar(null, true);
            this.dispose();
            tela.matricula = matricula;
            tela.setAlwaysOnTop(true);
           tela.setVisible(true);
        } else {
            this.dispose();
        }

    }

    /**
     * Opens the product list for the same matricula and keeps it above other windows. It does not
     * dispose this dialog; the save handler does that itself afterwards.
     */
    public void voltar() {
        FrmProdutoLista tela = new FrmProdutoLista(null, true);
        tela.matricula = matricula;
        tela.setAlwaysOnTop(true);
        tela.setVisible(true);
    }
    
       /**
        * Binds Escape in WHEN_IN_FOCUSED_WINDOW scope, so it works whichever child has focus. The
        * keystroke maps to the name "ESCAPE", and the action map ties that name to dispose.
        */
       public void fecharTelaComEsc() {
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        Action escapeAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose(); // Fecha o JDialog
            }
        };
        
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke, "ESCAPE");
        getRootPane().getActionMap().put("ESCAPE", escapeAction);
    }

    /**
     * Standalone launcher. It picks the Windows look and feel when one is installed; otherwise the
     * default stays and only a failure while switching is logged. It then builds the dialog with a
     * throwaway owner frame, and closing it with the window button ends the JVM.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(FrmProdutoEditar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FrmProdutoEditar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FrmProdutoEditar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmProdutoEditar.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Swing widgets are created on the event dispatch thread, hence invokeLater.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                FrmProdutoEditar dialog = new FrmProdutoEditar(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
    private javax.swing.JDesktopPane AreaDeTrabalho;
    private javax.swing.JButton btn_excluir1;
    private javax.swing.JButton btn_salvar1;
    private javax.swing.JButton btn_voltar;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Public, so code outside the class can fill the id, barcode, stock and price fields before
     * the dialog is shown.
     */
    public javax.swing.JTextField edt_cod1;
    public javax.swing.JTextField edt_cod_barras1;
    public javax.swing.JTextField edt_estoque_maximo1;
    public javax.swing.JTextField edt_estoque_min1;
    public br.com.dravarix.model.JTextFieldRealSemRS edt_margem_porcentagem1;
    public javax.swing.JTextField edt_nome_produto1;
    public javax.swing.JTextField edt_repor_caixa;
    public br.com.dravarix.model.JTextFildReal edt_valor_custo1;
    public br.com.dravarix.model.JTextFildReal edt_valor_lucro1;
    public br.com.dravarix.model.JTextFildReal edt_valor_venda1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel_cadastraProdutoEditar;
    private javax.swing.JPanel jPanel_principal;
    /**
     * Declared as JComboBox of Object because the combos hold domain objects and, being editable,
     * can also return typed Strings.
     */
    public javax.swing.JComboBox<Object> jcb_categoria1;
    public javax.swing.JComboBox<Object> jcb_fornecedor1;
    private javax.swing.JLabel txt_titulo12;
    // End of variables declaration

}
