/*
 * Holds a user id and the type of that id, both as strings.
 */
package ec.com.espol.academicoespol.objetos;

public class Usuario {

    private String id;
    private String tipoId;

    public Usuario() {
    }

    public String getId() {
        return id;
    }

    public String getTipoId() {
        return tipoId;
    }
}
