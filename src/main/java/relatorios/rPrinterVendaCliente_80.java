package relatorios;

/**
 * Recibo da venda, com nome, telefone e endereço do cliente, numa bobina de 80 mm (48 colunas).
 */
public class rPrinterVendaCliente_80 {

    public rPrinterVendaCliente_80(int matricula, int id_venda) {
        Recibo.imprimir(matricula, id_venda, 48, true);
    }
}
