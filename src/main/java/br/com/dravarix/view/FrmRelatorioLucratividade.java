/*
 * Shows product profitability for a date range, filtered by the value held in matricula, in a
 * modal Swing dialog. The user picks a start and an end date. The search button parses both dates
 * and asks VendasDAO for one row per product and for a separate sales total. It then fills the
 * six-column table and sums quantity, cost and profit into the four summary cards. The report
 * button closes the dialog and passes the same matricula and dates to the report class. Both
 * handlers read matricula, so the opener must set it before showing the dialog.
 */
package br.com.dravarix.view;

import br.com.dravarix.dao.VendasDAO;
import br.com.dravarix.model.Produto;
import br.com.dravarix.model.Vendas;
import br.com.dravarix.swing.PanelBorder;

import com.toedter.calendar.JDateChooser;

import fosalgo.Card;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

import relatorios.rRelatorioLucratividadeProduto;

public class FrmRelatorioLucratividade extends javax.swing.JDialog {
    private static FrmRelatorioLucratividade obj = null;
    /**
     * Passed unchanged to both DAO queries and to the report constructor. The dialog is modal, so
     * setVisible blocks; the opener must therefore assign this public field before calling it.
     * When the dialog is started through main, the field keeps the int default of 0.
     */
    public int matricula;
    Connection conn;
    /**
     * Calls initComponents before any styling, because every statement below acts on fields that
     * initComponents creates. Moving a styling step above it would throw NullPointerException.
     */
    public FrmRelatorioLucratividade(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        //TAMANHO FIXO DA TELA
        this.setResizable(false);
        //BOTÃO GERAR RELATÓRIO
        btn_gerar_relatorio_produto1.setContentAreaFilled(false);
        btn_gerar_relatorio_produto1.setOpaque(true);
        btn_gerar_relatorio_produto1.setBackground(new Color(252,252,255));
        //BOTÃO CONSULTAR
        btn_consulta_lucratividade.setContentAreaFilled(false);
        btn_consulta_lucratividade.setOpaque(true);
        btn_consulta_lucratividade.setBackground(new Color(252,252,255));
        //TABELA DE ITENS VENDIDOS
        tbl_historico.getTableHeader().setFont(new Font("Segoe UI",Font.PLAIN,16));
        tbl_historico.getTableHeader().setOpaque(false);
        tbl_historico.getTableHeader().setBackground(new Color(252,252,255));
        tbl_historico.getTableHeader().setForeground(new Color(102,102,102));
        // A row height of 35 pixels leaves room around the 14-point table font set in
        // initComponents.
        tbl_historico.setRowHeight(35);
        tbl_historico.setShowVerticalLines(false);
        //BARRA DE ROLAGEM DA TABELA DE ITENS VENDIDOS
        jScrollPane2.getViewport().setBackground(Color.WHITE);
        // An empty border keeps the scroll pane from drawing its own outline inside panelBorder1.
        jScrollPane2.setBorder(BorderFactory.createEmptyBorder());
        //LARGURA COLUNAS DA TABELA
        tbl_historico.getColumnModel().getColumn(0).setPreferredWidth(360);
        // Registers the Escape binding on the root pane; fecharTelaComEsc explains how the key and
        // the action are linked.
        fecharTelaComEsc();
    }

    /**
     * Creates every widget, sets fonts, colours and icons, wires the window and button listeners,
     * and builds the nested GroupLayouts. The constructor and both handlers depend on all these
     * fields being non-null once it returns.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        jPanel17 = new JPanel();
        txt_titulo12 = new JLabel();
        jPanel5 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        edt_data_inicio2 = new JDateChooser();
        edt_data_fim2 = new JDateChooser();
        btn_gerar_relatorio_produto1 = new JButton();
        card2 = new Card();
        jLabel4 = new JLabel();
        label_ganhos_bruto = new JLabel();
        jLabel8 = new JLabel();
        card4 = new Card();
        jLabel9 = new JLabel();
        label_total_gastos = new JLabel();
        jLabel11 = new JLabel();
        panelBorder1 = new PanelBorder();
        jScrollPane2 = new JScrollPane();
        tbl_historico = new JTable();
        btn_consulta_lucratividade = new JButton();
        card_1 = new Card();
        jLabel1 = new JLabel();
        label_lucro = new JLabel();
        jLabel3 = new JLabel();
        card5 = new Card();
        jLabel13 = new JLabel();
        label_vendidos = new JLabel();
        jLabel15 = new JLabel();
        jLabel12 = new JLabel();

        // Closing the window disposes only this dialog. main adds its own listener on top of this
        // one so that the JVM exits.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Relatório");
        // Cursor type 0 is Cursor.DEFAULT_CURSOR.
        setCursor(new Cursor(0));
        // The window icon and both button icons are loaded from the classpath under /imagens, so
        // these resources must be packaged with the application.
        setIconImage(new ImageIcon(getClass().getResource("/imagens/LogoMobbox.png")).getImage());
        // This preferred size is set before pack runs at the end of the method, so pack sizes the
        // dialog to 1096 by 650.
        setPreferredSize(new Dimension(1096, 650));
        // Every activation of the window, including each time focus returns to it, runs
        // formWindowActivated.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        jPanel17.setBackground(new Color(64, 134, 255));

        txt_titulo12.setBackground(new Color(255, 255, 255));
        txt_titulo12.setFont(new Font("Arial Rounded MT Bold", Font.PLAIN, 14)); // NOI18N
        txt_titulo12.setForeground(new Color(255, 255, 255));
        txt_titulo12.setHorizontalAlignment(SwingConstants.CENTER);
        txt_titulo12.setText("Relatório Lucratividade de Produtos");

        GroupLayout jPanel17Layout = new GroupLayout(jPanel17);
        jPanel17.setLayout(jPanel17Layout);
        jPanel17Layout.setHorizontalGroup(
            jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(txt_titulo12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel17Layout.setVerticalGroup(
            jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(txt_titulo12, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
        );

        jPanel5.setBackground(new Color(252, 252, 255));

        jLabel6.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        jLabel6.setText("Data Inícial: ");

        jLabel7.setFont(new Font("Segoe UI", Font.PLAIN, 14)); // NOI18N
        jLabel7.setText("Data Fim: ");

        // Both handlers parse the editor text with this same dd/MM/yyyy pattern. If the chooser
        // format changes while the parse pattern does not, every parse fails and only the error
        // message appears.
        edt_data_inicio2.setDateFormatString("dd/MM/yyyy");
        edt_data_inicio2.setFont(new Font("SansSerif", Font.BOLD, 14));

        edt_data_fim2.setDateFormatString("dd/MM/yyyy");
        edt_data_fim2.setFont(new Font("SansSerif", Font.BOLD, 14));

        btn_gerar_relatorio_produto1.setBackground(new Color(252, 252, 255));
        btn_gerar_relatorio_produto1.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        btn_gerar_relatorio_produto1.setForeground(new Color(255, 255, 255));
        btn_gerar_relatorio_produto1.setIcon(new ImageIcon(getClass().getResource("/imagens/salvar_btn.png")));
        btn_gerar_relatorio_produto1.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        btn_gerar_relatorio_produto1.setFocusable(false);
        // Routes clicks to btn_gerar_relatorio_produto1ActionPerformed, which builds the printable
        // report.
        btn_gerar_relatorio_produto1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_gerar_relatorio_produto1ActionPerformed(evt);
            }
        });

        // card2 holds the gross sales total in label_ganhos_bruto, which the search handler fills
        // from the second DAO query.
        card2.setColor1(new Color(186, 123, 247));
        card2.setColor2(new Color(167, 94, 236));

        jLabel4.setFont(new Font("SansSerif", Font.BOLD, 14));
        jLabel4.setForeground(new Color(255, 255, 255));
        jLabel4.setText("Ganhos");
        jLabel4.setFocusable(false);

        label_ganhos_bruto.setFont(new Font("SansSerif", Font.BOLD, 18));
        label_ganhos_bruto.setForeground(new Color(255, 255, 255));
        // Placeholder shown until the first successful search replaces it.
        label_ganhos_bruto.setText("R$ 0,00");
        label_ganhos_bruto.setFocusable(false);

        jLabel8.setFont(new Font("SansSerif", Font.PLAIN, 14));
        jLabel8.setForeground(new Color(255, 255, 255));
        jLabel8.setText("Total Bruto");
        jLabel8.setFocusable(false);

        GroupLayout card2Layout = new GroupLayout(card2);
        card2.setLayout(card2Layout);
        card2Layout.setHorizontalGroup(
            card2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(card2Layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(card2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel8)
                    .addComponent(label_ganhos_bruto, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(19, Short.MAX_VALUE))
        );
        card2Layout.setVerticalGroup(
            card2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(card2Layout.createSequentialGroup()
                .addGap(41, 41, 41)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(label_ganhos_bruto)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // card4 holds the summed cost in label_total_gastos.
        card4.setColor1(new Color(241, 208, 62));
        card4.setColor2(new Color(211, 184, 61));

        jLabel9.setFont(new Font("SansSerif", Font.BOLD, 14));
        jLabel9.setForeground(new Color(255, 255, 255));
        jLabel9.setText("Gastos");
        jLabel9.setFocusable(false);

        label_total_gastos.setFont(new Font("SansSerif", Font.BOLD, 18));
        label_total_gastos.setForeground(new Color(255, 255, 255));
        label_total_gastos.setText("R$ 0,00");
        label_total_gastos.setFocusable(false);

        jLabel11.setFont(new Font("SansSerif", Font.PLAIN, 14));
        jLabel11.setForeground(new Color(255, 255, 255));
        jLabel11.setText("Total de Gastos");
        jLabel11.setFocusable(false);

        GroupLayout card4Layout = new GroupLayout(card4);
        card4.setLayout(card4Layout);
        card4Layout.setHorizontalGroup(
            card4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(card4Layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(card4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel9)
                    .addComponent(jLabel11)
                    .addComponent(label_total_gastos, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        card4Layout.setVerticalGroup(
            card4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(card4Layout.createSequentialGroup()
                .addGap(41, 41, 41)
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(label_total_gastos)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel11)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelBorder1.setBackground(new Color(255, 255, 255));
        panelBorder1.setForeground(new Color(255, 255, 255));

        jScrollPane2.setBackground(new Color(255, 255, 255));
        jScrollPane2.setOpaque(false);

        tbl_historico.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        tbl_historico.setForeground(new Color(127, 127, 127));
        // Columns are positional. The search handler's addRow writes name, quantity, cost price,
        // sale price, net and gross in exactly this order, so reordering these headers requires
        // reordering that array too. The four all-null rows are placeholders that the first search
        // clears with setNumRows(0).
        tbl_historico.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null}
            },
            new String [] {
                "Nome", "Qtde", "Preço Custo", "Preço Venda", "Ganhos Liquido", "Ganhos Bruto"
            }
        ));
        jScrollPane2.setViewportView(tbl_historico);

        GroupLayout panelBorder1Layout = new GroupLayout(panelBorder1);
        panelBorder1.setLayout(panelBorder1Layout);
        panelBorder1Layout.setHorizontalGroup(
            panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBorder1Layout.createSequentialGroup()
                .addComponent(jScrollPane2)
                .addContainerGap())
        );
        panelBorder1Layout.setVerticalGroup(
            panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBorder1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 304, GroupLayout.PREFERRED_SIZE)
                .addGap(132, 132, 132))
        );

        btn_consulta_lucratividade.setBackground(new Color(252, 252, 255));
        btn_consulta_lucratividade.setFont(new Font("Segoe UI", Font.PLAIN, 14));
        btn_consulta_lucratividade.setForeground(new Color(255, 255, 255));
        btn_consulta_lucratividade.setIcon(new ImageIcon(getClass().getResource("/imagens/search_small.png")));
        btn_consulta_lucratividade.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        btn_consulta_lucratividade.setFocusable(false);
        // Routes clicks to btn_consulta_lucratividadeActionPerformed, which queries and fills the
        // table and the cards.
        btn_consulta_lucratividade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_consulta_lucratividadeActionPerformed(evt);
            }
        });

        // card_1 holds the profit total in label_lucro.
        card_1.setColor1(new Color(142, 142, 250));
        card_1.setColor2(new Color(123, 123, 245));

        jLabel1.setFont(new Font("SansSerif", Font.PLAIN, 14));
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Total Líquido");
        jLabel1.setFocusable(false);

        label_lucro.setFont(new Font("SansSerif", Font.BOLD, 18));
        label_lucro.setForeground(new Color(255, 255, 255));
        label_lucro.setText("R$ 0,00");
        label_lucro.setFocusable(false);

        jLabel3.setFont(new Font("SansSerif", Font.BOLD, 14));
        jLabel3.setForeground(new Color(255, 255, 255));
        jLabel3.setText("Lucro");
        jLabel3.setFocusable(false);

        GroupLayout card_1Layout = new GroupLayout(card_1);
        card_1.setLayout(card_1Layout);
        card_1Layout.setHorizontalGroup(
            card_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(card_1Layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(card_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel1)
                    .addComponent(label_lucro, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(23, Short.MAX_VALUE))
        );
        card_1Layout.setVerticalGroup(
            card_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(card_1Layout.createSequentialGroup()
                .addGap(41, 41, 41)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(label_lucro)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // card5 holds the item count in label_vendidos. Its "000" text is only a placeholder,
        // because the handler later writes the count without padding.
        card5.setColor1(new Color(123, 247, 200));
        card5.setColor2(new Color(103, 236, 94));

        jLabel13.setFont(new Font("SansSerif", Font.BOLD, 14));
        jLabel13.setForeground(new Color(255, 255, 255));
        jLabel13.setText("Vendidos");
        jLabel13.setFocusable(false);

        label_vendidos.setFont(new Font("SansSerif", Font.BOLD, 18));
        label_vendidos.setForeground(new Color(255, 255, 255));
        label_vendidos.setText("000");
        label_vendidos.setFocusable(false);

        jLabel15.setFont(new Font("SansSerif", Font.PLAIN, 14));
        jLabel15.setForeground(new Color(255, 255, 255));
        jLabel15.setText("Total de Itens Vendidos");
        jLabel15.setFocusable(false);

        GroupLayout card5Layout = new GroupLayout(card5);
        card5.setLayout(card5Layout);
        card5Layout.setHorizontalGroup(
            card5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(card5Layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(card5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel13)
                    .addComponent(jLabel15)
                    .addComponent(label_vendidos, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(32, Short.MAX_VALUE))
        );
        card5Layout.setVerticalGroup(
            card5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(card5Layout.createSequentialGroup()
                .addGap(41, 41, 41)
                .addComponent(jLabel13)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(label_vendidos)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel15)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel12.setFont(new Font("Arial", Font.PLAIN, 18));
        jLabel12.setForeground(new Color(127, 127, 127));
        jLabel12.setText("Lista de itens vendidos");
        jLabel12.setFocusable(false);

        // Horizontally, the two date columns and card4 stack on the left. To their right are the
        // search and report buttons, placed above card5, card_1 and card2 with 60-pixel gaps. The
        // table panel spans the full width below.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel12)
                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(panelBorder1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                            .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(jPanel5Layout.createSequentialGroup()
                                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(edt_data_inicio2, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(edt_data_fim2, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)))
                                .addComponent(card4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addGroup(jPanel5Layout.createSequentialGroup()
                                    .addGap(60, 60, 60)
                                    .addComponent(card5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGap(60, 60, 60)
                                    .addComponent(card_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGap(60, 60, 60)
                                    .addComponent(card2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel5Layout.createSequentialGroup()
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(btn_consulta_lucratividade, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(btn_gerar_relatorio_produto1))))))
                .addContainerGap())
        );
        // Vertically, the date labels, the choosers with the search button, and the report button
        // form the top band. The four cards share one row, and the caption and the table panel,
        // 324 pixels high, come after.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(2, 2, 2)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(edt_data_fim2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(edt_data_inicio2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btn_consulta_lucratividade, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)))
                    .addComponent(btn_gerar_relatorio_produto1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, 24, Short.MAX_VALUE)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(card2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(card4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(card_1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(card5, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel12)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelBorder1, GroupLayout.PREFERRED_SIZE, 324, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The content pane stacks the blue title bar over the main panel, and both stretch to the
        // full width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // pack lays out at the preferred size, and setLocationRelativeTo(null) then centres the
        // dialog on the screen.
        pack();
        setLocationRelativeTo(null);
    }                  

    /**
     * Empty; runs on every activation.
     */
    private void formWindowActivated(WindowEvent evt) {                                     
    }                                    

    /**
     * Parses the two date fields and hands matricula and both LocalDate values to the
     * rRelatorioLucratividadeProduto constructor, which produces the report.
     */
    private void btn_gerar_relatorio_produto1ActionPerformed(ActionEvent evt) {                                                             
          try{
              DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();        
              decimalFormatSymbols.setDecimalSeparator(',');// define , como separador decimal
              DecimalFormat decimalFormat = new DecimalFormat("'R$ '#,##0.00",decimalFormatSymbols);//define padrão monetário
              DateTimeFormatter formato = DateTimeFormatter.ofPattern("dd/MM/yyyy");//define o formato da data
              // The text is read from the editor's JTextField rather than from getDate(), so a
              // blank or malformed field reaches LocalDate.parse as typed. It then throws
              // DateTimeParseException and lands in the catch.
              String inicio = ((JTextField)edt_data_inicio2.getDateEditor().getUiComponent()).getText();
              String fim = ((JTextField)edt_data_fim2.getDateEditor().getUiComponent()).getText();
              LocalDate data_inicio = LocalDate.parse(inicio,formato);// passa o data inícial para LocalDate usando a formatação padrão dd/MM/yyyy
              LocalDate data_fim = LocalDate.parse(fim,formato);// passa o data fim para LocalDate usando a formatação padrão dd/MM/yyyy
              System.out.println("Matricula: "+matricula);
              new rRelatorioLucratividadeProduto(matricula,data_inicio,data_fim);   
              // Closes only once the report is built, so after an error the dates can be typed again.
              this.dispose();
          }catch(Exception e){
              // Every exception, whether from parsing or from the report constructor, produces
              // this single message.
              JOptionPane.showMessageDialog(null,"Digite duas datas com intervalo!");  
          }
    }                                                            

    /**
     * Nothing happens unless both choosers hold a date; with either one empty, the click does
     * nothing and shows no message. Otherwise the handler parses the range, runs two DAO queries,
     * refills the table and recomputes all four cards.
     */
    private void btn_consulta_lucratividadeActionPerformed(ActionEvent evt) {       
        if (edt_data_inicio2.getDate() != null && edt_data_fim2.getDate() != null) {                                                                           
            try{
                DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();        
                decimalFormatSymbols.setDecimalSeparator(',');// define , como separador decimal
                DecimalFormat decimalFormat = new DecimalFormat("'R$ '#,##0.00",decimalFormatSymbols);//define padrão monetário
                DateTimeFormatter formato = DateTimeFormatter.ofPattern("dd/MM/yyyy");//define o formato da data
                // Reads the editor text, as the report handler does, so both handlers interpret
                // the dates the same way.
                String inicio = ((JTextField)edt_data_inicio2.getDateEditor().getUiComponent()).getText();
                String fim = ((JTextField)edt_data_fim2.getDateEditor().getUiComponent()).getText();
                LocalDate data_inicio = LocalDate.parse(inicio,formato);// passa o data inícial para LocalDate usando a formatação padrão dd/MM/yyyy
                LocalDate data_fim = LocalDate.parse(fim,formato);// passa o data fim para LocalDate usando a formatação padrão dd/MM/yyyy
                VendasDAO dao = new VendasDAO();
                // Each returned Produto is one table row. Its getEstoqueAtual value is used as the
                // quantity sold in the range, not as stock on hand.
                List<Produto> lista = dao.listarLucratividadePorProduto(data_inicio, data_fim, matricula);
                // The cast works because initComponents installs a DefaultTableModel; a different
                // model type here would throw ClassCastException, which the catch reports.
                DefaultTableModel dados = (DefaultTableModel)tbl_historico.getModel();
                // Clears the placeholder rows and any rows left by an earlier search, so repeated
                // clicks replace the table instead of appending to it.
                dados.setNumRows(0);
                int vendidos = 0;
                // The totals are local and start at zero on every click, so each search recomputes
                // the cards from the new rows only.
                double total_custos = 0, total_vendas_bruto = 0, total_vendas_lucro = 0;
                for(Produto v :lista){
                    // Array order must match the six headers in initComponents.
                    dados.addRow(new Object[]{v.getNome(), v.getEstoqueAtual(), v.getValor_custo(), v.getValor_venda(), v.getValor_total_lucro(), v.getValor_total_venda()});
                    // Example: rows with quantities 3 and 2 give vendidos 5, and the card shows
                    // "5".
                    vendidos+=v.getEstoqueAtual();
                    // Cost is summed from each row's precomputed total as returned, not multiplied
                    // by quantity here.
                    total_custos+=v.getSoma_total_gastos_custos();
                    // Profit is the per-unit value times the quantity. Example: quantity 3 at 4.50
                    // plus quantity 2 at 10.00 gives 13.50 + 20.00 = 33.50, and the card shows "R$
                    // 33,50".
                    total_vendas_lucro+=(v.getEstoqueAtual()*v.getSoma_total_vendas_lucro());
                }
                // Gross sales come from a second query over the same range and matricula rather
                // than from summing the table rows.
                Vendas vendas = dao.listarLucratividadePorDataVenda(data_inicio, data_fim, matricula);
                // The pattern always prints two decimals after a comma, so 0 becomes "R$ 0,00".
                // Only the decimal separator is overridden, so the grouping mark inside larger
                // values follows the JVM's default locale.
                label_ganhos_bruto.setText(decimalFormat.format(vendas.getTotal_venda()));
                System.out.println("Soma total dos lucros: "+total_custos);
                label_total_gastos.setText(decimalFormat.format(total_custos));
                label_vendidos.setText(String.valueOf(vendidos));              
                label_lucro.setText(decimalFormat.format(total_vendas_lucro));              
            }catch(DateTimeParseException e){
              JOptionPane.showMessageDialog(null,"Digite duas datas com intervalo!");  
            }catch(Exception e){
              // DAO or query failures show their own error rather than the date message.
              JOptionPane.showMessageDialog(null,"Erro ao consultar lucratividade: "+e);  
            }      
        }
    }
    //FECHAR TELA COM ESC   
    public void fecharTelaComEsc(){
         // The last argument, false, binds the key press rather than the key release.
         KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);//BOTÃO ESC
         // Calls dispose, the same as the DISPOSE_ON_CLOSE setting, so Escape closes the dialog
         // just like the window's close button.
         Action escapeAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        };
         // WHEN_IN_FOCUSED_WINDOW fires no matter which child has focus, including the date
         // choosers and the table. The shared "ESCAPE" key links this input-map entry to the
         // action-map entry on the next line.
         getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke, "ESCAPE");//MAPEIA O BOTÃO ESCAPE
         getRootPane().getActionMap().put("ESCAPE", escapeAction);//MAPEIA AÇÃO DO BOTÃO ESCAPE                       
    }
    

    /**
     * Standalone launcher for the dialog. It never sets matricula, so both queries run with 0.
     */
    public static void main(String args[]) {
  
        try {
            // Switches to the look and feel named "Windows" when it is installed; otherwise the
            // loop finds no match and the current look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four failures is logged at SEVERE, and startup continues with whatever
            // look and feel is active.
            java.util.logging.Logger.getLogger(FrmRelatorioLucratividade.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FrmRelatorioLucratividade.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FrmRelatorioLucratividade.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FrmRelatorioLucratividade.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // Builds and shows the dialog on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The hidden JFrame serves only as the owner that the modal constructor needs.
                FrmRelatorioLucratividade dialog = new FrmRelatorioLucratividade(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Exits the JVM when the window's close button is used, so the launcher
                        // process does not linger. Escape only disposes the dialog, so this
                        // listener does not run then.
                        System.exit(0);
                    }
                });
                // The dialog is modal, so this call blocks inside run until the dialog closes.
                dialog.setVisible(true);
            }
        });
    }


    /**
     * Both buttons get the flat, opaque styling in the constructor, and each one's listener is
     * wired in initComponents.
     */
    private JButton btn_consulta_lucratividade;
    private JButton btn_gerar_relatorio_produto1;
    private Card card2;
    private Card card4;
    private Card card5;
    private Card card_1;
    /**
     * The handlers read these choosers through their editor text; the search handler also calls
     * getDate() to check that both fields are filled.
     */
    private JDateChooser edt_data_fim2;
    private JDateChooser edt_data_inicio2;
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel15;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel17;
    private JPanel jPanel5;
    private JScrollPane jScrollPane2;
    /**
     * The four summary labels start as placeholders and are overwritten only by a search that
     * succeeds; a failed search leaves the previous values in place.
     */
    private JLabel label_ganhos_bruto;
    private JLabel label_lucro;
    private JLabel label_total_gastos;
    private JLabel label_vendidos;
    private PanelBorder panelBorder1;
    /**
     * The handlers rely on this table's model staying a DefaultTableModel with the six columns
     * defined in initComponents.
     */
    private JTable tbl_historico;
    private JLabel txt_titulo12;
}
