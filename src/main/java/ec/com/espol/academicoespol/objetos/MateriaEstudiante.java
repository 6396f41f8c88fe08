/*
 * Holds one subject entry as mutable state: string codes (cod_estudiante, cod_division,
 * cod_carrera, cod_especializ, codunidad, cod_materia_acad), names and state text, int ids and
 * counts, a Date in ultimo_cambio, and two nested lists. It is filled either by the
 * seventeen-argument constructor, which sets every field, or by the no-argument constructor and
 * setters. No method computes anything; getters return exactly what was stored, including the same
 * Date and list objects.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.Date;
import java.util.List;

public class MateriaEstudiante {
	private String cod_estudiante;

	private String cod_division;

	private String cod_carrera;

	private String cod_especializ;

	/**
	 * codunidad is a string and idunidad an int; they are stored separately, and nothing here
	 * checks that the two agree.
	 */
	private String codunidad;

	private int idunidad;

	private String cod_materia_acad;

	private String nombre_materia;

	private String estado_mat_disp;

	private String nombreCredito;

	/**
	 * Kept as an int, while Materia holds vezTomada as a string; it defaults to 0 under the
	 * no-argument constructor and is not range-checked.
	 */
	private int vez_tomada;

	/**
	 * java.util.Date is mutable and is stored and returned by reference, so changing that Date
	 * after passing it in or after calling getUltimo_cambio also changes this object's value.
	 */
	private Date ultimo_cambio;

	/**
	 * numcreditos and idtipocredito also default to 0 when unset, which cannot be told apart from
	 * a stored 0.
	 */
	private int numcreditos;

	private int idtipocredito;

	private String materia;

	/**
	 * Both lists stay null until they are set; the constructor and setters keep the caller's list
	 * rather than a copy, so later additions to that list show up here.
	 */
	private List<ParaleloObj> listaParalelos;

	private List<MateriaPractica> listaMateriasPracticas;

	public MateriaEstudiante() {
		// All fields start as null, or 0 for the ints, until setters are called.
		super();
	}

	public String getCod_estudiante() {
		return cod_estudiante;
	}

	public void setCod_estudiante(String cod_estudiante) {
		this.cod_estudiante = cod_estudiante;
	}

	public String getCod_division() {
		return cod_division;
	}

	public void setCod_division(String cod_division) {
		this.cod_division = cod_division;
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

	public String getEstado_mat_disp() {
		return estado_mat_disp;
	}

	public void setEstado_mat_disp(String estado_mat_disp) {
		this.estado_mat_disp = estado_mat_disp;
	}

	public String getNombreCredito() {
		return nombreCredito;
	}

	public void setNombreCredito(String nombreCredito) {
		this.nombreCredito = nombreCredito;
	}

	public int getVez_tomada() {
		return vez_tomada;
	}

	public void setVez_tomada(int vez_tomada) {
		this.vez_tomada = vez_tomada;
	}

	public Date getUltimo_cambio() {
		return ultimo_cambio;
	}

	public void setUltimo_cambio(Date ultimo_cambio) {
		this.ultimo_cambio = ultimo_cambio;
	}

	public int getNumcreditos() {
		return numcreditos;
	}

	public void setNumcreditos(int numcreditos) {
		this.numcreditos = numcreditos;
	}

	public int getIdtipocredito() {
		return idtipocredito;
	}

	public void setIdtipocredito(int idtipocredito) {
		this.idtipocredito = idtipocredito;
	}

	public String getMateria() {
		return materia;
	}

	public void setMateria(String materia) {
		this.materia = materia;
	}

	public List<ParaleloObj> getListaParalelos() {
		return listaParalelos;
	}

	public void setListaParalelos(List<ParaleloObj> listaParalelos) {
		this.listaParalelos = listaParalelos;
	}

	public List<MateriaPractica> getListaMateriasPracticas() {
		return listaMateriasPracticas;
	}

	public void setListaMateriasPracticas(List<MateriaPractica> listaMateriasPracticas) {
		this.listaMateriasPracticas = listaMateriasPracticas;
	}

	public String getCodunidad() {
		return codunidad;
	}

	public void setCodunidad(String codunidad) {
		this.codunidad = codunidad;
	}



	public int getIdunidad() {
		return idunidad;
	}

	public void setIdunidad(int idunidad) {
		this.idunidad = idunidad;
	}

	/**
	 * Takes the fields in declaration order, with codunidad and idunidad between cod_especializ
	 * and cod_materia_acad; swapping two adjacent String arguments still compiles, so call sites
	 * must follow this exact order.
	 */
	public MateriaEstudiante(String cod_estudiante, String cod_division, String cod_carrera, String cod_especializ, String codunidad, int idunidad, String cod_materia_acad, String nombre_materia, String estado_mat_disp, String nombreCredito, int vez_tomada, Date ultimo_cambio, int numcreditos, int idtipocredito, String materia, List<ParaleloObj> listaParalelos, List<MateriaPractica> listaMateriasPracticas) {
		this.cod_estudiante = cod_estudiante;
		this.cod_division = cod_division;
		this.cod_carrera = cod_carrera;
		this.cod_especializ = cod_especializ;
		this.codunidad = codunidad;
		this.idunidad = idunidad;
		this.cod_materia_acad = cod_materia_acad;
		this.nombre_materia = nombre_materia;
		this.estado_mat_disp = estado_mat_disp;
		this.nombreCredito = nombreCredito;
		this.vez_tomada = vez_tomada;
		this.ultimo_cambio = ultimo_cambio;
		this.numcreditos = numcreditos;
		this.idtipocredito = idtipocredito;
		this.materia = materia;
		this.listaParalelos = listaParalelos;
		this.listaMateriasPracticas = listaMateriasPracticas;
	}

	@Override
	public String toString() {
		// ultimo_cambio prints through Date.toString and the two lists through List.toString,
		// which calls toString on each ParaleloObj and MateriaPractica; a null list or Date prints
		// as null.
		return "MateriaEstudiante{" +
				"cod_estudiante='" + cod_estudiante + '\'' +
				", cod_division='" + cod_division + '\'' +
				", cod_carrera='" + cod_carrera + '\'' +
				", cod_especializ='" + cod_especializ + '\'' +
				", codunidad='" + codunidad + '\'' +
				", idunidad=" + idunidad +
				", cod_materia_acad='" + cod_materia_acad + '\'' +
				", nombre_materia='" + nombre_materia + '\'' +
				", estado_mat_disp='" + estado_mat_disp + '\'' +
				", nombreCredito='" + nombreCredito + '\'' +
				", vez_tomada=" + vez_tomada +
				", ultimo_cambio=" + ultimo_cambio +
				", numcreditos=" + numcreditos +
				", idtipocredito=" + idtipocredito +
				", materia='" + materia + '\'' +
				", listaParalelos=" + listaParalelos +
				", listaMateriasPracticas=" + listaMateriasPracticas +
				'}';
	}
}
