/*
 * Holds one subject record as read from JSON by Jackson, each field bound by @JsonProperty to the
 * key of the same name. Jackson creates the object through the no-argument constructor and fills
 * the fields using the annotations, while the full constructor and the setters let code build or
 * change a record by hand. Two nested lists carry ParaleloObj and MateriaPractica records, so one
 * deserialized object brings its related entries with it. Numeric fields are plain ints, so a key
 * missing from the JSON leaves 0 rather than null.
 */
package ec.com.espol.academicoespol.objetos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class BuscarMateriaNombre {
    /**
     * The four id fields are ints; an absent key or a JSON null leaves them at 0, so a real 0
     * cannot be told apart from a missing value.
     */
    @JsonProperty("idmateria")
    private int idmateria;
    @JsonProperty("idresponsable")
    private int idresponsable;
    @JsonProperty("idtipocredito")
    private int idtipocredito;
    @JsonProperty("idunidad")
    private int idunidad;
    /**
     * String codes and names stay null when their keys are absent from the JSON; no trimming or
     * validation is applied to them.
     */
    @JsonProperty("codunidad")
    private String codunidad;
    @JsonProperty("codigomateria")
    private String codigomateria;
    @JsonProperty("codmateriaant")
    private String codmateriaant;
    @JsonProperty("codmateriapract")
    private String codmateriapract;
    @JsonProperty("nombre")
    private String nombre;
    @JsonProperty("nombrecompleto")
    private String nombrecompleto;
    @JsonProperty("nombreingles")
    private String nombreingles;
    @JsonProperty("tipomateria")
    private String tipomateria;
    @JsonProperty("perfilprofesor")
    private String perfilprofesor;
    /**
     * numhoras and idmetodoeval default to 0 like the other int fields.
     */
    @JsonProperty("numhoras")
    private int numhoras;
    @JsonProperty("idmetodoeval")
    private int idmetodoeval;
    /**
     * Five more String fields, each stored exactly as received with no check against a fixed set
     * of values.
     */
    @JsonProperty("tipo")
    private String tipo;
    @JsonProperty("sistemaarrastre")
    private String sistemaarrastre;
    @JsonProperty("clasemateria")
    private String clasemateria;
    @JsonProperty("clasifmateria")
    private String clasifmateria;
    @JsonProperty("materia")
    private String materia;
    /**
     * Nested lists are deserialized element by element into ParaleloObj and MateriaPractica; each
     * list is null when its key is missing and empty when the JSON array is empty.
     */
    @JsonProperty("listaParalelos")
    private List<ParaleloObj> listaParalelos;
    @JsonProperty("listaMateriasPracticas")
    private List<MateriaPractica> listaMateriasPracticas;
    /**
     * Five int counts of credits and hours, each stored as given; nothing here checks that the
     * totals agree with the per-type hour fields.
     */
    @JsonProperty("numcreditos")
    private int numcreditos;
    @JsonProperty("numhorasteoricas")
    private int numhorasteoricas;
    @JsonProperty("numhoraspracticas")
    private int numhoraspracticas;
    @JsonProperty("horaspracttotal")
    private int horaspracttotal;
    @JsonProperty("horasteorictotal")
    private int horasteorictotal;

    /**
     * Needed by Jackson, which creates the instance empty before setting fields from the JSON; all
     * ints start at 0 and all Strings and lists at null.
     */
    public BuscarMateriaNombre(){

    };

    /**
     * Assigns every one of the 27 fields in declaration order; both lists are stored by reference,
     * so later changes to the caller's lists show through this object. Several adjacent int
     * parameters share a type, so swapping two of them compiles without error.
     */
    public BuscarMateriaNombre(int idmateria, int idresponsable, int idtipocredito, int idunidad, String codunidad, String codigomateria, String codmateriaant, String codmateriapract, String nombre, String nombrecompleto, String nombreingles, String tipomateria, String perfilprofesor, int numhoras, int idmetodoeval, String tipo, String sistemaarrastre, String clasemateria, String clasifmateria, String materia, List<ParaleloObj> listaParalelos, List<MateriaPractica> listaMateriasPracticas, int numcreditos, int numhorasteoricas, int numhoraspracticas, int horaspracttotal, int horasteorictotal) {
        this.idmateria = idmateria;
        this.idresponsable = idresponsable;
        this.idtipocredito = idtipocredito;
        this.idunidad = idunidad;
        this.codunidad = codunidad;
        this.codigomateria = codigomateria;
        this.codmateriaant = codmateriaant;
        this.codmateriapract = codmateriapract;
        this.nombre = nombre;
        this.nombrecompleto = nombrecompleto;
        this.nombreingles = nombreingles;
        this.tipomateria = tipomateria;
        this.perfilprofesor = perfilprofesor;
        this.numhoras = numhoras;
        this.idmetodoeval = idmetodoeval;
        this.tipo = tipo;
        this.sistemaarrastre = sistemaarrastre;
        this.clasemateria = clasemateria;
        this.clasifmateria = clasifmateria;
        this.materia = materia;
        this.listaParalelos = listaParalelos;
        this.listaMateriasPracticas = listaMateriasPracticas;
        this.numcreditos = numcreditos;
        this.numhorasteoricas = numhorasteoricas;
        this.numhoraspracticas = numhoraspracticas;
        this.horaspracttotal = horaspracttotal;
        this.horasteorictotal = horasteorictotal;
    }

    /**
     * Getters and setters here read and write fields directly, with no checks, conversion or
     * defaults.
     */
    public int getIdmateria() {
        return idmateria;
    }

    public void setIdmateria(int idmateria) {
        this.idmateria = idmateria;
    }

    public int getIdresponsable() {
        return idresponsable;
    }

    public void setIdresponsable(int idresponsable) {
        this.idresponsable = idresponsable;
    }

    public int getIdtipocredito() {
        return idtipocredito;
    }

    public void setIdtipocredito(int idtipocredito) {
        this.idtipocredito = idtipocredito;
    }

    public int getIdunidad() {
        return idunidad;
    }

    public void setIdunidad(int idunidad) {
        this.idunidad = idunidad;
    }

    public String getCodunidad() {
        return codunidad;
    }

    public void setCodunidad(String codunidad) {
        this.codunidad = codunidad;
    }

    public String getCodigomateria() {
        return codigomateria;
    }

    public void setCodigomateria(String codigomateria) {
        this.codigomateria = codigomateria;
    }

    public String getCodmateriaant() {
        return codmateriaant;
    }

    public void setCodmateriaant(String codmateriaant) {
        this.codmateriaant = codmateriaant;
    }

    public String getCodmateriapract() {
        return codmateriapract;
    }

    public void setCodmateriapract(String codmateriapract) {
        this.codmateriapract = codmateriapract;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombrecompleto() {
        return nombrecompleto;
    }

    public void setNombrecompleto(String nombrecompleto) {
        this.nombrecompleto = nombrecompleto;
    }

    public String getNombreingles() {
        return nombreingles;
    }

    public void setNombreingles(String nombreingles) {
        this.nombreingles = nombreingles;
    }

    public String getTipomateria() {
        return tipomateria;
    }

    public void setTipomateria(String tipomateria) {
        this.tipomateria = tipomateria;
    }

    public String getPerfilprofesor() {
        return perfilprofesor;
    }

    public void setPerfilprofesor(String perfilprofesor) {
        this.perfilprofesor = perfilprofesor;
    }

    public int getNumhoras() {
        return numhoras;
    }

    public void setNumhoras(int numhoras) {
        this.numhoras = numhoras;
    }

    public int getIdmetodoeval() {
        return idmetodoeval;
    }

    public void setIdmetodoeval(int idmetodoeval) {
        this.idmetodoeval = idmetodoeval;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getSistemaarrastre() {
        return sistemaarrastre;
    }

    public void setSistemaarrastre(String sistemaarrastre) {
        this.sistemaarrastre = sistemaarrastre;
    }

    public String getClasemateria() {
        return clasemateria;
    }

    public void setClasemateria(String clasemateria) {
        this.clasemateria = clasemateria;
    }

    public String getClasifmateria() {
        return clasifmateria;
    }

    public void setClasifmateria(String clasifmateria) {
        this.clasifmateria = clasifmateria;
    }

    public String getMateria() {
        return materia;
    }

    public void setMateria(String materia) {
        this.materia = materia;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this record's paralelos.
     */
    public List<ParaleloObj> getListaParalelos() {
        return listaParalelos;
    }

    /**
     * Replaces the reference only; passing null leaves the record without a list, which toString
     * then prints as null.
     */
    public void setListaParalelos(List<ParaleloObj> listaParalelos) {
        this.listaParalelos = listaParalelos;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this record's practical
     * subjects.
     */
    public List<MateriaPractica> getListaMateriasPracticas() {
        return listaMateriasPracticas;
    }

    /**
     * Replaces the reference only; the passed list is kept, not copied.
     */
    public void setListaMateriasPracticas(List<MateriaPractica> listaMateriasPracticas) {
        this.listaMateriasPracticas = listaMateriasPracticas;
    }

    public int getNumcreditos() {
        return numcreditos;
    }

    public void setNumcreditos(int numcreditos) {
        this.numcreditos = numcreditos;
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

    /**
     * horaspracttotal and horasteorictotal are independent fields; setting the per-type hours does
     * not update them.
     */
    public int getHoraspracttotal() {
        return horaspracttotal;
    }

    public void setHoraspracttotal(int horaspracttotal) {
        this.horaspracttotal = horaspracttotal;
    }

    public int getHorasteorictotal() {
        return horasteorictotal;
    }

    public void setHorasteorictotal(int horasteorictotal) {
        this.horasteorictotal = horasteorictotal;
    }

    /**
     * Builds a debug string of every field in declaration order, quoting the String values; the
     * nested lists print through their elements' own toString, and null values print as null.
     */
    @Override
    public String toString() {
        return "BuscarMateriaNombre{" +
                "idmateria=" + idmateria +
                ", idresponsable=" + idresponsable +
                ", idtipocredito=" + idtipocredito +
                ", idunidad=" + idunidad +
                ", codunidad='" + codunidad + '\'' +
                ", codigomateria='" + codigomateria + '\'' +
                ", codmateriaant='" + codmateriaant + '\'' +
                ", codmateriapract='" + codmateriapract + '\'' +
                ", nombre='" + nombre + '\'' +
                ", nombrecompleto='" + nombrecompleto + '\'' +
                ", nombreingles='" + nombreingles + '\'' +
                ", tipomateria='" + tipomateria + '\'' +
                ", perfilprofesor='" + perfilprofesor + '\'' +
                ", numhoras=" + numhoras +
                ", idmetodoeval=" + idmetodoeval +
                ", tipo='" + tipo + '\'' +
                ", sistemaarrastre='" + sistemaarrastre + '\'' +
                ", clasemateria='" + clasemateria + '\'' +
                ", clasifmateria='" + clasifmateria + '\'' +
                ", materia='" + materia + '\'' +
                ", listaParalelos=" + listaParalelos +
                ", listaMateriasPracticas=" + listaMateriasPracticas +
                ", numcreditos=" + numcreditos +
                ", numhorasteoricas=" + numhorasteoricas +
                ", numhoraspracticas=" + numhoraspracticas +
                ", horaspracttotal=" + horaspracttotal +
                ", horasteorictotal=" + horasteorictotal +
                '}';
    }
}
