package relatorios;

/**
 * Recibo da venda numa bobina de 80 mm (48 colunas).
 */
public class rPrinterVenda_80 {

    public rPrinterVenda_80(int matricula, int id_venda) {
        Recibo.imprimir(matricula, id_venda, 48, false);
    }
}
