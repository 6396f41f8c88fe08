/*
 * Holds one graduate or egress record for a student as thirty-five fields that mix strings, ints,
 * a double and java.util.Date values. The fields are set through a single all-argument constructor
 * or through per-field setters, and toString prints them all. Nothing is validated or derived, and
 * each getter returns the field exactly as stored. Some date-like values, such as fecha_graduacion
 * and f_retiro_titulo, are plain strings while others are Date objects, so callers must know which
 * form each field uses.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.Date;

public class GraduadoEgresadoEstudiante {

    /**
     * The text fields from cod_estudiante to nombre_tesis start null under the empty constructor.
     */
    private String cod_estudiante;
    private String anio_egreso;
    private String termino_egreso;
    /**
     * fecha_graduacion is a String, unlike fecha_refren or fec_emision_titulo, so no date parsing
     * or formatting happens on it; whatever text the caller supplies is kept as is.
     */
    private String fecha_graduacion;
    private String modalidad_grado;
    private String observacion;
    private String nivel;
    private String modalidad_estudios;
    private String acta;
    private String folio;
    private String nombre_titulo;
    private String nombre_tesis;
    /**
     * libro is an int, so under the empty constructor it reads 0, not null, and an unset value
     * cannot be told apart from a real 0.
     */
    private int libro;
    /**
     * Date fields hold a reference to a mutable java.util.Date; the setter stores that object and
     * the getter returns the same one, so calling setTime on either side changes the value held
     * here.
     */
    private Date fecha_refren;
    private String carrera_conesup;
    private Date fecha_incorp_colec;
    private int numactagrado;
    /**
     * calificaciongrado defaults to 0.0 and, as a double, holds a grade such as 8.1 only
     * approximately; toString prints it with Double's rules, so 9 appears as 9.0.
     */
    private double calificaciongrado;
    private Date f_entrega_titulo;
    private String user_ent_titul;
    /**
     * nro_acta is numeric while acta is text; the two are independent fields and nothing here
     * keeps them in step.
     */
    private int nro_acta;
    /**
     * nro_solicitud, nro_guia and anio_guia are text, so leading zeros survive: "007" stays "007",
     * whereas an int field such as pagina given 7 prints as 7.
     */
    private String nro_solicitud;
    private Date fec_emision_titulo;
    private String nro_guia;
    private String anio_guia;
    private int pagina;
    private String actaimpresa;
    private String estado_guia;
    /**
     * f_retiro_titulo is a String, not a Date like f_entrega_titulo, so the two cannot be compared
     * directly; one must be parsed or formatted first.
     */
    private String f_retiro_titulo;
    private int sticker;
    private int libro_acta_sus;
    /**
     * idunidad and idmalla are ints that default to 0, and no lookup against any unit or
     * curriculum happens here.
     */
    private int idunidad;
    private int idmalla;
    /**
     * rutatitulo and rutaacta are stored as plain strings; no path joining, normalising or
     * existence check happens here.
     */
    private String rutatitulo;
    private String rutaacta;


    /**
     * With this constructor every reference field is null and every int or double is zero, so
     * toString shows null and 0 for fields never set.
     */
    public GraduadoEgresadoEstudiante() {}

    /**
     * Takes all thirty-five values by position in field order. Long runs of neighbouring
     * parameters share a type, such as the Strings from cod_estudiante to nombre_tesis, so a
     * swapped pair compiles and is stored without complaint. Date arguments are kept by reference,
     * not copied.
     */
    public GraduadoEgresadoEstudiante(String cod_estudiante, String anio_egreso, String termino_egreso, String fecha_graduacion, String modalidad_grado, String observacion, String nivel, String modalidad_estudios, String acta, String folio, String nombre_titulo, String nombre_tesis, int libro, Date fecha_refren, String carrera_conesup, Date fecha_incorp_colec, int numactagrado, double calificaciongrado, Date f_entrega_titulo, String user_ent_titul, int nro_acta, String nro_solicitud, Date fec_emision_titulo, String nro_guia, String anio_guia, int pagina, String actaimpresa, String estado_guia, String f_retiro_titulo, int sticker, int libro_acta_sus, int idunidad, int idmalla, String rutatitulo, String rutaacta) {
        this.cod_estudiante = cod_estudiante;
        this.anio_egreso = anio_egreso;
        this.termino_egreso = termino_egreso;
        this.fecha_graduacion = fecha_graduacion;
        this.modalidad_grado = modalidad_grado;
        this.observacion = observacion;
        this.nivel = nivel;
        this.modalidad_estudios = modalidad_estudios;
        this.acta = acta;
        this.folio = folio;
        this.nombre_titulo = nombre_titulo;
        this.nombre_tesis = nombre_tesis;
        this.libro = libro;
        this.fecha_refren = fecha_refren;
        this.carrera_conesup = carrera_conesup;
        this.fecha_incorp_colec = fecha_incorp_colec;
        this.numactagrado = numactagrado;
        this.calificaciongrado = calificaciongrado;
        this.f_entrega_titulo = f_entrega_titulo;
        this.user_ent_titul = user_ent_titul;
        this.nro_acta = nro_acta;
        this.nro_solicitud = nro_solicitud;
        this.fec_emision_titulo = fec_emision_titulo;
        this.nro_guia = nro_guia;
        this.anio_guia = anio_guia;
        this.pagina = pagina;
        this.actaimpresa = actaimpresa;
        this.estado_guia = estado_guia;
        this.f_retiro_titulo = f_retiro_titulo;
        this.sticker = sticker;
        this.libro_acta_sus = libro_acta_sus;
        this.idunidad = idunidad;
        this.idmalla = idmalla;
        this.rutatitulo = rutatitulo;
        this.rutaacta = rutaacta;
    }

    public String getCod_estudiante() {
        return cod_estudiante;
    }

    public void setCod_estudiante(String cod_estudiante) {
        this.cod_estudiante = cod_estudiante;
    }

    public String getAnio_egreso() {
        return anio_egreso;
    }

    public void setAnio_egreso(String anio_egreso) {
        this.anio_egreso = anio_egreso;
    }

    public String getTermino_egreso() {
        return termino_egreso;
    }

    public void setTermino_egreso(String termino_egreso) {
        this.termino_egreso = termino_egreso;
    }

    public String getFecha_graduacion() {
        return fecha_graduacion;
    }

    public void setFecha_graduacion(String fecha_graduacion) {
        this.fecha_graduacion = fecha_graduacion;
    }

    public String getModalidad_grado() {
        return modalidad_grado;
    }

    public void setModalidad_grado(String modalidad_grado) {
        this.modalidad_grado = modalidad_grado;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    public String getModalidad_estudios() {
        return modalidad_estudios;
    }

    public void setModalidad_estudios(String modalidad_estudios) {
        this.modalidad_estudios = modalidad_estudios;
    }

    public String getActa() {
        return acta;
    }

    public void setActa(String acta) {
        this.acta = acta;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public String getNombre_titulo() {
        return nombre_titulo;
    }

    public void setNombre_titulo(String nombre_titulo) {
        this.nombre_titulo = nombre_titulo;
    }

    public String getNombre_tesis() {
        return nombre_tesis;
    }

    public void setNombre_tesis(String nombre_tesis) {
        this.nombre_tesis = nombre_tesis;
    }

    public int getLibro() {
        return libro;
    }

    public void setLibro(int libro) {
        this.libro = libro;
    }

    /**
     * Returns the stored Date object itself; mutating the result changes this record as well.
     */
    public Date getFecha_refren() {
        return fecha_refren;
    }

    /**
     * Keeps the caller's Date object, so changes the caller later makes to it show up here.
     */
    public void setFecha_refren(Date fecha_refren) {
        this.fecha_refren = fecha_refren;
    }

    public String getCarrera_conesup() {
        return carrera_conesup;
    }

    public void setCarrera_conesup(String carrera_conesup) {
        this.carrera_conesup = carrera_conesup;
    }

    public Date getFecha_incorp_colec() {
        return fecha_incorp_colec;
    }

    public void setFecha_incorp_colec(Date fecha_incorp_colec) {
        this.fecha_incorp_colec = fecha_incorp_colec;
    }

    public int getNumactagrado() {
        return numactagrado;
    }

    public void setNumactagrado(int numactagrado) {
        this.numactagrado = numactagrado;
    }

    public double getCalificaciongrado() {
        return calificaciongrado;
    }

    /**
     * Accepts any double, including negative values or NaN, with no range check.
     */
    public void setCalificaciongrado(double calificaciongrado) {
        this.calificaciongrado = calificaciongrado;
    }

    /**
     * The same shared-reference rule as fecha_refren applies here and to fecha_incorp_colec and
     * fec_emision_titulo.
     */
    public Date getF_entrega_titulo() {
        return f_entrega_titulo;
    }

    public void setF_entrega_titulo(Date f_entrega_titulo) {
        this.f_entrega_titulo = f_entrega_titulo;
    }

    public String getUser_ent_titul() {
        return user_ent_titul;
    }

    public void setUser_ent_titul(String user_ent_titul) {
        this.user_ent_titul = user_ent_titul;
    }

    public int getNro_acta() {
        return nro_acta;
    }

    public void setNro_acta(int nro_acta) {
        this.nro_acta = nro_acta;
    }

    public String getNro_solicitud() {
        return nro_solicitud;
    }

    public void setNro_solicitud(String nro_solicitud) {
        this.nro_solicitud = nro_solicitud;
    }

    public Date getFec_emision_titulo() {
        return fec_emision_titulo;
    }

    public void setFec_emision_titulo(Date fec_emision_titulo) {
        this.fec_emision_titulo = fec_emision_titulo;
    }

    public String getNro_guia() {
        return nro_guia;
    }

    public void setNro_guia(String nro_guia) {
        this.nro_guia = nro_guia;
    }

    public String getAnio_guia() {
        return anio_guia;
    }

    public void setAnio_guia(String anio_guia) {
        this.anio_guia = anio_guia;
    }

    public int getPagina() {
        return pagina;
    }

    public void setPagina(int pagina) {
        this.pagina = pagina;
    }

    public String getActaimpresa() {
        return actaimpresa;
    }

    public void setActaimpresa(String actaimpresa) {
        this.actaimpresa = actaimpresa;
    }

    public String getEstado_guia() {
        return estado_guia;
    }

    public void setEstado_guia(String estado_guia) {
        this.estado_guia = estado_guia;
    }

    public String getF_retiro_titulo() {
        return f_retiro_titulo;
    }

    public void setF_retiro_titulo(String f_retiro_titulo) {
        this.f_retiro_titulo = f_retiro_titulo;
    }

    public int getSticker() {
        return sticker;
    }

    public void setSticker(int sticker) {
        this.sticker = sticker;
    }

    public int getLibro_acta_sus() {
        return libro_acta_sus;
    }

    public void setLibro_acta_sus(int libro_acta_sus) {
        this.libro_acta_sus = libro_acta_sus;
    }

    public int getIdunidad() {
        return idunidad;
    }

    public void setIdunidad(int idunidad) {
        this.idunidad = idunidad;
    }

    public int getIdmalla() {
        return idmalla;
    }

    public void setIdmalla(int idmalla) {
        this.idmalla = idmalla;
    }

    public String getRutatitulo() {
        return rutatitulo;
    }

    public void setRutatitulo(String rutatitulo) {
        this.rutatitulo = rutatitulo;
    }

    public String getRutaacta() {
        return rutaacta;
    }

    public void setRutaacta(String rutaacta) {
        this.rutaacta = rutaacta;
    }

    @Override
    public String toString() {
        // String fields are quoted, while numbers, Dates and fecha_graduacion are printed bare.
        // Date values print through Date.toString in the JVM's default time zone, and a null Date
        // prints as null.
        return "GraduadoEgresadoEstudiante{" +
                "cod_estudiante='" + cod_estudiante + '\'' +
                ", anio_egreso='" + anio_egreso + '\'' +
                ", termino_egreso='" + termino_egreso + '\'' +
                ", fecha_graduacion=" + fecha_graduacion +
                ", modalidad_grado='" + modalidad_grado + '\'' +
                ", observacion='" + observacion + '\'' +
                ", nivel='" + nivel + '\'' +
                ", modalidad_estudios='" + modalidad_estudios + '\'' +
                ", acta='" + acta + '\'' +
                ", folio='" + folio + '\'' +
                ", nombre_titulo='" + nombre_titulo + '\'' +
                ", nombre_tesis='" + nombre_tesis + '\'' +
                ", libro=" + libro +
                ", fecha_refren=" + fecha_refren +
                ", carrera_conesup='" + carrera_conesup + '\'' +
                ", fecha_incorp_colec=" + fecha_incorp_colec +
                ", numactagrado=" + numactagrado +
                ", calificaciongrado=" + calificaciongrado +
                ", f_entrega_titulo=" + f_entrega_titulo +
                ", user_ent_titul='" + user_ent_titul + '\'' +
                ", nro_acta=" + nro_acta +
                ", nro_solicitud='" + nro_solicitud + '\'' +
                ", fec_emision_titulo=" + fec_emision_titulo +
                ", nro_guia='" + nro_guia + '\'' +
                ", anio_guia='" + anio_guia + '\'' +
                ", pagina=" + pagina +
                ", actaimpresa='" + actaimpresa + '\'' +
                ", estado_guia='" + estado_guia + '\'' +
                ", f_retiro_titulo='" + f_retiro_titulo + '\'' +
                ", sticker=" + sticker +
                ", libro_acta_sus=" + libro_acta_sus +
                ", idunidad=" + idunidad +
                ", idmalla=" + idmalla +
                ", rutatitulo='" + rutatitulo + '\'' +
                ", rutaacta='" + rutaacta + '\'' +
                '}';
    }
}
