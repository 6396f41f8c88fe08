/*
 * Checks the main screen after login: the wall's web view, the user's name and photo, and the
 * sliding menu. The menu has three variants (full, reduced and graduate), and each test checks the
 * titles in the variant and the screen every item opens. Each test starts the activity with a user
 * from the test server, then either works the menu by touch through `deslizar` or picks items with
 * `elegir`. The outcome is read from the fragment in `R.id.container`, the `MyPrefs` preferences
 * and the activities the shadow records. Some tests change the server first: its version, a forced
 * failure, or a dead service URL.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.ConstanteUtiliazadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the wall, the sliding menu in its three variants, log out. */
public class SlidingActivityTest extends PruebaConServidor {

    /**
     * The screen being shown is whatever fragment currently sits in the container, so call this
     * again after every menu choice.
     */
    private static Fragment pantalla(SlidingActivity actividad) {
        return actividad.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> titulos(SlidingActivity actividad) {
        ListView menu = (ListView) actividad.findViewById(R.id.list_slidermenu);
        List<String> titulos = new ArrayList<>();
        // The loop starts at the header count because the list's adapter counts header rows too,
        // so the first entry returned is the first real item. Each row is built fresh through
        // `getView` with no recycled view, and its `R.id.title` text is read.
        for (int i = menu.getHeaderViewsCount(); i < menu.getAdapter().getCount(); i++) {
            titulos.add(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.title)).getText().toString());
        }
        return titulos;
    }

    private static WebView webMuro(SlidingActivity actividad) {
        // This only works while the wall is the shown screen. Any other fragment lacks
        // `pull_refresh_webview`, and the cast would then fail on null.
        return ((PullToRefreshWebView) pantalla(actividad).getView().findViewById(R.id.pull_refresh_webview)).getRefreshableView();
    }

    private static String muro(SlidingActivity actividad) {
        // Robolectric's shadow records the last URL given to `loadUrl`, so this reads what the
        // wall asked to load, not what was rendered.
        return shadowOf(webMuro(actividad)).getLastLoadedUrl();
    }

    /** A finger sliding from the left edge to the middle of the screen. */
    private static void deslizar(SlidingActivity actividad) {
        // All four events share one down time and keep y fixed. The finger starts 5 px from the
        // left edge and moves 235 px to the right with no vertical drift, so the gesture reads as
        // purely horizontal. The events go straight to the static menu `pssm`, bypassing the
        // activity's window.
        long t = SystemClock.uptimeMillis();
        float y = 300;
        SlidingActivity.pssm.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        SlidingActivity.pssm.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, y, 0));
        SlidingActivity.pssm.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 240, y, 0));
        SlidingActivity.pssm.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 240, y, 0));
    }

    /** Opens each item but the last one (log out) and checks the screen it shows. */
    private void abreCadaPantalla(SlidingActivity actividad, Class<?>... pantallas) {
        // Positions are 1-based, matching `elegir`: position n must show `pantallas[n-1]`. The
        // log-out item lies past `pantallas.length`, so it is never opened here.
        for (int posicion = 1; posicion <= pantallas.length; posicion++) {
            elegir(actividad, posicion);
            assertEquals("posición " + posicion, pantallas[posicion - 1], pantalla(actividad).getClass());
        }
    }

    /**
     * This test also checks that a swipe opens the menu and that choosing an item closes it again.
     */
    @Test
    public void laPantallaPrincipalMuestraElMuroYElMenuConLaFotoYElNombre() {
        SlidingActivity actividad = principal("jperez", "201504321");

        assertEquals(PrincipalFragment.class, pantalla(actividad).getClass());
        assertEquals(ConstanteUtiliazadas.urlMuro, muro(actividad));
        assertEquals("jperez", ((TextView) actividad.findViewById(R.id.nombremenu)).getText().toString());
        String foto = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("fotoKey", "");
        // The comparison ignores newlines. The saved photo must be something other than the
        // default icon string, and it must not be empty.
        assertNotEquals(actividad.getString(R.string.iconperfil), foto.replace("\n", ""));
        assertFalse(foto.isEmpty());

        assertFalse(SlidingActivity.pssm.isMenuShowing());
        deslizar(actividad);
        assertTrue(SlidingActivity.pssm.isMenuShowing());
        elegir(actividad, 2);
        assertEquals(Deudas.class, pantalla(actividad).getClass());
        assertFalse(SlidingActivity.pssm.isMenuShowing());
    }

    /**
     * For a user without a photo, the menu stores the default `iconperfil` string in `fotoKey`
     * instead.
     */
    @Test
    public void sinFotoEnElServidorElMenuGuardaLaImagenPorDefecto() {
        principal("mlopez", "201711223");
        String foto = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("fotoKey", "");
        assertEquals(app.getString(R.string.iconperfil), foto.replace("\n", ""));
    }

    @Test
    public void elMenuCompletoAbreCadaPantalla() {
        SlidingActivity actividad = principal("jperez", "201504321");
        List<String> titulos = titulos(actividad);
        // 15 titles means 14 screens plus log out at index 14. The 14th position goes back to the
        // wall, `PrincipalFragment`.
        assertEquals(15, titulos.size());
        assertEquals("Cerrar sesión", titulos.get(14));
        abreCadaPantalla(actividad, ProfileFragment.class, Deudas.class, MateriasDisponiblesFragment.class,
                MateriaRegistradasFragment.class, RegistroOnlineNormal.class, SolicitudAmpliacionFragment.class,
                RegistroFormacionComplementaria.class, CausaNoDisponible.class, ConsultarCalificaciones.class,
                HistorialFragment.class, ActividadesExtraCurricularesFragment.class, HorarioMateria.class,
                MenuHorariosExamenes.class, PrincipalFragment.class);
    }

    @Test
    public void elMenuReducidoSinRegistroAbreCadaPantalla() {
        SlidingActivity actividad = principal("mlopez", "201711223");
        List<String> titulos = titulos(actividad);
        // The reduced menu loses three items compared with the full one: `RegistroOnlineNormal`,
        // `SolicitudAmpliacionFragment` and `RegistroFormacionComplementaria` (15 − 3 = 12). Here
        // the menu does not contain the title at index 4 of `nav_drawer_items`.
        assertEquals(12, titulos.size());
        assertFalse(titulos.contains(actividad.getResources().getStringArray(R.array.nav_drawer_items)[4]));
        abreCadaPantalla(actividad, ProfileFragment.class, Deudas.class, MateriasDisponiblesFragment.class,
                MateriaRegistradasFragment.class, CausaNoDisponible.class, ConsultarCalificaciones.class,
                HistorialFragment.class, ActividadesExtraCurricularesFragment.class, HorarioMateria.class,
                MenuHorariosExamenes.class, PrincipalFragment.class);
    }

    @Test
    public void elMenuDeGraduadosAbreCadaPantalla() {
        SlidingActivity actividad = principal("cvera", "200812345");
        // Seven titles, of which only the first six are opened, ending back on the wall.
        assertEquals(7, titulos(actividad).size());
        abreCadaPantalla(actividad, ProfileFragment.class, Deudas.class, ConsultarCalificaciones.class,
                HistorialFragment.class, ActividadesExtraCurricularesFragment.class, PrincipalFragment.class);
    }

    @Test
    public void laVersionQueNoEsV2DaElMenuReducidoYPideActualizar() {
        // Any version other than V2 gets the reduced menu and a notice. This user would get the
        // full menu under V2.
        servidor.setVersion("V3");
        SlidingActivity actividad = principal("jperez", "201504321");
        assertEquals(12, titulos(actividad).size());
        assertEquals("Para registro de materias, descargue la última versión en Google Play", mensaje());
    }

    @Test
    public void sinServicioElMuroMuestraLaPaginaSinConexion() {
        ConstanteUtiliazadas.urlServicioSaac = ConstanteUtiliazadas.ipServidor + "/no-responde";
        SlidingActivity actividad = principal("jperez", "201504321");
        assertEquals("file:///android_asset/noInternetWall/index.html?currUrl="
                + ConstanteUtiliazadas.urlMuro.substring(7), muro(actividad));
    }

    @Test
    public void losEnlacesDelMuroSeQuedanEnLaAppYLosDemasSeAbrenFuera() {
        SlidingActivity actividad = principal("jperez", "201504321");
        WebView web = webMuro(actividad);
        WebViewClient cliente = shadowOf(web).getWebViewClient();
        // Returning false keeps a wall link inside the web view and starts no activity. Any other
        // link, such as `mailto`, returns true and is handed to an outside activity with the URL
        // as its data.
        assertFalse(cliente.shouldOverrideUrlLoading(web, "http://portal.example/academico/wall/noticias/12"));
        assertNull(shadowOf(actividad).getNextStartedActivity());
        assertTrue(cliente.shouldOverrideUrlLoading(web, "mailto:info@espol.edu.ec"));
        assertEquals("mailto:info@espol.edu.ec", shadowOf(actividad).getNextStartedActivity().getDataString());
    }

    @Test
    public void siLasVerificacionesDelMenuFallanAlEntrarSeAvisaElError() {
        // The failure is armed before login, so the checks made while entering fail. The user gets
        // the no-server message and stays on the wall.
        servidor.fallar("verificaciones_menu", 1);
        SlidingActivity actividad = principal("jperez", "201504321");
        assertEquals(SIN_SERVIDOR, mensaje());
        assertEquals(PrincipalFragment.class, pantalla(actividad).getClass());
    }

    @Test
    public void siLasVerificacionesDelMenuFallanAlElegirLaFormacionComplementariaSeAvisaElError() {
        SlidingActivity actividad = principal("jperez", "201504321");
        // Here the failure is armed after login, so it hits only the check made when item 7 is
        // chosen. Item 7 is `RegistroFormacionComplementaria` in the full menu, and the screen
        // must remain the wall.
        servidor.fallar("verificaciones_menu", 1);
        elegir(actividad, 7);
        assertEquals(SIN_SERVIDOR, mensaje());
        assertEquals(PrincipalFragment.class, pantalla(actividad).getClass());
    }

    @Test
    public void elDeslizamientoSeBloqueaEnLosPaginadoresYVuelveConLaSiguientePantalla() {
        SlidingActivity actividad = principal("jperez", "201504321");
        // With touch mode NONE the same swipe must not open the menu. `setSlideMotion` with a
        // non-pager screen like `Deudas` must turn swiping back on.
        SlidingActivity.pssm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        deslizar(actividad);
        assertFalse(SlidingActivity.pssm.isMenuShowing());

        SlidingActivity.setSlideMotion(actividad, new Deudas());
        deslizar(actividad);
        assertTrue(SlidingActivity.pssm.isMenuShowing());
    }

    @Test
    public void unaPantallaSinDatosVuelveAAbrirElMenu() {
        // This user's history has no data. Dismissing the dialog with the negative button must
        // reopen the menu so another item can be picked.
        SlidingActivity actividad = principal("dsalazar", "202610001");
        elegir(actividad, 10);
        assertEquals(HistorialFragment.class, pantalla(actividad).getClass());
        assertFalse(SlidingActivity.pssm.isMenuShowing());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(SlidingActivity.pssm.isMenuShowing());
    }

    @Test
    public void cerrarSesionPideConfirmacion() {
        SlidingActivity actividad = principal("jperez", "201504321");
        // Item 15 is log out in the full menu. The neutral button cancels and keeps the
        // preferences. The positive button clears them all, starts `Inicio` and finishes this
        // activity.
        elegir(actividad, 15);
        assertEquals("¿Desea cerrar sesión?", mensaje());
        pulsar(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getAll().isEmpty());

        elegir(actividad, 15);
        pulsar(AlertDialog.BUTTON_POSITIVE);
        assertTrue(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(Inicio.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(actividad.isFinishing());
    }
}
