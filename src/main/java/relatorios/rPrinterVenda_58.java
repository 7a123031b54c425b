package relatorios;

/**
 * Recibo da venda numa bobina de 58 mm (32 colunas).
 */
public class rPrinterVenda_58 {

    public rPrinterVenda_58(int matricula, int id_venda) {
        Recibo.imprimir(matricula, id_venda, 32, false);
    }
}
