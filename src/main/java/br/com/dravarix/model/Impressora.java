/*
 * Printer record holding an id, a name and an int tipo, with only getters and setters and no rule
 * on which tipo values are allowed.
 */
package br.com.dravarix.model;

public class Impressora {

    private int tipo;
    private String nome_impressora;
    private int id;

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getNome_impressora() {
        return nome_impressora;
    }

    public void setNome_impressora(String nome_impressora) {
        this.nome_impressora = nome_impressora;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
