/*
 * Materia subtype adding no fields or behavior of its own.
 */
package ec.com.espol.academicoespol.objetos;

public class MateriaCreditos extends Materia {

    public MateriaCreditos() {
    }
}
