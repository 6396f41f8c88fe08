/*
 * Holds one person's profile as plain mutable fields: identity documents, contact data, birth
 * data, academic codes, standing flags, credit counts and three nullable averages. Each field has
 * a getter and a setter, and no logic links them. A caller either builds the object in one step
 * with the 42-argument constructor or starts from the empty constructor and fills fields through
 * setters; neither path validates anything. Neither equals nor hashCode is overridden, so two
 * instances holding identical values are still different keys in a set or map.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.Date;

public class PerfilRest {
    /**
     * codestudiante stays null until it is set. Nothing ties it to idpersona, which is a separate
     * int that defaults to 0.
     */
    private String codestudiante;
    /**
     * There are two separate identification pairs: tipo_identif with identificacion, and
     * tipoidentificacion with numeroidentificacion. Each field is stored and returned on its own,
     * so setting one pair never updates the other.
     */
    private String tipo_identif;
    private String identificacion;
    private String tipoidentificacion;
    private String apellidos;
    private String numeroidentificacion;
    private String nombres;
    private String numeropasaporte;
    private String estadopersona;
    /**
     * The code fields cod_carrera, cod_division and cod_especializ are kept apart from
     * nombre_carrera. Setting cod_carrera does not touch nombre_carrera, so the two can disagree
     * unless the caller sets both.
     */
    private String cod_carrera;
    private String cod_division;
    private String cod_especializ;
    private String tiposangre;
    private String idiomanatal;
    private String telefonofact;
    private String telefonocontacto;
    private String direccioncontacto;
    private String cod_nacionalid;
    private String foto;
    private String etnia;
    private String fonocelularcontacto;
    private String tipo_visa;
    private String generoautoidentificacion;
    private String sexo;
    private String estado_civil;
    private String cod_pais_nacim;
    private String cod_prov_nacim;
    /**
     * This is the only Date field. The getter and setter pass the same mutable Date reference in
     * and out, so calling setTime on the returned object also changes this profile's birth date.
     */
    private Date fechanacimiento;
    private String direccion_resid;
    private String email;
    private String telefono_resid;
    private String estado_estudiante;
    /**
     * With the empty constructor both flags start false and every int field starts at 0. An
     * unfilled profile therefore reads as not regular, not sanctioned and with zero credits,
     * rather than as missing data.
     */
    private boolean esRegular;
    private boolean esSancionado;
    /**
     * The three credit counts accept any int, negatives included. Nothing here keeps
     * creditosTomados at or below maxCreditosTomar; any such limit must be checked by the caller.
     */
    private int creditosregular;
    private int creditosTomados;
    private int maxCreditosTomar;
    private int idpersona;
    /**
     * gms, promedioGeneral and factorinicial are boxed Double, so each can be null to mean no
     * value. Assigning one to a primitive double unboxes it and throws NullPointerException when
     * it is null.
     */
    private Double gms;
    private String nombre_carrera;
    private Double promedioGeneral;
    private Double factorinicial;

    /**
     * Leaves every reference field null, both booleans false and every int 0. Pair it with setters
     * to fill only the fields the caller actually has.
     */
    public PerfilRest() {
    }

    /**
     * Every getter returns the field exactly as stored, with no default substituted. Unset String
     * fields therefore come back as null, and callers formatting names or codes must expect that.
     */
    public String getCodestudiante() {
        return codestudiante;
    }

    /**
     * Every setter overwrites its field with no trimming, length check or null check. Passing null
     * clears a value that was set earlier.
     */
    public void setCodestudiante(String pcodestudiante) {
        this.codestudiante = pcodestudiante;
    }

    public String getTipo_identif() {
        return tipo_identif;
    }

    public void setTipo_identif(String ptipo_identif) {
        this.tipo_identif = ptipo_identif;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String pidentificacion) {
        this.identificacion = pidentificacion;
    }

    public String getTipoidentificacion() {
        return tipoidentificacion;
    }

    public void setTipoidentificacion(String ptipoidentificacion) {
        this.tipoidentificacion = ptipoidentificacion;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String papellidos) {
        this.apellidos = papellidos;
    }

    public String getNumeroidentificacion() {
        return numeroidentificacion;
    }

    public void setNumeroidentificacion(String pnumeroidentificacion) {
        this.numeroidentificacion = pnumeroidentificacion;
    }

    public String getNombres() {
        return nombres;
    }

    public void setNombres(String pnombres) {
        this.nombres = pnombres;
    }

    public String getNumeropasaporte() {
        return numeropasaporte;
    }

    public void setNumeropasaporte(String pnumeropasaporte) {
        this.numeropasaporte = pnumeropasaporte;
    }

    public String getEstadopersona() {
        return estadopersona;
    }

    public void setEstadopersona(String pestadopersona) {
        this.estadopersona = pestadopersona;
    }

    /**
     * Getters with underscores, such as getCod_carrera, map under JavaBeans naming to property
     * names like cod_carrera. Tools that read properties through getters see these underscore
     * names, and the same holds for the other underscore getters.
     */
    public String getCod_carrera() {
        return cod_carrera;
    }

    public void setCod_carrera(String pcod_carrera) {
        this.cod_carrera = pcod_carrera;
    }

    public String getCod_division() {
        return cod_division;
    }

    public void setCod_division(String pcod_division) {
        this.cod_division = pcod_division;
    }

    public String getCod_especializ() {
        return cod_especializ;
    }

    public void setCod_especializ(String pcod_especializ) {
        this.cod_especializ = pcod_especializ;
    }

    public String getTiposangre() {
        return tiposangre;
    }

    public void setTiposangre(String ptiposangre) {
        this.tiposangre = ptiposangre;
    }

    public String getIdiomanatal() {
        return idiomanatal;
    }

    public void setIdiomanatal(String pidiomanatal) {
        this.idiomanatal = pidiomanatal;
    }

    public String getTelefonofact() {
        return telefonofact;
    }

    public void setTelefonofact(String ptelefonofact) {
        this.telefonofact = ptelefonofact;
    }

    public String getTelefonocontacto() {
        return telefonocontacto;
    }

    public void setTelefonocontacto(String ptelefonocontacto) {
        this.telefonocontacto = ptelefonocontacto;
    }

    public String getDireccioncontacto() {
        return direccioncontacto;
    }

    public void setDireccioncontacto(String pdireccioncontacto) {
        this.direccioncontacto = pdireccioncontacto;
    }

    public String getCod_nacionalid() {
        return cod_nacionalid;
    }

    public void setCod_nacionalid(String pcod_nacionalid) {
        this.cod_nacionalid = pcod_nacionalid;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String pfoto) {
        this.foto = pfoto;
    }

    public String getEtnia() {
        return etnia;
    }

    public void setEtnia(String petnia) {
        this.etnia = petnia;
    }

    public String getFonocelularcontacto() {
        return fonocelularcontacto;
    }

    public void setFonocelularcontacto(String pfonocelularcontacto) {
        this.fonocelularcontacto = pfonocelularcontacto;
    }

    public String getTipo_visa() {
        return tipo_visa;
    }

    public void setTipo_visa(String ptipo_visa) {
        this.tipo_visa = ptipo_visa;
    }

    public String getGeneroautoidentificacion() {
        return generoautoidentificacion;
    }

    public void setGeneroautoidentificacion(String pgeneroautoidentificacion) {
        this.generoautoidentificacion = pgeneroautoidentificacion;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String psexo) {
        this.sexo = psexo;
    }

    public String getEstado_civil() {
        return estado_civil;
    }

    public void setEstado_civil(String pestado_civil) {
        this.estado_civil = pestado_civil;
    }

    public String getCod_pais_nacim() {
        return cod_pais_nacim;
    }

    public void setCod_pais_nacim(String pcod_pais_nacim) {
        this.cod_pais_nacim = pcod_pais_nacim;
    }

    public String getCod_prov_nacim() {
        return cod_prov_nacim;
    }

    public void setCod_prov_nacim(String pcod_prov_nacim) {
        this.cod_prov_nacim = pcod_prov_nacim;
    }

    public Date getFechanacimiento() {
        return fechanacimiento;
    }

    public void setFechanacimiento(Date pfechanacimiento) {
        this.fechanacimiento = pfechanacimiento;
    }

    public String getDireccion_resid() {
        return direccion_resid;
    }

    public void setDireccion_resid(String pdireccion_resid) {
        this.direccion_resid = pdireccion_resid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String pemail) {
        this.email = pemail;
    }

    public String getTelefono_resid() {
        return telefono_resid;
    }

    public void setTelefono_resid(String ptelefono_resid) {
        this.telefono_resid = ptelefono_resid;
    }

    public String getEstado_estudiante() {
        return estado_estudiante;
    }

    public void setEstado_estudiante(String pestado_estudiante) {
        this.estado_estudiante = pestado_estudiante;
    }

    /**
     * The boolean getters use the is prefix, so JavaBeans introspection exposes them as the
     * properties esRegular and esSancionado. Renaming either getter changes that property name for
     * any tool that reads beans through getters.
     */
    public boolean isEsRegular() {
        return esRegular;
    }

    public void setEsRegular(boolean pesRegular) {
        this.esRegular = pesRegular;
    }

    public boolean isEsSancionado() {
        return esSancionado;
    }

    public void setEsSancionado(boolean pesSancionado) {
        this.esSancionado = pesSancionado;
    }

    public int getCreditosregular() {
        return creditosregular;
    }

    public void setCreditosregular(int pcreditosregular) {
        this.creditosregular = pcreditosregular;
    }

    public int getCreditosTomados() {
        return creditosTomados;
    }

    public void setCreditosTomados(int pcreditosTomados) {
        this.creditosTomados = pcreditosTomados;
    }

    public int getMaxCreditosTomar() {
        return maxCreditosTomar;
    }

    public void setMaxCreditosTomar(int pmaxCreditosTomar) {
        this.maxCreditosTomar = pmaxCreditosTomar;
    }

    public int getIdpersona() {
        return idpersona;
    }

    public void setIdpersona(int pidpersona) {
        this.idpersona = pidpersona;
    }

    public Double getGms() {
        return gms;
    }

    public void setGms(Double pgms) {
        this.gms = pgms;
    }

    public String getNombre_carrera() {
        return nombre_carrera;
    }

    public void setNombre_carrera(String pnombre_carrera) {
        this.nombre_carrera = pnombre_carrera;
    }

    public Double getPromedioGeneral() {
        return promedioGeneral;
    }

    public void setPromedioGeneral(Double ppromedioGeneral) {
        this.promedioGeneral = ppromedioGeneral;
    }

    public Double getFactorinicial() {
        return factorinicial;
    }

    public void setFactorinicial(Double pfactorinicial) {
        this.factorinicial = pfactorinicial;
    }

    /**
     * The parameters are positional and mostly String, so swapping neighbours such as pnombres and
     * pnumeropasaporte still compiles and silently stores values in the wrong fields. The order
     * follows the field declarations, with pcod_divison stored into cod_division. Every call must
     * pass all 42 arguments; for partial data, use the empty constructor with setters.
     */
    public PerfilRest(String pcodestudiante, String ptipo_identif, String pidentificacion, String ptipoidentificacion,
            String papellidos, String pnumeroidentificacion, String pnombres, String pnumeropasaporte,
            String pestadopersona, String pcod_carrera, String pcod_divison, String pcod_especializ,
            String ptiposangre, String pidiomanatal, String ptelefonofact, String ptelefonocontacto,
            String pdireccioncontacto, String pcod_nacionalid, String pfoto, String petnia,
            String pfonocelularcontacto, String ptipo_visa, String pgeneroautoidentificacion, String psexo,
            String pestado_civil, String pcod_pais_nacim, String pcod_prov_nacim, Date pfechanacimiento,
            String pdireccion_resid, String pemail, String ptelefono_resid, String pestado_estudiante,
            boolean pesRegular, boolean pesSancionado, int pcreditosregular, int pcreditosTomados,
            int pmaxCreditosTomar, int pidpersona, Double pgms, String pnombre_carrera, Double ppromedioGeneral,
            Double pfactorinicial) {
        this.codestudiante = pcodestudiante;
        this.tipo_identif = ptipo_identif;
        this.identificacion = pidentificacion;
        this.tipoidentificacion = ptipoidentificacion;
        this.apellidos = papellidos;
        this.numeroidentificacion = pnumeroidentificacion;
        this.nombres = pnombres;
        this.numeropasaporte = pnumeropasaporte;
        this.estadopersona = pestadopersona;
        this.cod_carrera = pcod_carrera;
        this.cod_division = pcod_divison;
        this.cod_especializ = pcod_especializ;
        this.tiposangre = ptiposangre;
        this.idiomanatal = pidiomanatal;
        this.telefonofact = ptelefonofact;
        this.telefonocontacto = ptelefonocontacto;
        this.direccioncontacto = pdireccioncontacto;
        this.cod_nacionalid = pcod_nacionalid;
        this.foto = pfoto;
        this.etnia = petnia;
        this.fonocelularcontacto = pfonocelularcontacto;
        this.tipo_visa = ptipo_visa;
        this.generoautoidentificacion = pgeneroautoidentificacion;
        this.sexo = psexo;
        this.estado_civil = pestado_civil;
        this.cod_pais_nacim = pcod_pais_nacim;
        this.cod_prov_nacim = pcod_prov_nacim;
        this.fechanacimiento = pfechanacimiento;
        this.direccion_resid = pdireccion_resid;
        this.email = pemail;
        this.telefono_resid = ptelefono_resid;
        this.estado_estudiante = pestado_estudiante;
        this.esRegular = pesRegular;
        this.esSancionado = pesSancionado;
        this.creditosregular = pcreditosregular;
        this.creditosTomados = pcreditosTomados;
        this.maxCreditosTomar = pmaxCreditosTomar;
        this.idpersona = pidpersona;
        // Boxed Double arguments may be null and are stored as null. The ints and booleans cannot
        // be null, so 0 or false is the only way to pass an absent value for them.
        this.gms = pgms;
        this.nombre_carrera = pnombre_carrera;
        this.promedioGeneral = ppromedioGeneral;
        this.factorinicial = pfactorinicial;
    }

    /**
     * Builds one string by concatenation, listing every field in declaration order. String fields
     * are wrapped in single quotes, while the Date, booleans, ints and Doubles are not. An unset
     * email prints email='null' and a null gms prints gms=null, so the output cannot tell an unset
     * String from one holding the text null. The Date part uses Date.toString, whose form depends
     * on the default time zone.
     */
    @Override
    public String toString() {
        return "PerfilRest{" + "codestudiante='" + codestudiante + '\'' + ", tipo_identif='" + tipo_identif + '\''
                + ", identificacion='" + identificacion + '\'' + ", tipoidentificacion='" + tipoidentificacion + '\''
                + ", apellidos='" + apellidos + '\'' + ", numeroidentificacion='" + numeroidentificacion + '\''
                + ", nombres='" + nombres + '\'' + ", numeropasaporte='" + numeropasaporte + '\''
                + ", estadopersona='" + estadopersona + '\'' + ", cod_carrera='" + cod_carrera + '\''
                + ", cod_division='" + cod_division + '\'' + ", cod_especializ='" + cod_especializ + '\''
                + ", tiposangre='" + tiposangre + '\'' + ", idiomanatal='" + idiomanatal + '\'' + ", telefonofact='"
                + telefonofact + '\'' + ", telefonocontacto='" + telefonocontacto + '\'' + ", direccioncontacto='"
                + direccioncontacto + '\'' + ", cod_nacionalid='" + cod_nacionalid + '\'' + ", foto='" + foto + '\''
                + ", etnia='" + etnia + '\'' + ", fonocelularcontacto='" + fonocelularcontacto + '\''
                + ", tipo_visa='" + tipo_visa + '\'' + ", generoautoidentificacion='" + generoautoidentificacion
                + '\'' + ", sexo='" + sexo + '\'' + ", estado_civil='" + estado_civil + '\''
                + ", cod_pais_nacim='" + cod_pais_nacim + '\'' + ", cod_prov_nacim='" + cod_prov_nacim + '\''
                + ", fechanacimiento=" + fechanacimiento + ", direccion_resid='" + direccion_resid + '\''
                + ", email='" + email + '\'' + ", telefono_resid='" + telefono_resid + '\''
                + ", estado_estudiante='" + estado_estudiante + '\'' + ", esRegular=" + esRegular
                + ", esSancionado=" + esSancionado + ", creditosregular=" + creditosregular + ", creditosTomados="
                + creditosTomados + ", maxCreditosTomar=" + maxCreditosTomar + ", idpersona=" + idpersona + ", gms="
                + gms + ", nombre_carrera='" + nombre_carrera + '\'' + ", promedioGeneral=" + promedioGeneral
                + ", factorinicial=" + factorinicial + '}';
    }
}
