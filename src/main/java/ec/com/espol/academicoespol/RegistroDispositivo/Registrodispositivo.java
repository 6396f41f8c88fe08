/*
 * Holds the data for one mobile device registration as ten string fields, covering the device, its
 * authorization, the student code, the app name and the OS type. It can be built either with all
 * ten values in one constructor call or empty and then filled through its setters. Each getter and
 * setter reads or writes exactly one field, with no checks or conversion. toString prints every
 * field by name in declaration order, for logging.
 */
package ec.com.espol.academicoespol.RegistroDispositivo;

public class Registrodispositivo {
    /**
     * Fields have package access, so classes in the same package can read and write them without
     * the accessors.
     */
    String descripciondispositivomovil;
    String descripcionautorizacion;
    String codestudiante;
    String coddispositivo;
    String ipubicacionautorizacion;
    String confirmacionauthregistro;
    String nombreaplicacionmovil;
    String tipodispositivo;
    String tiposistemaoperativo;
    String opcion;

    /**
     * Arguments are assigned in the same order as the field declarations. Since all ten are
     * strings, swapping two arguments compiles without error and silently stores values in the
     * wrong fields.
     */
    public Registrodispositivo(String descripciondispositivomovil, String descripcionautorizacion, String codestudiante, String coddispositivo, String ipubicacionautorizacion, String confirmacionauthregistro, String nombreaplicacionmovil, String tipodispositivo, String tiposistemaoperativo, String opcion) {
        this.descripciondispositivomovil = descripciondispositivomovil;
        this.descripcionautorizacion = descripcionautorizacion;
        this.codestudiante = codestudiante;
        this.coddispositivo = coddispositivo;
        this.ipubicacionautorizacion = ipubicacionautorizacion;
        this.confirmacionauthregistro = confirmacionauthregistro;
        this.nombreaplicacionmovil = nombreaplicacionmovil;
        this.tipodispositivo = tipodispositivo;
        this.tiposistemaoperativo = tiposistemaoperativo;
        this.opcion = opcion;
    }

    /**
     * Leaves every field null until its setter is called, and toString then prints "null" for each
     * unset field.
     */
    public Registrodispositivo() {
    }

    public String getDescripciondispositivomovil() {
        return descripciondispositivomovil;
    }

    public void setDescripciondispositivomovil(String descripciondispositivomovil) {
        this.descripciondispositivomovil = descripciondispositivomovil;
    }

    public String getDescripcionautorizacion() {
        return descripcionautorizacion;
    }

    public void setDescripcionautorizacion(String descripcionautorizacion) {
        this.descripcionautorizacion = descripcionautorizacion;
    }

    public String getCodestudiante() {
        return codestudiante;
    }

    public void setCodestudiante(String codestudiante) {
        this.codestudiante = codestudiante;
    }

    public String getCoddispositivo() {
        return coddispositivo;
    }

    public void setCoddispositivo(String coddispositivo) {
        this.coddispositivo = coddispositivo;
    }

    public String getIpubicacionautorizacion() {
        return ipubicacionautorizacion;
    }

    public void setIpubicacionautorizacion(String ipubicacionautorizacion) {
        this.ipubicacionautorizacion = ipubicacionautorizacion;
    }

    public String getConfirmacionauthregistro() {
        return confirmacionauthregistro;
    }

    public void setConfirmacionauthregistro(String confirmacionauthregistro) {
        this.confirmacionauthregistro = confirmacionauthregistro;
    }

    public String getNombreaplicacionmovil() {
        return nombreaplicacionmovil;
    }

    public void setNombreaplicacionmovil(String nombreaplicacionmovil) {
        this.nombreaplicacionmovil = nombreaplicacionmovil;
    }

    public String getTipodispositivo() {
        return tipodispositivo;
    }

    public void setTipodispositivo(String tipodispositivo) {
        this.tipodispositivo = tipodispositivo;
    }

    public String getTiposistemaoperativo() {
        return tiposistemaoperativo;
    }

    public void setTiposistemaoperativo(String tiposistemaoperativo) {
        this.tiposistemaoperativo = tiposistemaoperativo;
    }

    public String getOpcion() {
        return opcion;
    }

    public void setOpcion(String opcion) {
        this.opcion = opcion;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an empty value shows as '' and a null one as
        // 'null'.
        return "Registrodispositivo{" +
                "descripciondispositivomovil='" + descripciondispositivomovil + '\'' +
                ", descripcionautorizacion='" + descripcionautorizacion + '\'' +
                ", codestudiante='" + codestudiante + '\'' +
                ", coddispositivo='" + coddispositivo + '\'' +
                ", ipubicacionautorizacion='" + ipubicacionautorizacion + '\'' +
                ", confirmacionauthregistro='" + confirmacionauthregistro + '\'' +
                ", nombreaplicacionmovil='" + nombreaplicacionmovil + '\'' +
                ", tipodispositivo='" + tipodispositivo + '\'' +
                ", tiposistemaoperativo='" + tiposistemaoperativo + '\'' +
                ", opcion='" + opcion + '\'' +
                '}';
    }
}
