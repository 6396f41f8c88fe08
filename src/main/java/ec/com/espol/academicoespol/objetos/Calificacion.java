/*
 * Holds one record pairing a subject's term, year, codes and paralelo with the int fields nota1_t,
 * nota2_t, nota2_p and mejoramiento, the double promedio, and student and career codes. It is a
 * plain bean filled through its setters or the full constructor, with no checks on any value. The
 * percentages porcTeorico and porcPractico are kept as Strings while the other scores are numbers,
 * so any arithmetic combining them needs a conversion first.
 */
package ec.com.espol.academicoespol.objetos;

public class Calificacion {

    private String termino;
    private String anio;
    private String cod_materia_acad;
    private String nombreMateria;
    private String paralelo;
    /**
     * The four score fields are ints, so they hold no fractional part; promedio is the only
     * double.
     */
    private int nota1_t;
    private int nota2_t;
    private int nota2_p;
    private int mejoramiento;
    /**
     * promedio is public, so it can be read or set directly as well as through getPromedio and
     * setPromedio; both routes touch the same field.
     */
    public double promedio;
    private String estado_mat_tomada;
    private String cod_estudiante;
    private String cod_carrera;
    private String cod_especializ;
    private int idcurso;
    private int vez_tomada;
    /**
     * Stored as text, so they must be parsed before any calculation.
     */
    private String porcTeorico;
    private String porcPractico;

    /**
     * Leaves Strings null, ints 0 and promedio 0.0 until set.
     */
    public Calificacion() {
    }

    public String getTermino() {
        return termino;
    }

    public void setTermino(String termino) {
        this.termino = termino;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getCod_materia_acad() {
        return cod_materia_acad;
    }

    public void setCod_materia_acad(String cod_materia_acad) {
        this.cod_materia_acad = cod_materia_acad;
    }

    public String getNombreMateria() {
        return nombreMateria;
    }

    public void setNombreMateria(String nombreMateria) {
        this.nombreMateria = nombreMateria;
    }

    public String getParalelo() {
        return paralelo;
    }

    public void setParalelo(String paralelo) {
        this.paralelo = paralelo;
    }

    public int getNota1_t() {
        return nota1_t;
    }

    public void setNota1_t(int nota1_t) {
        this.nota1_t = nota1_t;
    }

    public int getNota2_t() {
        return nota2_t;
    }

    public void setNota2_t(int nota2_t) {
        this.nota2_t = nota2_t;
    }

    public int getMejoramiento() {
        return mejoramiento;
    }

    public void setMejoramiento(int mejoramiento) {
        this.mejoramiento = mejoramiento;
    }

    public String getEstado_mat_tomada() {
        return estado_mat_tomada;
    }

    public void setEstado_mat_tomada(String estado_mat_tomada) {
        this.estado_mat_tomada = estado_mat_tomada;
    }

    public String getCod_estudiante() {
        return cod_estudiante;
    }

    public void setCod_estudiante(String cod_estudiante) {
        this.cod_estudiante = cod_estudiante;
    }

    public String getCod_carrera() {
        return cod_carrera;
    }

    public void setCod_carrera(String cod_carrera) {
        this.cod_carrera = cod_carrera;
    }

    public String getCod_especializ() {
        return cod_especializ;
    }

    public void setCod_especializ(String cod_especializ) {
        this.cod_especializ = cod_especializ;
    }

    public int getIdcurso() {
        return idcurso;
    }

    public void setIdcurso(int idcurso) {
        this.idcurso = idcurso;
    }

    public int getVez_tomada() {
        return vez_tomada;
    }

    public void setVez_tomada(int vez_tomada) {
        this.vez_tomada = vez_tomada;
    }

    /**
     * Reads the same public field that outside code may also set directly.
     */
    public double getPromedio() {
        return promedio;
    }

    public void setPromedio(double promedio) {
        this.promedio = promedio;
    }

    public String getPorcTeorico() {
        return porcTeorico;
    }

    public void setPorcTeorico(String porcTeorico) {
        this.porcTeorico = porcTeorico;
    }

    public String getPorcPractico() {
        return porcPractico;
    }

    public void setPorcPractico(String porcPractico) {
        this.porcPractico = porcPractico;
    }

    public int getNota2_p() {
        return nota2_p;
    }

    public void setNota2_p(int nota2_p) {
        this.nota2_p = nota2_p;
    }

    /**
     * Assigns all 18 fields in order; the argument order is nota1_t, nota2_t, nota2_p,
     * mejoramiento, then promedio, and since adjacent ints share a type, swapping two of them
     * compiles without error.
     */
    public Calificacion(String termino, String anio, String cod_materia_acad, String nombreMateria, String paralelo, int nota1_t, int nota2_t, int nota2_p, int mejoramiento, double promedio, String estado_mat_tomada, String cod_estudiante, String cod_carrera, String cod_especializ, int idcurso, int vez_tomada, String porcTeorico, String porcPractico) {
        this.termino = termino;
        this.anio = anio;
        this.cod_materia_acad = cod_materia_acad;
        this.nombreMateria = nombreMateria;
        this.paralelo = paralelo;
        this.nota1_t = nota1_t;
        this.nota2_t = nota2_t;
        this.nota2_p = nota2_p;
        this.mejoramiento = mejoramiento;
        this.promedio = promedio;
        this.estado_mat_tomada = estado_mat_tomada;
        this.cod_estudiante = cod_estudiante;
        this.cod_carrera = cod_carrera;
        this.cod_especializ = cod_especializ;
        this.idcurso = idcurso;
        this.vez_tomada = vez_tomada;
        this.porcTeorico = porcTeorico;
        this.porcPractico = porcPractico;
    }

    /**
     * Joins the fields into one debug string, quoting the String values and printing promedio with
     * Java's default double formatting.
     */
    @Override
    public String toString() {
        return "Calificacion{" +
                "termino='" + termino + '\'' +
                ", anio='" + anio + '\'' +
                ", cod_materia_acad='" + cod_materia_acad + '\'' +
                ", nombreMateria='" + nombreMateria + '\'' +
                ", paralelo='" + paralelo + '\'' +
                ", nota1_t=" + nota1_t +
                ", nota2_t=" + nota2_t +
                ", mejoramiento=" + mejoramiento +
                ", promedio=" + promedio +
                ", estado_mat_tomada='" + estado_mat_tomada + '\'' +
                ", cod_estudiante='" + cod_estudiante + '\'' +
                ", cod_carrera='" + cod_carrera + '\'' +
                ", cod_especializ='" + cod_especializ + '\'' +
                ", idcurso=" + idcurso +
                ", vez_tomada=" + vez_tomada +
                ", porcTeorico='" + porcTeorico + '\'' +
                ", porcPractico='" + porcPractico + '\'' +
                '}';
    }
}
