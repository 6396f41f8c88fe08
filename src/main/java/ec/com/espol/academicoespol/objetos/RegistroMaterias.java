/*
 * Carries one subject registration request as twelve String fields: student and subject codes,
 * theory and practical parallels, registration and period types, an online option, a status, a
 * unit code, a reason, an observation and a type. It is built with the twelve-argument constructor
 * or filled by setters. It overrides neither toString nor equals, so printing shows only the class
 * name and identity hash, and two requests with equal fields are not equal.
 */
package ec.com.espol.academicoespol.objetos;

public class RegistroMaterias {
    private String codestudiante;
    private String codmateria;
    /**
     * paraleloTeo and paraleloPractico are independent: setting one leaves the other unchanged,
     * and either may stay null.
     */
    private String paraleloTeo;
    private String paraleloPractico;
    private String tipoRegistro;
    private String tipoPeriodo;
    private String opcionRegOnline;
    private String estado;
    private String cod_unid;
    private String motivosolicitud;
    private String observacion;
    /**
     * tipo is a separate field from tipoRegistro and tipoPeriodo, and each setter writes only its
     * own field.
     */
    private String tipo;

    public RegistroMaterias() {
    }

    /**
     * All twelve parameters are String, so any two arguments can be swapped without a compile
     * error. The order is codestudiante, codmateria, paraleloTeo, paraleloPractico, tipoRegistro,
     * tipoPeriodo, opcionRegOnline, estado, cod_unid, motivosolicitud, observacion, tipo.
     */
    public RegistroMaterias(String pcodestudiante, String pcodmateria, String pparaleloTeo, String pparaleloPractico, String ptipoRegistro, String pTipoPeriodo, String popcionRegOnline, String pestado, String pcod_unid, String pmotivosolicitud, String pobservacion, String ptipo) {
        this.codestudiante = pcodestudiante;
        this.codmateria = pcodmateria;
        this.paraleloTeo = pparaleloTeo;
        this.paraleloPractico = pparaleloPractico;
        this.tipoRegistro = ptipoRegistro;
        this.tipoPeriodo = pTipoPeriodo;
        this.opcionRegOnline = popcionRegOnline;
        this.estado = pestado;
        this.cod_unid = pcod_unid;
        this.motivosolicitud = pmotivosolicitud;
        this.observacion = pobservacion;
        this.tipo = ptipo;
    }

    public String getCodestudiante() {
        return codestudiante;
    }

    public void setCodestudiante(String pcodestudiante) {
        this.codestudiante = pcodestudiante;
    }

    public String getCodmateria() {
        return codmateria;
    }

    public void setCodmateria(String pcodmateria) {
        this.codmateria = pcodmateria;
    }

    public String getParaleloTeo() {
        return paraleloTeo;
    }

    public void setParaleloTeo(String pparalelo) {
        this.paraleloTeo = pparalelo;
    }

    public String getParaleloPractico() {
        return paraleloPractico;
    }

    public void setParaleloPractico(String pparaleloPractico) {
        this.paraleloPractico = pparaleloPractico;
    }

    public String getTipoRegistro() {
        return tipoRegistro;
    }

    public void setTipoRegistro(String ptipoRegistro) {
        this.tipoRegistro = ptipoRegistro;
    }

    public String getTipoPeriodo() {
        return tipoPeriodo;
    }

    public void setTipoPeriodo(String pTipoPeriodo) {
        this.tipoPeriodo = pTipoPeriodo;
    }

    public String getOpcionRegOnline() {
        return opcionRegOnline;
    }

    public void setOpcionRegOnline(String popcionRegOnline) {
        this.opcionRegOnline = popcionRegOnline;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String pestado) {
        this.estado = pestado;
    }

    public String getCod_unid() {
        return cod_unid;
    }

    public void setCod_unid(String pcod_unid) {
        this.cod_unid = pcod_unid;
    }

    public String getMotivosolicitud() {
        return motivosolicitud;
    }

    public void setMotivosolicitud(String pmotivosolicitud) {
        this.motivosolicitud = pmotivosolicitud;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String pobservacion) {
        this.observacion = pobservacion;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String ptipo) {
        this.tipo = ptipo;
    }
}
