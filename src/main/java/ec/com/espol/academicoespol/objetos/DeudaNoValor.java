/*
 * Carries one student-enrolment debt record whose values are all text: enrolment number, value,
 * observation, unit code and responsible party. It is filled either by the full constructor or by
 * the setters after the empty constructor, and toString prints every field in quotes. Nothing is
 * parsed, so a value such as valor stays a string and callers must convert it before doing
 * arithmetic.
 */
package ec.com.espol.academicoespol.objetos;

public class DeudaNoValor {
    //numero matricula, valor, observacion, cod_unidad, responsable
    private String NumMatricula;
    private String valor;
    private String observacion;
    private String cod_unidad;
    private String responsable;

    /**
     * Every field starts null until its setter runs, and toString then prints the text null inside
     * the quotes.
     */
    public DeudaNoValor() {}

    /**
     * The parameter numMatricula differs in case from the field NumMatricula, so the plain
     * assignment reaches the field without a this prefix.
     */
    public DeudaNoValor(String numMatricula, String valor, String observacion, String cod_unidad, String responsable) {
        NumMatricula = numMatricula;
        this.valor = valor;
        this.observacion = observacion;
        this.cod_unidad = cod_unidad;
        this.responsable = responsable;
    }

    public String getNumMatricula() {
        return NumMatricula;
    }

    public void setNumMatricula(String numMatricula) {
        NumMatricula = numMatricula;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getCod_unidad() {
        return cod_unidad;
    }

    public void setCod_unidad(String cod_unidad) {
        this.cod_unidad = cod_unidad;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    @Override
    public String toString() {
        return "DeudaNoValor{" +
                "NumMatricula='" + NumMatricula + '\'' +
                ", valor='" + valor + '\'' +
                ", observacion='" + observacion + '\'' +
                ", cod_unidad='" + cod_unidad + '\'' +
                ", responsable='" + responsable + '\'' +
                '}';
    }
}
