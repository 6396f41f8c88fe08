/*
 * Carries a reduced subject record: code, name, credits, type, unit, hour counts, and the nested
 * ParaleloObj and MateriaPractica lists. It has no annotations, and values arrive through its two
 * constructors or its setters. Unlike BuscarMateriaNombre, numcreditos is a String here, so code
 * moving values between the two types must convert it.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.List;

public class Busquedamateriacomplementaria {
    /**
     * The first eight fields have package access, so other classes in this package can read and
     * write them without the accessors; only the two lists are private.
     */
    String codigomateria;
    String nombre;
    String numcreditos;
    String tipomateria;
    int idunidad;
    String codunidad;
    int numhorasteoricas;
    int numhoraspracticas;
    private List<ParaleloObj> listaParalelos;
    private List<MateriaPractica> listaMateriasPracticas;

    /**
     * Stores all ten values as given; the lists are kept by reference, not copied.
     */
    public Busquedamateriacomplementaria(String codigomateria, String nombre, String numcreditos, String tipomateria, int idunidad, String codunidad, int numhorasteoricas, int numhoraspracticas, List<ParaleloObj> listaParalelos, List<MateriaPractica> listaMateriasPracticas) {
        this.codigomateria = codigomateria;
        this.nombre = nombre;
        this.numcreditos = numcreditos;
        this.tipomateria = tipomateria;
        this.idunidad = idunidad;
        this.codunidad = codunidad;
        this.numhorasteoricas = numhorasteoricas;
        this.numhoraspracticas = numhoraspracticas;
        this.listaParalelos = listaParalelos;
        this.listaMateriasPracticas = listaMateriasPracticas;
    }

    public int getIdunidad() {
        return idunidad;
    }

    public void setIdunidad(int idunidad) {
        this.idunidad = idunidad;
    }

    public String getCodunidad() {
        return codunidad;
    }

    public void setCodunidad(String codunidad) {
        this.codunidad = codunidad;
    }

    public int getNumhorasteoricas() {
        return numhorasteoricas;
    }

    public void setNumhorasteoricas(int numhorasteoricas) {
        this.numhorasteoricas = numhorasteoricas;
    }

    public int getNumhoraspracticas() {
        return numhoraspracticas;
    }

    public void setNumhoraspracticas(int numhoraspracticas) {
        this.numhoraspracticas = numhoraspracticas;
    }

    /**
     * Leaves every String and list null and every int at 0 until setters fill them.
     */
    public Busquedamateriacomplementaria() {
    }

    public String getCodigomateria() {
        return codigomateria;
    }

    public void setCodigomateria(String codigomateria) {
        this.codigomateria = codigomateria;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNumcreditos() {
        return numcreditos;
    }

    public void setNumcreditos(String numcreditos) {
        this.numcreditos = numcreditos;
    }

    public String getTipomateria() {
        return tipomateria;
    }

    public void setTipomateria(String tipomateria) {
        this.tipomateria = tipomateria;
    }

    /**
     * Returns the live list, so changes made by the caller show in this object.
     */
    public List<ParaleloObj> getListaParalelos() {
        return listaParalelos;
    }

    public void setListaParalelos(List<ParaleloObj> listaParalelos) {
        this.listaParalelos = listaParalelos;
    }

    public List<MateriaPractica> getListaMateriasPracticas() {
        return listaMateriasPracticas;
    }

    public void setListaMateriasPracticas(List<MateriaPractica> listaMateriasPracticas) {
        this.listaMateriasPracticas = listaMateriasPracticas;
    }

    /**
     * Prints codigomateria, nombre, numcreditos, tipomateria and both lists, quoting the String
     * fields; lists print through their elements' toString.
     */
    @Override
    public String toString() {
        return "Busquedamateriacomplementaria{" +
                "codigomateria='" + codigomateria + '\'' +
                ", nombre='" + nombre + '\'' +
                ", numcreditos='" + numcreditos + '\'' +
                ", tipomateria='" + tipomateria + '\'' +
                ", listaParalelos=" + listaParalelos +
                ", listaMateriasPracticas=" + listaMateriasPracticas +
                '}';
    }
}
