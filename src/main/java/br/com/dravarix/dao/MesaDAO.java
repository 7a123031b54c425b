/*
 * Lists the distinct table numbers registered in tbl_mesa for a matricula as Mesa objects holding
 * only the number, using a connection taken from DB when the DAO is built.
 */
package br.com.dravarix.dao;

import br.com.dravarix.jdbc.DB;
import br.com.dravarix.model.Mesa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class MesaDAO {

    private final Connection con = DB.getConnection();

    public List<Mesa> listarMesas(int matricula) {
        PreparedStatement stmt = null;
        ResultSet rs = null;
       try {
            List<Mesa> lista = new ArrayList<>();
            // DISTINCT collapses repeated table numbers, so each number appears once; the order is
            // unspecified without ORDER BY.
            String sql = "SELECT DISTINCT mesa FROM tbl_mesa WHERE matricula =?  ";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, matricula);
            rs = stmt.executeQuery();

            while (rs.next()) {
                Mesa obj = new Mesa();
                obj.setMesa(rs.getInt("mesa"));
                
                
                lista.add(obj);
            }
            // Empty list when the matricula has no tables; null is returned only after an SQL
            // error and its dialog.
            return lista;

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro :" + erro);
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

}
