/*
 * Reads and writes sales records in tbl_venda, plus the product and customer tables linked to
 * them, through one JDBC connection that is taken from DB when the object is built and shared by
 * every method. Each method prepares one statement, binds its values by position, runs it, maps
 * any rows into Vendas, Cliente or Produto objects, and closes the statement and result set in
 * finally through the DB helpers. Status 0 marks an order still open on a table and status 1 a
 * finished sale. Cancelling takes two separate calls: one puts the sold quantities back into stock
 * and the other sets the sale's status. On SQLException some methods show a Swing dialog and
 * return null or nothing, while others rethrow it wrapped in RuntimeException.
 */
package br.com.dravarix.dao;

import br.com.dravarix.jdbc.DB;
import br.com.dravarix.model.Cliente;
import br.com.dravarix.model.Produto;
import br.com.dravarix.model.Vendas;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class VendasDAO {

    /**
     * Opened once when the DAO is created and used by every method. The methods close only their
     * statements and result sets and never this connection, so one DAO can serve many calls.
     */
    Connection conn = DB.getConnection();

    //INSERIR OS DADOS VENDIDOS NO BANCO DE DADOS
    public void cadastrarVenda(Vendas venda) {

        // Declared before the try so that finally can still reach it when prepareStatement throws.
        PreparedStatement stmt = null;

        try {

            // Fifteen placeholders in the same order as the column list. The setter indexes 1 to
            // 15 below must stay aligned with it.
            String sql = "insert into tbl_venda (id_venda, matricula, login, data, id_cliente, cpf, forma_pagamento, valor_total, valor_desconto, valor_recebido, valor_troco, taxaEntrega, obs, mesa, status) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            stmt = conn.prepareStatement(sql);

            stmt.setInt(1, venda.getId_venda());
            stmt.setInt(2, venda.getMatricula());
            stmt.setInt(3, venda.getLogin());
            stmt.setString(4, venda.getData_venda());
            // Needs venda.getCliente() to be non-null. A null customer throws
            // NullPointerException, and the SQLException handler does not catch that.
            stmt.setInt(5, venda.getCliente().getId());
            stmt.setString(6, venda.getCpf_cnpj());
            stmt.setString(7, venda.getForma_pagamento());
            // The total is sent as text, so a total of 25.5 is bound as the string "25.5" and the
            // database converts it to the column type.
            stmt.setString(8, String.valueOf(venda.getTotal_venda()));
            stmt.setDouble(9, venda.getValor_desconto());
            stmt.setDouble(10, venda.getValor_recebido());
            stmt.setDouble(11, venda.getValor_troco());
            stmt.setDouble(12, venda.getTaxa_entrega());
            // String.valueOf turns a null observation into the four-letter text "null" rather than
            // SQL NULL.
            stmt.setString(13, String.valueOf(venda.getObs()));
            stmt.setInt(14, venda.getMesa());
            // The caller chooses the status. Passing 0 with a table number greater than 0 makes
            // the sale an open table order, which listarVendasPorPeriodoMesa will then show.
            stmt.setInt(15, venda.getStatus());

            stmt.execute();
            stmt.close();

        } catch (SQLException e) {

            // The insert is lost, and the method still returns normally, so the caller learns of
            // the failure only through this dialog.
            JOptionPane.showConfirmDialog(null, "Perda de conexão com o servidor (Vendas) \n Acionar suporte "
                    + "\nWhatSapp: (00) 900000000" + e);

        } finally {
            DB.closeStatement(stmt);
        }
    }

    //FECHAR A MESA: REGISTRA O PAGAMENTO, LIBERA A MESA E FINALIZA A VENDA
    public void alterarMesa(Vendas obj) {

        PreparedStatement stmt = null;

        try {
            // Matches every row with this table number and matricula, so all the orders on the
            // table are closed together. Setting mesa to 0 in the same statement frees the table
            // number. Closed rows then no longer match later closings or the open-table listing,
            // which requires mesa >= 1.
            String sql = "UPDATE tbl_venda SET forma_pagamento = ?, valor_recebido = ?, valor_troco = ?, mesa = ?, status = ? WHERE mesa =? AND matricula =? ";
            stmt = conn.prepareStatement(sql);

            //ir setando os dados do cadastro que vai ser salvo no banco
            stmt.setString(1, obj.getForma_pagamento());
            // The amount received is bound as text here, while the change in the next line is
            // bound as a double.
            stmt.setString(2, String.valueOf(obj.getValor_recebido()));
            stmt.setDouble(3, obj.getValor_troco());
            // Constant 0 detaches the rows from the table, and constant 1 in the next line marks
            // them as finished sales.
            stmt.setInt(4, 0);
            stmt.setInt(5, 1);
            stmt.setInt(6, obj.getMesa());
            stmt.setInt(7, obj.getMatricula());

            stmt.execute();
            stmt.close();

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro: " + erro);
        } finally {
            DB.closeStatement(stmt);
        }
    }

    /**
     * Records a later payment on a single sale, found by id_venda. It changes only the payment
     * form and the amount received and leaves status, change and totals as they are.
     */
    public void alterarFiado(String forma_pagamento, double recebido, int id) {

        PreparedStatement stmt = null;

        try {
            // Matches by id_venda alone, with no matricula condition.
            String sql = "UPDATE tbl_venda SET forma_pagamento = ?, valor_recebido = ? WHERE id_venda =?";
            stmt = conn.prepareStatement(sql);

            //ir setando os dados do cadastro que vai ser salvo no banco
            stmt.setString(1, forma_pagamento);
            stmt.setDouble(2, recebido);
            stmt.setInt(3, id);

            stmt.execute();
            stmt.close();

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro: " + erro);
        } finally {
            DB.closeStatement(stmt);
        }
    }

    //CANCELAR VENDA DEVOLVENDO AO ESTOQUE AS QUANTIDADES VENDIDAS
    public void cancelarVenda(Vendas obj) {

        PreparedStatement stmt = null;

        try {

            // Adds each sold quantity back to the product's stock. For example, stock 10 with 3
            // units sold becomes 13. Both subqueries join this sale's items to their products, and
            // the WHERE picks the product row that gets updated.
            String sql = "UPDATE tbl_produto SET estoque_atual = (SELECT produto.estoque_atual+ item.quantidade_vendida "
                    + "FROM tbl_item_da_venda item inner join tbl_produto produto on (produto.id = item.id_produto) AND item.id_venda = ?) "
                    + "WHERE id = (SELECT produto.id FROM tbl_item_da_venda item inner join tbl_produto produto on (produto.id = item.id_produto) AND item.id_venda = ?) ";

            stmt = conn.prepareStatement(sql);

            // The same sale id fills both subqueries, so the same value is bound twice. The id
            // comes from getId(), not getId_venda().
            stmt.setInt(1, obj.getId());
            stmt.setInt(2, obj.getId());
            stmt.execute();
            stmt.close();
        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro ao cancelar venda: " + erro);
        } finally {
            DB.closeStatement(stmt);
        }

    }

    /**
     * Sets the sale back to status 0, which removes it from the listings that require status >= 1
     * and from the profitability sums that require status = 1.
     */
    public void cancelarVendaStatus(Vendas obj) {

        PreparedStatement stmt = null;

        try {
            String sql = "UPDATE tbl_venda SET status = 0 where id_venda = ?";
            stmt = conn.prepareStatement(sql);

            stmt.setInt(1, obj.getId());

            stmt.execute();
            stmt.close();

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro ao cancelar venda: " + erro);
        } finally {
            DB.closeStatement(stmt);
        }
    }

    //Consultar o último id da venda
    public int retornaUltimaVenda() {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            int idvenda = 0;

            // Returns the highest id in tbl_venda. On an empty table MAX yields NULL, which JDBC
            // getInt reads as 0, so the method returns 0.
            String sql = "select max(id) id from tbl_venda limit 1";
            stmt = conn.prepareStatement(sql);
            rs = stmt.executeQuery();

            if (rs.next()) {
                idvenda = rs.getInt("id");
            }

            return idvenda;

        } catch (SQLException e) {
            // Unlike the dialog-based methods, a database failure here reaches the caller as an
            // unchecked exception.
            throw new RuntimeException(e);
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

    //Consultar o próximo id da venda (último id + 1)
    public int retornaUltimaVendaId() {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            int idvenda = 0;

            // Adds one in SQL, so a highest id of 41 gives 42. On an empty table NULL + 1 is still
            // NULL, so the method returns 0, not 1.
            String sql = "select max(id)+1 id from tbl_venda limit 1";
            stmt = conn.prepareStatement(sql);
            rs = stmt.executeQuery();

            if (rs.next()) {
                idvenda = rs.getInt("id");
            }

            return idvenda;

        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

    //Retorna as vendas finalizadas dentro do período informado
    public List<Vendas> listarVendasPorPeriodo(LocalDate data_inicio, LocalDate data_fim, int matricula) {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            List<Vendas> lista = new ArrayList<>();

            // The LEFT JOIN keeps sales that have no customer. date_format's %h is the 12-hour
            // hour with no AM/PM marker, so 14:05 shows as 02:05. Results come newest id first.
            String sql = "SELECT v.id_venda, v.mesa, c.nome, c.sobrenome, date_format(v.data,'%d/%m/%Y %h:%i') AS data_formatada, v.valor_total, v.forma_pagamento, v.obs "
                    + "FROM tbl_venda AS v "
                    + "LEFT JOIN tbl_cliente AS c ON (v.id_cliente = c.id) WHERE v.status >= 1 AND v.data BETWEEN ? AND ? AND v.matricula =? "
                    + "ORDER BY v.id desc ";

            stmt = conn.prepareStatement(sql);

            // LocalDate.toString gives the ISO date text, and a time is appended. The window runs
            // from 00:01:00 on the first day to 23:59:00 on the last, so sales in the first or
            // last minute of a day fall outside it.
            stmt.setString(1, data_inicio.toString() + " 00:01:00");
            stmt.setString(2, data_fim.toString() + " 23:59:00");
            stmt.setInt(3, matricula);

            rs = stmt.executeQuery();

            while (rs.next()) {

                Vendas obj = new Vendas();
                Cliente c = new Cliente();

                obj.setId_venda(rs.getInt("v.id_venda"));
                obj.setMesa(rs.getInt("v.mesa"));
                obj.setData_venda(rs.getString("data_formatada"));
                // A sale without a customer comes back with NULL names. These are replaced with
                // empty strings so that callers can join first and last name without a null check.
                if (rs.getString("c.nome") == null) {
                    c.setNome("");
                    c.setSobrenome("");
                } else {
                    c.setNome(rs.getString("c.nome"));
                    c.setSobrenome(rs.getString("c.sobrenome"));
                }
                obj.setForma_pagamento(rs.getString("v.forma_pagamento"));
                obj.setTotal_venda(rs.getDouble("v.valor_total"));
                obj.setObs(rs.getString("v.obs"));
                obj.setCliente(c);

                lista.add(obj);
            }

            return lista;

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro :" + erro);
            // Returns null, not an empty list, when the query fails. An empty list means no sale
            // matched.
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

    //Retorna a venda finalizada de um respectivo idVenda
    public List<Vendas> listarVendasPorIdVenda(int id_venda, int matricula) {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            List<Vendas> lista = new ArrayList<>();

            String sql = "SELECT v.id_venda, v.mesa, c.nome, c.sobrenome, date_format(v.data,'%d/%m/%Y %h:%i') AS data_formatada, v.valor_total, v.forma_pagamento, v.obs "
                    + "FROM tbl_venda AS v "
                    + " LEFT JOIN tbl_cliente AS c ON (v.id_cliente = c.id) WHERE v.status >= 1 AND v.id_venda =? AND v.matricula =?";

            stmt = conn.prepareStatement(sql);

            // Prints the requested id and the resulting list to standard output as a trace.
            System.out.println("Id venda: " + id_venda);
            stmt.setInt(1, id_venda);
            stmt.setInt(2, matricula);

            rs = stmt.executeQuery();

            while (rs.next()) {

                Vendas obj = new Vendas();
                Cliente c = new Cliente();

                obj.setId_venda(rs.getInt("v.id_venda"));
                obj.setMesa(rs.getInt("v.mesa"));
                obj.setData_venda(rs.getString("data_formatada"));
                if (rs.getString("c.nome") == null) {
                    c.setNome("");
                    c.setSobrenome("");
                } else {
                    c.setNome(rs.getString("c.nome"));
                    c.setSobrenome(rs.getString("c.sobrenome"));
                }
                obj.setForma_pagamento(rs.getString("v.forma_pagamento"));
                obj.setTotal_venda(rs.getDouble("v.valor_total"));
                obj.setObs(rs.getString("v.obs"));
                obj.setCliente(c);

                lista.add(obj);
            }
            System.out.println(" " + lista);

            return lista;

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro :" + erro);
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

    //Retorna basicamente todos os dados do pedido, incluindo os dados de entrega do cliente
    public List<Vendas> listarVendasPorId(int id_venda, int matricula) {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            List<Vendas> lista = new ArrayList<>();

            // No status filter here, so open, finished and cancelled sales are all returned. The
            // date includes seconds, and the customer's delivery address columns come along.
            String sql = "SELECT v.matricula, v.id_venda, date_format(v.data,'%d/%m/%Y %h:%i:%s') AS data_formatada, "
                    + "v.valor_recebido, v.valor_troco, c.celular, v.taxaEntrega, v.valor_total, v.obs, v.forma_pagamento, "
                    + "c.nome, c.sobrenome, c.endereco, c.numero, c.apto, c.bloco, c.cep, c.bairro "
                    + "FROM tbl_venda AS v "
                    + "LEFT JOIN tbl_cliente AS c ON (v.id_cliente = c.id) WHERE v.id_venda = ? AND v.matricula = ?";

            stmt = conn.prepareStatement(sql);

            stmt.setInt(1, id_venda);
            stmt.setInt(2, matricula);

            rs = stmt.executeQuery();

            while (rs.next()) {

                Vendas obj = new Vendas();
                Cliente c = new Cliente();

                obj.setId_venda(rs.getInt("v.id_venda"));
                obj.setMatricula(rs.getInt("matricula"));
                obj.setData_venda(rs.getString("data_formatada"));
                obj.setValor_recebido(rs.getDouble("v.valor_recebido"));
                obj.setValor_troco(rs.getDouble("v.valor_troco"));
                obj.setTaxa_entrega(rs.getDouble("v.taxaEntrega"));
                obj.setTotal_venda(rs.getDouble("v.valor_total"));
                obj.setForma_pagamento(rs.getString("v.forma_pagamento"));
                obj.setObs(rs.getString("v.obs"));

                // Customer fields are copied as they are. When the sale has no customer they stay
                // null, unlike the listings above, which substitute empty strings.
                c.setCelular(rs.getString("celular"));
                c.setNome(rs.getString("c.nome"));
                c.setSobrenome(rs.getString("c.sobrenome"));
                c.setEndereco(rs.getString("c.endereco"));
                c.setNumero(rs.getString("c.numero"));
                c.setApto(rs.getString("c.apto"));
                c.setBloco(rs.getString("c.bloco"));
                c.setCep(rs.getString("c.cep"));
                c.setBairro(rs.getString("c.bairro"));

                obj.setCliente(c);

                lista.add(obj);
            }

            return lista;

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro :" + erro);
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

    //Retorna o valor total consumido na mesa
    public List<Vendas> listarVendasPorIdMesa(int mesa, int matricula) {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            List<Vendas> lista = new ArrayList<>();

            // An aggregate with no GROUP BY collapses all matching rows into one row, with
            // valor_total holding their sum. Because closing a table sets its rows' mesa to 0, the
            // sum covers only orders still on the table. The mesa and date come from one of the
            // matched rows.
            String sql = "Select Distinct(mesa), date_format(data,'%d/%m/%Y %h:%i:%s') AS data_formatada, sum(valor_total) as valor_total "
                    + "FROM tbl_venda "
                    + "WHERE mesa = ? AND matricula = ? ";

            stmt = conn.prepareStatement(sql);

            stmt.setInt(1, mesa);
            stmt.setInt(2, matricula);

            rs = stmt.executeQuery();

            while (rs.next()) {

                Vendas obj = new Vendas();

                obj.setMesa(rs.getInt("mesa"));
                obj.setData_venda(rs.getString("data_formatada"));
                obj.setTotal_venda(rs.getDouble("valor_total"));

                lista.add(obj);
            }

            return lista;

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro :" + erro);
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

    //Retorna as mesas com vendas em aberto (status 0)
    public List<Vendas> listarVendasPorPeriodoMesa(int matricula) {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            List<Vendas> lista = new ArrayList<>();

            // Gives each table number that still has an open (status 0) order once. mesa >= 1
            // leaves out the 0 that closing assigns.
            String sql = "SELECT DISTINCT(mesa) FROM tbl_venda WHERE status = 0 and mesa >= 1 AND matricula = ? ";

            stmt = conn.prepareStatement(sql);

            stmt.setInt(1, matricula);

            rs = stmt.executeQuery();

            while (rs.next()) {

                Vendas obj = new Vendas();

                obj.setMesa(rs.getInt("mesa"));

                lista.add(obj);
            }

            return lista;

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro :" + erro);
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

    /**
     * Sums valor_total over whole days, from 00:00:00 to 23:59:59, for one matricula, with no
     * status filter. When nothing matches, SUM is NULL and getDouble returns 0.0.
     */
    public double retornaTotalVendaPorData(LocalDate data_venda, LocalDate data_fim, int matricula) {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            double ganhos_bruto = 0.00;

            String sql = "SELECT SUM(valor_total) AS total FROM tbl_venda WHERE data BETWEEN ? AND ? AND matricula =? ";

            stmt = conn.prepareStatement(sql);

            stmt.setString(1, data_venda.toString() + " 00:00:00");
            stmt.setString(2, data_fim.toString() + " 23:59:59");
            stmt.setInt(3, matricula);

            rs = stmt.executeQuery();

            if (rs.next()) {

                ganhos_bruto = rs.getDouble("total");

            }

            return ganhos_bruto;

        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

    /**
     * Looks up one sale's payment figures by id and matricula. When no row matches it returns a
     * new Vendas with default field values, and it returns null only after a database error.
     */
    public Vendas consultaValoresPagos(int matricula, int id) {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            // Filters on the id column, not id_venda. The date is formatted without seconds.
            String sql = "SELECT DISTINCT id_venda, date_format(data,'%d/%m/%Y %h:%i') as data, forma_pagamento, valor_total, valor_recebido, valor_troco, taxaEntrega, obs"
                    + " FROM tbl_venda WHERE matricula = ? AND id = ? LIMIT 1";

            stmt = conn.prepareStatement(sql);

            stmt.setInt(1, matricula);
            stmt.setInt(2, id);

            Vendas obj = new Vendas();
            rs = stmt.executeQuery();

            if (rs.next()) {

                obj.setId_venda(rs.getInt("id_venda"));
                obj.setData_venda(rs.getString("data"));
                obj.setForma_pagamento(rs.getString("forma_pagamento"));
                obj.setTotal_venda(rs.getDouble("valor_total"));
                obj.setValor_recebido(rs.getDouble("valor_recebido"));
                obj.setValor_troco(rs.getDouble("valor_troco"));
                obj.setTaxa_entrega(rs.getDouble("taxaEntrega"));
                obj.setObs(rs.getString("obs"));

            }
            return obj;

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Empresa não identificada!" + e);
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }

    /**
     * Same lookup pattern, reading only the sale's id_cliente. With no match, the returned object
     * keeps its default customer id.
     */
    public Vendas consultaIdCliente(int matricula, int id) {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            String sql = "SELECT DISTINCT id_cliente"
                    + " FROM tbl_venda WHERE matricula = ? AND id = ? LIMIT 1";

            stmt = conn.prepareStatement(sql);

            stmt.setInt(1, matricula);
            stmt.setInt(2, id);

            Vendas obj = new Vendas();
            rs = stmt.executeQuery();

            if (rs.next()) {
                obj.setId_cliente(rs.getInt("id_cliente"));

            }
            return obj;

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Cliente não identificado!" + e);
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }
    
    /**
     * Builds a per-product profit report for finished sales in a date window. Each returned
     * Produto carries the display strings and numeric sums mapped below.
     */
    public List<Produto> listarLucratividadePorProduto(LocalDate data_inicio, LocalDate data_fim, int matricula) {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            List<Produto> lista = new ArrayList<>();

            // Joins items to their products and to finished sales by matricula and id_venda,
            // filters on the item's data_venda, and groups by product name. Money columns become
            // text in Brazilian format, so 4 units at a unit profit of 2.5 give Lucro "R$ 10,00".
            // GastosCusto and GanhosLucro stay numeric.
            String sql = "SELECT "
                    + "    p.nome_produto, "
                    + "    CONCAT('R$ ', FORMAT(p.preco_custo, 2, 'pt_BR')) AS  preco_custo, "
                    + "    CONCAT('R$ ', FORMAT( p.preco_venda, 2, 'pt_BR')) AS  preco_venda, "
                    + "    p.tipo, "
                    + "    CONCAT('R$ ', FORMAT(p.preco_lucro,  2, 'pt_BR')) AS  preco_lucro, "
                    + "    sum(i.quantidade_vendida) AS vendidos, "
                    + "    SUM(i.quantidade_vendida) AS qtde, "
                    + "    CONCAT('R$ ', FORMAT(sum(i.quantidade_vendida)*p.preco_lucro,  2, 'pt_BR')) AS Lucro, "
                    + "    CONCAT('R$ ', FORMAT(sum(i.quantidade_vendida)*p.preco_venda,  2, 'pt_BR')) AS Total, "
                    + "    sum(i.quantidade_vendida)*p.preco_custo AS  GastosCusto, "
                    + "    p.preco_lucro AS GanhosLucro "
                    + "    FROM tbl_produto p "
                    + "    INNER JOIN tbl_item_da_venda i on (i.id_produto = p.id) "
                    + "    INNER JOIN tbl_venda v on(v.matricula = i.matricula ) "
                    + "\tAND v.id_venda = i.id_venda "
                    + "\tAND v.status = 1 "
                    + "\tAND i.data_venda BETWEEN ? AND ? "
                    + "\tAND i.matricula = ? "
                    + "\tGROUP BY p.nome_produto ";

            stmt = conn.prepareStatement(sql);
            
            // Starts one second after midnight, which differs from the 00:00:00 and 00:01:00
            // starts used by the other date filters.
            stmt.setString(1, data_inicio.toString() + " 00:00:01");
            stmt.setString(2, data_fim.toString() + " 23:59:59");
            stmt.setInt(3, matricula);

            rs = stmt.executeQuery();

            while (rs.next()) {

                Produto obj = new Produto();

                obj.setNome(rs.getString("p.nome_produto"));
                // The stock field here holds the summed quantity sold, the same value that
                // qntVendida receives from the "vendidos" alias.
                obj.setEstoqueAtual(rs.getInt("qtde"));
                obj.setValor_custo(rs.getString("preco_custo"));
                obj.setValor_venda(rs.getString("preco_venda"));
                obj.setValor_total_lucro(rs.getString("Lucro"));
                obj.setValor_total_venda(rs.getString("Total"));
                obj.setSoma_total_gastos_custos(rs.getDouble("GastosCusto"));
                // GanhosLucro is the product's unit profit and is not multiplied by the quantity
                // sold.
                obj.setSoma_total_vendas_lucro(rs.getDouble("GanhosLucro"));
                obj.setQntVendida(rs.getInt("vendidos"));

                lista.add(obj);
            }

            return lista;

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro :" + erro);
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

    /**
     * Returns one Vendas holding two sums over finished sales in the window: the sale totals and,
     * separately, the delivery fees. Both are 0.0 when nothing matches, because getDouble reads a
     * NULL SUM as zero.
     */
    public Vendas listarLucratividadePorDataVenda(LocalDate data_inicio, LocalDate data_fim, int matricula) {

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            // status = 1 keeps open table orders and cancelled sales out of both sums.
            String sql = "SELECT SUM(valor_total) as valorTotal, SUM(taxaEntrega) AS valorTaxaEntrega"
                    + " FROM tbl_venda WHERE status = 1 AND data BETWEEN ? AND ? AND matricula = ?";

            stmt = conn.prepareStatement(sql);

            stmt.setString(1, data_inicio.toString() + " 00:00:01");
            stmt.setString(2, data_fim.toString() + " 23:59:59");
            stmt.setInt(3, matricula);

            rs = stmt.executeQuery();

            Vendas obj = new Vendas();

            if (rs.next()) {

                obj.setTotal_venda(rs.getDouble("valorTotal"));
                obj.setTaxa_entrega(rs.getDouble("valorTaxaEntrega"));

            }

            return obj;

        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro :" + erro);
            return null;

        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }

    }

}
