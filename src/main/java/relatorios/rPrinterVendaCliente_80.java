package relatorios;

public class rPrinterVendaCliente_80 {
    public rPrinterVendaCliente_80(int matricula, int id_venda) {
    }
}
