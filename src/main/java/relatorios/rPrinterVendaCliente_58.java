package relatorios;

/**
 * Recibo da venda, com nome, telefone e endereço do cliente, numa bobina de 58 mm (32 colunas).
 */
public class rPrinterVendaCliente_58 {

    public rPrinterVendaCliente_58(int matricula, int id_venda) {
        Recibo.imprimir(matricula, id_venda, 32, true);
    }
}
