package ec.com.espol.academicoespol.logica;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

/**
 * Utilidades de la interfaz y de fechas
 */
public class Utility {

    //Oculta el teclado de la pantalla activa
    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token to hide from, so nothing is done.
        View vista = activity.getCurrentFocus();
        if (vista != null) {
            InputMethodManager teclado = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            teclado.hideSoftInputFromWindow(vista.getWindowToken(), 0);
        }
    }

    //Dias que faltan desde la fecha actual hasta el dia del horario (mes desde 0, como en Calendar)
    public long calcularDiasHorario(Date fechaActual, int anio, int mes, int dia) {
        // Only the calendar date of fechaActual is kept, so the time of day never counts: a
        // horario later today gives 0 and one tomorrow gives 1.
        Calendar hoy = Calendar.getInstance();
        hoy.setTime(fechaActual);
        Calendar inicio = new GregorianCalendar(hoy.get(Calendar.YEAR), hoy.get(Calendar.MONTH), hoy.get(Calendar.DAY_OF_MONTH));
        Calendar fin = new GregorianCalendar(anio, mes, dia);
        //redondeado: un cambio de horario deja dias de 23 o 25 horas
        return Math.round((fin.getTimeInMillis() - inicio.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }
}
