/*
 * Loads the active suppliers of one matricula from tbl_fornecedor as Fornecedor objects that carry
 * only the id and company name, sorted by company name. The connection comes from DB when the DAO
 * is built and is not closed here. The finally block closes only the statement and the result set.
 */
package br.com.dravarix.dao;

import br.com.dravarix.jdbc.DB;
import br.com.dravarix.model.Fornecedor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FornecedorDAO {

    /**
     * Fetched once per DAO instance. DB hands the same static connection to every caller.
     */
    private Connection con = DB.getConnection();

    //Listar fornecedores ativos da matricula
    public List<Fornecedor> listarFornecedor(int matricula) {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            List<Fornecedor> lista = new ArrayList<>();
            String sql = "select id, nome_empresa from tbl_fornecedor where status = 1 AND matricula = ? order by nome_empresa";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, matricula);
            rs = stmt.executeQuery();

            while (rs.next()) {
                Fornecedor obj = new Fornecedor();
                obj.setId(rs.getInt("id"));
                obj.setNomeEmpresa(rs.getString("nome_empresa"));
                lista.add(obj);
            }

            return lista;
        } catch (SQLException erro) {

            System.out.println("Erro SQL fornecedor" + erro);

            // On an SQL error the caller gets null, not an empty list, so it must check for null
            // before iterating.
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }
}
