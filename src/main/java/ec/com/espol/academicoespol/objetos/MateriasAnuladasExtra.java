/*
 * Holds nine values in one mutable object: eight strings and one int, vez_tomada. The fields are
 * package-private, so code in the same package can bypass the setters. The accessors appear before
 * the constructors; the no-argument constructor leaves strings null and vez_tomada 0, and the
 * nine-argument constructor assigns in declaration order. toString is the only method that reads
 * every field, and nothing is validated.
 */
package ec.com.espol.academicoespol.objetos;

public class MateriasAnuladasExtra {
    /**
     * paralelo is a String here, unlike the numeric paralelo in the other classes of this package.
     * Moving a value between them needs an explicit conversion, such as Integer.parseInt, which
     * throws on non-numeric text.
     */
    String paralelo;
    String anio;
    String termino;
    String cod_estudiante;
    String estado_mat_tomada;
    String nombre;
    String cod_materia_acad;
    int vez_tomada;
    /**
     * fecha_registro is kept as unparsed text, so no date format is enforced.
     */
    String fecha_registro;

    public String getParalelo() {
        return paralelo;
    }

    public void setParalelo(String paralelo) {
        this.paralelo = paralelo;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getTermino() {
        return termino;
    }

    public void setTermino(String termino) {
        this.termino = termino;
    }

    public String getCod_estudiante() {
        return cod_estudiante;
    }

    public void setCod_estudiante(String cod_estudiante) {
        this.cod_estudiante = cod_estudiante;
    }

    public String getEstado_mat_tomada() {
        return estado_mat_tomada;
    }

    public void setEstado_mat_tomada(String estado_mat_tomada) {
        this.estado_mat_tomada = estado_mat_tomada;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCod_materia_acad() {
        return cod_materia_acad;
    }

    public void setCod_materia_acad(String cod_materia_acad) {
        this.cod_materia_acad = cod_materia_acad;
    }

    public int getVez_tomada() {
        return vez_tomada;
    }

    public void setVez_tomada(int vez_tomada) {
        this.vez_tomada = vez_tomada;
    }

    public String getFecha_registro() {
        return fecha_registro;
    }

    public void setFecha_registro(String fecha_registro) {
        this.fecha_registro = fecha_registro;
    }

    public MateriasAnuladasExtra() {
    }

    /**
     * The single int, vez_tomada, sits in eighth position between strings. Mixing it up is caught
     * by the compiler, but any two of the eight strings can be swapped silently.
     */
    public MateriasAnuladasExtra(String paralelo, String anio, String termino, String cod_estudiante, String estado_mat_tomada, String nombre, String cod_materia_acad, int vez_tomada, String fecha_registro) {
        this.paralelo = paralelo;
        this.anio = anio;
        this.termino = termino;
        this.cod_estudiante = cod_estudiante;
        this.estado_mat_tomada = estado_mat_tomada;
        this.nombre = nombre;
        this.cod_materia_acad = cod_materia_acad;
        this.vez_tomada = vez_tomada;
        this.fecha_registro = fecha_registro;
    }


    @Override
    public String toString() {
        // Strings print in single quotes and vez_tomada prints bare, so a null estado_mat_tomada
        // shows as estado_mat_tomada='null'.
        return "MateriasAnuladasExtra{" +
                "paralelo='" + paralelo + '\'' +
                ", anio='" + anio + '\'' +
                ", termino='" + termino + '\'' +
                ", cod_estudiante='" + cod_estudiante + '\'' +
                ", estado_mat_tomada='" + estado_mat_tomada + '\'' +
                ", nombre='" + nombre + '\'' +
                ", cod_materia_acad='" + cod_materia_acad + '\'' +
                ", vez_tomada=" + vez_tomada +
                ", fecha_registro='" + fecha_registro + '\'' +
                '}';
    }
}
