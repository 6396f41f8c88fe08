/*
 * Holds one record of seventeen fields in public fields, so callers may read and write them
 * directly or through the getter and setter pairs, which only read or assign. Compared with
 * SolicitudLibreOpcion it keeps fecha_ing as a Date instead of text and adds ultimo_cambio, so all
 * three date fields are java.util.Date objects shared by reference. The full constructor, the
 * empty constructor and toString follow the same plain pattern. Nothing validates input and no
 * call order matters.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.Date;

public class SolicitudesLibreOpcion {
    /**
     * Because every field is public, a direct assignment bypasses the setter; any logic placed in
     * a setter would not run for such writes.
     */
    public int idreglibreop;
    public String cod_estudiante;
    public String anio;
    public String termino;
    public String cod_materia_acad;
    public String paralelo;
    public String estado;
    /**
     * Date fields start null under the empty constructor; calling a method on an unset one, such
     * as getTime, throws NullPointerException, so check for null before formatting or comparing.
     */
    public Date fecha_ing;
    public Date fecha_aprob;
    public String user_aprob;
    public String cod_unidad;
    public String motivoaprobacion;
    public String observacion;
    /**
     * Changed only by the full constructor or by setUltimo_cambio; no method here updates it when
     * other fields change.
     */
    public Date ultimo_cambio;
    public int idcurso;
    public String tipocurso;
    public String nombre;

    /**
     * Leaves idreglibreop and idcurso at 0 and every other field null.
     */
    public SolicitudesLibreOpcion(){}

    /**
     * Takes seventeen positional arguments with three Date parameters among the Strings (fecha_ing
     * and fecha_aprob after estado, ultimo_cambio after observacion). The compiler therefore
     * rejects a String passed where a Date belongs, but not two swapped Strings.
     */
    public SolicitudesLibreOpcion(int idreglibreop, String cod_estudiante, String anio, String termino, String cod_materia_acad, String paralelo, String estado, Date fecha_ing, Date fecha_aprob, String user_aprob, String cod_unidad, String motivoaprobacion, String observacion, Date ultimo_cambio, int idcurso, String tipocurso, String nombre) {
        this.idreglibreop = idreglibreop;
        this.cod_estudiante = cod_estudiante;
        this.anio = anio;
        this.termino = termino;
        this.cod_materia_acad = cod_materia_acad;
        this.paralelo = paralelo;
        this.estado = estado;
        this.fecha_ing = fecha_ing;
        this.fecha_aprob = fecha_aprob;
        this.user_aprob = user_aprob;
        this.cod_unidad = cod_unidad;
        this.motivoaprobacion = motivoaprobacion;
        this.observacion = observacion;
        this.ultimo_cambio = ultimo_cambio;
        this.idcurso = idcurso;
        this.tipocurso = tipocurso;
        this.nombre = nombre;
    }

    public int getIdreglibreop() {
        return idreglibreop;
    }

    public void setIdreglibreop(int idreglibreop) {
        this.idreglibreop = idreglibreop;
    }

    public String getCod_estudiante() {
        return cod_estudiante;
    }

    public void setCod_estudiante(String cod_estudiante) {
        this.cod_estudiante = cod_estudiante;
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

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * Returns the stored Date itself, not a copy; calling setTime on the result changes this
     * record's entry date.
     */
    public Date getFecha_ing() {
        return fecha_ing;
    }

    public void setFecha_ing(Date fecha_ing) {
        this.fecha_ing = fecha_ing;
    }

    public Date getFecha_aprob() {
        return fecha_aprob;
    }

    public void setFecha_aprob(Date fecha_aprob) {
        this.fecha_aprob = fecha_aprob;
    }

    public String getUser_aprob() {
        return user_aprob;
    }

    public void setUser_aprob(String user_aprob) {
        this.user_aprob = user_aprob;
    }

    public String getCod_unidad() {
        return cod_unidad;
    }

    public void setCod_unidad(String cod_unidad) {
        this.cod_unidad = cod_unidad;
    }

    public String getMotivoaprobacion() {
        return motivoaprobacion;
    }

    public void setMotivoaprobacion(String motivoaprobacion) {
        this.motivoaprobacion = motivoaprobacion;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public Date getUltimo_cambio() {
        return ultimo_cambio;
    }

    public void setUltimo_cambio(Date ultimo_cambio) {
        this.ultimo_cambio = ultimo_cambio;
    }

    public int getIdcurso() {
        return idcurso;
    }

    public void setIdcurso(int idcurso) {
        this.idcurso = idcurso;
    }

    public String getTipocurso() {
        return tipocurso;
    }

    public void setTipocurso(String tipocurso) {
        this.tipocurso = tipocurso;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Unlike SolicitudLibreOpcion.toString, this output starts with idreglibreop. Dates print
     * through Date.toString, and null Strings appear as 'null'.
     */
    @Override
    public String toString() {
        return "SolicitudesLibreOpcion{" +
                "idreglibreop=" + idreglibreop +
                ", cod_estudiante='" + cod_estudiante + '\'' +
                ", anio='" + anio + '\'' +
                ", termino='" + termino + '\'' +
                ", cod_materia_acad='" + cod_materia_acad + '\'' +
                ", paralelo='" + paralelo + '\'' +
                ", estado='" + estado + '\'' +
                ", fecha_ing=" + fecha_ing +
                ", fecha_aprob=" + fecha_aprob +
                ", user_aprob='" + user_aprob + '\'' +
                ", cod_unidad='" + cod_unidad + '\'' +
                ", motivoaprobacion='" + motivoaprobacion + '\'' +
                ", observacion='" + observacion + '\'' +
                ", ultimo_cambio=" + ultimo_cambio +
                ", idcurso=" + idcurso +
                ", tipocurso='" + tipocurso + '\'' +
                ", nombre='" + nombre + '\'' +
                '}';
    }
}
