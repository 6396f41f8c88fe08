/*
 * Materia subtype with no members beyond its empty constructor.
 */
package ec.com.espol.academicoespol.objetos;

public class MateriaInf extends Materia {

    public MateriaInf() {
    }
}
