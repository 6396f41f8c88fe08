/*
 * Holds nine values under upper-case names: the int IDCURSO and eight strings, including FECHA,
 * HORAINICIO and HORAFIN kept as text. The nine-argument constructor sets all of them, while the
 * no-argument constructor leaves the strings null and IDCURSO 0 for callers that fill the object
 * through setters. Nothing is parsed or compared here.
 */
package ec.com.espol.academicoespol.objetos;

public class MateriaCruce {
    /**
     * The only numeric field; under the no-argument constructor it stays 0, which cannot be told
     * apart from a stored id of 0.
     */
    private int IDCURSO;
    private String CODIGOMATERIA;
    private String PARALELO;
    private String NOMBREMATERIA;
    private String TIPOHORARIO;
    private String NAMEDIA;
    private String FECHA;
    /**
     * HORAINICIO and HORAFIN are strings, so comparing or sorting them works on text rather than
     * time: "9:00" sorts after "10:00" because '9' is greater than '1', unless both use the same
     * zero-padded form.
     */
    private String HORAINICIO;
    private String HORAFIN;

    public MateriaCruce() {
    }

    public MateriaCruce(int IDCURSO, String CODIGOMATERIA, String PARALELO, String NOMBREMATERIA, String TIPOHORARIO, String NAMEDIA, String FECHA, String HORAINICIO, String HORAFIN) {
        this.IDCURSO = IDCURSO;
        this.CODIGOMATERIA = CODIGOMATERIA;
        this.PARALELO = PARALELO;
        this.NOMBREMATERIA = NOMBREMATERIA;
        this.TIPOHORARIO = TIPOHORARIO;
        this.NAMEDIA = NAMEDIA;
        this.FECHA = FECHA;
        this.HORAINICIO = HORAINICIO;
        this.HORAFIN = HORAFIN;
    }

    public int getIDCURSO() {
        return IDCURSO;
    }

    public void setIDCURSO(int IDCURSO) {
        this.IDCURSO = IDCURSO;
    }

    public String getCODIGOMATERIA() {
        return CODIGOMATERIA;
    }

    public void setCODIGOMATERIA(String CODIGOMATERIA) {
        this.CODIGOMATERIA = CODIGOMATERIA;
    }

    public String getPARALELO() {
        return PARALELO;
    }

    public void setPARALELO(String PARALELO) {
        this.PARALELO = PARALELO;
    }

    public String getNOMBREMATERIA() {
        return NOMBREMATERIA;
    }

    public void setNOMBREMATERIA(String NOMBREMATERIA) {
        this.NOMBREMATERIA = NOMBREMATERIA;
    }

    public String getTIPOHORARIO() {
        return TIPOHORARIO;
    }

    public void setTIPOHORARIO(String TIPOHORARIO) {
        this.TIPOHORARIO = TIPOHORARIO;
    }

    public String getNAMEDIA() {
        return NAMEDIA;
    }

    public void setNAMEDIA(String NAMEDIA) {
        this.NAMEDIA = NAMEDIA;
    }

    public String getFECHA() {
        return FECHA;
    }

    public void setFECHA(String FECHA) {
        this.FECHA = FECHA;
    }

    public String getHORAINICIO() {
        return HORAINICIO;
    }

    public void setHORAINICIO(String HORAINICIO) {
        this.HORAINICIO = HORAINICIO;
    }

    public String getHORAFIN() {
        return HORAFIN;
    }

    public void setHORAFIN(String HORAFIN) {
        this.HORAFIN = HORAFIN;
    }

    @Override
    public String toString() {
        // Prints IDCURSO unquoted and every string in single quotes, in declaration order; a null
        // string prints as 'null'.
        return "MateriaCruce{" +
                "IDCURSO=" + IDCURSO +
                ", CODIGOMATERIA='" + CODIGOMATERIA + '\'' +
                ", PARALELO='" + PARALELO + '\'' +
                ", NOMBREMATERIA='" + NOMBREMATERIA + '\'' +
                ", TIPOHORARIO='" + TIPOHORARIO + '\'' +
                ", NAMEDIA='" + NAMEDIA + '\'' +
                ", FECHA='" + FECHA + '\'' +
                ", HORAINICIO='" + HORAINICIO + '\'' +
                ", HORAFIN='" + HORAFIN + '\'' +
                '}';
    }
}
