/*
 * Login window built entirely in code: the logo, a login field, a password field and Entrar are
 * stacked in one column and the window is centered on screen. Entrar, or Enter in either field,
 * disposes this window and passes both typed values as strings to efetuaLogin. From then on,
 * FuncionariosDao decides which window opens.
 */
package br.com.dravarix.view;

import br.com.dravarix.dao.FuncionariosDao;

import java.awt.EventQueue;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Tela de entrada do programa: login, senha e "Entrar". FuncionariosDao.efetuaLogin abre a tela
 * de venda, ou esta tela de novo depois de "Dados incorretos!".
 */
public class FrmLogin extends javax.swing.JFrame {

    public FrmLogin() {
        initComponents();
    }

    private void initComponents() {
        edt_login = new JTextField(15);
        edt_senha = new JPasswordField(15);
        btn_entrar = new JButton("Entrar");

        setTitle("Login");
        // Closing this window with the title-bar button ends the program. The dispose call used by
        // Entrar does not end it.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        btn_entrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_entrarActionPerformed(evt);
            }
        });
        // Makes Enter in either field act as a click on Entrar.
        getRootPane().setDefaultButton(btn_entrar);

        // Zero rows and one column gives each component its own row of equal height, 5 pixels
        // apart.
        JPanel painel = new JPanel(new GridLayout(0, 1, 5, 5));
        painel.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        // The logo is loaded as a classpath resource, so it must ship inside the jar under
        // /imagens.
        painel.add(new JLabel(new ImageIcon(getClass().getResource("/imagens/LogoMobbox.png"))));
        painel.add(new JLabel("Login"));
        painel.add(edt_login);
        painel.add(new JLabel("Senha"));
        painel.add(edt_senha);
        painel.add(btn_entrar);
        getContentPane().add(painel);
        pack();
        setLocationRelativeTo(null);
    }

    // Fecha esta janela antes: com dados errados efetuaLogin abre uma nova FrmLogin.
    private void btn_entrarActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
        // getPassword returns a char array, which is turned into a String because efetuaLogin
        // takes Strings.
        new FuncionariosDao().efetuaLogin(edt_login.getText(), new String(edt_senha.getPassword()));
    }

    public static void main(String args[]) {
        // Builds and shows the window on the Swing event thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FrmLogin().setVisible(true);
            }
        });
    }

    JButton btn_entrar;
    JTextField edt_login;
    JPasswordField edt_senha;
}
