package ec.com.espol.academicoespol.objetos;

/**
 * Contiene las constantes a utilizar en el proyecto
 */
public class ConstanteUtiliazadas {

    // ip del servidor de rest
    public static String ipServidor = "https://api.university.example";

    // direccion del servicio SAAC que se consulta para saber si el servidor academico responde
    public static String urlServicioSaac = "https://ws.espol.edu.ec/saac/wsandroid.asmx";

    // pagina del muro (noticias)
    public static String urlMuro = "http://203.0.113.10/";

}
