package relatorios;

public class rVenda {
    public rVenda(int matricula, int id_venda) {
    }
}
