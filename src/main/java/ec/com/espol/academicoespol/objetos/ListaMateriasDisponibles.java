/*
 * Wraps a single list of MateriaEstudiante entries so that Jackson can bind it to or from JSON.
 */
package ec.com.espol.academicoespol.objetos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ListaMateriasDisponibles {

    /**
     * Binds the JSON key listaMateriasDisponibles to this field; the constructor and setter keep
     * the caller's list itself.
     */
    @JsonProperty("listaMateriasDisponibles")
    private List<MateriaEstudiante> listaMateriasDisponibles;

    public ListaMateriasDisponibles() {
    }

    public List<MateriaEstudiante> getListaMateriasDisponibles() {
        return listaMateriasDisponibles;
    }

    public void setListaMateriasDisponibles(List<MateriaEstudiante> listaMateriasDisponibles) {
        this.listaMateriasDisponibles = listaMateriasDisponibles;
    }

    public ListaMateriasDisponibles(List<MateriaEstudiante> listaMateriasDisponibles) {
        this.listaMateriasDisponibles = listaMateriasDisponibles;
    }
}
