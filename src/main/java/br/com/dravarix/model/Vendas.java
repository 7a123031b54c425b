/*
 * Data holder for a sale header: ids, matricula, login, date as text, customer, cpf_cnpj, payment
 * method, amounts (total, discount, received, change, delivery fee), notes, table number and
 * status. FrmVenda fills it when a sale is finished and passes it to VendasDAO.cadastrarVenda. It
 * then reads the sale back by id to fill the detail screen. No amount is computed or checked here.
 */
package br.com.dravarix.model;

public class Vendas {

    /**
     * FrmVenda gives id and id_venda the same number, the last sale id plus one, so a last id of
     * 41 gives 42 for both.
     */
    private int id;
    private int id_venda;
    private int matricula;
    private int login;
    /**
     * Text in yyyy-MM-dd HH:mm:ss form from FrmVenda. The same string is put on each item and on
     * the cash entry of that sale.
     */
    private String data_venda;
    /**
     * Separate from id_cliente. FrmVenda sets an empty Cliente and does not set id_cliente, so
     * id_cliente stays 0.
     */
    private Cliente cliente;
    private String cpf_cnpj;
    /**
     * Holds the selected combo text (Dinheiro, Debito, Credito, Pix or Fiado). FrmVenda's
     * cash-entry switch matches these exact strings.
     */
    private String forma_pagamento;
    /**
     * The detail screen shows the amount owed as this minus valor_recebido, floored at 0: 18.00
     * with 10.00 received shows 8.00.
     */
    private double total_venda;
    private double valor_desconto;
    private double valor_recebido;
    /**
     * FrmVenda sets this to received minus total, floored at 0: 20.00 paid on 18.00 gives 2.00,
     * and 10.00 paid gives 0.
     */
    private double valor_troco;
    private double taxa_entrega;
    private String obs;
    private int mesa;
    /**
     * FrmVenda writes 1 for each sale it finishes.
     */
    private int status;
    private int id_cliente;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_venda() {
        return id_venda;
    }

    public void setId_venda(int id_venda) {
        this.id_venda = id_venda;
    }

    public int getMatricula() {
        return matricula;
    }

    public void setMatricula(int matricula) {
        this.matricula = matricula;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public String getData_venda() {
        return data_venda;
    }

    public void setData_venda(String data_venda) {
        this.data_venda = data_venda;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getCpf_cnpj() {
        return cpf_cnpj;
    }

    public void setCpf_cnpj(String cpf_cnpj) {
        this.cpf_cnpj = cpf_cnpj;
    }

    public String getForma_pagamento() {
        return forma_pagamento;
    }

    public void setForma_pagamento(String forma_pagamento) {
        this.forma_pagamento = forma_pagamento;
    }

    public double getTotal_venda() {
        return total_venda;
    }

    public void setTotal_venda(double total_venda) {
        this.total_venda = total_venda;
    }

    public double getValor_desconto() {
        return valor_desconto;
    }

    public void setValor_desconto(double valor_desconto) {
        this.valor_desconto = valor_desconto;
    }

    public double getValor_recebido() {
        return valor_recebido;
    }

    public void setValor_recebido(double valor_recebido) {
        this.valor_recebido = valor_recebido;
    }

    public double getValor_troco() {
        return valor_troco;
    }

    public void setValor_troco(double valor_troco) {
        this.valor_troco = valor_troco;
    }

    public double getTaxa_entrega() {
        return taxa_entrega;
    }

    public void setTaxa_entrega(double taxa_entrega) {
        this.taxa_entrega = taxa_entrega;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public int getMesa() {
        return mesa;
    }

    public void setMesa(int mesa) {
        this.mesa = mesa;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(int id_cliente) {
        this.id_cliente = id_cliente;
    }

}
