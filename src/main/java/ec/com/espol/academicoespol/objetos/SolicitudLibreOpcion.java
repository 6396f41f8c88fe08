/*
 * Holds one record of sixteen fields as mutable state, with a constructor that sets them all, a
 * no-argument constructor, a getter and a setter per field, and a toString. A caller can either
 * pass every value at once or build the object empty and fill it field by field. Nothing validates
 * or converts a value: each setter stores what it receives, null included, and no call order is
 * required. The entry date is kept as a String while the approval date is a java.util.Date, so
 * callers supply one as text and the other as a Date object.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.Date;

/**
 * No equals or hashCode is overridden, so two records with identical field values are still
 * different keys in a set or map; equality is by object identity.
 */
public class SolicitudLibreOpcion {
    /**
     * Plain int with no range check; after the no-argument constructor it reads 0 until
     * setIdreglibreop is called, as does idcurso.
     */
    private int idreglibreop;
    private String cod_estudiante;
    private String anio;
    private String termino;
    private String cod_materia_acad;
    private String paralelo;
    private String estado;
    /**
     * Entry date as free text; nothing here parses or checks its format, unlike fecha_aprob below.
     */
    private String fecha_ing;
    /**
     * The Date is held by reference: the constructor, setter and getter all pass the same object,
     * so changing a Date after handing it in, or one obtained from getFecha_aprob, changes this
     * record too.
     */
    private Date fecha_aprob;
    private String user_aprob;
    private String cod_unidad;
    private String motivoaprobacion;
    private String observacion;
    private int idcurso;
    private String tipocurso;
    private String nombre;

    /**
     * Leaves every reference field null and both int fields 0.
     */
    public SolicitudLibreOpcion(){}
    /**
     * Assigns each argument to the field of the same name, in field order; since most parameters
     * are Strings, swapping two adjacent String arguments still compiles and silently stores them
     * in the wrong fields.
     */
    public SolicitudLibreOpcion(int idreglibreop, String cod_estudiante, String anio, String termino, String cod_materia_acad, String paralelo, String estado, String fecha_ing, Date fecha_aprob, String user_aprob, String cod_unidad, String motivoaprobacion, String observacion, int idcurso, String tipocurso, String nombre) {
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

    public String getFecha_ing() {
        return fecha_ing;
    }

    public void setFecha_ing(String fecha_ing) {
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
     * Builds one line from the fields cod_estudiante through nombre; idreglibreop is not included.
     * String fields are wrapped in single quotes and a null String prints as the word null inside
     * them, e.g. estado='null'; fecha_ing, though a String, prints unquoted, and fecha_aprob
     * prints through Date.toString.
     */
    @Override
    public String toString() {
        return "SolicitudLibreOpcion{" +
                "cod_estudiante='" + cod_estudiante + '\'' +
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
                ", idcurso=" + idcurso +
                ", tipocurso='" + tipocurso + '\'' +
                ", nombre='" + nombre + '\'' +
                '}';
    }
}
