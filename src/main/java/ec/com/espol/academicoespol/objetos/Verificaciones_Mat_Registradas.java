/*
 * Holds three String flags and a PeriodoAcademico in public fields with getters and setters, an
 * all-argument constructor, an empty constructor and a toString; nothing checks or combines the
 * values.
 */
package ec.com.espol.academicoespol.objetos;

public class Verificaciones_Mat_Registradas {

    public String es_periodo_ordinario;
    public String es_periodo_extraordinario;
    public String es_periodo_eliminacion;
    /**
     * Held by reference, not copied, and null after the empty constructor, so callers must check
     * it before reading its fields.
     */
    public PeriodoAcademico periodoactual;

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

    public String getEs_periodo_eliminacion() {
        return es_periodo_eliminacion;
    }

    public void setEs_periodo_eliminacion(String es_periodo_eliminacion) {
        this.es_periodo_eliminacion = es_periodo_eliminacion;
    }

    public PeriodoAcademico getPeriodoactual() {
        return periodoactual;
    }

    public void setPeriodoactual(PeriodoAcademico periodoactual) {
        this.periodoactual = periodoactual;
    }

    /**
     * The three String flags come first, in field order; passing them in a different order
     * compiles but stores them in the wrong fields.
     */
    public Verificaciones_Mat_Registradas(String es_periodo_ordinario, String es_periodo_extraordinario, String es_periodo_eliminacion, PeriodoAcademico periodoactual) {
        this.es_periodo_ordinario = es_periodo_ordinario;
        this.es_periodo_extraordinario = es_periodo_extraordinario;
        this.es_periodo_eliminacion = es_periodo_eliminacion;
        this.periodoactual = periodoactual;
    }

    public Verificaciones_Mat_Registradas() {
    }

    /**
     * Quotes the three flags and prints periodoactual bare, so an unset object gives
     * periodoactual=null.
     */
    @Override
    public String toString() {
        return "Verificaciones_Mat_Registradas{" +
                "es_periodo_ordinario='" + es_periodo_ordinario + '\'' +
                ", es_periodo_extraordinario='" + es_periodo_extraordinario + '\'' +
                ", es_periodo_eliminacion='" + es_periodo_eliminacion + '\'' +
                ", periodoactual=" + periodoactual +
                '}';
    }
}
