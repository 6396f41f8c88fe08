/*
 * Groups eight values in public fields with matching getters and setters: two lists of
 * RangoFechaReg, four String flags, a PeriodoAcademico and a FechaActualSistema. The object only
 * stores and returns what it is given. No method filters the lists or checks the flags against
 * each other or against the date, and toString relies on each nested value's own toString.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.List;

public class VerificacionesRegistros {
    /**
     * Holds the caller's List itself, so adding or removing ranges through the getter or the
     * original reference changes this object; null after the empty constructor.
     */
    public List<RangoFechaReg> rangos_registro_est;
    public String esperiododeampliacion;
    public String esperiododeregistros;
    public String verifica_registro;
    public PeriodoAcademico mostrarperiodo;
    public String esperiodoextraordinario;
    public FechaActualSistema fecha_actual;
    /**
     * Same element type as rangos_registro_est but a separate list; nothing here keeps the two in
     * step or merges them.
     */
    public List<RangoFechaReg> rangos_registro_general;



    public List<RangoFechaReg> getRangos_registro_est() {
        return rangos_registro_est;
    }

    public void setRangos_registro_est(List<RangoFechaReg> rangos_registro_est) {
        this.rangos_registro_est = rangos_registro_est;
    }

    public String getEsperiododeampliacion() {
        return esperiododeampliacion;
    }

    public void setEsperiododeampliacion(String esperiododeampliacion) {
        this.esperiododeampliacion = esperiododeampliacion;
    }

    public String getEsperiododeregistros() {
        return esperiododeregistros;
    }

    public void setEsperiododeregistros(String esperiododeregistros) {
        this.esperiododeregistros = esperiododeregistros;
    }

    public String getVerifica_registro() {
        return verifica_registro;
    }

    public void setVerifica_registro(String verifica_registro) {
        this.verifica_registro = verifica_registro;
    }

    public PeriodoAcademico getMostrarperiodo() {
        return mostrarperiodo;
    }

    public void setMostrarperiodo(PeriodoAcademico mostrarperiodo) {
        this.mostrarperiodo = mostrarperiodo;
    }

    public String getEsperiodoextraordinario() {
        return esperiodoextraordinario;
    }

    public void setEsperiodoextraordinario(String esperiodoextraordinario) {
        this.esperiodoextraordinario = esperiodoextraordinario;
    }

    public FechaActualSistema getFecha_actual() {
        return fecha_actual;
    }

    public void setFecha_actual(FechaActualSistema fecha_actual) {
        this.fecha_actual = fecha_actual;
    }

    public List<RangoFechaReg> getRangos_registro_general() {
        return rangos_registro_general;
    }

    public void setRangos_registro_general(List<RangoFechaReg> rangos_registro_general) {
        this.rangos_registro_general = rangos_registro_general;
    }

    /**
     * rangos_registro_est comes first and rangos_registro_general last, both List<RangoFechaReg>,
     * so swapping them compiles and stores each in the other's field; the same holds for the four
     * String parameters.
     */
    public VerificacionesRegistros(List<RangoFechaReg> rangos_registro_est, String esperiododeampliacion, String esperiododeregistros, String verifica_registro, PeriodoAcademico mostrarperiodo, String esperiodoextraordinario, FechaActualSistema fecha_actual, List<RangoFechaReg> rangos_registro_general) {
        this.rangos_registro_est = rangos_registro_est;
        this.esperiododeampliacion = esperiododeampliacion;
        this.esperiododeregistros = esperiododeregistros;
        this.verifica_registro = verifica_registro;
        this.mostrarperiodo = mostrarperiodo;
        this.esperiodoextraordinario = esperiodoextraordinario;
        this.fecha_actual = fecha_actual;
        this.rangos_registro_general = rangos_registro_general;
    }

    public VerificacionesRegistros() {
    }

    /**
     * A set list prints through List.toString, which calls each RangoFechaReg's toString in order,
     * e.g. [a, b]; an unset list prints null. mostrarperiodo and fecha_actual print unquoted.
     */
    @Override
    public String toString() {
        return "VerificacionesRegistros{" +
                "rangos_registro_est=" + rangos_registro_est +
                ", esperiododeampliacion='" + esperiododeampliacion + '\'' +
                ", esperiododeregistros='" + esperiododeregistros + '\'' +
                ", verifica_registro='" + verifica_registro + '\'' +
                ", mostrarperiodo=" + mostrarperiodo +
                ", esperiodoextraordinario='" + esperiodoextraordinario + '\'' +
                ", fecha_actual=" + fecha_actual +
                ", rangos_registro_general=" + rangos_registro_general +
                '}';
    }
}
