/*
 * Stores and reads sale line items in tbl_item_da_venda, joining tbl_produto to attach product
 * names. A single connection from DB is taken when the DAO is created and reused by all methods;
 * each call closes only its own statement and result set. The three readers differ in what they
 * fill: one collects items by table number across sales, one by sale id with a computed subtotal,
 * and one by sale id returning item ids and quantities. Two readers throw on SQL errors while the
 * last returns null.
 */
package br.com.dravarix.dao;

import br.com.dravarix.jdbc.DB;
import br.com.dravarix.model.ItemVenda;
import br.com.dravarix.model.Produto;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class ItemVendaDAO {
    
    /**
     * Field initialiser, so the connection is fetched for each new ItemVendaDAO and shared by its
     * methods.
     */
    Connection conn = DB.getConnection();

      //Gravar item da venda
    public void cadastraItem(ItemVenda obj){        
        PreparedStatement stmt = null;
        try {
            // Parameter order below must follow this column list; the sale and product ids come
            // from the nested Venda and Produto objects, which must be set.
            String sql = "insert into tbl_item_da_venda (id_venda, matricula, login, id_produto, quantidade_vendida, "
                    + "data_venda, valor_produto, subtotal) values (?,?,?,?,?,?,?,?)";
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, obj.getVenda().getId());
            stmt.setInt(2, obj.getMatricula());
            stmt.setInt(3, obj.getLogin());
            stmt.setInt(4, obj.getProduto().getId());
            stmt.setInt(5, obj.getQtd());
            // Bound as text, so the stored value is whatever String.valueOf yields for the date
            // held on the item.
            stmt.setString(6, String.valueOf(obj.getData_venda()));
            stmt.setDouble(7, obj.getValor_produto());
            stmt.setDouble(8, obj.getSubtotal());
            
            stmt.execute();
            stmt.close();

        } catch (Exception e) {
            // Any failure shows a dialog and is then rethrown wrapped, so the caller's flow stops
            // at this item.
            JOptionPane.showConfirmDialog(null, "Perda de conexão com o servidor (Item Venda) \n Acionar suporte \n WhatSapp: (00) 900000000");
            throw new RuntimeException(e);
        } finally {
            DB.closeStatement(stmt);
        }
    }
    
     //Metodo que lista os produtos da venda por mesa
    public List<ItemVenda> listaItensPorVendaMesa(int mesa, int matricula) {
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        List<ItemVenda> lista = new ArrayList<>();
        try {          

            // The filters sit in the inner join's ON clause, which for inner joins acts like
            // WHERE: items from every sale with this table number and matricula are returned.
            // Price is the product's current preco_venda, while subtotal is the value stored on
            // the item.
            String query
                    = "SELECT p.nome_produto AS nome, i.quantidade_vendida as quantidade, p.preco_venda as preco, i.subtotal as subtotal "
                    + "FROM tbl_venda AS v INNER JOIN tbl_item_da_venda AS i on i.id_venda = v.id_venda "
                    + "INNER JOIN tbl_produto AS p on(p.id = i.id_produto) AND v.mesa = ? AND v.matricula = ? ";

            stmt = conn.prepareStatement(query);
            stmt.setInt(1, mesa);
            stmt.setInt(2, matricula);

            rs = stmt.executeQuery();

            while (rs.next()) {
                ItemVenda item = new ItemVenda();
                Produto prod = new Produto();                
                prod.setNome(rs.getString("nome"));
                item.setQtd(rs.getInt("quantidade"));
                prod.setPrecoVenda(rs.getDouble("preco"));
                item.setSubtotal(rs.getDouble("subtotal"));                
                item.setProduto(prod);

                lista.add(item);
            }

            return lista;
        } catch (SQLException e) {

            throw new RuntimeException(e);
        } finally {

            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }

    //Metodo que traz os itens da venda
    public List<ItemVenda> listaItensPorVenda(int venda_id, int matricula) {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        List<ItemVenda> lista = new ArrayList<>();
        try {
            // Subtotal is recomputed from the stored quantity and unit price rather than read from
            // the subtotal column, e.g. quantity 3 at 2.50 gives 7.50.
            String query
                    = "SELECT p.nome_produto, i.quantidade_vendida, i.valor_produto, (i.quantidade_vendida*i.valor_produto) "
                    + "as subtotal FROM tbl_item_da_venda AS i INNER JOIN tbl_produto AS p ON(i.id_produto = p.id) "
                    + "AND i.id_venda = ? AND i.matricula = ? ";
            stmt = conn.prepareStatement(query);
            stmt.setInt(1, venda_id);
            stmt.setInt(2, matricula);
            rs = stmt.executeQuery();

            while (rs.next()) {
                ItemVenda item = new ItemVenda();
                Produto prod = new Produto();
                prod.setNome(rs.getString("p.nome_produto"));
                item.setQtd(rs.getInt("i.quantidade_vendida"));
                item.setValor_produto(rs.getDouble("i.valor_produto"));
                item.setSubtotal(rs.getDouble("subtotal"));
                item.setProduto(prod);

                lista.add(item);
            }

            return lista;
        } catch (SQLException e) {

            throw new RuntimeException(e);
        } finally {

            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }
    
    public List<ItemVenda> listarItensPorVenda(int id_venda) {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            List<ItemVenda> lista = new ArrayList<>();
            // Filters by sale id only, with no matricula condition; each row gives the item id,
            // quantity and product name.
            String sql = "SELECT i.id, i.quantidade_vendida, i.id_produto, p.nome_produto "
                    + "FROM tbl_item_da_venda AS i INNER JOIN tbl_produto AS p on i.id_produto = "
                            + "p.id WHERE i.id_venda = ?";
            
            stmt = conn.prepareStatement(sql);            
            stmt.setInt(1, id_venda);
           
            rs = stmt.executeQuery();

            while(rs.next()){
                ItemVenda item = new ItemVenda();
                Produto produto = new Produto();
                item.setId(rs.getInt("i.id"));
                item.setQtd(rs.getInt("i.quantidade_vendida"));
                produto.setNome(rs.getString("p.nome_produto"));
                item.setProduto(produto);
                lista.add(item);

            }
            return lista;
        } catch (SQLException erro) {
            // SQL errors show a dialog and yield null, unlike the two methods above, which throw.
            JOptionPane.showMessageDialog(null, "Erro :" + erro);
            return null;
        } finally {           
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
   }
    
    }
