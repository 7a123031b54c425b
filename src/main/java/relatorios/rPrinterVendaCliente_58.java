package relatorios;

public class rPrinterVendaCliente_58 {
    public rPrinterVendaCliente_58(int matricula, int id_venda) {
    }
}
