/*
 * Holds one record as a plain mutable bean: 22 private fields, a no-argument constructor, a
 * constructor that fills every field, and a getter and setter for each field. No method validates,
 * converts or derives anything, so every value comes out exactly as it was last put in. The dates
 * are java.util.Date, the times of day are java.sql.Time, and the two porc fields are Strings
 * rather than numbers. equals and hashCode are not overridden, so two instances with identical
 * field values are still unequal and hash by identity.
 */
package ec.com.espol.academicoespol.objetos;

import java.sql.Time;
import java.util.Date;

public class MateriasPracticasRegistradas {
    private String anio;
    private String termino;
    private String cod_materia_acad;
    private String paralelo;
    private String cod_estudiante;
    private String cod_materia_teoric;
    /**
     * A primitive int, so it can never be null; an instance built with the no-argument constructor
     * reports 0 here until setVez_tomada is called.
     */
    private int vez_tomada;
    private String nombre_materia;
    private String nombre_profesor;
    /**
     * A primitive double that defaults to 0.0 when unset, so an unset value and a real 0.0 cannot
     * be told apart.
     */
    private double promedio;
    private String estado_mat_tomada;
    /**
     * The fecha_* fields are java.util.Date and the hora* fields are java.sql.Time, so each exam
     * slot is kept as three separate values: a date, a start time and an end time.
     */
    private Date fecha_exam1;
    private Time horainicioparcial;
    private Time horafinparcial;
    private Date fecha_exam2;
    private Time horainiciofinal;
    private Time horafinfinal;
    private Date fecha_mejoram;
    private Time horainiciomejor;
    private Time horafinmejor;
    /**
     * porcTeorico and porcPractico are kept as text, and nothing here parses them or checks that
     * they form a percentage.
     */
    private String porcTeorico;
    private String porcPractico;


    /**
     * Leaves every reference field null, vez_tomada at 0 and promedio at 0.0; callers are expected
     * to fill the object through the setters.
     */
    public MateriasPracticasRegistradas() {
        
    }
    
    /**
     * Assigns the arguments in the same order as the fields are declared. Many neighbouring
     * parameters share a type, such as String, Date or Time, so swapping two of them still
     * compiles and silently stores values in the wrong fields.
     */
    public MateriasPracticasRegistradas(String anio, String termino, String cod_materia_acad, String paralelo, String cod_estudiante, String cod_materia_teoric, int vez_tomada, String nombre_materia, String nombre_profesor, double promedio, String estado_mat_tomada, Date fecha_exam1, Time horainicioparcial, Time horafinparcial, Date fecha_exam2, Time horainiciofinal, Time horafinfinal, Date fecha_mejoram, Time horainiciomejor, Time horafinmejor, String porcTeorico, String porcPractico) {
        this.anio = anio;
        this.termino = termino;
        this.cod_materia_acad = cod_materia_acad;
        this.paralelo = paralelo;
        this.cod_estudiante = cod_estudiante;
        this.cod_materia_teoric = cod_materia_teoric;
        this.vez_tomada = vez_tomada;
        this.nombre_materia = nombre_materia;
        this.nombre_profesor = nombre_profesor;
        this.promedio = promedio;
        this.estado_mat_tomada = estado_mat_tomada;
        this.fecha_exam1 = fecha_exam1;
        this.horainicioparcial = horainicioparcial;
        this.horafinparcial = horafinparcial;
        this.fecha_exam2 = fecha_exam2;
        this.horainiciofinal = horainiciofinal;
        this.horafinfinal = horafinfinal;
        this.fecha_mejoram = fecha_mejoram;
        this.horainiciomejor = horainiciomejor;
        this.horafinmejor = horafinmejor;
        this.porcTeorico = porcTeorico;
        this.porcPractico = porcPractico;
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

    public String getCod_estudiante() {
        return cod_estudiante;
    }

    public void setCod_estudiante(String cod_estudiante) {
        this.cod_estudiante = cod_estudiante;
    }

    public String getCod_materia_teoric() {
        return cod_materia_teoric;
    }

    public void setCod_materia_teoric(String cod_materia_teoric) {
        this.cod_materia_teoric = cod_materia_teoric;
    }

    public int getVez_tomada() {
        return vez_tomada;
    }

    public void setVez_tomada(int vez_tomada) {
        this.vez_tomada = vez_tomada;
    }

    public String getNombre_materia() {
        return nombre_materia;
    }

    public void setNombre_materia(String nombre_materia) {
        this.nombre_materia = nombre_materia;
    }

    public String getNombre_profesor() {
        return nombre_profesor;
    }

    public void setNombre_profesor(String nombre_profesor) {
        this.nombre_profesor = nombre_profesor;
    }

    public double getPromedio() {
        return promedio;
    }

    public void setPromedio(double promedio) {
        this.promedio = promedio;
    }

    public String getEstado_mat_tomada() {
        return estado_mat_tomada;
    }

    public void setEstado_mat_tomada(String estado_mat_tomada) {
        this.estado_mat_tomada = estado_mat_tomada;
    }

    /**
     * Returns the stored Date reference itself, not a copy, so a caller that mutates the returned
     * object also changes this record. The same holds for every Date and Time getter here.
     */
    public Date getFecha_exam1() {
        return fecha_exam1;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that Date show up in this
     * object.
     */
    public void setFecha_exam1(Date fecha_exam1) {
        this.fecha_exam1 = fecha_exam1;
    }

    public Time getHorainicioparcial() {
        return horainicioparcial;
    }

    public void setHorainicioparcial(Time horainicioparcial) {
        this.horainicioparcial = horainicioparcial;
    }

    public Time getHorafinparcial() {
        return horafinparcial;
    }

    public void setHorafinparcial(Time horafinparcial) {
        this.horafinparcial = horafinparcial;
    }

    public Date getFecha_exam2() {
        return fecha_exam2;
    }

    public void setFecha_exam2(Date fecha_exam2) {
        this.fecha_exam2 = fecha_exam2;
    }

    public Time getHorainiciofinal() {
        return horainiciofinal;
    }

    public void setHorainiciofinal(Time horainiciofinal) {
        this.horainiciofinal = horainiciofinal;
    }

    public Time getHorafinfinal() {
        return horafinfinal;
    }

    public void setHorafinfinal(Time horafinfinal) {
        this.horafinfinal = horafinfinal;
    }

    public Date getFecha_mejoram() {
        return fecha_mejoram;
    }

    public void setFecha_mejoram(Date fecha_mejoram) {
        this.fecha_mejoram = fecha_mejoram;
    }

    public Time getHorainiciomejor() {
        return horainiciomejor;
    }

    public void setHorainiciomejor(Time horainiciomejor) {
        this.horainiciomejor = horainiciomejor;
    }

    public Time getHorafinmejor() {
        return horafinmejor;
    }

    public void setHorafinmejor(Time horafinmejor) {
        this.horafinmejor = horafinmejor;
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; a null String prints as
        // 'null' inside the quotes, and Date and Time values use their own toString formatting.
        return "MateriasPracticasRegistradas{" + "anio='" + anio + '\'' + ", termino='" + termino + '\'' + ", cod_materia_acad='" + cod_materia_acad + '\'' + ", paralelo='" + paralelo + '\'' + ", cod_estudiante='" + cod_estudiante + '\'' + ", cod_materia_teoric='" + cod_materia_teoric + '\'' + ", vez_tomada=" + vez_tomada + ", nombre_materia='" + nombre_materia + '\'' + ", nombre_profesor='" + nombre_profesor + '\'' + ", promedio=" + promedio + ", estado_mat_tomada='" + estado_mat_tomada + '\'' + ", fecha_exam1=" + fecha_exam1 + ", horainicioparcial=" + horainicioparcial + ", horafinparcial=" + horafinparcial + ", fecha_exam2=" + fecha_exam2 + ", horainiciofinal=" + horainiciofinal + ", horafinfinal=" + horafinfinal + ", fecha_mejoram=" + fecha_mejoram + ", horainiciomejor=" + horainiciomejor + ", horafinmejor=" + horafinmejor + ", porcTeorico='" + porcTeorico + '\'' + ", porcPractico='" + porcPractico + '\'' + '}';
    }

}
