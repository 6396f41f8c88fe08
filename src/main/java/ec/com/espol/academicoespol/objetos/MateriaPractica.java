/*
 * Holds one JSON record of 24 scalar values plus one nested MateriaPracticaHorario. Jackson builds
 * it through the no-argument constructor and then assigns each field from the key named in its
 * @JsonProperty annotation. The 25-argument constructor builds the same object directly in code.
 * Every scalar field except the nested one is public, so code can reach the same storage either
 * directly or through the getters and setters, which only read and assign. Nothing is computed or
 * validated, and toString dumps every value on one line, including the nested object.
 */
package ec.com.espol.academicoespol.objetos;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MateriaPractica{
    /**
     * The annotation fixes the JSON key as cod_materia_acad. Because the field is public, code can
     * also assign it directly without going through setCod_materia_acad.
     */
    @JsonProperty("cod_materia_acad")
    public String cod_materia_acad;
    /**
     * paralelo is a short here but an int in MateriaPracticaHorario. Copying the nested value into
     * this field needs an explicit (short) cast, which wraps any value above 32767.
     */
    @JsonProperty("paralelo")
    public short paralelo;
    @JsonProperty("nombre_materia")
    public String nombre_materia;
    @JsonProperty("nombre_profesor")
    public String nombre_profesor;
    /**
     * capacidad, numregistrados and cupo_disponible are shorts, limited to -32768 through 32767.
     * Each one is stored as received, and no method derives cupo_disponible from the other two.
     */
    @JsonProperty("capacidad")
    public short capacidad;
    @JsonProperty("numregistrados")
    public short numregistrados;
    @JsonProperty("cupo_disponible")
    public short cupo_disponible;
    /**
     * The three exam slots keep their dates and start and end times as raw strings in whatever
     * form the JSON supplies. Nothing here parses or compares them, so an end time earlier than
     * its start is accepted.
     */
    @JsonProperty("fecha_exam1")
    public String fecha_exam1;
    @JsonProperty("horainicioparcial")
    public String horainicioparcial;
    @JsonProperty("horafinparcial")
    public String horafinparcial;
    @JsonProperty("fecha_exam2")
    public String fecha_exam2;
    @JsonProperty("horainiciofinal")
    public String horainiciofinal;
    @JsonProperty("horafinfinal")
    public String horafinfinal;
    @JsonProperty("fecha_mejoram")
    public String fecha_mejoram;
    @JsonProperty("horainiciomejor")
    public String horainiciomejor;
    @JsonProperty("horafinmejor")
    public String horafinmejor;
    /**
     * anio and termino are strings, not numbers, so their text is kept and returned exactly as it
     * arrived.
     */
    @JsonProperty("anio")
    public String anio;
    @JsonProperty("termino")
    public String termino;
    /**
     * habilitarsol and tiporegistro accept any string; no set of allowed values is enforced.
     */
    @JsonProperty("habilitarsol")
    public String habilitarsol;
    @JsonProperty("tiporegistro")
    public String tiporegistro;
    /**
     * When the JSON omits idcurso or any of the three int fields after it, the field keeps its
     * Java default of 0, which looks the same as a real 0.
     */
    @JsonProperty("idcurso")
    public int idcurso;
    @JsonProperty("numhorasteoricas")
    public int numhorasteoricas;
    @JsonProperty("idcursopadre")
    public int idcursopadre;
    @JsonProperty("numhoraspracticas")
    public int numhoraspracticas;
    /**
     * This is the only non-public field, yet the annotation still makes Jackson bind it. Outside
     * the package it is reachable only through its getter and setter. If the key is missing, the
     * field stays null.
     */
    @JsonProperty("horarioPracticaClase")
    MateriaPracticaHorario horarioPracticaClase;

    /**
     * Jackson uses this constructor to create the instance before assigning fields, so removing it
     * breaks deserialization unless another creator is annotated.
     */
    public MateriaPractica() {
    }

    /**
     * Parameters are bound by position. Short parameters reject plain int literals in a method
     * call, so callers write (short) 40; (short) 40000 compiles but wraps to -25536. The four
     * trailing ints are adjacent and easy to swap unnoticed.
     */
    public MateriaPractica(String cod_materia_acad, short paralelo, String nombre_materia, String nombre_profesor, short capacidad, short numregistrados, short cupo_disponible, String fecha_exam1, String horainicioparcial, String horafinparcial, String fecha_exam2, String horainiciofinal, String horafinfinal, String fecha_mejoram, String horainiciomejor, String horafinmejor, String anio, String termino, String habilitarsol, String tiporegistro, int idcurso, int numhorasteoricas, int idcursopadre, int numhoraspracticas, MateriaPracticaHorario horarioPracticaClase) {
        this.cod_materia_acad = cod_materia_acad;
        this.paralelo = paralelo;
        this.nombre_materia = nombre_materia;
        this.nombre_profesor = nombre_profesor;
        this.capacidad = capacidad;
        this.numregistrados = numregistrados;
        this.cupo_disponible = cupo_disponible;
        this.fecha_exam1 = fecha_exam1;
        this.horainicioparcial = horainicioparcial;
        this.horafinparcial = horafinparcial;
        this.fecha_exam2 = fecha_exam2;
        this.horainiciofinal = horainiciofinal;
        this.horafinfinal = horafinfinal;
        this.fecha_mejoram = fecha_mejoram;
        this.horainiciomejor = horainiciomejor;
        this.horafinmejor = horafinmejor;
        this.anio = anio;
        this.termino = termino;
        this.habilitarsol = habilitarsol;
        this.tiporegistro = tiporegistro;
        this.idcurso = idcurso;
        this.numhorasteoricas = numhorasteoricas;
        this.idcursopadre = idcursopadre;
        this.numhoraspracticas = numhoraspracticas;
        this.horarioPracticaClase = horarioPracticaClase;
    }

    public String getCod_materia_acad() {
        return cod_materia_acad;
    }

    public void setCod_materia_acad(String cod_materia_acad) {
        this.cod_materia_acad = cod_materia_acad;
    }

    public short getParalelo() {
        return paralelo;
    }

    public void setParalelo(short paralelo) {
        this.paralelo = paralelo;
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

    public short getCapacidad() {
        return capacidad;
    }

    public void setCapacidad(short capacidad) {
        this.capacidad = capacidad;
    }

    public short getNumregistrados() {
        return numregistrados;
    }

    public void setNumregistrados(short numregistrados) {
        this.numregistrados = numregistrados;
    }

    public short getCupo_disponible() {
        return cupo_disponible;
    }

    public void setCupo_disponible(short cupo_disponible) {
        this.cupo_disponible = cupo_disponible;
    }

    public String getFecha_exam1() {
        return fecha_exam1;
    }

    public void setFecha_exam1(String fecha_exam1) {
        this.fecha_exam1 = fecha_exam1;
    }

    public String getHorainicioparcial() {
        return horainicioparcial;
    }

    public void setHorainicioparcial(String horainicioparcial) {
        this.horainicioparcial = horainicioparcial;
    }

    public String getHorafinparcial() {
        return horafinparcial;
    }

    public void setHorafinparcial(String horafinparcial) {
        this.horafinparcial = horafinparcial;
    }

    public String getFecha_exam2() {
        return fecha_exam2;
    }

    public void setFecha_exam2(String fecha_exam2) {
        this.fecha_exam2 = fecha_exam2;
    }

    public String getHorainiciofinal() {
        return horainiciofinal;
    }

    public void setHorainiciofinal(String horainiciofinal) {
        this.horainiciofinal = horainiciofinal;
    }

    public String getHorafinfinal() {
        return horafinfinal;
    }

    public void setHorafinfinal(String horafinfinal) {
        this.horafinfinal = horafinfinal;
    }

    public String getFecha_mejoram() {
        return fecha_mejoram;
    }

    public void setFecha_mejoram(String fecha_mejoram) {
        this.fecha_mejoram = fecha_mejoram;
    }

    public String getHorainiciomejor() {
        return horainiciomejor;
    }

    public void setHorainiciomejor(String horainiciomejor) {
        this.horainiciomejor = horainiciomejor;
    }

    public String getHorafinmejor() {
        return horafinmejor;
    }

    public void setHorafinmejor(String horafinmejor) {
        this.horafinmejor = horafinmejor;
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

    public String getHabilitarsol() {
        return habilitarsol;
    }

    public void setHabilitarsol(String habilitarsol) {
        this.habilitarsol = habilitarsol;
    }

    public String getTiporegistro() {
        return tiporegistro;
    }

    public void setTiporegistro(String tiporegistro) {
        this.tiporegistro = tiporegistro;
    }

    public int getIdcurso() {
        return idcurso;
    }

    public void setIdcurso(int idcurso) {
        this.idcurso = idcurso;
    }

    public int getNumhorasteoricas() {
        return numhorasteoricas;
    }

    public void setNumhorasteoricas(int numhorasteoricas) {
        this.numhorasteoricas = numhorasteoricas;
    }

    public int getIdcursopadre() {
        return idcursopadre;
    }

    public void setIdcursopadre(int idcursopadre) {
        this.idcursopadre = idcursopadre;
    }

    public int getNumhoraspracticas() {
        return numhoraspracticas;
    }

    public void setNumhoraspracticas(int numhoraspracticas) {
        this.numhoraspracticas = numhoraspracticas;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object show up
     * inside this one.
     */
    public MateriaPracticaHorario getHorarioPracticaClase() {
        return horarioPracticaClase;
    }

    /**
     * Stores the given reference without copying it, and null is accepted.
     */
    public void setHorarioPracticaClase(MateriaPracticaHorario horarioPracticaClase) {
        this.horarioPracticaClase = horarioPracticaClase;
    }

    @Override
    public String toString() {
        // MateriaPracticaHorario does not override toString, so the nested part prints as its
        // class name and hash code, or as null when unset.
        return "MateriaPractica{" +
                "cod_materia_acad='" + cod_materia_acad + '\'' +
                ", paralelo=" + paralelo +
                ", nombre_materia='" + nombre_materia + '\'' +
                ", nombre_profesor='" + nombre_profesor + '\'' +
                ", capacidad=" + capacidad +
                ", numregistrados=" + numregistrados +
                ", cupo_disponible=" + cupo_disponible +
                ", fecha_exam1='" + fecha_exam1 + '\'' +
                ", horainicioparcial='" + horainicioparcial + '\'' +
                ", horafinparcial='" + horafinparcial + '\'' +
                ", fecha_exam2='" + fecha_exam2 + '\'' +
                ", horainiciofinal='" + horainiciofinal + '\'' +
                ", horafinfinal='" + horafinfinal + '\'' +
                ", fecha_mejoram='" + fecha_mejoram + '\'' +
                ", horainiciomejor='" + horainiciomejor + '\'' +
                ", horafinmejor='" + horafinmejor + '\'' +
                ", anio='" + anio + '\'' +
                ", termino='" + termino + '\'' +
                ", habilitarsol='" + habilitarsol + '\'' +
                ", tiporegistro='" + tiporegistro + '\'' +
                ", idcurso=" + idcurso +
                ", numhorasteoricas=" + numhorasteoricas +
                ", idcursopadre=" + idcursopadre +
                ", numhoraspracticas=" + numhoraspracticas +
                ", horarioPracticaClase=" + horarioPracticaClase +
                '}';
    }
}
