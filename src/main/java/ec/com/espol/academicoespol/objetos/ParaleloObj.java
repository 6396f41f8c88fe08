/*
 * Holds one entry bound to JSON through Jackson: each private field carries @JsonProperty with the
 * exact key it reads and writes. It stores 21 values, made up of scalar fields plus two lists of
 * HorariosEstudiante, and it offers a getter and setter for each. equals and hashCode both use the
 * same 19 scalar fields and leave out both lists. As a result, two entries that differ only in
 * their schedules count as equal, collapse to one in a HashSet and share a hash code.
 */
package ec.com.espol.academicoespol.objetos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

public class ParaleloObj {
    @JsonProperty("anio")
    private String anio;

    @JsonProperty("termino")
    private String termino;

    @JsonProperty("nombre_profesor")
    private String nombre_profesor;

    /**
     * Unlike the other fields, this name starts with an upper-case letter, and the annotation
     * binds it to the key "ValorPreRegistro" with that exact capitalisation.
     */
    @JsonProperty("ValorPreRegistro")
    private int ValorPreRegistro;

    @JsonProperty("idcurso")
    private int idcurso;

    /**
     * paralelo is a primitive int here. When the key is absent from the JSON it keeps the default
     * value 0, the same as every other int field in this class.
     */
    @JsonProperty("paralelo")
    private int paralelo;

    @JsonProperty("idmateria")
    private int idmateria;

    @JsonProperty("idunidad")
    private int idunidad;

    @JsonProperty("capacidad")
    private int capacidad;

    @JsonProperty("numregistrados")
    private int numregistrados;

    /**
     * Stored exactly as supplied. Nothing here derives it from capacidad and numregistrados or
     * checks it against them, so capacidad 40 with numregistrados 35 can still carry any value in
     * this field.
     */
    @JsonProperty("cupo_disponible")
    private int cupo_disponible;

    @JsonProperty("numhorasteoricas")
    private int numhorasteoricas;

    @JsonProperty("numhoraspracticas")
    private int numhoraspracticas;

    @JsonProperty("esdictadoingles")
    private String esdictadoingles;

    @JsonProperty("automatico")
    private String automatico;

    @JsonProperty("idbloque")
    private int idbloque;

    @JsonProperty("cod_materia_acad")
    private String cod_materia_acad;

    @JsonProperty("nombre_materia")
    private String nombre_materia;

    @JsonProperty("tipomateria")
    private String tipomateria;

    /**
     * Both schedule lists are stored by reference, and they stay null when the key is missing,
     * since nothing here substitutes an empty list.
     */
    @JsonProperty("listaHorarioExamenes")
    private List<HorariosEstudiante> listaHorarioExamenes;

    @JsonProperty("listaHorarioClases")
    private List<HorariosEstudiante> listaHorarioClases;

    /**
     * Jackson needs this no-argument constructor to create an instance before it fills the fields.
     * Any field without a matching JSON key keeps its default: 0 for ints and null for Strings and
     * lists.
     */
    public ParaleloObj() {
    }

    /**
     * Takes its parameters in field-declaration order. Many adjacent parameters are ints, so
     * passing, for example, capacidad and numregistrados in swapped positions compiles without
     * error and corrupts both values.
     */
    public ParaleloObj(String anio, String termino, String nombre_profesor, int valorPreRegistro, int idcurso, int paralelo, int idmateria, int idunidad, int capacidad, int numregistrados, int cupo_disponible, int numhorasteoricas, int numhoraspracticas, String esdictadoingles, String automatico, int idbloque, String cod_materia_acad, String nombre_materia, String tipomateria, List<HorariosEstudiante> listaHorarioExamenes, List<HorariosEstudiante> listaHorarioClases) {
        this.anio = anio;
        this.termino = termino;
        this.nombre_profesor = nombre_profesor;
        // No this. prefix is needed because the parameter valorPreRegistro differs from the field
        // ValorPreRegistro only in the case of its first letter.
        ValorPreRegistro = valorPreRegistro;
        this.idcurso = idcurso;
        this.paralelo = paralelo;
        this.idmateria = idmateria;
        this.idunidad = idunidad;
        this.capacidad = capacidad;
        this.numregistrados = numregistrados;
        this.cupo_disponible = cupo_disponible;
        this.numhorasteoricas = numhorasteoricas;
        this.numhoraspracticas = numhoraspracticas;
        this.esdictadoingles = esdictadoingles;
        this.automatico = automatico;
        this.idbloque = idbloque;
        this.cod_materia_acad = cod_materia_acad;
        this.nombre_materia = nombre_materia;
        this.tipomateria = tipomateria;
        this.listaHorarioExamenes = listaHorarioExamenes;
        this.listaHorarioClases = listaHorarioClases;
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

    public String getNombre_profesor() {
        return nombre_profesor;
    }

    public void setNombre_profesor(String nombre_profesor) {
        this.nombre_profesor = nombre_profesor;
    }

    public int getValorPreRegistro() {
        return ValorPreRegistro;
    }

    public void setValorPreRegistro(int valorPreRegistro) {
        ValorPreRegistro = valorPreRegistro;
    }

    public int getIdcurso() {
        return idcurso;
    }

    public void setIdcurso(int idcurso) {
        this.idcurso = idcurso;
    }

    public int getParalelo() {
        return paralelo;
    }

    public void setParalelo(int paralelo) {
        this.paralelo = paralelo;
    }

    public int getIdmateria() {
        return idmateria;
    }

    public void setIdmateria(int idmateria) {
        this.idmateria = idmateria;
    }

    public int getIdunidad() {
        return idunidad;
    }

    public void setIdunidad(int idunidad) {
        this.idunidad = idunidad;
    }

    public int getCapacidad() {
        return capacidad;
    }

    public void setCapacidad(int capacidad) {
        this.capacidad = capacidad;
    }

    public int getNumregistrados() {
        return numregistrados;
    }

    public void setNumregistrados(int numregistrados) {
        this.numregistrados = numregistrados;
    }

    public int getCupo_disponible() {
        return cupo_disponible;
    }

    public void setCupo_disponible(int cupo_disponible) {
        this.cupo_disponible = cupo_disponible;
    }

    public int getNumhorasteoricas() {
        return numhorasteoricas;
    }

    public void setNumhorasteoricas(int numhorasteoricas) {
        this.numhorasteoricas = numhorasteoricas;
    }

    public int getNumhoraspracticas() {
        return numhoraspracticas;
    }

    public void setNumhoraspracticas(int numhoraspracticas) {
        this.numhoraspracticas = numhoraspracticas;
    }

    public String getEsdictadoingles() {
        return esdictadoingles;
    }

    public void setEsdictadoingles(String esdictadoingles) {
        this.esdictadoingles = esdictadoingles;
    }

    public String getAutomatico() {
        return automatico;
    }

    public void setAutomatico(String automatico) {
        this.automatico = automatico;
    }

    public int getIdbloque() {
        return idbloque;
    }

    public void setIdbloque(int idbloque) {
        this.idbloque = idbloque;
    }

    public String getCod_materia_acad() {
        return cod_materia_acad;
    }

    public void setCod_materia_acad(String cod_materia_acad) {
        this.cod_materia_acad = cod_materia_acad;
    }

    public String getNombre_materia() {
        return nombre_materia;
    }

    public void setNombre_materia(String nombre_materia) {
        this.nombre_materia = nombre_materia;
    }

    public String getTipomateria() {
        return tipomateria;
    }

    public void setTipomateria(String tipomateria) {
        this.tipomateria = tipomateria;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's schedules. Because equals ignores the lists, such changes never affect equality.
     */
    public List<HorariosEstudiante> getListaHorarioExamenes() {
        return listaHorarioExamenes;
    }

    public void setListaHorarioExamenes(List<HorariosEstudiante> listaHorarioExamenes) {
        this.listaHorarioExamenes = listaHorarioExamenes;
    }

    public List<HorariosEstudiante> getListaHorarioClases() {
        return listaHorarioClases;
    }

    public void setListaHorarioClases(List<HorariosEstudiante> listaHorarioClases) {
        this.listaHorarioClases = listaHorarioClases;
    }

    @Override
    public String toString() {
        // The two lists are rendered through List.toString, which calls each HorariosEstudiante's
        // toString. A null list prints as null.
        return "ParaleloObj{" +
                "anio='" + anio + '\'' +
                ", termino='" + termino + '\'' +
                ", nombre_profesor='" + nombre_profesor + '\'' +
                ", ValorPreRegistro=" + ValorPreRegistro +
                ", idcurso=" + idcurso +
                ", paralelo=" + paralelo +
                ", idmateria=" + idmateria +
                ", idunidad=" + idunidad +
                ", capacidad=" + capacidad +
                ", numregistrados=" + numregistrados +
                ", cupo_disponible=" + cupo_disponible +
                ", numhorasteoricas=" + numhorasteoricas +
                ", numhoraspracticas=" + numhoraspracticas +
                ", esdictadoingles='" + esdictadoingles + '\'' +
                ", automatico='" + automatico + '\'' +
                ", idbloque=" + idbloque +
                ", cod_materia_acad='" + cod_materia_acad + '\'' +
                ", nombre_materia='" + nombre_materia + '\'' +
                ", tipomateria='" + tipomateria + '\'' +
                ", listaHorarioExamenes=" + listaHorarioExamenes +
                ", listaHorarioClases=" + listaHorarioClases +
                '}';
    }

    /**
     * Compares the 11 int fields first, then the 8 String fields, and returns false at the first
     * mismatch. listaHorarioExamenes and listaHorarioClases are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass is never equal to
        // a plain ParaleloObj, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        ParaleloObj that = (ParaleloObj) o;

        if (ValorPreRegistro != that.ValorPreRegistro) return false;
        if (idcurso != that.idcurso) return false;
        if (paralelo != that.paralelo) return false;
        if (idmateria != that.idmateria) return false;
        if (idunidad != that.idunidad) return false;
        if (capacidad != that.capacidad) return false;
        if (numregistrados != that.numregistrados) return false;
        if (cupo_disponible != that.cupo_disponible) return false;
        if (numhorasteoricas != that.numhorasteoricas) return false;
        if (numhoraspracticas != that.numhoraspracticas) return false;
        if (idbloque != that.idbloque) return false;
        // Each String comparison is null-safe: two nulls count as equal, and a null on only one
        // side returns false. For example, if anio is null on both sides, this check passes and
        // the method moves on to termino.
        if (anio != null ? !anio.equals(that.anio) : that.anio != null) return false;
        if (termino != null ? !termino.equals(that.termino) : that.termino != null) return false;
        if (nombre_profesor != null ? !nombre_profesor.equals(that.nombre_profesor) : that.nombre_profesor != null)
            return false;
        if (esdictadoingles != null ? !esdictadoingles.equals(that.esdictadoingles) : that.esdictadoingles != null)
            return false;
        if (automatico != null ? !automatico.equals(that.automatico) : that.automatico != null) return false;
        if (cod_materia_acad != null ? !cod_materia_acad.equals(that.cod_materia_acad) : that.cod_materia_acad != null)
            return false;
        if (nombre_materia != null ? !nombre_materia.equals(that.nombre_materia) : that.nombre_materia != null)
            return false;
        // tipomateria is the last field checked, so its result becomes the method's result once
        // every earlier field has matched.
        return tipomateria != null ? tipomateria.equals(that.tipomateria) : that.tipomateria == null;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the 19 fields that equals compares, which keeps the two methods
        // consistent. Objects.hash boxes the ints and counts a null String as 0, and the lists are
        // left out, so objects that differ only in their schedules get the same hash.
        return Objects.hash(anio, termino, nombre_profesor, ValorPreRegistro, idcurso, paralelo, idmateria, idunidad, capacidad,
                numregistrados, cupo_disponible, numhorasteoricas, numhoraspracticas, esdictadoingles, automatico, idbloque,
                cod_materia_acad, nombre_materia, tipomateria);
    }

}
