/*
 * Wraps an array of MateriaVerificaEstadoAPrueba, stored and returned by reference without
 * copying. toString uses Arrays.toString, so a null array prints Table=null and an empty one
 * Table=[].
 */
package ec.com.espol.academicoespol.objetos;

import java.util.Arrays;

public class TablaVerificarEstadoAprueba {

    private MateriaVerificaEstadoAPrueba[] Table;

    public TablaVerificarEstadoAprueba(){

    }

    public TablaVerificarEstadoAprueba(MateriaVerificaEstadoAPrueba[] table) {
        Table = table;
    }

    public MateriaVerificaEstadoAPrueba[] getTable() {
        return Table;
    }

    public void setTable(MateriaVerificaEstadoAPrueba[] table) {
        Table = table;
    }

    @Override
    public String toString() {
        return "TablaVerificarEstadoAprueba{" +
                "Table=" + Arrays.toString(Table) +
                '}';
    }
}
