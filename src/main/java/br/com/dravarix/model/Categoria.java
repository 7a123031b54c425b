/*
 * Data holder for a product category: id, name, owner matricula, login, status and a registration
 * date kept as text. toString returns just the name, which is what Swing lists and combo boxes
 * display for the object.
 */
package br.com.dravarix.model;

public class Categoria {

    private int matricula;
    private String nome_categoria;
    private int login;
    /**
     * Kept as a String in whatever format the caller supplies; nothing here parses it.
     */
    private String data_cadastrada;
    private int status;
    private int id;

    public int getMatricula() {
        return matricula;
    }

    public void setMatricula(int matricula) {
        this.matricula = matricula;
    }

    public String getNome_categoria() {
        return nome_categoria;
    }

    public void setNome_categoria(String nome_categoria) {
        this.nome_categoria = nome_categoria;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public String getData_cadastrada() {
        return data_cadastrada;
    }

    public void setData_cadastrada(String data_cadastrada) {
        this.data_cadastrada = data_cadastrada;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return nome_categoria;
    }
}
