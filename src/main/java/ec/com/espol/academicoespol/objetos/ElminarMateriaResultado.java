/*
 * Carries the outcome of removing a subject as two plain strings, a verification value and a
 * message. Both are set through the constructor or the setters, and toString prints them for
 * display.
 */
package ec.com.espol.academicoespol.objetos;

public class ElminarMateriaResultado {
    
    private String verificacionRegExtraorEliminarExtraor;
    private String mensaje;
    
    public ElminarMateriaResultado() {}

    /**
     * Both values are stored as given; with the empty constructor they remain null, and toString
     * then shows null inside the quotes.
     */
    public ElminarMateriaResultado(String verificacionRegExtraorEliminarExtraor, String mensaje) {
        this.verificacionRegExtraorEliminarExtraor = verificacionRegExtraorEliminarExtraor;
        this.mensaje = mensaje;
    }

    public String getVerificacionRegExtraorEliminarExtraor() {
        return verificacionRegExtraorEliminarExtraor;
    }

    public void setVerificacionRegExtraorEliminarExtraor(String verificacionRegExtraorEliminarExtraor) {
        this.verificacionRegExtraorEliminarExtraor = verificacionRegExtraorEliminarExtraor;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    @Override
    public String toString() {
        return "ElminarMateriaResultado{" +
                "verificacionRegExtraorEliminarExtraor='" + verificacionRegExtraorEliminarExtraor + '\'' +
                ", mensaje='" + mensaje + '\'' +
                '}';
    }
}
