/*
 * Checks a login and password against tbl_login and, on a match, opens the sales window FrmVenda
 * filled with the user's name and matricula; on no match it shows a message and reopens the login
 * form. The user's perfil decides which fields are copied into the window.
 */
package br.com.dravarix.dao;

import br.com.dravarix.jdbc.DB;
import br.com.dravarix.view.FrmLogin;
import br.com.dravarix.view.FrmVenda;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class FuncionariosDao {

    private Connection con = DB.getConnection();

    public void efetuaLogin(String login, String senha) {

        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            // Login and password must both match; limit 1 keeps at most one row even if duplicates
            // exist.
            String sql = "select * from tbl_login where login = ? and senha = ? limit 1";
            st = con.prepareStatement(sql);
            st.setString(1, login);
            st.setString(2, senha);

            rs = st.executeQuery();
            if(rs.next()){             
                // Admin also gets id_login set on the window; Usuario does not, and any other
                // perfil value opens no window at all.
                if(rs.getString("perfil").equals("Admin")){
                    FrmVenda tela = new FrmVenda();
                    tela.id_login = rs.getInt("id");
                    tela.atendente_logado = rs.getString("nome");
                    tela.matricula = rs.getInt("matricula");
                    tela.setVisible(true);                   
                    
                }else if(rs.getString("perfil").equals("Usuario")){
                    FrmVenda tela = new FrmVenda();
                    tela.atendente_logado = rs.getString("nome");
                    tela.matricula = rs.getInt("matricula");
                    tela.setVisible(true); 
                    
                }
            }else{
                // No matching row: a new FrmLogin is shown so the user can try again.
                JOptionPane.showMessageDialog(null,"Dados incorretos!");
                new FrmLogin().setVisible(true);
                
            }
            
        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro : " + erro);
          
        } finally {
            DB.closeStatement(st);
            DB.closeResultSet(rs);
        }
    }

}
