package relatorios;

public class rPrinterVenda_58 {
    public rPrinterVenda_58(int matricula, int id_venda) {
    }
}
