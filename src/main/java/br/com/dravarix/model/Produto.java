/*
 * Product record used both by the product screens and by the sale screen. It holds identity (id,
 * barcode, name, matricula, status, tipo), stock levels, prices, category, supplier and report
 * totals. Several amounts appear twice: as doubles (precoVenda, precoCusto, precoLucro,
 * porcentagem) and as preformatted Strings (valor_venda, valor_total_venda, valor_custo,
 * valor_total_lucro, margemString). Nothing here keeps the two forms in step, so each screen reads
 * whichever form its DAO filled. FrmVenda prices items with precoVenda, while FrmProdutoLista
 * shows and edits the String forms.
 */
package br.com.dravarix.model;

public class Produto {

    private String nome;
    /**
     * FrmVenda multiplies this unit price by the quantity for subtotals and the sale total, so
     * 2.50 times 3 gives 7.50.
     */
    private double precoVenda;
    /**
     * FrmVenda treats 0 the same as a null product, as "not found", so a product that can be sold
     * needs a nonzero id.
     */
    private int id;
    private String dataInicio;
    /**
     * Defaults to an empty string rather than null.
     */
    private String codigoBarra = "";
    private int matricula;
    private int estoqueMinimo;
    /**
     * Shown in the list's Estoque column and copied into edt_estoque_maximo1 when the product is
     * opened for editing.
     */
    private int estoqueAtual;
    private double precoCusto;
    /**
     * The Categoria and Fornecedor objects are separate from idFornecedor. Setting one does not
     * change the other, and the objects can stay null.
     */
    private Categoria categoria;
    private Fornecedor fornecedor;
    private double precoLucro;
    private int status;
    private double porcentagem;
    private String imagem;
    /**
     * Preformatted text shown in the list's Valor column and in the edit screen's sale value box.
     * It is not derived from precoVenda here.
     */
    private String valor_total_venda;
    private int tipo;
    private int idFornecedor;
    private String valor_custo;
    private String valor_total_lucro;
    /**
     * Text placed directly in the edit screen's margin box, separate from the double porcentagem.
     */
    private String margemString;
    private String valor_venda;
    /**
     * These aggregates have no logic here; they hold whatever total the caller computed.
     */
    private double soma_total_gastos_custos;
    private double soma_total_vendas_lucro;
    private int qntVendida;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public double getPrecoVenda() {
        return precoVenda;
    }

    public void setPrecoVenda(double precoVenda) {
        this.precoVenda = precoVenda;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(String dataInicio) {
        this.dataInicio = dataInicio;
    }

    public String getCodigoBarra() {
        return codigoBarra;
    }

    public void setCodigoBarra(String codigoBarra) {
        this.codigoBarra = codigoBarra;
    }

    public int getMatricula() {
        return matricula;
    }

    public void setMatricula(int matricula) {
        this.matricula = matricula;
    }

    public int getEstoqueMinimo() {
        return estoqueMinimo;
    }

    public void setEstoqueMinimo(int estoqueMinimo) {
        this.estoqueMinimo = estoqueMinimo;
    }

    public int getEstoqueAtual() {
        return estoqueAtual;
    }

    public void setEstoqueAtual(int estoqueAtual) {
        this.estoqueAtual = estoqueAtual;
    }

    public double getPrecoCusto() {
        return precoCusto;
    }

    public void setPrecoCusto(double precoCusto) {
        this.precoCusto = precoCusto;
    }

    public Categoria getCategoria() {
        return categoria;
    }

    public void setCategoria(Categoria categoria) {
        this.categoria = categoria;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public double getPrecoLucro() {
        return precoLucro;
    }

    public void setPrecoLucro(double precoLucro) {
        this.precoLucro = precoLucro;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getPorcentagem() {
        return porcentagem;
    }

    public void setPorcentagem(double porcentagem) {
        this.porcentagem = porcentagem;
    }

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public String getValor_total_venda() {
        return valor_total_venda;
    }

    public void setValor_total_venda(String valor_total_venda) {
        this.valor_total_venda = valor_total_venda;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getIdFornecedor() {
        return idFornecedor;
    }

    public void setIdFornecedor(int idFornecedor) {
        this.idFornecedor = idFornecedor;
    }

    public String getValor_custo() {
        return valor_custo;
    }

    public void setValor_custo(String valor_custo) {
        this.valor_custo = valor_custo;
    }

    public String getValor_total_lucro() {
        return valor_total_lucro;
    }

    public void setValor_total_lucro(String valor_total_lucro) {
        this.valor_total_lucro = valor_total_lucro;
    }

    public String getMargemString() {
        return margemString;
    }

    public void setMargemString(String margemString) {
        this.margemString = margemString;
    }

    public String getValor_venda() {
        return valor_venda;
    }

    public void setValor_venda(String valor_venda) {
        this.valor_venda = valor_venda;
    }

    public double getSoma_total_gastos_custos() {
        return soma_total_gastos_custos;
    }

    public void setSoma_total_gastos_custos(double soma_total_gastos_custos) {
        this.soma_total_gastos_custos = soma_total_gastos_custos;
    }

    public double getSoma_total_vendas_lucro() {
        return soma_total_vendas_lucro;
    }

    public void setSoma_total_vendas_lucro(double soma_total_vendas_lucro) {
        this.soma_total_vendas_lucro = soma_total_vendas_lucro;
    }

    public int getQntVendida() {
        return qntVendida;
    }

    public void setQntVendida(int qntVendida) {
        this.qntVendida = qntVendida;
    }

}
