/*
 * Data holder for a customer: id, first name, surname, mobile number and an address split into
 * street, number, apartment, block, cep and district. Every field except id is a String, so numero
 * and cep keep leading zeros or letters exactly as typed. FrmVenda attaches an empty Cliente to
 * each new sale, and the detail screen copies these fields into its text boxes.
 */
package br.com.dravarix.model;

public class Cliente {

    /**
     * Stays 0 for an empty Cliente, such as the one FrmVenda creates for each sale.
     */
    private int id;
    private String nome;
    private String sobrenome;
    private String celular;
    private String endereco;
    private String numero;
    private String apto;
    private String bloco;
    private String cep;
    private String bairro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getSobrenome() {
        return sobrenome;
    }

    public void setSobrenome(String sobrenome) {
        this.sobrenome = sobrenome;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getApto() {
        return apto;
    }

    public void setApto(String apto) {
        this.apto = apto;
    }

    public String getBloco() {
        return bloco;
    }

    public void setBloco(String bloco) {
        this.bloco = bloco;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

}
