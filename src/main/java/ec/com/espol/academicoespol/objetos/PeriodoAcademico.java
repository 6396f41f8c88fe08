/*
 * Carries one academic period: an int id, two registration-window bounds, a year and a term.
 * Values are stored as given, either through the five-argument constructor or through setters.
 * equals is not overridden, so instances compare by identity.
 */
package ec.com.espol.academicoespol.objetos;

public class PeriodoAcademico {
    private int idperiodo;
    /**
     * Both window bounds and anio are Strings, so no date parsing or validation happens here.
     * Comparing two bounds with compareTo is textual, which orders dates correctly only if every
     * value uses the same zero-padded, year-first layout.
     */
    private String fechainiregistro;
    private String fechafinregistro;
    private String anio;
    private String termino; 

    public PeriodoAcademico() {
    }

    public PeriodoAcademico(int pidperiodo, String pfechainiregistro, String pfechafinregistro, String panio, String ptermino) {
        this.idperiodo = pidperiodo;
        this.fechainiregistro = pfechainiregistro;
        this.fechafinregistro = pfechafinregistro;
        this.anio = panio;
        this.termino = ptermino;
    }

    public int getIdperiodo() {
        return idperiodo;
    }

    public void setIdperiodo(int pidperiodo) {
        this.idperiodo = pidperiodo;
    }

    public String getFechainiregistro() {
        return fechainiregistro;
    }

    public void setFechainiregistro(String pfechainiregistro) {
        this.fechainiregistro = pfechainiregistro;
    }

    public String getFechafinregistro() {
        return fechafinregistro;
    }

    public void setFechafinregistro(String pfechafinregistro) {
        this.fechafinregistro = pfechafinregistro;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String panio) {
        this.anio = panio;
    }

    public String getTermino() {
        return termino;
    }

    public void setTermino(String ptermino) {
        this.termino = ptermino;
    }

    @Override
    public String toString() {
        // anio and termino print inside single quotes, while idperiodo and the two bounds print
        // unquoted. An unset bound therefore shows as fechainiregistro=null.
        return "PeriodoAcademico{" +
                "idperiodo=" + idperiodo +
                ", fechainiregistro=" + fechainiregistro +
                ", fechafinregistro=" + fechafinregistro +
                ", anio='" + anio + '\'' +
                ", termino='" + termino + '\'' +
                '}';
    }
}
