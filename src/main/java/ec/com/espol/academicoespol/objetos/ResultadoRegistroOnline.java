/*
 * Pairs a result name with its result value, both strings read through getters; toString prints
 * both in quotes, showing an unset one as null.
 */
package ec.com.espol.academicoespol.objetos;

public class ResultadoRegistroOnline {

    private String nombreResultado;
    private String resultado;

    public ResultadoRegistroOnline() {
    }

    public String getNombreResultado() {
        return nombreResultado;
    }

    public String getResultado() {
        return resultado;
    }

    @Override
    public String toString() {
        return "ResultadoRegistroOnline{" +
                "nombreResultado='" + nombreResultado + '\'' +
                ", resultado='" + resultado + '\'' +
                '}';
    }
}
