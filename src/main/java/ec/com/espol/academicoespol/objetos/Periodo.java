/*
 * PeriodoAcademico subtype adding no fields or behavior of its own.
 */
package ec.com.espol.academicoespol.objetos;

public class Periodo extends PeriodoAcademico {

    public Periodo() {
    }
}
