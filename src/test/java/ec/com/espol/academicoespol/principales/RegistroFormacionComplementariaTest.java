/*
 * Exercises the free-option course request screen (menu entry 7). It searches a course by name,
 * ticks theoretical and practical paralelos on their ViewPager pages, sends the request with a
 * reason and finds it among the requests of menu entry 6. Other tests check the date rules: only
 * the dates outside the student's window, the name validations, the notice once the extension
 * period is over, the no-ranges case and server failures. medir is called after each expansion or
 * radio change so the new pages are laid out before pagina searches them.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;

import static ec.com.espol.academicoespol.principales.VistasDePrueba.grupos;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.medir;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.pagina;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.pantalla;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.texto;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.todas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registro de formación complementaria (menú 7): busca una materia de libre opción y solicita su registro. */
public class RegistroFormacionComplementariaTest extends PruebaConServidor {

    /**
     * Types the name into the search field and presses Consultar. An empty name, one under four
     * letters, or one with no match produces a message dialog instead of results.
     */
    private static void buscar(SlidingActivity actividad, String nombre) {
        View raiz = pantalla(actividad);
        ((TextView) raiz.findViewById(R.id.nameConsulCali)).setText(nombre);
        raiz.findViewById(R.id.buttonConsultar).performClick();
        esperar();
    }

    private static ViewPager paginas(SlidingActivity actividad) {
        // Takes the first ViewPager under the results list. Callers look it up again after each
        // radio change rather than keeping an old reference.
        return todas(pantalla(actividad).findViewById(R.id.list_calificaciones), ViewPager.class).get(0);
    }

    @Test
    public void solicitaUnaMateriaConSuPracticaYLaVeEntreSusSolicitudes() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 7);
        // The header shows registered credits and regularity.
        assertEquals("10 - NO Regular", texto(pantalla(actividad), R.id.regularidadtxt));
        // "foto" has exactly four letters, the minimum the search accepts.
        buscar(actividad, "foto");
        ExpandableListView materias = (ExpandableListView) pantalla(actividad).findViewById(R.id.list_calificaciones);
        // Exactly one course matches. Its group text carries a suffix after the dash.
        assertEquals(1, grupos(materias).size());
        assertTrue(VistasDePrueba.textos(materias).contains("FOTOGRAFÍA DIGITAL - EDCOM"));

        materias.expandGroup(0);
        medir(actividad);
        // pagina returns the page whose theoretical paralelo field reads "1". Ticking checkBox_one
        // on it selects that theoretical paralelo.
        View teorico = pagina(actividad, paginas(actividad), R.id.paralelo_registro_online_three_center_settext_practica_one, "1");
        assertEquals("BUSTAMANTE ROCA ISABEL", texto(teorico, R.id.nombre_profesor_registro_online_normal_three_practica_one));
        teorico.findViewById(R.id.checkBox_one).performClick();
        // After switching to Práctico, medir runs before practical paralelo 101 is looked for in a
        // freshly fetched pager.
        pantalla(actividad).findViewById(R.id.radio_practica).performClick();
        medir(actividad);
        pagina(actividad, paginas(actividad), R.id.paralelo_registro_online_three_center_settext_practica_two, "101")
                .findViewById(R.id.checkBox_two).performClick();
        // The Confirmación page carries the request button, labelled SOLICITAR on this screen.
        pantalla(actividad).findViewById(R.id.radio_confirmacion).performClick();
        medir(actividad);
        Button solicitar = (Button) paginas(actividad).findViewById(R.id.btn_registro_online_practica_confirmacion);
        assertEquals("SOLICITAR", solicitar.getText().toString());
        solicitar.performClick();
        assertEquals("Solicitud de registro: ", shadowOf(dialogo()).getTitle().toString());
        // The request dialog holds one EditText for the reason. Its negative button sends the
        // request, and a toast confirms it.
        todas(dialogo().getWindow().getDecorView(), EditText.class).get(0).setText("Quiero aprender fotografía");
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Solicitud enviada", ShadowToast.getTextOfLatestToast());

        elegir(actividad, 6);
        ((TabHost) pantalla(actividad).findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals(Arrays.asList("1. APRECIACIÓN MUSICAL", "2. FOTOGRAFÍA DIGITAL", "3. PRÁCTICA DE FOTOGRAFÍA DIGITAL"),
                grupos((ExpandableListView) pantalla(actividad).findViewById(R.id.expandableListViewSR)));
    }

    @Test
    public void pideUnNombreDeCuatroLetrasYSoloEnSuPeriodo() {
        // abierta en su ventana y de nuevo fuera de ella: sus fechas, sin buscador
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 7);
        // The screen is first opened inside the window. The clock then moves past the window and
        // the screen is reopened, showing only dates and hiding the search button.
        servidor.setFechaHora("2026-09-15", "13:00");
        elegir(actividad, 7);
        View raiz = pantalla(actividad);
        assertEquals("Fechas para su registro de materias:", texto(raiz, R.id.tiene_matricula_activa));
        assertFalse(raiz.findViewById(R.id.buttonConsultar).isShown());

        // en su ventana: el nombre, de al menos 4 letras, y que algo coincida
        servidor.setFechaHora("2026-09-15", "10:30");
        // A fresh sign-in back inside the window, to check the search validations in order: empty,
        // under four letters, then no match.
        actividad = principal("jperez", "201504321");
        elegir(actividad, 7);
        buscar(actividad, "");
        assertEquals("Ingrese nombre de la materia", mensaje());
        // Each validation dialog is closed before the next search so mensaje() reads the new one.
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        buscar(actividad, "fot");
        assertEquals("Ingrese mínimo 4 caracteres", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        buscar(actividad, "álgebra");
        assertEquals("No hay información a mostrar", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);

        // terminado el periodo de ampliación, su aviso
        servidor.setFechaHora("2026-09-23", "10:30");
        // After the extension period a fixed notice is shown and the search button is hidden.
        actividad = principal("jperez", "201504321");
        elegir(actividad, 7);
        raiz = pantalla(actividad);
        assertTrue(raiz.findViewById(R.id.findesolicitudesregistros).isShown());
        assertEquals("El período de registro de materias de libre opción no institucional ha terminado.",
                texto(raiz, R.id.findesolicitudesregistros));
        assertFalse(raiz.findViewById(R.id.buttonConsultar).isShown());
    }

    @Test
    public void sinRangosGeneralesBuscaYSiElServidorFallaLoDice() {
        // Without general ranges the search button is shown at once.
        servidor.sinRangos();
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 7);
        assertTrue(pantalla(actividad).findViewById(R.id.buttonConsultar).isShown());

        // A failing profile request shows the connectivity error and leaves the regularity text
        // empty. That dialog is closed before the screen is reopened.
        servidor.fallar("mostrarWSPerfil", 1);
        elegir(actividad, 7);
        assertEquals("Error de conectividad con el Servidor Académico", mensaje());
        assertEquals("", texto(pantalla(actividad), R.id.regularidadtxt));
        pulsar(AlertDialog.BUTTON_NEGATIVE);

        // A failing verificaciones_registros request shows the same connectivity error on
        // reopening.
        servidor.fallar("verificaciones_registros", 1);
        elegir(actividad, 7);
        assertEquals("Error de conectividad con el Servidor Académico", mensaje());
    }
}
