/*
 * Wraps an array of MateriaCruce with accessors and a toString. The array is stored and returned
 * by reference, so changes to its elements are seen by every holder.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.Arrays;

public class TablaCruce {

    private MateriaCruce[] Table;

    public TablaCruce() {
    }

    public MateriaCruce[] getTable() {
        return Table;
    }

    public void setTable(MateriaCruce[] table) {
        Table = table;
    }

    public TablaCruce(MateriaCruce[] table) {
        Table = table;
    }

    @Override
    public String toString() {
        return "TablaCruce{" +
                "Table=" + Arrays.toString(Table) +
                '}';
    }
}
