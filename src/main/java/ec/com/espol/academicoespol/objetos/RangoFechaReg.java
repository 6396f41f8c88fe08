/*
 * Describes one dated registration slot for a period: day, hour, type, date, start and end times,
 * a pair of int limits with an int average, a message and a registration date. It is filled by the
 * 13-argument constructor or by setters. No method here reads or combines the fields, so this
 * class applies no check against the limits.
 */
package ec.com.espol.academicoespol.objetos;

public class RangoFechaReg {

	private int idregistrofecha;
	/**
	 * idperiodo is a plain int with no reference to a PeriodoAcademico object. Whoever fills both
	 * must keep the two ids in agreement.
	 */
	private int idperiodo;
	private String dia;
	private String hora;
	private String tipo;
	private String fecha;
	private String horaini;
	private String horafin;

	/**
	 * lim_inferior and lim_superior default to 0 and may be set in either order. Nothing here
	 * ensures lim_inferior is no greater than lim_superior, or that promedio_reg falls between
	 * them.
	 */
	private int lim_inferior;
	private int lim_superior;
	private int promedio_reg;
	private String mensajeRango;
	private String fechaRegistro;

	public RangoFechaReg() {
	}

	/**
	 * Ints and Strings interleave in this signature. Swapping two of the three int limits, or
	 * neighbouring Strings such as phoraini and phorafin, still compiles and stores the values in
	 * the wrong fields.
	 */
	public RangoFechaReg(int pidregistrofecha, int pidperiodo, String pdia, String phora, String ptipo, String pfecha,
			String phoraini, String phorafin, int plim_inferior, int plim_superior, int ppromedio_reg,
			String pmensajeRango, String pfechaRegistro) {
		this.idregistrofecha = pidregistrofecha;
		this.idperiodo = pidperiodo;
		this.dia = pdia;
		this.hora = phora;
		this.tipo = ptipo;
		this.fecha = pfecha;
		this.horaini = phoraini;
		this.horafin = phorafin;
		this.lim_inferior = plim_inferior;
		this.lim_superior = plim_superior;
		this.promedio_reg = ppromedio_reg;
		this.mensajeRango = pmensajeRango;
		this.fechaRegistro = pfechaRegistro;
	}

	public int getIdregistrofecha() {
		return idregistrofecha;
	}

	public void setIdregistrofecha(int pidregistrofecha) {
		this.idregistrofecha = pidregistrofecha;
	}

	public int getIdperiodo() {
		return idperiodo;
	}

	public void setIdperiodo(int pidperiodo) {
		this.idperiodo = pidperiodo;
	}

	public String getDia() {
		return dia;
	}

	public void setDia(String pdia) {
		this.dia = pdia;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String phora) {
		this.hora = phora;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String ptipo) {
		this.tipo = ptipo;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String pfecha) {
		this.fecha = pfecha;
	}

	public String getHoraini() {
		return horaini;
	}

	public void setHoraini(String phoraini) {
		this.horaini = phoraini;
	}

	public String getHorafin() {
		return horafin;
	}

	public void setHorafin(String phorafin) {
		this.horafin = phorafin;
	}

	public int getLim_inferior() {
		return lim_inferior;
	}

	public void setLim_inferior(int plim_inferior) {
		this.lim_inferior = plim_inferior;
	}

	public int getLim_superior() {
		return lim_superior;
	}

	public void setLim_superior(int plim_superior) {
		this.lim_superior = plim_superior;
	}

	public int getPromedio_reg() {
		return promedio_reg;
	}

	public void setPromedio_reg(int ppromedio_reg) {
		this.promedio_reg = ppromedio_reg;
	}

	public String getMensajeRango() {
		return mensajeRango;
	}

	public void setMensajeRango(String pmensajeRango) {
		this.mensajeRango = pmensajeRango;
	}

	public String getFechaRegistro() {
		return fechaRegistro;
	}

	public void setFechaRegistro(String pfechaRegistro) {
		this.fechaRegistro = pfechaRegistro;
	}

	@Override
	public String toString() {
		// fecha is the only String printed without quotes. A null fecha prints fecha=null, while a
		// null dia prints dia='null', as do the other quoted Strings.
		return "RangoFechaReg{" + "idregistrofecha=" + idregistrofecha + ", idperiodo=" + idperiodo + ", dia='" + dia
				+ '\'' + ", hora='" + hora + '\'' + ", tipo='" + tipo + '\'' + ", fecha=" + fecha + ", horaini='"
				+ horaini + '\'' + ", horafin='" + horafin + '\'' + ", lim_inferior=" + lim_inferior + ", lim_superior="
				+ lim_superior + ", promedio_reg=" + promedio_reg + ", mensajeRango='" + mensajeRango + '\''
				+ ", fechaRegistro='" + fechaRegistro + '\'' + '}';
	}
}
