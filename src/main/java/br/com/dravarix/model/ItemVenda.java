/*
 * One line of a sale: the parent Vendas, the Produto, quantity, unit price and subtotal, plus
 * matricula, login and the sale date as text. FrmVenda builds one for each table row and passes it
 * to ItemVendaDAO.cadastraItem.
 */
package br.com.dravarix.model;

public class ItemVenda {

    private Vendas venda;
    private int matricula;
    private int login;
    private Produto produto;
    private int qtd;
    private String data_venda;
    /**
     * Set by FrmVenda from the product's precoVenda at the moment the sale is finished.
     */
    private double valor_produto;
    /**
     * Not computed here. FrmVenda sets it to qtd times valor_produto, so qtd 3 at 2.50 gives 7.5.
     */
    private double subtotal;
    private int id;

    public Vendas getVenda() {
        return venda;
    }

    public void setVenda(Vendas venda) {
        this.venda = venda;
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

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public int getQtd() {
        return qtd;
    }

    public void setQtd(int qtd) {
        this.qtd = qtd;
    }

    public String getData_venda() {
        return data_venda;
    }

    public void setData_venda(String data_venda) {
        this.data_venda = data_venda;
    }

    public double getValor_produto() {
        return valor_produto;
    }

    public void setValor_produto(double valor_produto) {
        this.valor_produto = valor_produto;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
