/*
 * Reads and writes category rows in tbl_categoria for one matricula, using a single connection
 * fetched from DB when the DAO is built and shared by every method. Each method prepares a
 * parameterized statement, runs it and hands the statement and any result set to DB's close
 * helpers in finally. Deletion is soft: a hidden category keeps its row with status 0, and the
 * listing only returns rows with status 1, so hiding and listing depend on each other's use of
 * that column. Failures are reported by dialog or console rather than thrown.
 */
package br.com.dravarix.dao;

import br.com.dravarix.jdbc.DB;
import br.com.dravarix.model.Categoria;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class CategoriaDAO {
    
    /**
     * Taken once per DAO instance at field initialisation; all methods reuse it and none of them
     * closes it.
     */
    private Connection con = DB.getConnection();

    
    //Cadastrar Categoria
    public void cadastrarCategoria(Categoria categoria){
        
        PreparedStatement stmt = null;
        
        try {
            // Column order must match the five setters below; the date is bound as a string, so it
            // is stored in whatever text form Categoria holds.
            String sql = "INSERT INTO tbl_categoria (matricula, nome_categoria, login, data_cadastrada, status)  VALUES (?, ?, ?, ?, ?) ";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, categoria.getMatricula());
            stmt.setString(2, categoria.getNome_categoria());
            stmt.setInt(3, categoria.getLogin());
            stmt.setString(4, categoria.getData_cadastrada());
            stmt.setInt(5, categoria.getStatus());
            stmt.execute();
                    
        } catch (Exception e) {
            // Exceptions of any type are shown in a dialog and not rethrown, so the method returns
            // normally either way.
            JOptionPane.showMessageDialog(null, "Erro ao salvar Categoria" + e);
        } finally {
            DB.closeStatement(stmt);
        }
    }
    
    //Alterar Cliente
    public void alterarCliente(){
        
    }

    //Consulta Categoria Por Id
    public Categoria consultaCategoriaPorId(int id, int matricula){
        PreparedStatement stmt = null;
        ResultSet rs =  null;
        try {           
            // Both id and matricula must match, so an id belonging to another matricula yields no
            // row.
            String sql = "SELECT id, nome_categoria FROM tbl_categoria WHERE id =? AND matricula =?";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, id);
            stmt.setInt(2, matricula);        
            rs = stmt.executeQuery();
            
            // Created before reading, so no match returns an empty Categoria with default fields
            // rather than null; null only comes back after an SQLException.
            Categoria obj = new Categoria();
            if(rs.next()){
                obj.setId(rs.getInt("id"));
                obj.setNome_categoria(rs.getString("nome_categoria"));
            }
            return obj;
        } catch (SQLException e) {
            System.out.println("Erro SQL categoria" + e);
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }        
        
    }
    
    //Listar categorias
    public List<Categoria> listarCategoria(int matricula) {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
           
            List<Categoria> lista = new ArrayList<>();
            // Only rows with status 1 (not hidden by alterarOcultar) for this matricula, ordered
            // alphabetically by name.
            String sql = "select distinct id, matricula, nome_categoria, login, data_cadastrada, status from tbl_categoria where status = 1 AND matricula =? order by nome_categoria";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, matricula);
            rs = stmt.executeQuery();

            while (rs.next()) {
                Categoria obj = new Categoria();
                obj.setId(rs.getInt("id"));
                obj.setMatricula(rs.getInt("matricula"));
                obj.setNome_categoria(rs.getString("nome_categoria"));
                obj.setLogin(rs.getInt("login"));
                obj.setData_cadastrada(rs.getString("data_cadastrada"));
                obj.setStatus(rs.getInt("status"));
                lista.add(obj);
            }

            // Empty list when the matricula has no active categories; null only on SQLException.
            return lista;
        } catch (SQLException erro) {
         
            System.out.println("Erro SQL cliente" + erro);

            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }


    //Alterar categoria
    public void alterarCategoria(Categoria obj, int matricula) {
        PreparedStatement stmt = null;

        try {
            // Only the name column changes, and the row is chosen by the Categoria's id alone.
            String sql = "UPDATE tbl_categoria SET nome_categoria =? WHERE id =? ";
            stmt = con.prepareStatement(sql);
            stmt.setString(1, obj.getNome_categoria());
            stmt.setInt(2, obj.getId());
            stmt.execute();

        } catch (SQLException erro) {
            System.out.println("Erro SQL cliente" + erro);
        } finally {
           
            DB.closeStatement(stmt);

        }
    }
    
    //Ocultar Categoria (exclusão)
    public void alterarOcultar(int id) {     
        PreparedStatement stmt = null;
        try {  
            System.out.println("id categoria no metodo 2: "+ id);
            // Hides the category by setting status to 0 instead of deleting it, so listarCategoria
            // stops returning it while consultaCategoriaPorId, which does not check status, still
            // finds it.
            String sql = "UPDATE tbl_categoria SET status =0 WHERE id =? ";
            System.out.println("id categoria no metodo 3: "+ id);
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, id);            
            stmt.execute();
        } catch (SQLException erro) {
            System.out.println("Erro SQL cliente" + erro);
        } finally {        
            DB.closeStatement(stmt);
        }
    }
    
}
