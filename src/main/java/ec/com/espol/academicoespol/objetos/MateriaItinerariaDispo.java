/*
 * Holds five string values in one mutable object. The no-argument constructor leaves every field
 * null. The five-argument constructor fills the fields in declaration order, and each field can
 * then be read or replaced through its own getter and setter. No method checks, trims or converts
 * a value, so null, empty or repeated strings are kept as given. toString is the only method that
 * reads all fields together.
 */
package ec.com.espol.academicoespol.objetos;

public class MateriaItinerariaDispo {
    private String programa;
    private String itinerario;
    private String estado_mat_disp;
    private String cod_unidadestudiante;
    private String cod_materia_acad;

    public MateriaItinerariaDispo() {
    }

    /**
     * Arguments are assigned by position, so callers must pass programa, itinerario,
     * estado_mat_disp, cod_unidadestudiante, cod_materia_acad in that order. Because all five are
     * String, swapping two of them still compiles.
     */
    public MateriaItinerariaDispo(String programa, String itinerario, String estado_mat_disp, String cod_unidadestudiante, String cod_materia_acad) {
        this.programa = programa;
        this.itinerario = itinerario;
        this.estado_mat_disp = estado_mat_disp;
        this.cod_unidadestudiante = cod_unidadestudiante;
        this.cod_materia_acad = cod_materia_acad;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public String getItinerario() {
        return itinerario;
    }

    public void setItinerario(String itinerario) {
        this.itinerario = itinerario;
    }

    public String getEstado_mat_disp() {
        return estado_mat_disp;
    }

    public void setEstado_mat_disp(String estado_mat_disp) {
        this.estado_mat_disp = estado_mat_disp;
    }

    public String getCod_unidadestudiante() {
        return cod_unidadestudiante;
    }

    public void setCod_unidadestudiante(String cod_unidadestudiante) {
        this.cod_unidadestudiante = cod_unidadestudiante;
    }

    public String getCod_materia_acad() {
        return cod_materia_acad;
    }

    public void setCod_materia_acad(String cod_materia_acad) {
        this.cod_materia_acad = cod_materia_acad;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and Java concatenation turns a null reference
        // into the text null. A null programa therefore prints as programa='null', which looks the
        // same as the literal string "null".
        return "MateriaItinerariaDispo{" +
                "programa='" + programa + '\'' +
                ", itinerario='" + itinerario + '\'' +
                ", estado_mat_disp='" + estado_mat_disp + '\'' +
                ", cod_unidadestudiante='" + cod_unidadestudiante + '\'' +
                ", cod_materia_acad='" + cod_materia_acad + '\'' +
                '}';
    }
}
