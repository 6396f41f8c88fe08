/*
 * Covers menu item 6, which has two tabs, each an expandable list of the user's requests:
 * extension requests in the first tab and registration requests in the second. Groups are read
 * from the adapter as numbered subject titles. A row's details and delete button are checked only
 * after the group is expanded and the window measured, through `VistasDePrueba`. `retirar` runs
 * the whole deletion (expand, measure, delete, confirm) and returns the question the dialog asked.
 * The tests cover a successful deletion, a deletion that fails with the server stopped, emptying
 * both tabs, and a server that is down on entry.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;

import static ec.com.espol.academicoespol.principales.VistasDePrueba.grupos;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.medir;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.pantalla;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Solicitudes de ampliación y de registro (menú 6): las ve con su estado y las retira. */
public class SolicitudAmpliacionTest extends PruebaConServidor {

    private static ExpandableListView lista(SlidingActivity actividad, int id) {
        // `pantalla` measures the window before returning, so every lookup here also lays out the
        // current screen.
        return (ExpandableListView) pantalla(actividad).findViewById(id);
    }

    /** Abre la solicitud y pulsa su botón Eliminar, luego "Eliminar" en la confirmación. */
    private static String retirar(SlidingActivity actividad, int idLista, int grupo, int idBoton) {
        // The delete button lives in the expanded child row. The group must be expanded and the
        // window measured before `findViewById` can reach the button, which is why the list is
        // fetched again after measuring.
        lista(actividad, idLista).expandGroup(grupo);
        medir(actividad);
        lista(actividad, idLista).findViewById(idBoton).performClick();
        String pregunta = mensaje();
        // In this dialog the negative button is the one that confirms the deletion. The question
        // is read before pressing, since pressing closes the dialog.
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        return pregunta;
    }

    private static void pestana(SlidingActivity actividad, int indice) {
        ((TabHost) pantalla(actividad).findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(indice).performClick();
        medir(actividad);
    }

    @Test
    public void muestraSusSolicitudesYRetiraUna() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 6);
        ExpandableListView ampliaciones = lista(actividad, R.id.expandableListView);
        assertEquals(Arrays.asList("1. APRENDIZAJE AUTOMÁTICO", "2. REDES DE DATOS"), grupos(ampliaciones));
        // Only the second group, REDES DE DATOS, is expanded. So the delete button found next
        // belongs to it, and the question must name that subject.
        ampliaciones.expandGroup(1);
        medir(actividad);
        assertTrue(textos(ampliaciones).containsAll(Arrays.asList("Negado", "09/14/2026", "Necesito la materia para mi práctica profesional",
                "Motivo de rechazo: ", "El laboratorio no admite más estudiantes")));

        ampliaciones.findViewById(R.id.eliminar_solici_ampl).performClick();
        assertEquals("¿Desea eliminar la solicitud de REDES DE DATOS ?", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Solicitud eliminada", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("1. APRENDIZAJE AUTOMÁTICO"), grupos(lista(actividad, R.id.expandableListView)));

        pestana(actividad, 1);
        ExpandableListView registros = lista(actividad, R.id.expandableListViewSR);
        assertEquals(Arrays.asList("1. APRECIACIÓN MUSICAL"), grupos(registros));
        registros.expandGroup(0);
        medir(actividad);
        assertTrue(textos(registros).containsAll(Arrays.asList("Pendiente", "2026-09-14", "Me interesa la formación artística")));
    }

    @Test
    public void sinConexionNoRetiraYLoDiceSinDejarLaPantallaCubierta() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 6);
        // With the server stopped, deletion must fail in both tabs. The covering `transparentView`
        // must go back to GONE, and the list must keep its request.
        servidor.detener();
        retirar(actividad, R.id.expandableListView, 1, R.id.eliminar_solici_ampl);
        assertEquals("No se pudo eliminar la solicitud, vuelva a intentar", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, SolicitudAmpliacionFragment.transparentView.getVisibility());

        // Resetting the toasts makes the second check see a new failure toast, not the one left
        // over from the first tab.
        ShadowToast.reset();
        pestana(actividad, 1);
        retirar(actividad, R.id.expandableListViewSR, 0, R.id.eliminar_solici_reg);
        assertEquals("No se pudo eliminar la solicitud, vuelva a intentar", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, SolicitudAmpliacionFragment.transparentView.getVisibility());
        assertEquals(Arrays.asList("1. APRECIACIÓN MUSICAL"), grupos(lista(actividad, R.id.expandableListViewSR)));
    }

    @Test
    public void sinSolicitudesLoDiceYAbreElMenu() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 6);

        pestana(actividad, 1);
        assertEquals("¿Desea eliminar la solicitud de APRECIACIÓN MUSICAL ?", retirar(actividad, R.id.expandableListViewSR, 0, R.id.eliminar_solici_reg));
        assertEquals("Solicitud eliminada", ShadowToast.getTextOfLatestToast());
        List<String> vistos = textos(pantalla(actividad).findViewById(R.id.tab2));
        assertEquals(Arrays.asList("No tienes solicitudes de registro para el período 2026 - 2S Término"), vistos);

        pestana(actividad, 0);
        // Group 1 is deleted before group 0. After the first deletion the list has a single group,
        // so index 0 is still valid. Deleting in the opposite order would leave no group at index
        // 1.
        retirar(actividad, R.id.expandableListView, 1, R.id.eliminar_solici_ampl);
        retirar(actividad, R.id.expandableListView, 0, R.id.eliminar_solici_ampl);
        assertEquals("No tienes solicitudes registradas para el período 2026 - 2S Término", mensaje());
        View raiz = pantalla(actividad);
        assertFalse(raiz.findViewById(android.R.id.tabhost).isShown());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(SlidingActivity.pssm.isMenuShowing());
    }

    @Test
    public void unServidorCaidoSeAvisaComoErrorYNoComoSinSolicitudes() {
        SlidingActivity actividad = principal("jperez", "201504321");
        // The server stops after the item is touched and before the wait, so the screen's request
        // finds no server. The test requires the no-server error, not the empty-list message of
        // the previous test, and the tabs must stay hidden.
        tocar(actividad, 6);
        servidor.detener();
        esperar();

        assertEquals(SIN_SERVIDOR, mensaje());
        assertFalse(pantalla(actividad).findViewById(android.R.id.tabhost).isShown());
    }
}
