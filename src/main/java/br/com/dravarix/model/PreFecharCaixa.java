/*
 * Data holder for one cash-register entry that has not yet been closed. It records the operator
 * (matricula, login), start and end dates as text, counts of sales and cancellations, amounts
 * split by payment method, sangria, reforco, change given and noCaixa. FrmVenda writes one entry
 * for each finished sale, with qtd_vendas 1 and status 1. Nothing is totalled or checked here;
 * each amount is only what the caller set.
 */
package br.com.dravarix.model;

public class PreFecharCaixa {

    private int matricula;
    /**
     * FrmVenda stores the sale time here as yyyy-MM-dd HH:mm:ss text and leaves data_inicio_salvar
     * null.
     */
    private String data_inicio;
    private String data_fim;
    /**
     * Set to 1 for each entry FrmVenda creates, because each of those entries describes one sale.
     */
    private int qtd_vendas;
    private double credito;
    private double debito;
    /**
     * For a cash sale, FrmVenda stores the full amount handed over, not the amount net of change.
     * Paying 20.00 on a total of 18.00 gives dinheiro 20 and valor_troco 2.
     */
    private double dinheiro;
    /**
     * Debito, credito and pix hold the kept amount instead, which is received minus change. Fiado
     * leaves all four of these columns at 0.
     */
    private double pix;
    private double ticket_refeicao;
    /**
     * FrmVenda sets this to recebido minus troco. Receiving 20.00 for a total of 18.00 gives 18;
     * receiving 5.00 for 18.00 gives 5, because troco is then 0.
     */
    private double valor_total;
    private double sangria;
    private double noCaixa;
    private double valor_troco;
    private int cancelados;
    private double reforco;
    private int id;
    /**
     * FrmVenda writes 1 for the entries it creates.
     */
    private int status;
    private String data_inicio_salvar;
    /**
     * Holds the same number FrmVenda gave the Vendas row as id and id_venda, which links the entry
     * to that sale.
     */
    private int id_venda;
    private int login;

    public int getMatricula() {
        return matricula;
    }

    public void setMatricula(int matricula) {
        this.matricula = matricula;
    }

    public String getData_inicio() {
        return data_inicio;
    }

    public void setData_inicio(String data_inicio) {
        this.data_inicio = data_inicio;
    }

    public String getData_fim() {
        return data_fim;
    }

    public void setData_fim(String data_fim) {
        this.data_fim = data_fim;
    }

    public int getQtd_vendas() {
        return qtd_vendas;
    }

    public void setQtd_vendas(int qtd_vendas) {
        this.qtd_vendas = qtd_vendas;
    }

    public double getCredito() {
        return credito;
    }

    public void setCredito(double credito) {
        this.credito = credito;
    }

    public double getDebito() {
        return debito;
    }

    public void setDebito(double debito) {
        this.debito = debito;
    }

    public double getDinheiro() {
        return dinheiro;
    }

    public void setDinheiro(double dinheiro) {
        this.dinheiro = dinheiro;
    }

    public double getPix() {
        return pix;
    }

    public void setPix(double pix) {
        this.pix = pix;
    }

    public double getTicket_refeicao() {
        return ticket_refeicao;
    }

    public void setTicket_refeicao(double ticket_refeicao) {
        this.ticket_refeicao = ticket_refeicao;
    }

    public double getValor_total() {
        return valor_total;
    }

    public void setValor_total(double valor_total) {
        this.valor_total = valor_total;
    }

    public double getSangria() {
        return sangria;
    }

    public void setSangria(double sangria) {
        this.sangria = sangria;
    }

    public double getNoCaixa() {
        return noCaixa;
    }

    public void setNoCaixa(double noCaixa) {
        this.noCaixa = noCaixa;
    }

    public double getValor_troco() {
        return valor_troco;
    }

    public void setValor_troco(double valor_troco) {
        this.valor_troco = valor_troco;
    }

    public int getCancelados() {
        return cancelados;
    }

    public void setCancelados(int cancelados) {
        this.cancelados = cancelados;
    }

    public double getReforco() {
        return reforco;
    }

    public void setReforco(double reforco) {
        this.reforco = reforco;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData_inicio_salvar() {
        return data_inicio_salvar;
    }

    public void setData_inicio_salvar(String data_inicio_salvar) {
        this.data_inicio_salvar = data_inicio_salvar;
    }

    public int getId_venda() {
        return id_venda;
    }

    public void setId_venda(int id_venda) {
        this.id_venda = id_venda;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

}
