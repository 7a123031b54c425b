/*
 * Holds a single int table number with a getter and setter.
 */
package br.com.dravarix.model;

public class Mesa {

    private int mesa;

    public int getMesa() {
        return mesa;
    }

    public void setMesa(int mesa) {
        this.mesa = mesa;
    }

}
