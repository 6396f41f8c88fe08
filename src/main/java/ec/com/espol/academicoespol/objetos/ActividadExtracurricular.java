/*
 * Holds one extracurricular activity: name, institution, start and end dates kept as strings, and
 * a count of hours.
 */
package ec.com.espol.academicoespol.objetos;

public class ActividadExtracurricular {

    private String nombre_actividad;
    private String institucion;
    private String fecha_inicio;
    private String fecha_fin;
    /**
     * No constructor or setter assigns fields here, so unset hours read as 0.
     */
    private int horas;

    public ActividadExtracurricular() {
    }

    public String getNombre_actividad() {
        return nombre_actividad;
    }

    public String getInstitucion() {
        return institucion;
    }

    public String getFecha_inicio() {
        return fecha_inicio;
    }

    public String getFecha_fin() {
        return fecha_fin;
    }

    public int getHoras() {
        return horas;
    }
}
