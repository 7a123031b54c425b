package relatorios;

public class rPrinterVenda_80 {
    public rPrinterVenda_80(int matricula, int id_venda) {
    }
}
