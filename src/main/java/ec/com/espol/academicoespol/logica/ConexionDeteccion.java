/*
 * Decides in two steps whether a server can be reached: Android must report a connected active
 * network, then a URL must answer HTTP 200 within the timeouts. The rest variant aims the second
 * step at the configured REST server address.
 */
package ec.com.espol.academicoespol.logica;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

import ec.com.espol.academicoespol.objetos.ConstanteUtiliazadas;

/**
 * Detecta la conexion a Internet y si los servidores responden
 */
public class ConexionDeteccion {

    private Context context;

    public ConexionDeteccion(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network the NetworkInfo is null, which counts as offline.
        return info != null && info.isConnected();
    }

    //El servidor de rest responde
    public boolean hasActiveInternetConnection_rest(Context context) {
        return hasActiveInternetConnection(context, ConstanteUtiliazadas.ipServidor);
    }

    //La direccion dada responde
    public boolean hasActiveInternetConnection(Context context, String url) {
        // Runs the first check with the passed context, so an offline device never makes the HTTP
        // request.
        if (!new ConexionDeteccion(context).isConnectingToInternet()) {
            return false;
        }
        HttpURLConnection conexion = null;
        try {
            conexion = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 5 s, so an unreachable host can hold the caller about ten seconds.
            conexion.setConnectTimeout(5000);
            conexion.setReadTimeout(5000);
            // getResponseCode sends the request; any status other than 200, or any exception,
            // gives false.
            return conexion.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conexion != null) {
                conexion.disconnect();
            }
        }
    }
}
