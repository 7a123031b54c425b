/*
 * Looks up and updates printer settings stored per matricula in tbl_impressora, using a connection
 * taken from DB in the constructor. retornaImpressora and retornaImpressoraNome each read the
 * first matching row and return one column, falling back to their initial value when nothing
 * matches and wrapping SQL errors in RuntimeException. listarImpressora returns all rows for the
 * matricula, and alterarPrinter overwrites type and name on every row of that matricula.
 */
package br.com.dravarix.dao;

import br.com.dravarix.jdbc.DB;
import br.com.dravarix.model.Impressora;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class ImpressoraDao {

    /**
     * Package-visible and assigned in the constructor; shared by all methods and never closed
     * here.
     */
    Connection conn = null;

    public ImpressoraDao() {
        conn = DB.getConnection();
    }

    public int retornaImpressora(int matricula) {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            // Returned unchanged when no row matches, so a caller sees 0 both when no row exists
            // and when the stored tipo is 0.
            int tipo = 0;
            String sql = "select * from tbl_impressora where matricula =?";

            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, matricula);

            rs = stmt.executeQuery();

            // Only the first row is read; if several rows share the matricula, which one comes
            // first is up to the database since there is no ORDER BY.
            if (rs.next()) {
                tipo = rs.getInt("tipo");

            }

            return tipo;
        } catch (SQLException e) {

            // Unlike listarImpressora, SQL errors reach the caller as an unchecked exception.
            throw new RuntimeException(e);
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }

    public String retornaImpressoraNome(int matricula) {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            // Returned as-is when no row matches the matricula.
            String nomeImpressora = "";
            String sql = "select * from tbl_impressora where matricula =?";

            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, matricula);

            rs = stmt.executeQuery();

            if (rs.next()) {
                nomeImpressora = rs.getString("nome_impressora");

            }

            return nomeImpressora;
        } catch (SQLException e) {

            throw new RuntimeException(e);
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }

    public List<Impressora> listarImpressora(int matricula) {
        ResultSet rs = null;
        PreparedStatement stmt = null;
        try {
            List<Impressora> lista = new ArrayList<>();
            String sql = "SELECT id, tipo, nome_impressora FROM tbl_impressora WHERE matricula =?";
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, matricula);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Impressora obj = new Impressora();
                obj.setId(rs.getInt("id"));
                obj.setTipo(rs.getInt("tipo"));
                obj.setNome_impressora(rs.getString("nome_impressora"));
                lista.add(obj);
            }
            return lista;
        } catch (SQLException erro) {
            System.out.println("Impressora " + erro);
            // Null instead of an empty list on SQL error; callers iterating the result must check
            // for it.
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }

    public void alterarPrinter(int matricula, int tipo, String nome_impressora) {
       
        PreparedStatement stmt = null;

        try {
          
            // Matched by matricula only, so every printer row of that matricula receives the same
            // tipo and name; when no row exists nothing is inserted.
            String sql = "UPDATE tbl_impressora SET tipo =?, nome_impressora =? WHERE matricula =?";

            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, tipo);
            stmt.setString(2, nome_impressora);
            stmt.setInt(3, matricula);

            stmt.execute();
            stmt.close();

        } catch (Exception erro) {
            // Any exception is shown in a dialog and swallowed.
            JOptionPane.showMessageDialog(null, "Erro: " + erro);
        } finally {           
            DB.closeStatement(stmt);           
        }

    }

}
