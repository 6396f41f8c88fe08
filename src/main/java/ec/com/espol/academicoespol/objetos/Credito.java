/*
 * Holds a named group of subjects with their credits: a name, a list of MateriaCreditos entries
 * and a total. The total is kept as text and is never computed from the list here, so callers must
 * keep the two consistent.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.ArrayList;

public class Credito {

    private String nombreCredito;
    private ArrayList<MateriaCreditos> listaMateriaCreditos;
    private String totalCreditos;

    public Credito() {}

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through getListaMateriaCreditos.
     */
    public Credito(String nombreCredito, ArrayList<MateriaCreditos> listaMateriaCreditos, String totalCreditos) {
        this.nombreCredito = nombreCredito;
        this.listaMateriaCreditos = listaMateriaCreditos;
        this.totalCreditos = totalCreditos;
    }

    public String getNombreCredito() {
        return nombreCredito;
    }

    public void setNombreCredito(String nombreCredito) {
        this.nombreCredito = nombreCredito;
    }

    public ArrayList<MateriaCreditos> getListaMateriaCreditos() {
        return listaMateriaCreditos;
    }

    public void setListaMateriaCreditos(ArrayList<MateriaCreditos> listaMateriaCreditos) {
        this.listaMateriaCreditos = listaMateriaCreditos;
    }

    public String getTotalCreditos() {
        return totalCreditos;
    }

    public void setTotalCreditos(String totalCreditos) {
        this.totalCreditos = totalCreditos;
    }
}
