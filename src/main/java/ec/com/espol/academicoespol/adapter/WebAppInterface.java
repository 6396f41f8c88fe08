package ec.com.espol.academicoespol.adapter;

import android.content.Context;

/**
 * Interfaz de JavaScript de la pagina de bienvenida (splash)
 */
public class WebAppInterface {

    Context mContext;

    public WebAppInterface(Context c) {
        mContext = c;
    }
}
