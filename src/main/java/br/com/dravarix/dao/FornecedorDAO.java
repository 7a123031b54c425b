package br.com.dravarix.dao;
import br.com.dravarix.model.Fornecedor;
import java.util.List;
public class FornecedorDAO {
    public List<Fornecedor> listarFornecedor(int matricula) { return null; }
}
