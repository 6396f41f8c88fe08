/*
 * Holds five string values, codigoMateria, vezTomada, numeroCreditos, nombreMateria and
 * tipoCredito, set through the five-argument constructor or through setters and printed by
 * toString.
 */
package ec.com.espol.academicoespol.objetos;

public class Materia {

	private String codigoMateria;
	/**
	 * vezTomada and numeroCreditos are strings here, whereas MateriaEstudiante stores vez_tomada
	 * and numcreditos as ints, so moving values between the two classes needs a parse or a
	 * conversion.
	 */
	private String vezTomada;
	private String numeroCreditos;
	private String nombreMateria;
	private String tipoCredito;

	public Materia() {
		super();
	}

	public Materia(String codigoMateria, String vezTomada, String numeroCreditos, String nombreMateria, String tipoCredito) {
		super();
		this.codigoMateria = codigoMateria;
		this.vezTomada = vezTomada;
		this.numeroCreditos= numeroCreditos;
		this.nombreMateria= nombreMateria;
		this.tipoCredito= tipoCredito;

	}

	@Override
	public String toString() {
		// Uses square brackets and no quotes around values, so a null field and the literal text
		// null print the same way.
		return "Materia [codigoMateria=" + this.codigoMateria + ", vezTomada=" + this.vezTomada + ", numeroCreditos=" + this.numeroCreditos
				+ ", nombreMateria=" + this.nombreMateria + ", tipoCredito=" + this.tipoCredito + "]";
	}

	public String getCodigoMateria() {
		return codigoMateria;
	}

	public void setCodigoMateria(String codigoMateria) {
		this.codigoMateria = codigoMateria;
	}

	public String getVezTomada() {
		return vezTomada;
	}

	public void setVezTomada(String vezTomada) {
		this.vezTomada = vezTomada;
	}

	public String getNumeroCreditos() {
		return numeroCreditos;
	}

	public void setNumeroCreditos(String numeroCreditos) {
		this.numeroCreditos = numeroCreditos;
	}

	public String getNombreMateria() {
		return nombreMateria;
	}

	public void setNombreMateria(String nombreMateria) {
		this.nombreMateria = nombreMateria;
	}

	public String getTipoCredito() {
		return tipoCredito;
	}

	public void setTipoCredito(String tipoCredito) {
		this.tipoCredito = tipoCredito;
	}

}
