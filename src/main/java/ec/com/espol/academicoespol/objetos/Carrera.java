/*
 * Holds a career's list of Credito entries, which stays null unless assigned.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.List;

public class Carrera {

    private List<Credito> listaCreditos;

    public Carrera() {
    }

    public List<Credito> getListaCreditos() {
        return listaCreditos;
    }
}
