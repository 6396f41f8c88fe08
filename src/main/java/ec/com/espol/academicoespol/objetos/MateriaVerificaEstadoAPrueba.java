/*
 * Holds one description string, read through its getter and printed by toString as
 * DESCRIPCION='...', or 'null' when unset.
 */
package ec.com.espol.academicoespol.objetos;

public class MateriaVerificaEstadoAPrueba {

    private String DESCRIPCION;

    public MateriaVerificaEstadoAPrueba() {
    }

    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    @Override
    public String toString() {
        return "MateriaVerificaEstadoAPrueba{" +
                "DESCRIPCION='" + DESCRIPCION + '\'' +
                '}';
    }
}
