/*
 * Reads and writes product rows in tbl_produto through JDBC, scoped by a matricula column and a
 * status flag: lookups filter on status = 1, and excluirProduto sets status to 0 rather than
 * deleting. Every method uses the one Connection taken from DB when the object is built, prepares
 * its own statement and closes the statement and result set through DB helpers in finally, leaving
 * the connection open. Writes bind Produto fields to positional parameters; reads map rows back
 * into Produto objects and often turn prices into display strings with an "R$ " prefix and a comma
 * decimal separator. Writes and retornaEstoqueAtual pass errors up wrapped in a RuntimeException,
 * while lookups print SQL errors and return null or a blank Produto.
 */
package br.com.dravarix.dao;

import br.com.dravarix.jdbc.DB;
import br.com.dravarix.model.Produto;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class ProdutoDAO {

    /**
     * Obtained once at construction and shared by all methods; nothing in this class closes it, so
     * one instance keeps using the same connection for its whole life.
     */
    private Connection conn = DB.getConnection();

    public ProdutoDAO() {
    }

    /**
     * Inserts a new row from produto; any exception, including a NullPointerException when
     * getCategoria or getFornecedor returns null, is rethrown, so the caller knows the row was not
     * written.
     */
    public void cadastrarProduto(Produto produto) {
        PreparedStatement stmt = null;
        try {
            // The fifteen columns are listed in the same order as parameter indexes 1 to 15 below,
            // so adding or moving a column means renumbering every setter after it.
            String sql = "INSERT INTO tbl_produto (data_inicio, codigo_barra, matricula, nome_produto, "
                    + "estoque_minimo, estoque_atual, preco_custo, preco_venda, tipo, "
                    + "imagem, caminho, id_fornecedor, preco_lucro, status, porcentagem)"
                    + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            stmt = conn.prepareStatement(sql);
            //Passando valores para o DB.
            stmt.setString(1, produto.getDataInicio());
            stmt.setString(2, produto.getCodigoBarra());
            stmt.setInt(3, produto.getMatricula());
            stmt.setString(4, produto.getNome());
            stmt.setInt(5, produto.getEstoqueMinimo());
            stmt.setInt(6, produto.getEstoqueAtual());
            stmt.setDouble(7, produto.getPrecoCusto());
            stmt.setDouble(8, produto.getPrecoVenda());
            // The tipo column holds the category id taken from the product's Categoria.
            stmt.setInt(9, produto.getCategoria().getId());
            System.out.println("Codigo da categoria no metodo: " + produto.getCategoria().getId());
            // Parameters 10 and 11 are fixed values, so every new row gets the same imagem and
            // caminho whatever produto holds.
            stmt.setString(10, "images/");
            stmt.setString(11, "nao.jpg");
            stmt.setInt(12, produto.getFornecedor().getId());
            stmt.setDouble(13, produto.getPrecoLucro());
            stmt.setInt(14, produto.getStatus());
            stmt.setDouble(15, produto.getPorcentagem());

            stmt.execute();

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            DB.closeStatement(stmt);
        }

    }

    /**
     * Finds the active product with this matricula and barcode, filling id, barcode, name, stock,
     * sale price and image; on no match it shows a modal dialog and still returns a blank Produto,
     * and it returns null only after an SQLException.
     */
    public Produto consultaPorCodigo(int matricula, String codigo_barra) {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            String sql = "select id, codigo_barra, nome_produto, estoque_atual, preco_venda, imagem from tbl_produto where status =1 AND matricula =? AND codigo_barra =? limit 1";
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, matricula);
            stmt.setString(2, codigo_barra);
            rs = stmt.executeQuery();

            // Created before checking rs.next so the no-match path hands back an object with
            // default field values instead of null; callers have to test a field such as id to
            // detect a miss.
            Produto produto = new Produto();

            if (rs.next()) {
                produto.setId(rs.getInt("id"));
                produto.setCodigoBarra(rs.getString("codigo_barra"));
                produto.setNome(rs.getString("nome_produto"));
                produto.setEstoqueAtual(rs.getInt("estoque_atual"));
                produto.setPrecoVenda(rs.getDouble("preco_venda"));
                produto.setImagem(rs.getString("imagem"));
            } else {
                JOptionPane.showMessageDialog(null, "Produto não encontrado!");
            }
            return produto;
        } catch (SQLException ex) {
            System.out.println("" + ex);
        } finally {
            // The finally block runs before the return value reaches the caller, which is safe
            // because the Produto has already been filled from the row.
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
        return null;
    }

    /**
     * Same query and mapping as consultaPorCodigo; the only difference is that no dialog is shown
     * when nothing matches, so the caller silently receives a blank Produto.
     */
    public Produto consultaPorCodigoParaSalvar(int matricula, String codigo_barra) {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            String sql = "select id, codigo_barra, nome_produto, estoque_atual, preco_venda, imagem from tbl_produto where status =1 AND matricula =? AND codigo_barra =? limit 1";
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, matricula);
            stmt.setString(2, codigo_barra);
            rs = stmt.executeQuery();

            Produto produto = new Produto();

            if (rs.next()) {
                produto.setId(rs.getInt("id"));
                produto.setCodigoBarra(rs.getString("codigo_barra"));
                produto.setNome(rs.getString("nome_produto"));
                produto.setEstoqueAtual(rs.getInt("estoque_atual"));
                produto.setPrecoVenda(rs.getDouble("preco_venda"));
                produto.setImagem(rs.getString("imagem"));
            }
            return produto;
        } catch (SQLException ex) {
            System.out.println("" + ex);
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
        return null;
    }

    /**
     * Returns a Produto holding only the image when an active row matches; unlike the two lookups
     * above, a miss returns null, the same result as an SQLException.
     */
    public Produto consultaImagemPorCodigo(int matricula, String codigo_barra) {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            String sql = "select imagem from tbl_produto where status =1 AND matricula =? AND codigo_barra =? limit 1";
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, matricula);
            stmt.setString(2, codigo_barra);
            rs = stmt.executeQuery();

            Produto produto = new Produto();

            if (rs.next()) {
                produto.setImagem(rs.getString("imagem"));
                return produto;
            }
        } catch (SQLException ex) {
            System.out.println("" + ex);
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
        return null;
    }

    /**
     * Writes qtd_nova as the new absolute stock value instead of subtracting from the stored one,
     * so the caller computes the result first, for example stored 10 and 3 sold means passing 7;
     * it does not check status.
     */
    public void baixaEstoque(int id, int qtd_nova, int matricula) {
        PreparedStatement stmt = null;

        try {
            String sql = "update tbl_produto set estoque_atual=? where id=? and matricula=? ";
            stmt = conn.prepareStatement(sql);

            stmt.setInt(1, qtd_nova);
            stmt.setInt(2, id);
            stmt.setInt(3, matricula);

            stmt.execute();
            stmt.close();

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            DB.closeStatement(stmt);
        }
    }

    /**
     * Updates by id alone, with no matricula filter, and leaves status, matricula, data_inicio,
     * imagem and caminho untouched; exceptions are rethrown to the caller.
     */
    public void alterarProduto(Produto obj) {
        PreparedStatement stmt = null;

        try {

            String sql = "UPDATE tbl_produto SET codigo_barra=?, nome_produto=?, estoque_minimo=?, estoque_atual=?, preco_custo=?, preco_venda=?, tipo=?, id_fornecedor=?, preco_lucro=?, porcentagem=? WHERE id =? ";
            stmt = conn.prepareStatement(sql);

            stmt.setString(1, obj.getCodigoBarra());
            stmt.setString(2, obj.getNome());
            stmt.setInt(3, obj.getEstoqueMinimo());
            stmt.setInt(4, obj.getEstoqueAtual());
            stmt.setDouble(5, obj.getPrecoCusto());
            stmt.setDouble(6, obj.getPrecoVenda());
            stmt.setInt(7, obj.getCategoria().getId());

            System.out.println("Numero da categoria: " + obj.getCategoria().getId());
            System.out.println("Numero do fornecedor: " + obj.getFornecedor().getId());
            stmt.setInt(8, obj.getFornecedor().getId());
            stmt.setDouble(9, obj.getPrecoLucro());
            stmt.setDouble(10, obj.getPorcentagem());
            // Parameter 11 is the WHERE id, after the ten SET values in the order of the SQL text.
            stmt.setInt(11, obj.getId());

            stmt.execute();

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            DB.closeStatement(stmt);
        }

    }

    /**
     * Returns the stored stock of an active product, or 0 when no row matches, so a 0 result
     * cannot tell a missing product from an empty stock.
     */
    public int retornaEstoqueAtual(int id, int matricula) {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            int qtd_estoque = 0;

            String sql = "SELECT estoque_atual from tbl_produto where status = 1 AND id =? AND matricula =? ";
            stmt = conn.prepareStatement(sql);

            stmt.setInt(1, id);
            stmt.setInt(2, matricula);

            rs = stmt.executeQuery();
            if (rs.next()) {
                qtd_estoque = rs.getInt("estoque_atual");
            }
            return qtd_estoque;

        } catch (SQLException ex) {
            // Propagates an SQL failure wrapped as an unchecked exception, as the writes do.
            throw new RuntimeException(ex);
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }

    /**
     * Lists every active product for the matricula, sorted by name, with negative stock shown as 0
     * and the sale price as a formatted string.
     */
    public List<Produto> listarProduto(int matricula) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        // Only the decimal separator is replaced; the grouping separator stays at the default
        // locale's symbol.
        decimalFormatSymbols.setDecimalSeparator(',');

        // Quoted literal prefix, grouping every three digits and exactly two decimals; for example
        // 19.9 becomes "R$ 19,90".
        DecimalFormat decimalFormat = new DecimalFormat("'R$ '#,##0.00", decimalFormatSymbols);

        ResultSet rs = null;
        PreparedStatement stmt = null;

        try {
            List<Produto> lista = new ArrayList<>();
            String sql = "select distinct id, codigo_barra, nome_produto, estoque_atual, preco_venda, tipo, id_fornecedor from tbl_produto where status = 1 AND matricula = ? order by nome_produto asc";
            stmt = conn.prepareStatement(sql);

            stmt.setInt(1, matricula);

            rs = stmt.executeQuery();
            while (rs.next()) {
                Produto obj = new Produto();
                obj.setId(rs.getInt("id"));
                obj.setCodigoBarra(rs.getString("codigo_barra"));
                obj.setNome(rs.getString("nome_produto"));
                // Negative stored stock is clamped to 0 in the returned object; the database value
                // is not changed.
                if (rs.getInt("estoque_atual") < 0) {
                    obj.setEstoqueAtual(0);
                } else {
                    obj.setEstoqueAtual(rs.getInt("estoque_atual"));
                }
                // The price goes into the string valor_total_venda, not precoVenda, so precoVenda
                // keeps its default value on listed products.
                String valor = decimalFormat.format(new BigDecimal(rs.getDouble("preco_venda")));
                obj.setValor_total_venda(valor);
                obj.setTipo(rs.getInt("tipo"));
                obj.setIdFornecedor(rs.getInt("id_fornecedor"));

                lista.add(obj);
            }
            return lista;

        } catch (SQLException erro) {
            System.out.println("" + erro);

            // An SQLException gives null, while a matricula with no products gives an empty list,
            // so callers must handle both.
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }

    /**
     * nome is used directly as the LIKE pattern, so the caller must add wildcards such as %
     * itself; without them only exact names match.
     */
    public List<Produto> listarProdutoPorLike(int matricula, String nome) {
        List<Produto> lista = new ArrayList<>();
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        DecimalFormat decimalFormat = new DecimalFormat("'R$ '#,##0.00", decimalFormatSymbols);

        ResultSet rs = null;
        PreparedStatement stmt = null;

        try {
            String sql = "SELECT Distinct id, codigo_barra, nome_produto, estoque_atual, preco_venda FROM tbl_produto "
                    + "WHERE status = 1 AND matricula =? AND nome_produto like ? Limit 3";
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, matricula);
            stmt.setString(2, nome);

            rs = stmt.executeQuery();
            while (rs.next()) {
                Produto obj = new Produto();
                obj.setId(rs.getInt("id"));
                obj.setCodigoBarra(rs.getString("codigo_barra"));
                obj.setNome(rs.getString("nome_produto"));
                obj.setEstoqueAtual(rs.getInt("estoque_atual"));
                String valor = decimalFormat.format(new BigDecimal(rs.getDouble("preco_venda")));
                obj.setValor_total_venda(valor);

                lista.add(obj);
            }

            return lista;

        } catch (SQLException erro) {
            System.out.println("" + erro);

            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }

    /**
     * Soft delete: status becomes 0, so the status = 1 lookups stop returning the row, while
     * consultaPorIdProduto, which does not filter on status, still finds it.
     */
    public void excluirProduto(int id) {
        PreparedStatement stmt = null;
        try {
            String sql = "UPDATE tbl_produto SET status =0 WHERE id =? ";
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, id);
            stmt.execute();
            stmt.close();

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            DB.closeStatement(stmt);
        }

    }

    /**
     * An id_categoria of 0 means no category filter; any other value adds tipo = id_categoria,
     * with nome used as a LIKE pattern in both cases.
     */
    public List<Produto> consultaPorProduto(int id_categoria, String nome, int matricula) {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            List<Produto> lista = new ArrayList<>();
            if (id_categoria == 0) {
                String sql = "SELECT distinct  id,  codigo_barra,  nome_produto,  estoque_atual,  preco_venda,  tipo,  id_fornecedor  FROM tbl_produto  WHERE status = 1 AND matricula = ? AND nome_produto like ? ";
                stmt = conn.prepareStatement(sql);

                stmt.setInt(1, matricula);
                stmt.setString(2, nome);
            }
            // The two conditions are exact opposites, so exactly one branch prepares stmt before
            // executeQuery runs.
            if (id_categoria != 0) {

                String sql = "SELECT distinct  id,  codigo_barra,  nome_produto,  estoque_atual,  preco_venda,  tipo,  id_fornecedor  FROM tbl_produto  WHERE status = 1 AND tipo = ? AND matricula = ? AND nome_produto like ? ";
                stmt = conn.prepareStatement(sql);

                // With a category the parameter positions shift: for id_categoria 5, tipo = 5 is
                // parameter 1, matricula is 2 and nome is 3.
                stmt.setInt(1, id_categoria);
                stmt.setInt(2, matricula);
                stmt.setString(3, nome);

            }

            rs = stmt.executeQuery();
            while (rs.next()) {
                // The formatter is rebuilt for each row but produces the same output as the one
                // used in listarProduto.
                DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
                decimalFormatSymbols.setDecimalSeparator(',');
                DecimalFormat decimalFormat = new DecimalFormat("'R$ '#,##0.00", decimalFormatSymbols);

                Produto obj = new Produto();
                obj.setId(rs.getInt("id"));
                obj.setCodigoBarra(rs.getString("codigo_barra"));
                obj.setNome(rs.getString("nome_produto"));
                if (rs.getInt("estoque_atual") < 0) {
                    obj.setEstoqueAtual(0);
                } else {
                    obj.setEstoqueAtual(rs.getInt("estoque_atual"));
                }

                String valor = decimalFormat.format(new BigDecimal(rs.getDouble("preco_venda")));
                obj.setValor_total_venda(valor);
                obj.setTipo(rs.getInt("tipo"));
                obj.setIdFornecedor(rs.getInt("id_fornecedor"));

                lista.add(obj);

            }

            return lista;

        } catch (SQLException erro) {
            System.out.println("" + erro);

            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }

    /**
     * Returns active products of the matricula whose tipo equals idCategoria, with sale, cost and
     * profit prices as formatted strings; stock is not clamped and no order is set.
     */
    public List<Produto> consultaPorId(int idCategoria, int matricula) {
        //Formatando a Virgula:
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');

        DecimalFormat decimalFormat = new DecimalFormat("'R$ '#,##0.00", decimalFormatSymbols);

        ResultSet rs = null;
        PreparedStatement stmt = null;

        try {
            List<Produto> lista = new ArrayList<>();

            String sql = "SELECT distinct id, codigo_barra, nome_produto, estoque_minimo, estoque_atual, preco_custo, preco_venda, tipo, id_fornecedor, "
                    + "preco_lucro, porcentagem FROM tbl_produto where status = 1 AND matricula = ? AND tipo = ?";
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, matricula);
            stmt.setInt(2, idCategoria);
            rs = stmt.executeQuery();

            while (rs.next()) {
                Produto obj = new Produto();
                obj.setId(rs.getInt("id"));
                obj.setCodigoBarra(rs.getString("codigo_barra"));
                obj.setNome(rs.getString("nome_produto"));
                obj.setEstoqueAtual(rs.getInt("estoque_atual"));
                obj.setValor_total_venda(decimalFormat.format(new BigDecimal(rs.getDouble("preco_venda"))));
                // The barcode is set a second time from the same column, leaving the value
                // unchanged.
                obj.setCodigoBarra(rs.getString("codigo_barra"));
                obj.setEstoqueMinimo(rs.getInt("estoque_minimo"));
                obj.setValor_custo(decimalFormat.format(new BigDecimal(rs.getDouble("preco_custo"))));
                obj.setTipo(rs.getInt("tipo"));
                obj.setIdFornecedor(rs.getInt("id_fornecedor"));

                obj.setValor_total_lucro(decimalFormat.format(new BigDecimal(rs.getDouble("preco_lucro"))));
                // The percentage stays numeric here, while the three money values are kept only as
                // formatted strings.
                obj.setPorcentagem(rs.getDouble("porcentagem"));

                lista.add(obj);
            }

            return lista;

        } catch (SQLException erro) {
            System.out.println("" + erro);

            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }

    /**
     * Looks up one product by id alone, with no status or matricula filter, so soft-deleted rows
     * and rows of any matricula are returned; on no match it shows a dialog and returns a blank
     * Produto.
     */
    public Produto consultaPorIdProduto(int id) {
        Produto produto;
        ResultSet rs = null;
        PreparedStatement stmt = null;
        //Formatando a Virgula:
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');

        DecimalFormat decimalFormat = new DecimalFormat("'R$ '#,##0.00", decimalFormatSymbols);
        try {

            String sql = "SELECT id, codigo_barra, nome_produto, estoque_minimo, estoque_atual, preco_custo, preco_venda, tipo, id_fornecedor, "
                    + "preco_lucro, porcentagem from tbl_produto where id =? limit 1";
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, id);
            rs = stmt.executeQuery();

            produto = new Produto();

            if (rs.next()) {

                produto.setId(rs.getInt("id"));
                produto.setNome(rs.getString("nome_produto"));
                // As in the lists, a negative stored stock is reported as 0.
                if (rs.getInt("estoque_atual") < 0) {
                    produto.setEstoqueAtual(0);
                } else {
                    produto.setEstoqueAtual(rs.getInt("estoque_atual"));
                }
                String valorVenda = decimalFormat.format(new BigDecimal(rs.getDouble("preco_venda")));
                produto.setValor_total_venda(valorVenda);
                produto.setCodigoBarra(rs.getString("codigo_barra"));
                produto.setEstoqueMinimo(rs.getInt("estoque_minimo"));

                String valorLucro = decimalFormat.format(new BigDecimal(rs.getDouble("preco_lucro")));
                produto.setValor_total_lucro(valorLucro);
                // Cost is kept both as the raw double and, below, as a formatted string.
                produto.setPrecoCusto(rs.getDouble("preco_custo"));
                produto.setTipo(rs.getInt("tipo"));
                produto.setIdFornecedor(rs.getInt("id_fornecedor"));

                String valorCusto = decimalFormat.format(new BigDecimal(rs.getDouble("preco_custo")));
                produto.setValor_custo(valorCusto);

                // The percentage has no currency prefix: a stored 30 becomes "30,00" in
                // margemString.
                String valor_margem = new DecimalFormat("#,##0.00", decimalFormatSymbols).format(new BigDecimal(rs.getDouble("porcentagem")));
                produto.setMargemString(valor_margem);

            } else {
                JOptionPane.showMessageDialog(null, "Produto não encontrado!");
            }

            return produto;

        } catch (SQLException erro) {
            System.out.println("" + erro);

            // Returns null after printing the SQLException, unlike the blank Produto returned when
            // no row matches.
            return null;
        } finally {
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }
}
