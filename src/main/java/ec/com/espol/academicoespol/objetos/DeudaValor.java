/*
 * Holds a debt for a student enrolment, with year and term, all kept as strings. The
 * three-argument constructor fills only the enrolment number, debt type and value. Year and term
 * stay null until setAnio and setTermino are called, so callers that need the period must set it
 * afterwards.
 */
package ec.com.espol.academicoespol.objetos;

public class DeudaValor {
    private String anio;
    private String termino;
    private String NumMatricula;
    private String tipoDeuda;
    private String valor;

    public DeudaValor() {}

    /**
     * numMatricula differs in case from the field NumMatricula, so no this prefix is needed; anio
     * and termino are left untouched here.
     */
    public DeudaValor(String numMatricula, String tipoDeuda, String valor) {
        NumMatricula = numMatricula;
        this.tipoDeuda = tipoDeuda;
        this.valor = valor;
    }

    public String getNumMatricula() {
        return NumMatricula;
    }

    public void setNumMatricula(String numMatricula) {
        NumMatricula = numMatricula;
    }

    public String getTipoDeuda() {
        return tipoDeuda;
    }

    public void setTipoDeuda(String tipoDeuda) {
        this.tipoDeuda = tipoDeuda;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getTermino() {
        return termino;
    }

    public void setTermino(String termino) {
        this.termino = termino;
    }

    @Override
    public String toString() {
        return "DeudaValor{" +
                "NumMatricula='" + NumMatricula + '\'' +
                ", tipoDeuda='" + tipoDeuda + '\'' +
                ", valor='" + valor + '\'' +
                ", anio='" + anio + '\'' +
                ", termino='" + termino + '\'' +
                '}';
    }
}
