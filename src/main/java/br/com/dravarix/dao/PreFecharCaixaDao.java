/*
 * Keeps a running cash-register record in MySQL and turns it into shift closings. Each sale is
 * stored as a row of tbl_relatoriovalores through cadastrarPreFechamento, and rows whose status is
 * 1 count as open. retornaPreFechamentoCaixa sums the open rows of one employee and login into a
 * single PreFecharCaixa. cadastrarFechamentoDeCaixa stores those totals in tbl_fechamentocaixa and
 * then sets the open rows to status 0, and the two report methods read the stored closings back.
 * SQL errors are shown in Swing dialogs rather than thrown, so callers only ever see a null result
 * or no effect.
 */
package br.com.dravarix.dao;

import br.com.dravarix.jdbc.DB;
import br.com.dravarix.model.PreFecharCaixa;
import br.com.dravarix.model.Vendas;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class PreFecharCaixaDao {
    
    /**
     * The connection is fetched once, when the DAO is built, and every method shares it; the
     * finally blocks close statements and result sets but never this connection.
     */
    private Connection con = DB.getConnection();
    
    /**
     * Binds the 15 placeholders in column order. If the insert throws, control jumps to the catch
     * before alterarPrefechamentoCaixa runs, so the open rows keep status 1 and stay in the next
     * sum. On success the user sees that method's "Caixa Fechado com sucesso" dialog.
     */
    public void cadastrarFechamentoDeCaixa(PreFecharCaixa obj, int id_login)
    {
        PreparedStatement stmt = null;
        try{
            String sql = "insert into tbl_fechamentocaixa (matricula, data_inicio, data_fim, qtd_vendas, credito, debito, dinheiro, pix, ticket_refeicao, valor_total, sangria, noCaixa, valor_troco, cancelados, reforco) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1,obj.getMatricula());
            // Dates are bound as plain strings, so the database must accept their format; the start
            // is data_inicio_salvar, the unformatted value from retornaPreFechamentoCaixa, since
            // data_inicio holds it formatted for display.
            stmt.setString(2, obj.getData_inicio_salvar());
            stmt.setString(3, obj.getData_fim());
            stmt.setInt(4,obj.getQtd_vendas());
            stmt.setDouble(5,obj.getCredito());
            stmt.setDouble(6, obj.getDebito());
            stmt.setDouble(7,obj.getDinheiro());
            stmt.setDouble(8, obj.getPix());
            stmt.setDouble(9, obj.getTicket_refeicao());
            stmt.setDouble(10, obj.getValor_total());
            stmt.setDouble(11, obj.getSangria());
            stmt.setDouble(12, obj.getNoCaixa());
            stmt.setDouble(13, obj.getValor_troco());
            stmt.setInt(14,obj.getCancelados());
            stmt.setDouble(15,obj.getReforco());
            stmt.execute();
           
            // closes the open entries of this cashier once the closing is stored
            this.alterarPrefechamentoCaixa(obj.getMatricula(), id_login);
            
        }catch(Exception erro)
        {
            JOptionPane.showMessageDialog(null,"Erro : "+ erro);
            
        }finally{
            DB.closeStatement(stmt);
        }
    }
    
    /**
     * Sets the open row of one sale to status 0, which drops it from the sums in
     * retornaPreFechamentoCaixa and keeps it out of the next closing.
     */
    public void cancelarVendaRelatorio(Vendas obj)
    {
        PreparedStatement stmt = null;
        try{
                String sql = "UPDATE tbl_relatoriovalores SET status = '0' WHERE status = 1 AND id_venda = ? ";
                stmt = con.prepareStatement(sql);
                stmt.setInt(1, obj.getId());
                stmt.execute();
                // The statement is closed again by DB.closeStatement in finally; JDBC treats a
                // second close of a closed statement as a no-op.
                stmt.close();
                
                // This dialog appears even when no row matched, for example when the sale was
                // already cancelled or closed, because the update count is not checked.
                JOptionPane.showMessageDialog(null, "Venda cancelada");
                
            
        }catch(SQLException erro)
        {
            JOptionPane.showMessageDialog(null,"Erro ao cancelar venda: "+erro);
            
        }finally{
            DB.closeStatement(stmt);
        }
    }
    
     /**
      * Lists one employee's closings whose start falls within the given days, with dates formatted
      * for display.
      */
     public List<PreFecharCaixa> relatorioCaixaFechadoPorData (LocalDate dataInicio, LocalDate dataFinal, int matricula){
        
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            List<PreFecharCaixa> lista = new ArrayList<>();
            // noCaixa, reforco and qtd_vendas are not selected, so the setters for those fields
            // are never called in this report.
            String sql = "select id AS id, DATE_FORMAT(data_inicio,\"%d/%m/%Y %H:%i:%s\") AS data_inicio, DATE_FORMAT(data_fim,\"%d/%m/%Y %H:%i:%s\") AS data_fim, debito AS debito, dinheiro AS dinheiro, credito AS credito, pix AS pix, ticket_refeicao AS ticket, sangria AS sangria, valor_troco AS troco, valor_total AS total from tbl_fechamentocaixa WHERE data_inicio BETWEEN ? AND ? AND matricula =? ";
            stmt = con.prepareStatement(sql);
            // LocalDate.toString gives yyyy-MM-dd, so the bounds become the first day at 00:00:00
            // and the last day at 23:59:59. BETWEEN includes both ends, so the whole of both days
            // is listed.
            stmt.setString(1, dataInicio.toString()+" 00:00:00");
            stmt.setString(2, dataFinal.toString()+" 23:59:59");
            stmt.setInt(3, matricula);
            rs = stmt.executeQuery();
            
            while(rs.next())
            {
                PreFecharCaixa prefecharcaixa = new PreFecharCaixa();
           
                prefecharcaixa.setId(rs.getInt("id"));
                prefecharcaixa.setData_inicio(rs.getString("data_inicio"));
                prefecharcaixa.setData_fim(rs.getString("data_fim"));
                prefecharcaixa.setDebito(rs.getDouble("debito"));
                prefecharcaixa.setCredito(rs.getDouble("credito"));
                prefecharcaixa.setPix(rs.getDouble("pix"));
                prefecharcaixa.setTicket_refeicao(rs.getDouble("ticket"));
                prefecharcaixa.setSangria(rs.getDouble("sangria"));
                prefecharcaixa.setDinheiro(rs.getDouble("dinheiro"));
                prefecharcaixa.setValor_troco(rs.getDouble("troco"));
                prefecharcaixa.setValor_total(rs.getDouble("total"));
                
                lista.add(prefecharcaixa);
                
                
            }
            // An empty list means no closing matched, while null means an SQL error, so callers
            // must handle both cases.
            return lista;
            
        }catch(SQLException e)
        {
            JOptionPane.showMessageDialog(null, "Erro ao retornar Fechamento de caixa!"+e);
            return null;
        }finally{
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }
     
     /**
      * Returns every stored closing of the employee with no date filter, and unlike the dated
      * report it also fills noCaixa and reforco.
      */
     public List<PreFecharCaixa> relatorioCaixa (int matricula){
        
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            List<PreFecharCaixa> lista = new ArrayList<>();
            String sql = "select id AS id, DATE_FORMAT(data_inicio,\"%d/%m/%Y %H:%i:%s\") AS data_inicio, DATE_FORMAT(data_fim,\"%d/%m/%Y %H:%i:%s\") AS data_fim, debito AS debito, dinheiro AS dinheiro, credito AS credito, pix AS pix, ticket_refeicao AS ticket, sangria AS sangria, noCaixa AS noCaixa, valor_troco AS troco, valor_total AS total, reforco AS reforco from tbl_fechamentocaixa WHERE matricula =? ";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, matricula);
            rs = stmt.executeQuery();
            
            while(rs.next())
            {
                PreFecharCaixa prefecharcaixa = new PreFecharCaixa();
           
                prefecharcaixa.setId(rs.getInt("id"));
                prefecharcaixa.setData_inicio(rs.getString("data_inicio"));
                prefecharcaixa.setData_fim(rs.getString("data_fim"));
                prefecharcaixa.setDebito(rs.getDouble("debito"));
                prefecharcaixa.setCredito(rs.getDouble("credito"));
                prefecharcaixa.setPix(rs.getDouble("pix"));
                prefecharcaixa.setTicket_refeicao(rs.getDouble("ticket"));
                prefecharcaixa.setSangria(rs.getDouble("sangria"));
                prefecharcaixa.setNoCaixa(rs.getDouble("noCaixa"));
                prefecharcaixa.setDinheiro(rs.getDouble("dinheiro"));
                prefecharcaixa.setValor_troco(rs.getDouble("troco"));
                prefecharcaixa.setValor_total(rs.getDouble("total"));
                prefecharcaixa.setReforco(rs.getDouble("reforco"));
                
                lista.add(prefecharcaixa);
                
                
            }
            return lista;
            
        }catch(SQLException e)
        {
            JOptionPane.showMessageDialog(null, "Erro ao retornar Fechamento de caixa!"+e);
            return null;
        }finally{
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
    }
    
    /**
     * The query aggregates without GROUP BY, so it yields one row. When no open rows exist, the
     * sums and matricula are SQL NULL, and getInt/getDouble turn them into 0, giving an object
     * with zero totals and matricula 0.
     */
    public PreFecharCaixa retornaPreFechamentoCaixa (int matricula, int id_login)
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try{
            // Cash is net of change and the total is net of withdrawals. For example, rows with
            // dinheiro 50, valor_troco 10, valor_total 50, sangria 0 and dinheiro 20, valor_troco
            // 0, valor_total 20, sangria 5 give a dinheiro of 60 and a total of 65. matricula and
            // status are the same in every matched row, and the start is the earliest row's.
            String sql = "select MAX(matricula) AS matricula, MAX(status) AS status, DATE_FORMAT(MIN(data_inicio),\"%d/%m/%Y %H:%i:%s\") AS data_inicio, MIN(data_inicio) AS data_inicio_salvar, SUM(dinheiro - valor_troco) AS dinheiro, SUM(debito) AS debito, SUM(credito) AS credito, SUM(pix) AS pix, SUM(ticket) AS ticket, SUM(sangria) AS sangria, SUM(noCaixa) AS noCaixa, SUM(valor_troco) AS troco, SUM(valor_total - sangria) AS total, SUM(reforco) AS reforco from tbl_relatoriovalores WHERE status =1 AND matricula =? AND login = ? ";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, matricula);
            stmt.setInt(2, id_login);
            rs = stmt.executeQuery();
            
            
            PreFecharCaixa prefecharcaixa = new PreFecharCaixa();
            
            if(rs.next())
            {
                prefecharcaixa.setMatricula(rs.getInt("matricula"));
                prefecharcaixa.setStatus(rs.getInt("status"));
                prefecharcaixa.setData_inicio(rs.getString("data_inicio"));
                prefecharcaixa.setData_inicio_salvar(rs.getString("data_inicio_salvar"));
                prefecharcaixa.setDinheiro(rs.getDouble("dinheiro"));
                prefecharcaixa.setDebito(rs.getDouble("debito"));
                prefecharcaixa.setCredito(rs.getDouble("credito"));
                prefecharcaixa.setPix(rs.getDouble("pix"));
                prefecharcaixa.setTicket_refeicao(rs.getDouble("ticket"));
                prefecharcaixa.setSangria(rs.getDouble("sangria"));
                prefecharcaixa.setNoCaixa(rs.getDouble("noCaixa"));
                prefecharcaixa.setValor_troco(rs.getDouble("troco"));
                prefecharcaixa.setValor_total(rs.getDouble("total"));
                prefecharcaixa.setReforco(rs.getDouble("reforco"));
                
               
            }
            
             // When there is no row, this is a fresh PreFecharCaixa with none of its setters
             // called.
             return prefecharcaixa;    
            
        }catch(Exception e)
        {
            JOptionPane.showMessageDialog(null, "Erro ao retornar Fechamento de caixa!");
            // Any failure, not only an SQLException, ends here and returns null.
            return null;
           
        }finally{
            DB.closeStatement(stmt);
            DB.closeResultSet(rs);
        }
        
    }
    
    /**
     * Closes the current shift by setting every open row of this employee and login to status 0.
     * The success dialog is shown whatever the update count is, so it also appears when nothing
     * was open.
     */
    public void alterarPrefechamentoCaixa(int matricula, int id_login)
    {
        PreparedStatement stmt = null;
       
       try {
            
            String sql ="UPDATE tbl_relatoriovalores SET status = '0' WHERE status = 1 AND matricula = ? AND login = ?";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, matricula);
            stmt.setInt(2, id_login);
            stmt.execute();
            
            JOptionPane.showMessageDialog(null, "Caixa Fechado com sucesso");
            
        } catch (SQLException erro) {
            JOptionPane.showMessageDialog(null, "Erro: "+erro);
        }finally{
            DB.closeStatement(stmt);
       }
            
            
    }
    
    /**
     * Inserts one report row per call using the status carried by obj. Only rows stored with
     * status 1 are later summed by retornaPreFechamentoCaixa and closed by
     * alterarPrefechamentoCaixa. The ticket amount goes to the ticket column here, while the
     * closing table names it ticket_refeicao.
     */
    public void  cadastrarPreFechamento (PreFecharCaixa obj){
        PreparedStatement stmt = null;
        try{
            String sql = "insert into tbl_relatoriovalores (id_venda, matricula, login, status, cancelados, data_inicio, qtd_vendas, credito, debito, dinheiro, pix, ticket, valor_total, sangria, noCaixa, valor_troco, reforco) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1,obj.getId_venda());
            stmt.setInt(2,obj.getMatricula());
            stmt.setInt(3, obj.getLogin());
            stmt.setInt(4,obj.getStatus());
            stmt.setInt(5,obj.getCancelados());
            stmt.setString(6, obj.getData_inicio());
            stmt.setInt(7,obj.getQtd_vendas());
            stmt.setDouble(8,obj.getCredito());
            stmt.setDouble(9, obj.getDebito());
            stmt.setDouble(10,obj.getDinheiro());
            stmt.setDouble(11, obj.getPix());
            stmt.setDouble(12, obj.getTicket_refeicao());
            stmt.setDouble(13, obj.getValor_total());
            stmt.setDouble(14, obj.getSangria());
            stmt.setDouble(15, obj.getNoCaixa());
            stmt.setDouble(16, obj.getValor_troco());
            stmt.setDouble(17,obj.getReforco());
            
            // A failed insert is only shown in a dialog, so the caller cannot tell whether the
            // sale was recorded.
            stmt.execute();
            
        }catch(Exception erro)
        {
            JOptionPane.showMessageDialog(null,"Erro : "+ erro);
            
        }finally{
            DB.closeStatement(stmt);
        }
    }
    
}
