/*
 * Shows one sale in a dialog whose fields cannot be edited: the sale header, the client name and
 * address, the sold items, the notes, and buttons to print, export, cancel or take a payment on
 * that sale. The class never writes text into its data fields. They are public, and the handlers
 * read back the sale number from edt_venda and the hidden edit_matricula text, parse both as
 * integers and hand them to DAO or report classes. The four visible payment buttons share one
 * path: add the Recebido and Receber amounts, store that sum through VendasDAO.alterarFiado, then
 * record the Receber amount in a PreFecharCaixa under the matching payment column. Print, PDF
 * export, cancel and Escape close the dialog; the payment buttons leave it open.
 */
package br.com.dravarix.view;

import br.com.dravarix.dao.ImpressoraDao;
import br.com.dravarix.dao.PreFecharCaixaDao;
import br.com.dravarix.dao.VendasDAO;
import br.com.dravarix.model.PreFecharCaixa;
import br.com.dravarix.model.Vendas;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;

import relatorios.rPrinterVendaCliente_58;
import relatorios.rPrinterVendaCliente_80;
import relatorios.rPrinterVenda_58;
import relatorios.rPrinterVenda_80;
import relatorios.rVenda;

/**
 * Dialog whose components are all created in initComponents. The no-argument parts of its
 * behaviour (styling, Escape binding) are set up once in the constructor, and every other action
 * runs from a button listener.
 */
public class FrmDetalheVenda extends javax.swing.JDialog {

    /**
     * Order matters: initComponents must run first, because every following line touches fields
     * that stay null until it has created them. After that the constructor fixes the size, hides
     * three controls, binds Escape and applies the flat table and button styling.
     */
    public FrmDetalheVenda(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setResizable(false);

        // This renderer is set only on column 1 (Qtde), so quantities are centered while the other
        // three columns keep the table's default renderer.
        DefaultTableCellRenderer cellRender = new DefaultTableCellRenderer();
        cellRender.setHorizontalAlignment(SwingConstants.CENTER);

        // Column indices assume the four-column model built in initComponents (Produto, Qtde,
        // Valor, SubTotal). With the table's default auto-resize mode these preferred widths act
        // as proportions rather than fixed pixels, so Produto takes most of the row.
        tbl_item_vendido.getColumnModel().getColumn(0).setPreferredWidth(300);
        tbl_item_vendido.getColumnModel().getColumn(1).setPreferredWidth(10);
        tbl_item_vendido.getColumnModel().getColumn(1).setCellRenderer(cellRender);

        // These three are hidden, but edit_matricula is still read: the print, PDF and payment
        // handlers parse its text as an integer, so it must hold digits even though the user
        // cannot see or type into it. Nothing in this class sets any of the three visible again.
        edit_matricula.setVisible(false);
        edt_contato.setVisible(false);
        btn_fiado.setVisible(false);

        // Makes Escape close the dialog from any focused component inside it; see
        // fecharTelaComEsc.
        fecharTelaComEsc();
        // Header font is larger (16) than the cell font (14) set in initComponents.
        tbl_item_vendido.getTableHeader().setFont(new Font("Segoe UI", Font.PLAIN, 16));

        // Defina a cor de fundo personalizada
        tbl_item_vendido.getTableHeader().setOpaque(false);
        tbl_item_vendido.getTableHeader().setBackground(new Color(252, 252, 255));

        // Defina a cor do texto
        tbl_item_vendido.getTableHeader().setForeground(new Color(102, 102, 102));
        // A 35-pixel row height around 14-point text leaves vertical padding. With vertical grid
        // lines off, rows read as horizontal bands separated only by the horizontal lines.
        tbl_item_vendido.setRowHeight(35);
        tbl_item_vendido.setShowVerticalLines(false);
        tbl_item_vendido.getTableHeader().setUI(null);

        // The viewport is painted white so the area below the last row matches the cells, and the
        // empty border removes the scroll pane's frame.
        jScrollPane1.getViewport().setBackground(Color.white);
        jScrollPane1.setBorder(BorderFactory.createEmptyBorder());

        // With content-area filling off, the look and feel's own button fill is not painted.
        // Opaque true makes the component paint the plain background colour instead, so the icon
        // buttons match the panel colour. The same three steps are repeated for the PDF and cancel
        // buttons.
        btn_imprimir.setContentAreaFilled(false);
        btn_imprimir.setOpaque(true);
        btn_imprimir.setBackground(new Color(252, 252, 255));

        btn_gerar_pdf.setContentAreaFilled(false);
        btn_gerar_pdf.setOpaque(true);
        btn_gerar_pdf.setBackground(new Color(252, 252, 255));

        btn_cancelar.setContentAreaFilled(false);
        btn_cancelar.setOpaque(true);
        btn_cancelar.setBackground(new Color(252, 252, 255));
    }

    /**
     * Creates every component, gives each its static properties and listener, then arranges them
     * with GroupLayout on jPanel3, jPanel4 and the content pane. All fields are null until this
     * runs. It ends with pack and centering, so it must stay the last layout step before the
     * dialog is shown.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel3 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tbl_item_vendido = new javax.swing.JTable();
        edt_nome_cliente = new javax.swing.JFormattedTextField();
        edt_endereco = new javax.swing.JTextField();
        edt_numero = new javax.swing.JTextField();
        edt_apto = new javax.swing.JTextField();
        edt_bloco = new javax.swing.JTextField();
        edt_bairro = new javax.swing.JTextField();
        edt_cep = new javax.swing.JTextField();
        edt_taxa_entrega = new javax.swing.JFormattedTextField();
        btn_imprimir = new javax.swing.JButton();
        btn_cancelar = new javax.swing.JButton();
        btn_gerar_pdf = new javax.swing.JButton();
        edt_contato = new javax.swing.JTextField();
        edit_matricula = new javax.swing.JTextField();
        edt_venda = new javax.swing.JTextField();
        edt_data_venda = new javax.swing.JFormattedTextField();
        edt_forma_pagamento = new javax.swing.JFormattedTextField();
        edt_recebido = new javax.swing.JFormattedTextField();
        edt_troco = new javax.swing.JFormattedTextField();
        edt_valor_total = new javax.swing.JFormattedTextField();
        edt_obs = new javax.swing.JFormattedTextField();
        jLabel16 = new javax.swing.JLabel();
        txt_devedor = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        edt_receber = new javax.swing.JTextField();
        btn_dinheiro = new javax.swing.JButton();
        btn_debito = new javax.swing.JButton();
        btn_credito = new javax.swing.JButton();
        btn_pix = new javax.swing.JButton();
        btn_fiado = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();

        // Closing the window disposes the dialog instead of only hiding it. main adds its own exit
        // listener on top of this.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Detalhe da venda");
        // The image must be on the classpath: getResource returns null when it is missing, and the
        // ImageIcon constructor then throws, which would abort construction of the dialog.
        setIconImage(new ImageIcon(getClass().getResource("/imagens/LogoMobbox.png")).getImage());

        jPanel3.setBackground(new Color(252, 252, 255));

        tbl_item_vendido.setFont(new Font("SansSerif", Font.PLAIN, 14));
        tbl_item_vendido.setForeground(new Color(102, 102, 102));
        // Placeholder model with four empty rows and four columns. The column count must stay at
        // four, because canEdit below and the width and renderer settings in the constructor index
        // columns by position.
        tbl_item_vendido.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Produto", "Qtde", "Valor ", "SubTotal"
                }
        ) {
            // One flag per column. All are false, so no cell can be edited.
            boolean[] canEdit = new boolean[]{
                    false, false, false, false
            };

            // Answers by the column flag alone; the row is ignored. A model with more than four
            // columns would make canEdit[columnIndex] throw ArrayIndexOutOfBoundsException for the
            // extra column unless the array grows with it.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Not focusable, so clicking a row does not take keyboard focus away from other
        // components. Keeping the selection foreground at the normal grey means selected rows do
        // not switch to a contrasting text colour.
        tbl_item_vendido.setFocusable(false);
        tbl_item_vendido.setSelectionForeground(new Color(102, 102, 102));
        // Both table listeners forward to handler methods further down that have empty bodies.
        tbl_item_vendido.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tbl_item_vendidoMouseClicked(evt);
            }
        });
        tbl_item_vendido.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                tbl_item_vendidoPropertyChange(evt);
            }
        });
        jScrollPane1.setViewportView(tbl_item_vendido);

        // All header and address fields follow one pattern: not editable, white background, dark
        // text, and a titled border whose 14-point grey title serves as the field's label.
        edt_nome_cliente.setEditable(false);
        edt_nome_cliente.setBackground(new Color(255, 255, 255));
        edt_nome_cliente.setBorder(BorderFactory.createTitledBorder(null, "Nome", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_nome_cliente.setForeground(new Color(51, 51, 51));
        edt_nome_cliente.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DefaultFormatter()));
        edt_nome_cliente.setToolTipText("");
        edt_nome_cliente.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        // Forwards Enter in this field to a handler with an empty body.
        edt_nome_cliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_nome_clienteActionPerformed(evt);
            }
        });

        // The address fields are plain text fields without formatters, so whatever text is set is
        // shown as is.
        edt_endereco.setEditable(false);
        edt_endereco.setBackground(new Color(255, 255, 255));
        edt_endereco.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        edt_endereco.setForeground(new Color(51, 51, 51));
        edt_endereco.setBorder(BorderFactory.createTitledBorder(null, "Endereço", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));

        edt_numero.setEditable(false);
        edt_numero.setBackground(new Color(255, 255, 255));
        edt_numero.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        edt_numero.setForeground(new Color(51, 51, 51));
        edt_numero.setBorder(BorderFactory.createTitledBorder(null, "Nª", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_numero.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_numeroActionPerformed(evt);
            }
        });

        edt_apto.setEditable(false);
        edt_apto.setBackground(new Color(255, 255, 255));
        edt_apto.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        edt_apto.setForeground(new Color(51, 51, 51));
        edt_apto.setBorder(BorderFactory.createTitledBorder(null, "Apto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));

        edt_bloco.setEditable(false);
        edt_bloco.setBackground(new Color(255, 255, 255));
        edt_bloco.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        edt_bloco.setForeground(new Color(51, 51, 51));
        edt_bloco.setBorder(BorderFactory.createTitledBorder(null, "Bloco", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_bloco.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_blocoActionPerformed(evt);
            }
        });

        edt_bairro.setEditable(false);
        edt_bairro.setBackground(new Color(255, 255, 255));
        edt_bairro.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        edt_bairro.setForeground(new Color(51, 51, 51));
        edt_bairro.setBorder(BorderFactory.createTitledBorder(null, "Barro", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));

        edt_cep.setEditable(false);
        edt_cep.setBackground(new Color(255, 255, 255));
        edt_cep.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        edt_cep.setForeground(new Color(51, 51, 51));
        edt_cep.setBorder(BorderFactory.createTitledBorder(null, "CEP", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_cep.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_cepActionPerformed(evt);
            }
        });

        // Not focusable, so Tab skips it as well as it being read-only.
        edt_taxa_entrega.setEditable(false);
        edt_taxa_entrega.setBackground(new Color(255, 255, 255));
        edt_taxa_entrega.setBorder(BorderFactory.createTitledBorder(null, "Taxa entrega", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_taxa_entrega.setForeground(new Color(51, 51, 51));
        // Same currency pattern as the money fields below: a thousands grouping separator and
        // exactly two decimals. The ¤¤ prefix is DecimalFormat's placeholder for the locale's
        // international currency symbol.
        edt_taxa_entrega.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("¤¤#,##0.00"))));
        edt_taxa_entrega.setToolTipText("");
        edt_taxa_entrega.setFocusable(false);
        edt_taxa_entrega.setFont(new Font("Segoe UI", Font.PLAIN, 14));

        btn_imprimir.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        // Icon-only button with no text. Its listener leads to btn_imprimirActionPerformed, which
        // needs numeric text in edit_matricula and edt_venda.
        btn_imprimir.setIcon(new ImageIcon(getClass().getResource("/imagens/printer_2.png")));
        btn_imprimir.setBorder(BorderFactory.createEtchedBorder());
        btn_imprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_imprimirActionPerformed(evt);
            }
        });

        btn_cancelar.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        btn_cancelar.setIcon(new ImageIcon(getClass().getResource("/imagens/excluir.png")));
        btn_cancelar.setBorder(BorderFactory.createEtchedBorder());
        // Not focusable, so the cancel action cannot be triggered with the keyboard through focus.
        // It has to be clicked, which limits accidental cancellation from a key press.
        btn_cancelar.setFocusable(false);
        btn_cancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_cancelarActionPerformed(evt);
            }
        });

        btn_gerar_pdf.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        btn_gerar_pdf.setIcon(new ImageIcon(getClass().getResource("/imagens/salvar_btn.png")));
        btn_gerar_pdf.setBorder(BorderFactory.createEtchedBorder());
        btn_gerar_pdf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_gerar_pdfActionPerformed(evt);
            }
        });

        // edit_matricula gets no styling because the constructor hides it; only its text matters
        // to the handlers.
        edit_matricula.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edit_matriculaActionPerformed(evt);
            }
        });

        // edt_venda must hold the sale number as plain digits. Every action handler parses it with
        // Integer.parseInt.
        edt_venda.setEditable(false);
        edt_venda.setBackground(new Color(255, 255, 255));
        edt_venda.setFont(new Font("SansSerif", Font.PLAIN, 14));
        edt_venda.setForeground(new Color(51, 51, 51));
        edt_venda.setToolTipText("");
        edt_venda.setBorder(BorderFactory.createTitledBorder(null, "Nª Venda", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_venda.setFocusable(false);

        edt_data_venda.setEditable(false);
        edt_data_venda.setBackground(new Color(255, 255, 255));
        edt_data_venda.setBorder(BorderFactory.createTitledBorder(null, "Data da venda", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_data_venda.setForeground(new Color(51, 51, 51));
        // With the single-letter y pattern, SimpleDateFormat prints the year without abbreviation
        // when it formats a date.
        edt_data_venda.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(new java.text.SimpleDateFormat("dd/MM/y"))));
        edt_data_venda.setToolTipText("");
        edt_data_venda.setFocusable(false);
        edt_data_venda.setFont(new Font("SansSerif", Font.PLAIN, 14));
        edt_data_venda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_data_vendaActionPerformed(evt);
            }
        });

        edt_forma_pagamento.setEditable(false);
        edt_forma_pagamento.setBackground(new Color(255, 255, 255));
        edt_forma_pagamento.setBorder(BorderFactory.createTitledBorder(null, "Pagamento", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_forma_pagamento.setForeground(new Color(51, 51, 51));
        edt_forma_pagamento.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("¤¤#,##0.00"))));
        edt_forma_pagamento.setToolTipText("");
        edt_forma_pagamento.setFocusable(false);
        edt_forma_pagamento.setFont(new Font("SansSerif", Font.PLAIN, 14));

        edt_recebido.setEditable(false);
        edt_recebido.setBackground(new Color(255, 255, 255));
        edt_recebido.setBorder(BorderFactory.createTitledBorder(null, "Recebido", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_recebido.setForeground(new Color(51, 51, 51));
        // The payment handlers read this field's text, strip a leading "R$ " and parse the rest as
        // a number. Its text therefore has to start with that exact prefix (or with the number
        // itself) for the parse to succeed.
        edt_recebido.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("¤¤#,##0.00"))));
        edt_recebido.setToolTipText("");
        edt_recebido.setFocusable(false);
        edt_recebido.setFont(new Font("SansSerif", Font.PLAIN, 14));

        edt_troco.setEditable(false);
        edt_troco.setBackground(new Color(255, 255, 255));
        // The title colour here (127) is slightly lighter than the 102 grey used on the other
        // borders.
        edt_troco.setBorder(BorderFactory.createTitledBorder(null, "Troco", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(127, 127, 127)));
        edt_troco.setForeground(new Color(51, 51, 51));
        edt_troco.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("¤¤#,##0.00"))));
        edt_troco.setToolTipText("");
        edt_troco.setFocusable(false);
        edt_troco.setFont(new Font("SansSerif", Font.PLAIN, 14));

        edt_valor_total.setEditable(false);
        edt_valor_total.setBackground(new Color(255, 255, 255));
        edt_valor_total.setBorder(BorderFactory.createTitledBorder(null, "Valor Total", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_valor_total.setForeground(new Color(51, 51, 51));
        edt_valor_total.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("¤¤#,##0.00"))));
        edt_valor_total.setToolTipText("");
        edt_valor_total.setCaretColor(new Color(0, 0, 50));
        edt_valor_total.setFocusable(false);
        edt_valor_total.setFont(new Font("Segoe UI", Font.PLAIN, 14));

        edt_obs.setEditable(false);
        edt_obs.setBackground(new Color(255, 255, 255));
        edt_obs.setBorder(BorderFactory.createTitledBorder(null, "Observação", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.PLAIN, 14), new Color(102, 102, 102)));
        edt_obs.setForeground(new Color(51, 51, 51));
        edt_obs.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat(""))));
        edt_obs.setToolTipText("");
        edt_obs.setFocusable(false);
        edt_obs.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        edt_obs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_obsActionPerformed(evt);
            }
        });

        jLabel16.setText("Devendo");

        // Read-only display next to the "Devendo" label. By contrast, edt_receber below is
        // editable and holds the amount the payment buttons take.
        txt_devedor.setEditable(false);

        jLabel15.setText("Receber");

        // edt_receber is the only editable money field. Each payment handler parses its text as
        // the amount being paid now.
        edt_receber.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edt_receberActionPerformed(evt);
            }
        });

        // The Dinheiro, Debito, Crédito and Pix buttons each lead to a handler with the same
        // steps; only the PreFecharCaixa column that receives the amount differs.
        btn_dinheiro.setText("Dinheiro");
        btn_dinheiro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_dinheiroActionPerformed(evt);
            }
        });

        btn_debito.setText("Debito");
        btn_debito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_debitoActionPerformed(evt);
            }
        });

        btn_credito.setText("Crédito");
        btn_credito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_creditoActionPerformed(evt);
            }
        });

        btn_pix.setText("Pix");
        btn_pix.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_pixActionPerformed(evt);
            }
        });

        // Hidden by the constructor right after initComponents returns.
        btn_fiado.setText("Manter Fiado");
        btn_fiado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_fiadoActionPerformed(evt);
            }
        });

        // Horizontal arrangement of jPanel3. From top to bottom in the vertical group, its rows
        // are the sale row, the client name, two address rows with the icon buttons, the item
        // table, the notes, the payment row and the hidden matricula/contato row. GroupLayout
        // honours visibility by default, so the three components hidden in the constructor take no
        // space despite their entries here.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                .addContainerGap()
                                                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                .addComponent(edt_contato, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(edit_matricula, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(jLabel16)
                                                                                        .addComponent(txt_devedor, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(jLabel15)
                                                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                                .addComponent(edt_receber, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(btn_dinheiro)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                                .addComponent(btn_debito)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                                .addComponent(btn_credito)
                                                                                                .addGap(12, 12, 12)
                                                                                                .addComponent(btn_pix)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(btn_fiado))))))
                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                .addGap(9, 9, 9)
                                                                .addComponent(edt_venda, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(edt_data_venda, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(edt_forma_pagamento, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(edt_recebido, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(edt_troco, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(edt_valor_total, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)))
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                .addComponent(edt_endereco, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(edt_numero, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
                                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                .addComponent(edt_bairro)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(edt_cep, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(edt_taxa_entrega, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                .addComponent(btn_imprimir, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(btn_gerar_pdf, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                                                                                .addGap(4, 4, 4)))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                .addComponent(edt_apto, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(edt_bloco))
                                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                .addComponent(btn_cancelar, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                                                                                .addGap(0, 0, Short.MAX_VALUE))))
                                                        .addComponent(jScrollPane1)
                                                        .addComponent(edt_obs)
                                                        .addComponent(edt_nome_cliente))))
                                .addContainerGap())
        );
        // Vertical arrangement: sale row, name, address and number row, neighbourhood row with the
        // icon buttons aligned to its bottom, a 306-pixel table, notes, labels, then payment
        // controls. A stretchable gap follows, then the 8-pixel hidden fields and a fixed 37-pixel
        // bottom gap.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(edt_forma_pagamento, GroupLayout.Alignment.TRAILING)
                                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(edt_venda, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(edt_recebido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(edt_troco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(edt_valor_total, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(edt_data_venda)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edt_nome_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(edt_endereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(edt_numero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(edt_apto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(edt_bloco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(edt_bairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(edt_cep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(edt_taxa_entrega, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(btn_imprimir, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(btn_gerar_pdf, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(btn_cancelar, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edt_obs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel15)
                                        .addComponent(jLabel16))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(edt_receber, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(btn_dinheiro)
                                                .addComponent(btn_debito)
                                                .addComponent(btn_credito)
                                                .addComponent(btn_pix)
                                                .addComponent(txt_devedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(btn_fiado)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(edt_contato, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(edit_matricula, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE))
                                .addGap(37, 37, 37))
        );

        // jPanel4 has no children. Its layout only gives it a preferred width of 54 and zero
        // height, so it acts as a spacer below jPanel3.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 54, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 0, Short.MAX_VALUE)
        );

        // jPanel3 spans the full width, and its height is fixed at 651 in the vertical group.
        // jPanel4 sits 602 pixels from the left edge, below it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(602, 602, 602)
                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 651, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );

        // pack must come before setLocationRelativeTo. Centering uses the current size, and
        // passing null centers the dialog on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Empty; called by the listener registered on edt_nome_cliente, so Enter there has no effect.
     */
    private void edt_nome_clienteActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Empty; called by the edt_data_venda listener.
     */
    private void edt_data_vendaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Empty; called by the edt_obs listener.
     */
    private void edt_obsActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Empty; clicks on the item table do nothing beyond the default row selection.
     */
    private void tbl_item_vendidoMouseClicked(java.awt.event.MouseEvent evt) {
    }

    /**
     * Empty; called for every bound property change on the table, including the model and width
     * changes made during construction.
     */
    private void tbl_item_vendidoPropertyChange(java.beans.PropertyChangeEvent evt) {
    }

    /**
     * Chooses and builds one of four receipt classes, then closes the dialog. The choice depends
     * on two things: the printer code stored for the matricula, and whether the sale has a client
     * id. The receipt object is created for its constructor's work and not kept.
     */
    private void btn_imprimirActionPerformed(java.awt.event.ActionEvent evt) {

        // Both numbers must be plain digits. Empty or non-numeric text makes parseInt throw
        // NumberFormatException, which this handler does not catch, so the dialog stays open and
        // nothing is printed.
        int matricula = Integer.parseInt(edit_matricula.getText());
        int id_venda = Integer.parseInt(edt_venda.getText());
        ImpressoraDao dao = new ImpressoraDao();
        // The printer code is turned into text and compared with "58" only. Any other value takes
        // the else branch and the 80-variant classes. For example, a code of 58 gives "58" and the
        // 58 classes, while a code of 80 or any unexpected value gives the 80 classes.
        String tipo = String.valueOf(dao.retornaImpressora(matricula));
        VendasDAO dao_vendas = new VendasDAO();
        // The object the DAO returns for this matricula and sale id.
        Vendas vendas = dao_vendas.consultaIdCliente(matricula, id_venda);
        if (tipo.equals("58")) {

            // A client id of 0 selects the plain receipt class; any other id selects the Cliente
            // variant, which receives the same matricula and sale id.
            if (vendas.getId_cliente() == 0) {
                // dispose follows in every branch, so the dialog closes after any printer and
                // client combination.
                new rPrinterVenda_58(matricula, id_venda);
                dispose();
            } else {
                new rPrinterVendaCliente_58(matricula, id_venda);
                dispose();
            }


        } else {


            if (vendas.getId_cliente() == 0) {
                new rPrinterVenda_80(matricula, id_venda);
                dispose();

            } else {
                new rPrinterVendaCliente_80(matricula, id_venda);
                dispose();
            }


        }

    }

    /**
     * Empty; called by the edt_cep listener.
     */
    private void edt_cepActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Empty; called by the edt_bloco listener.
     */
    private void edt_blocoActionPerformed(java.awt.event.ActionEvent evt) {

    }


    /**
     * Empty; called by the edt_numero listener.
     */
    private void edt_numeroActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Cancels the sale shown, then closes the dialog. It builds a Vendas carrying only the id
     * parsed from edt_venda and passes that same object to three DAO calls in a fixed order. No
     * confirmation is asked before the calls run.
     */
    private void btn_cancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // Non-numeric sale text throws NumberFormatException before any DAO call, so no
        // cancellation step runs and the dialog stays open.
        int id = Integer.parseInt(edt_venda.getText());
        Vendas venda = new Vendas();
        venda.setId(id);

        VendasDAO dao = new VendasDAO();

        // cancelarVenda runs before cancelarVendaStatus, and both run before the closing-report
        // call below. All three receive the same id.
        dao.cancelarVenda(venda);
        dao.cancelarVendaStatus(venda);

        PreFecharCaixaDao daoRelatorio = new PreFecharCaixaDao();

        // Uses PreFecharCaixaDao rather than VendasDAO, with the same Vendas object. dispose runs
        // only if none of the three calls throws.
        daoRelatorio.cancelarVendaRelatorio(venda);
        dispose();
    }

    /**
     * Empty; edit_matricula is hidden, so this is unlikely to fire from user input.
     */
    private void edit_matriculaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Takes a cash payment on the sale. The new amount stored on the sale is the Recebido amount
     * plus the Receber amount, and a PreFecharCaixa row records the Receber amount as cash. The
     * dialog stays open with the new Recebido amount and an empty Receber field, so a second
     * payment adds to the first.
     */
    private void btn_dinheiroActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Parsed before the try's ParseException handling can help: NumberFormatException from
            // either parseInt escapes the handler before any DAO call.
            int matricula = Integer.parseInt(edit_matricula.getText());
            int id = Integer.parseInt(edt_venda.getText());
            // The same payment-kind text is passed to alterarFiado by all five payment handlers in
            // this class.
            String forma_pagamento = "Fiado";
            // Strips the "R$ " prefix, then parses with the default locale's number format, which
            // reads the longest leading number and ignores the rest. For example, with a comma
            // decimal locale "R$ 1.234,50" becomes "1.234,50", which parses to 1234.5. Text that
            // does not start with a digit after stripping throws ParseException.
            double valor_recebido = DecimalFormat.getNumberInstance().parse(edt_recebido.getText().replace("R$ ", "")).doubleValue();
            double valor_receber = DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue();
            VendasDAO vendadao = new VendasDAO();
            // Both amounts are parsed before this line, so a ParseException leaves the sale and
            // the closing records unchanged. Example: Recebido 30,00 and Receber 20,00 give total
            // 50.0, which alterarFiado stores for this sale id.
            double total = (valor_receber + valor_recebido);
            vendadao.alterarFiado(forma_pagamento, total, id);

            PreFecharCaixa fecharcaixa = new PreFecharCaixa();
            fecharcaixa.setId_venda(id);
            fecharcaixa.setMatricula(matricula);
            // Every closing row written by the four payment handlers uses status 1.
            fecharcaixa.setStatus(1);
            // Cash and the row's total both get the Receber amount alone, not the sum stored on
            // the sale. With the example above, dinheiro is 20.0 and valor_total is 20.0, while
            // the sale received 50.0. The same text is parsed again; it already parsed once above,
            // so it will not fail here.
            fecharcaixa.setDinheiro(DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue());
            fecharcaixa.setValor_total(DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue());
            // Prints valor_recebido, the amount from the Recebido field, to standard output.
            System.out.println("valor recebido" + valor_recebido);
            PreFecharCaixaDao preFecharCaixaDao = new PreFecharCaixaDao();
            // Runs after alterarFiado. If this call throws, the sale update has already been made.
            preFecharCaixaDao.cadastrarPreFechamento(fecharcaixa);
            pagamentoFeito(total);

        } catch (ParseException ex) {
            // Only parse failures are logged here. The dialog stays open with its fields
            // unchanged, so the user can correct edt_receber and click again.
            Logger.getLogger(FrmDetalheVenda.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps and ordering as btn_dinheiroActionPerformed: parse both numbers, store Recebido
     * plus Receber on the sale, then write a closing row. The only difference is that the Receber
     * amount goes into the debito column.
     */
    private void btn_debitoActionPerformed(java.awt.event.ActionEvent evt) {

        try {
            int matricula = Integer.parseInt(edit_matricula.getText());
            int id = Integer.parseInt(edt_venda.getText());
            String forma_pagamento = "Fiado";
            double valor_recebido = DecimalFormat.getNumberInstance().parse(edt_recebido.getText().replace("R$ ", "")).doubleValue();
            double valor_receber = DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue();
            VendasDAO vendadao = new VendasDAO();
            double total = (valor_receber + valor_recebido);
            vendadao.alterarFiado(forma_pagamento, total, id);

            PreFecharCaixa fecharcaixa = new PreFecharCaixa();
            fecharcaixa.setId_venda(id);
            fecharcaixa.setMatricula(matricula);
            fecharcaixa.setStatus(1);
            // Debito and valor_total both receive the Receber amount. For example, "R$ 15,00"
            // gives 15.0 in each.
            fecharcaixa.setDebito(DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue());
            fecharcaixa.setValor_total(DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue());
            // Unlike the cash handler, this prints the Receber amount, parsing the same text a
            // third time.
            System.out.println("valor recebido " + DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue());
            PreFecharCaixaDao preFecharCaixaDao = new PreFecharCaixaDao();
            preFecharCaixaDao.cadastrarPreFechamento(fecharcaixa);
            pagamentoFeito(total);

        } catch (ParseException ex) {
            Logger.getLogger(FrmDetalheVenda.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow as the cash handler, with the Receber amount recorded in the credito column.
     */
    private void btn_creditoActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            int matricula = Integer.parseInt(edit_matricula.getText());
            int id = Integer.parseInt(edt_venda.getText());
            String forma_pagamento = "Fiado";
            double valor_recebido = DecimalFormat.getNumberInstance().parse(edt_recebido.getText().replace("R$ ", "")).doubleValue();
            double valor_receber = DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue();
            VendasDAO vendadao = new VendasDAO();
            double total = (valor_receber + valor_recebido);
            vendadao.alterarFiado(forma_pagamento, total, id);

            PreFecharCaixa fecharcaixa = new PreFecharCaixa();
            fecharcaixa.setId_venda(id);
            fecharcaixa.setMatricula(matricula);
            fecharcaixa.setStatus(1);
            // Credito and valor_total get the Receber amount. The sale total stored above is still
            // the sum of both fields.
            fecharcaixa.setCredito(DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue());
            fecharcaixa.setValor_total(DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue());
            System.out.println("valor recebido" + valor_recebido);
            PreFecharCaixaDao preFecharCaixaDao = new PreFecharCaixaDao();
            preFecharCaixaDao.cadastrarPreFechamento(fecharcaixa);
            pagamentoFeito(total);

        } catch (ParseException ex) {
            Logger.getLogger(FrmDetalheVenda.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow as the cash handler, with the Receber amount recorded in the pix column.
     */
    private void btn_pixActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            int matricula = Integer.parseInt(edit_matricula.getText());
            int id = Integer.parseInt(edt_venda.getText());
            String forma_pagamento = "Fiado";
            double valor_recebido = DecimalFormat.getNumberInstance().parse(edt_recebido.getText().replace("R$ ", "")).doubleValue();
            double valor_receber = DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue();
            VendasDAO vendadao = new VendasDAO();
            double total = (valor_receber + valor_recebido);
            vendadao.alterarFiado(forma_pagamento, total, id);

            PreFecharCaixa fecharcaixa = new PreFecharCaixa();
            fecharcaixa.setId_venda(id);
            fecharcaixa.setMatricula(matricula);
            fecharcaixa.setStatus(1);
            // Pix and valor_total get the Receber amount, parsed again from the unchanged field
            // text.
            fecharcaixa.setPix(DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue());
            fecharcaixa.setValor_total(DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue());
            System.out.println("valor recebido" + valor_recebido);
            PreFecharCaixaDao preFecharCaixaDao = new PreFecharCaixaDao();
            preFecharCaixaDao.cadastrarPreFechamento(fecharcaixa);
            pagamentoFeito(total);

        } catch (ParseException ex) {
            Logger.getLogger(FrmDetalheVenda.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shows the amount now received and empties Receber, so the next payment adds to this one and
     * a repeated click takes no amount twice.
     */
    private void pagamentoFeito(double total) {
        edt_recebido.setText(new DecimalFormat("'R$ '#,##0.00").format(total));
        edt_receber.setText("");
    }

    /**
     * Empty; pressing Enter in edt_receber does not submit a payment. A payment button has to be
     * clicked.
     */
    private void edt_receberActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Stores Recebido plus Receber on the sale through alterarFiado, like the payment buttons, but
     * writes no closing row and reads no matricula. The constructor hides this button.
     */
    private void btn_fiadoActionPerformed(java.awt.event.ActionEvent evt) {

        // Parsed outside the try, so a NumberFormatException here is not caught by the
        // ParseException handler below.
        int id = Integer.parseInt(edt_venda.getText());
        String forma_pagamento = "Fiado";
        try {
            double valor_recebido = DecimalFormat.getNumberInstance().parse(edt_recebido.getText().replace("R$ ", "")).doubleValue();
            double valor_receber = DecimalFormat.getNumberInstance().parse(edt_receber.getText().replace("R$ ", "")).doubleValue();
            VendasDAO vendadao = new VendasDAO();
            // Example: Recebido 10,00 and Receber 0,00 give 10.0, so the stored amount equals the
            // Recebido amount.
            double total = (valor_receber + valor_recebido);
            vendadao.alterarFiado(forma_pagamento, total, id);
            pagamentoFeito(total);
        } catch (ParseException ex) {
            Logger.getLogger(FrmDetalheVenda.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Closes the dialog first, then builds the rVenda report for the matricula and sale. Disposing
     * does not clear the text fields, so reading them afterwards still works. If either parse
     * throws, the dialog is already closed and no report is built.
     */
    private void btn_gerar_pdfActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
        int matricula = Integer.parseInt(edit_matricula.getText());
        int id_venda = Integer.parseInt(edt_venda.getText());
        new rVenda(matricula, id_venda);

    }

    /**
     * Binds Escape to dispose through the root pane. The binding uses the WHEN_IN_FOCUSED_WINDOW
     * condition, so it works whichever child component has focus. Calling this again replaces the
     * same two map entries.
     */
    public void fecharTelaComEsc() {
        // The last argument false makes the binding fire on key press rather than key release.
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

        Action escapeAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        };
        // The string "ESCAPE" links the input map entry to the action map entry. Both puts must
        // use the same key or the keystroke finds no action.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke, "ESCAPE");
        getRootPane().getActionMap().put("ESCAPE", escapeAction);
    }

    /**
     * Opens the dialog on its own with empty fields. Every button that parses edt_venda or
     * edit_matricula will throw NumberFormatException in this mode, because those fields are
     * empty.
     */
    public static void main(String args[]) {
        try {
            // Uses the installed look and feel named "Windows" when present. Otherwise the loop
            // ends without a change and the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is only logged; execution continues and the dialog opens with whatever
            // look and feel is active.
            Logger.getLogger(FrmDetalheVenda.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FrmDetalheVenda.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FrmDetalheVenda.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmDetalheVenda.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Builds and shows the dialog on the event dispatch thread, where Swing components must be
        // created.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The owner is a new JFrame that is never shown. Because the dialog is modal,
                // setVisible below does not return until the dialog is closed.
                FrmDetalheVenda dialog = new FrmDetalheVenda(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Ends the process when the dialog's close button is used. Otherwise the
                        // hidden owner frame would keep the AWT event thread, and with it the JVM,
                        // running after the dialog is disposed.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Buttons, labels, panels and the scroll pane are private and only used inside this class.
     */
    private javax.swing.JButton btn_cancelar;
    private javax.swing.JButton btn_credito;
    private javax.swing.JButton btn_debito;
    private javax.swing.JButton btn_dinheiro;
    private javax.swing.JButton btn_fiado;
    private javax.swing.JButton btn_gerar_pdf;
    private javax.swing.JButton btn_imprimir;
    private javax.swing.JButton btn_pix;
    /**
     * Public fields: any class holding the dialog can set or read them. Of these, the handlers
     * read edit_matricula, edt_venda, edt_recebido and edt_receber, so those four decide what the
     * buttons do.
     */
    public javax.swing.JTextField edit_matricula;
    public javax.swing.JTextField edt_apto;
    public javax.swing.JTextField edt_bairro;
    public javax.swing.JTextField edt_bloco;
    public javax.swing.JTextField edt_cep;
    public javax.swing.JTextField edt_contato;
    public javax.swing.JFormattedTextField edt_data_venda;
    public javax.swing.JTextField edt_endereco;
    public javax.swing.JFormattedTextField edt_forma_pagamento;
    public javax.swing.JFormattedTextField edt_nome_cliente;
    public javax.swing.JTextField edt_numero;
    public javax.swing.JFormattedTextField edt_obs;
    public javax.swing.JTextField edt_receber;
    public javax.swing.JFormattedTextField edt_recebido;
    public javax.swing.JFormattedTextField edt_taxa_entrega;
    public javax.swing.JFormattedTextField edt_troco;
    public javax.swing.JFormattedTextField edt_valor_total;
    public javax.swing.JTextField edt_venda;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Public, so the item rows can be loaded into its model from outside. The constructor's width
     * and renderer settings assume four columns.
     */
    public javax.swing.JTable tbl_item_vendido;
    public javax.swing.JTextField txt_devedor;

}
