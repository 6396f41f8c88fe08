/*
 * Bundles a version string, a student code and a permission flag into one value. It is built
 * either empty and filled by setters, or all at once by the three-argument constructor.
 */
package ec.com.espol.academicoespol.objetos;

public class PermiterRegistrosControlVersion {
    private String versionActual;
    private String cod_estudiante;
    /**
     * Defaults to false under the empty constructor, so an object whose flag was never set reports
     * that registration is not permitted.
     */
    private boolean permitirRegistro;

    public PermiterRegistrosControlVersion() {
    }

    public String getVersionActual() {
        return versionActual;
    }

    public void setVersionActual(String pversionActual) {
        this.versionActual = pversionActual;
    }

    public String getCod_estudiante() {
        return cod_estudiante;
    }

    public void setCod_estudiante(String pcod_estudiante) {
        this.cod_estudiante = pcod_estudiante;
    }

    public boolean isPermitirRegistro() {
        return permitirRegistro;
    }

    public void setPermitirRegistro(boolean pPermitirRegistro) {
        this.permitirRegistro = pPermitirRegistro;
    }

    public PermiterRegistrosControlVersion(String pversionActual, String pcod_estudiante, boolean pPermitirRegistro) {
        this.versionActual = pversionActual;
        this.cod_estudiante = pcod_estudiante;
        this.permitirRegistro = pPermitirRegistro;
    }
}
