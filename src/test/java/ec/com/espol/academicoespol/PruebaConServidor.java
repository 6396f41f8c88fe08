package ec.com.espol.academicoespol;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.util.Base64;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ec.com.espol.academicoespol.objetos.ConstanteUtiliazadas;
import ec.com.espol.academicoespol.principales.SlidingActivity;
import ec.edu.espol.servidor.ServidorAcademico;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the server stand-in runs on this machine and the app's settings point at it; the phone has
 * granted the manifest's permissions (targetSdk 22); AsyncTasks run in place, their results come when the main looper
 * is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaConServidor {

    /** The app's message when the server does not answer. */
    protected static final String SIN_SERVIDOR = "No se pudo establecer la conexión con el servidor, vuelva a intentar";

    protected ServidorAcademico servidor;
    protected Application app;

    @Before
    public void iniciarServidor() {
        servidor = new ServidorAcademico();
        // The settings are static fields, so they must point at this server before any activity is
        // built and sends a request.
        apuntarA(servidor.iniciar());
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens never wait on a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // doInBackground runs at once on the calling thread, so a test never waits on a real
        // background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void detenerServidor() {
        servidor.detener();
    }

    /** Points the three server settings at the base address of the stand-in. */
    public static void apuntarA(String base) {
        ConstanteUtiliazadas.ipServidor = base;
        // The paths are appended to the base, so the base must end without a slash: base B gives
        // B/saac/wsandroid.asmx and B/muro/.
        ConstanteUtiliazadas.urlServicioSaac = base + "/saac/wsandroid.asmx";
        ConstanteUtiliazadas.urlMuro = base + "/muro/";
    }

    /** A kept session, as Inicio stores it after a login. */
    protected void sesion(String usuario, String matricula) {
        // Same file and keys as the app's stored session, with Base64 values. commit writes
        // synchronously, so the session is in place before the activity reads it.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("00n010101k00", Base64.encodeToString(usuario.getBytes(), Base64.DEFAULT))
                .putString("00m010101k00", Base64.encodeToString(matricula.getBytes(), Base64.DEFAULT))
                .putBoolean("activeSession", true)
                .commit();
    }

    /** The main screen of a student whose session is kept. */
    protected SlidingActivity principal(String usuario, String matricula) {
        sesion(usuario, matricula);
        // The session must be stored before setup, because the main screen reads it when it
        // starts.
        SlidingActivity actividad = Robolectric.buildActivity(SlidingActivity.class).setup().get();
        esperar();
        return actividad;
    }

    /** Picks the menu item at this position of the list (0 is the header), as a tap does. */
    protected static void elegir(SlidingActivity actividad, int posicion) {
        tocar(actividad, posicion);
        esperar();
    }

    /** Taps the menu item without waiting: its screen opens and loads at the next wait. */
    protected static void tocar(SlidingActivity actividad, int posicion) {
        ListView menu = (ListView) actividad.findViewById(R.id.list_slidermenu);
        // A fresh row view is built for the click; the position also serves as the item id.
        menu.performItemClick(menu.getAdapter().getView(posicion, null, menu), posicion, posicion);
    }

    /** Taps the menu item and its screen opens at once and starts loading; what it loads comes at the next wait. */
    protected static void abrir(SlidingActivity actividad, int posicion) {
        tocar(actividad, posicion);
        // The fragment replacement happens now instead of at the next idle; its request result
        // still waits for esperar.
        actividad.getSupportFragmentManager().executePendingTransactions();
    }

    protected static void esperar() {
        ShadowLooper.idleMainLooper();
    }

    protected static AlertDialog dialogo() {
        // If the last action showed no dialog, this is still the one shown before it.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static String mensaje() {
        return shadowOf(dialogo()).getMessage().toString();
    }

    /** Presses a button of the latest dialog. */
    protected static void pulsar(int boton) {
        dialogo().getButton(boton).performClick();
        esperar();
    }
}
