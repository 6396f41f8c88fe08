/*
 * Checks the app's start: the splash hand-over, login with its field checks and device
 * authorisation, and resuming or ending a kept session. Logins go through ingresar, which fills
 * the form on a fresh Inicio and taps the button, while the device is chosen with telefono or the
 * secure settings before the activity starts. After a successful login the test server decides per
 * device whether authorisation is asked for, granted or blocked, and the outcome is read from
 * dialogs, toasts, the next started activity and the MyPrefs preferences.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, log in with device authorisation, resume a kept session. */
public class InicioTest extends PruebaConServidor {

    /**
     * The server accepts this device id for jperez, so a kept session resumes with it.
     */
    private static final String DISPOSITIVO_CONOCIDO = "356938035643809";
    /**
     * jperez has blocked this device id, which ends both a fresh login and a kept session.
     */
    private static final String DISPOSITIVO_BLOQUEADO = "353918057891234";

    private void telefono(String imei) {
        // The id has to be set before the Inicio that reads it is built, since each test calls
        // this ahead of ingresar or buildActivity.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    private Inicio ingresar(String usuario, String password, boolean mantenerSesion) {
        // A new Inicio is built and fully set up on every call, so fields and the checkbox never
        // carry over from a previous login.
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        ((EditText) inicio.findViewById(R.id.username)).setText(usuario);
        ((EditText) inicio.findViewById(R.id.password)).setText(password);
        ((CheckBox) inicio.findViewById(R.id.session_checkbox)).setChecked(mantenerSesion);
        inicio.findViewById(R.id.btnlogin).performClick();
        esperar();
        return inicio;
    }

    private static String decodificar(SharedPreferences prefs, String clave) {
        // A missing key gives the empty string, which decodes to an empty result instead of
        // throwing.
        return new String(Base64.decode(prefs.getString(clave, ""), Base64.DEFAULT));
    }

    @Test
    public void elSplashMuestraSuPaginaYLuegoElIngreso() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // A second splash is taken through pause, stop and destroy before the wait, so the check
        // at 266 also covers a splash the user has left.
        Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().stop().destroy(); //uno que el usuario deja
        WebView web = (WebView) splash.findViewById(R.id.webView);
        assertEquals("file:///android_asset/intro/splashweb.html", shadowOf(web).getLastLoadedUrl());

        // This is a real wait and not a scheduler step, so the splash has to hand over within four
        // seconds for the next check to find the started activity.
        Thread.sleep(4000);
        Intent siguiente = shadowOf(splash).getNextStartedActivity();
        assertEquals(Inicio.class.getName(), siguiente.getComponent().getClassName());
        // After the one start to Inicio no other is recorded, so the splash left at 259 does not
        // open the login as well.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Inicio is built from the intent the splash sent, so the login screen is checked as the
        // splash opens it.
        Inicio inicio = Robolectric.buildActivity(Inicio.class, siguiente).setup().get();
        assertTrue(inicio.findViewById(R.id.btnlogin).isShown());
    }

    @Test
    public void unDispositivoNuevoSeAutorizaYLuegoEntraDirecto() {
        // The secure Android id is set before logging in, so this device is unknown to the server
        // and asks for authorisation.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Inicio inicio = ingresar("jperez@espol.edu.ec", "Espol.2026", false);

        assertEquals("Autorización", shadowOf(dialogo()).getTitle().toString());
        pulsar(AlertDialog.BUTTON_POSITIVE);
        assertEquals(SlidingActivity.class.getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The stored user is the bare name: the login typed with the mail domain still decodes to
        // just the user, and the matrícula is stored beside it in the same encoded form.
        assertEquals("jperez", decodificar(prefs, "00n010101k00"));
        assertEquals("201504321", decodificar(prefs, "00m010101k00"));
        // The session checkbox was left unticked, so activeSession is saved as false; the second
        // login ticks it and 287 expects true.
        assertFalse(prefs.getBoolean("activeSession", true));

        Inicio otraVez = ingresar("jperez", "Espol.2026", true);
        // After the first authorisation a later login must not ask again; the title goes through
        // String.valueOf so a dialog without a title compares as "null" instead of failing.
        assertFalse("Autorización".equals(String.valueOf(shadowOf(dialogo()).getTitle())));
        assertEquals(SlidingActivity.class.getName(), shadowOf(otraVez).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getBoolean("activeSession", false));
    }

    @Test
    public void elIngresoRechazaCamposVaciosContrasenaIncorrectaYDispositivoBloqueado() {
        // Empty user and password, then each one alone, each get their own message, so the checks
        // on the fields are tested one case at a time.
        Inicio inicio = ingresar("", "", false);
        assertEquals("Ingrese su usuario y contraseña", mensaje());
        ingresar("jperez", "", false);
        assertEquals("Ingrese contraseña", mensaje());
        ingresar("", "Espol.2026", false);
        assertEquals("Ingrese usuario", mensaje());

        // Only the case of the first letter differs from the right password, so the password check
        // is case-sensitive.
        inicio = ingresar("jperez", "espol.2026", false);
        assertEquals("Usuario o contraseña incorrecta", mensaje());
        // A rejected login must not open the main screen.
        assertNull(shadowOf(inicio).getNextStartedActivity());

        telefono(DISPOSITIVO_BLOQUEADO);
        inicio = ingresar("jperez", "Espol.2026", false);
        assertEquals("El usuario jperez ha bloqueado el ingreso desde este dispositivo", mensaje());
        assertNull(shadowOf(inicio).getNextStartedActivity());
    }

    @Test
    public void siFallaLaConsultaDeLaMatriculaTrasElIngresoSeAvisaYNoSeVerificaElDispositivo() {
        // The failure is armed for the call that follows a good login, so the user and password
        // are accepted and the error comes from this later step.
        servidor.fallar("wsConsultaCodigoEstudiante", 1);
        Inicio inicio = ingresar("aruiz", "Ruiz.2019", false);
        // The dialog is kept so that 318 can show the next failure raises a new one instead of the
        // old one still showing.
        AlertDialog error = dialogo();
        // The expected text ends with a space, so the comparison is exact including it.
        assertEquals("No se pudo conectar al servidor ", mensaje());

        // The second login fails on a different call, and as in the first case no authorisation
        // dialog is reached.
        servidor.fallar("wsInfoUsuario", 1);
        ingresar("jperez", "Espol.2026", false);
        assertNotSame(error, dialogo());
        assertEquals("No se pudo conectar al servidor ", mensaje());
        assertNull(shadowOf(inicio).getNextStartedActivity());
    }

    @Test
    public void unaSesionGuardadaEntraConLaBienvenida() {
        telefono(DISPOSITIVO_CONOCIDO);
        // The session is stored before Inicio is built, so the activity finds it on start and
        // skips the form.
        sesion("jperez", "201504321");
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        esperar();

        // The welcome toast has its own layout, so its text is read from the tVToast view instead
        // of through getTextOfLatestToast.
        assertEquals("Bienvenido jperez", ShadowToast.getLatestToast().getView()
                .<TextView>findViewById(R.id.tVToast).getText().toString());
        assertEquals(SlidingActivity.class.getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unaSesionGuardadaTerminaSiElDispositivoFueBloqueadoOEsDesconocido() {
        telefono(DISPOSITIVO_BLOQUEADO);
        sesion("jperez", "201504321");
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        assertEquals("La cuenta de jperez ha sido bloqueada para ingresar desde este dispositivo.", mensaje());
        // Taking the negative choice must empty MyPrefs completely and restart Inicio so the user
        // can log in again.
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(Inicio.class.getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());

        // An id that is neither known nor blocked ends the session as expired and does not open
        // any screen.
        telefono("990000862471854");
        sesion("jperez", "201504321");
        inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        assertEquals("La sesión ha caducado", shadowOf(dialogo()).getTitle().toString());
        assertEquals("Vuelva a iniciar sesión para actualizarla", mensaje());
        assertNull(shadowOf(inicio).getNextStartedActivity());
    }
}
