/*
 * Carries seven values, six Strings and one Boolean, in public fields that are also exposed
 * through getters and setters, with an all-argument constructor, an empty constructor and a
 * toString. Nothing derives one field from another or checks them. The String flags hold whatever
 * text is assigned, and no value is compared or parsed here.
 */
package ec.com.espol.academicoespol.objetos;

public class VerificacionesMenu {

    public String versionActual;
    /**
     * A boxed Boolean, so it can be null, and it is null after the empty constructor. Unboxing it,
     * as in if (getPermitirRegistro()), then throws NullPointerException; test for null first or
     * use Boolean.TRUE.equals.
     */
    public Boolean permitirRegistro;
    public String esperiododeregistros;
    public String esnovato;
    public String verifica_registro_novato;
    public String es_periodo_ordinario;
    public String es_periodo_extraordinario;

    public String getVersionActual() {
        return versionActual;
    }

    public void setVersionActual(String versionActual) {
        this.versionActual = versionActual;
    }

    public Boolean getPermitirRegistro() {
        return permitirRegistro;
    }

    public void setPermitirRegistro(Boolean permitirRegistro) {
        this.permitirRegistro = permitirRegistro;
    }

    public String getEsperiododeregistros() {
        return esperiododeregistros;
    }

    public void setEsperiododeregistros(String esperiododeregistros) {
        this.esperiododeregistros = esperiododeregistros;
    }

    public String getEsnovato() {
        return esnovato;
    }

    public void setEsnovato(String esnovato) {
        this.esnovato = esnovato;
    }

    public String getVerifica_registro_novato() {
        return verifica_registro_novato;
    }

    public void setVerifica_registro_novato(String verifica_registro_novato) {
        this.verifica_registro_novato = verifica_registro_novato;
    }

    public String getEs_periodo_ordinario() {
        return es_periodo_ordinario;
    }

    public void setEs_periodo_ordinario(String es_periodo_ordinario) {
        this.es_periodo_ordinario = es_periodo_ordinario;
    }

    public String getEs_periodo_extraordinario() {
        return es_periodo_extraordinario;
    }

    public void setEs_periodo_extraordinario(String es_periodo_extraordinario) {
        this.es_periodo_extraordinario = es_periodo_extraordinario;
    }

    /**
     * Parameters follow field order. Only permitirRegistro is not a String, so swapping any two of
     * the other six still compiles.
     */
    public VerificacionesMenu(String versionActual, Boolean permitirRegistro, String esperiododeregistros, String esnovato, String verifica_registro_novato, String es_periodo_ordinario, String es_periodo_extraordinario) {
        this.versionActual = versionActual;
        this.permitirRegistro = permitirRegistro;
        this.esperiododeregistros = esperiododeregistros;
        this.esnovato = esnovato;
        this.verifica_registro_novato = verifica_registro_novato;
        this.es_periodo_ordinario = es_periodo_ordinario;
        this.es_periodo_extraordinario = es_periodo_extraordinario;
    }

    public VerificacionesMenu() {
    }


    /**
     * Wraps each String in single quotes and prints permitirRegistro bare, so a null Boolean shows
     * as permitirRegistro=null and a null String as 'null'.
     */
    @Override
    public String toString() {
        return "VerificacionesMenu{" +
                "versionActual='" + versionActual + '\'' +
                ", permitirRegistro=" + permitirRegistro +
                ", esperiododeregistros='" + esperiododeregistros + '\'' +
                ", esnovato='" + esnovato + '\'' +
                ", verifica_registro_novato='" + verifica_registro_novato + '\'' +
                ", es_periodo_ordinario='" + es_periodo_ordinario + '\'' +
                ", es_periodo_extraordinario='" + es_periodo_extraordinario + '\'' +
                '}';
    }
}
