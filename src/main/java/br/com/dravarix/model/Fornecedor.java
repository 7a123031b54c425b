/*
 * Supplier with an id and a company name, filled by FornecedorDAO. toString returns the name so
 * that lists and combo boxes display it.
 */
package br.com.dravarix.model;

public class Fornecedor {

    private int id;
    private String nomeEmpresa;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }

    @Override
    public String toString() {
        return nomeEmpresa;
    }
}
