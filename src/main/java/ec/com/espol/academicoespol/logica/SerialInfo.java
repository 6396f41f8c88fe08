package ec.com.espol.academicoespol.logica;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Datos que identifican al dispositivo
 */
public class SerialInfo {

    //IMEI del celular; "undefined" cuando el equipo no tiene telefonia (tablets)
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return imei == null || imei.isEmpty() ? "undefined" : imei;
    }

    //Nombre del equipo que se muestra al estudiante
    public String getPid() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    //Identificador del equipo (ANDROID_ID)
    public String getPid2(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //Descripcion completa del equipo
    public String getINFALL(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.PRODUCT + " Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
