package ec.com.espol.academicoespol.objetos;

/**
 * Contiene las constantes a utilizar en el proyecto
 */
public class ConstanteUtiliazadas {

    // ip del servidor de rest
    public static String ipServidor = "https://api.university.example";

}
