/*
 * Holds the current year, month, day and hour, each as a string, read through getters with no
 * setters.
 */
package ec.com.espol.academicoespol.objetos;

public class FechaActualSistema {

    private String anioActual;
    private String mesActual;
    private String diaActual;
    private String horaActual;

    public FechaActualSistema() {
    }

    public String getAnioActual() {
        return anioActual;
    }

    public String getMesActual() {
        return mesActual;
    }

    public String getDiaActual() {
        return diaActual;
    }

    public String getHoraActual() {
        return horaActual;
    }

    @Override
    public String toString() {
        // Each value is printed in quotes, so an unset field shows as anioActual='null'.
        return "FechaActualSistema{" +
                "anioActual='" + anioActual + '\'' +
                ", mesActual='" + mesActual + '\'' +
                ", diaActual='" + diaActual + '\'' +
                ", horaActual='" + horaActual + '\'' +
                '}';
    }
}
