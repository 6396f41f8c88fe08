/*
 * Carries one record of thirteen fields, twelve Strings and one int, with a full constructor, a
 * no-argument constructor, a getter and a setter per field, and a toString. Nothing validates or
 * converts a value, so the record is only as consistent as the code that fills it. Compared with
 * SolicitudLibreOpcion it has no numeric record id and no approval date or approving user, but it
 * adds separate motivosolicitud and motivorechazo texts.
 */
package ec.com.espol.academicoespol.objetos;

public class SolicitudListaEspera {
    private String anio;
    private String termino;
    private String cod_estudiante;
    private String cod_materia_acad;
    private String paralelo;
    /**
     * tipo and tipocurso are independent Strings; setting one never changes the other.
     */
    private String tipo;
    private String motivosolicitud;
    private String motivorechazo;
    private String tipocurso;
    private String estado;
    /**
     * The only primitive field, so it reads 0 rather than null when never set; a caller cannot
     * tell an unset id from a real 0.
     */
    private int idcurso;
    private String fecha_ing;
    private String nombre;

    /**
     * Starts with every String null and idcurso 0.
     */
    public SolicitudListaEspera() {
    }

    /**
     * Parameter order differs from SolicitudLibreOpcion: here anio and termino come before
     * cod_estudiante. With twelve String parameters, a misordered call still compiles.
     */
    public SolicitudListaEspera(String anio, String termino, String cod_estudiante, String cod_materia_acad, String paralelo, String tipo, String motivosolicitud, String motivorechazo, String tipocurso, String estado, int idcurso, String fecha_ing, String nombre) {
        this.anio = anio;
        this.termino = termino;
        this.cod_estudiante = cod_estudiante;
        this.cod_materia_acad = cod_materia_acad;
        this.paralelo = paralelo;
        this.tipo = tipo;
        this.motivosolicitud = motivosolicitud;
        this.motivorechazo = motivorechazo;
        this.tipocurso = tipocurso;
        this.estado = estado;
        this.idcurso = idcurso;
        this.fecha_ing = fecha_ing;
        this.nombre = nombre;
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

    public String getCod_materia_acad() {
        return cod_materia_acad;
    }

    public void setCod_materia_acad(String cod_materia_acad) {
        this.cod_materia_acad = cod_materia_acad;
    }

    public String getParalelo() {
        return paralelo;
    }

    public void setParalelo(String paralelo) {
        this.paralelo = paralelo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getMotivosolicitud() {
        return motivosolicitud;
    }

    public void setMotivosolicitud(String motivosolicitud) {
        this.motivosolicitud = motivosolicitud;
    }

    public String getMotivorechazo() {
        return motivorechazo;
    }

    public void setMotivorechazo(String motivorechazo) {
        this.motivorechazo = motivorechazo;
    }

    public String getTipocurso() {
        return tipocurso;
    }

    public void setTipocurso(String tipocurso) {
        this.tipocurso = tipocurso;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public int getIdcurso() {
        return idcurso;
    }

    public void setIdcurso(int idcurso) {
        this.idcurso = idcurso;
    }

    public String getFecha_ing() {
        return fecha_ing;
    }

    public void setFecha_ing(String fecha_ing) {
        this.fecha_ing = fecha_ing;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Lists all thirteen fields. Strings appear in single quotes except fecha_ing, and nulls print
     * as null, e.g. motivorechazo='null' when that field was never set.
     */
    @Override
    public String toString() {
        return "SolicitudListaEspera{" +
                "anio='" + anio + '\'' +
                ", termino='" + termino + '\'' +
                ", cod_estudiante='" + cod_estudiante + '\'' +
                ", cod_materia_acad='" + cod_materia_acad + '\'' +
                ", paralelo='" + paralelo + '\'' +
                ", tipo='" + tipo + '\'' +
                ", motivosolicitud='" + motivosolicitud + '\'' +
                ", motivorechazo='" + motivorechazo + '\'' +
                ", tipocurso='" + tipocurso + '\'' +
                ", estado='" + estado + '\'' +
                ", idcurso=" + idcurso +
                ", fecha_ing=" + fecha_ing +
                ", nombre='" + nombre + '\'' +
                '}';
    }
}
