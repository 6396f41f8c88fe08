/*
 * Holds one student's record as ten string fields, filled by the full constructor or by the
 * setters after the empty one, and printed in full by toString. Nothing is parsed or checked, so
 * values that look numeric, such as the average or the percentage to pay, stay as text and callers
 * must convert them.
 */
package ec.com.espol.academicoespol.objetos;

public class Estudiante {
    //NumeroMatricula,cedula,NombreCompletos,email,gms,porcentajepagar,grupoetnico,sancion,promedio,carrera
    private String numeroMatricula;
    private String cedula;
    private String nombreCompleto;
    private String email;
    private String gms;
    private String porcentajepagar;
    private String grupoEtnico;
    private String sancion;
    /**
     * As text, averages compare by characters, not by value: "9.5".compareTo("10.0") is positive
     * because '9' comes after '1'. Parse the values before sorting or comparing them.
     */
    private String promedio;
    private String carrera;


    /**
     * Leaves all ten fields null until their setters are called.
     */
    public Estudiante() {}

    /**
     * Arguments are taken by position in field order. Because all ten are String, swapping two of
     * them, say cedula and email, still compiles and stores the data in the wrong fields.
     */
    public Estudiante(String numeroMatricula, String cedula, String nombreCompleto, String email, String gms, String porcentajepagar, String grupoEtnico, String sancion, String promedio, String carrera) {
        this.numeroMatricula = numeroMatricula;
        this.cedula = cedula;
        this.nombreCompleto = nombreCompleto;
        this.email = email;
        this.gms = gms;
        this.porcentajepagar = porcentajepagar;
        this.grupoEtnico = grupoEtnico;
        this.sancion = sancion;
        this.promedio = promedio;
        this.carrera = carrera;
    }

    public String getNumeroMatricula() {
        return numeroMatricula;
    }

    public String getCedula() {
        return cedula;
    }

    public String getNombreCompleto() {
        return nombreCompleto;
    }

    public String getEmail() {
        return email;
    }

    public String getGms() {
        return gms;
    }

    public String getPorcentajepagar() {
        return porcentajepagar;
    }

    public String getGrupoEtnico() {
        return grupoEtnico;
    }

    public String getSancion() {
        return sancion;
    }

    public String getPromedio() {
        return promedio;
    }

    public String getCarrera() {
        return carrera;
    }

    public void setNumeroMatricula(String numeroMatricula) {
        this.numeroMatricula = numeroMatricula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public void setNombreCompleto(String nombreCompleto) {
        this.nombreCompleto = nombreCompleto;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGms(String gms) {
        this.gms = gms;
    }

    public void setPorcentajepagar(String porcentajepagar) {
        this.porcentajepagar = porcentajepagar;
    }

    public void setGrupoEtnico(String grupoEtnico) {
        this.grupoEtnico = grupoEtnico;
    }

    public void setSancion(String sancion) {
        this.sancion = sancion;
    }

    public void setPromedio(String promedio) {
        this.promedio = promedio;
    }

    public void setCarrera(String carrera) {
        this.carrera = carrera;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' and cannot be told
     * apart from the literal text null.
     */
    @Override
    public String toString() {
        return "Estudiante{" +
                "numeroMatricula='" + numeroMatricula + '\'' +
                ", cedula='" + cedula + '\'' +
                ", nombreCompleto='" + nombreCompleto + '\'' +
                ", email='" + email + '\'' +
                ", gms='" + gms + '\'' +
                ", porcentajepagar='" + porcentajepagar + '\'' +
                ", grupoEtnico='" + grupoEtnico + '\'' +
                ", sancion='" + sancion + '\'' +
                ", promedio='" + promedio + '\'' +
                ", carrera='" + carrera + '\'' +
                '}';
    }
}
