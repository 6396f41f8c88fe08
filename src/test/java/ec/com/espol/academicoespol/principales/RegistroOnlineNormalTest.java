/*
 * Drives the online registration screen (menu entry 5) for one student who starts with 10 credits
 * and NO REGULAR status. Tests cover registering a theoretical paralelo, registering a theory and
 * practice pair through the Teórico, Práctico and Confirmación pages, deleting a course, and
 * requesting an extension for a full paralelo. They also cover the rejections for no seats, a
 * schedule clash, a missing prerequisite and a missing reason. inscripcion signs in and dismisses
 * the opening notice. materia opens a credit type and a course and returns the ViewPager of
 * paralelos; pagina then picks a page by its paralelo number. The last tests cover the window
 * closing while the screen is open and server failures.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import ec.com.espol.academicoespol.ListAdapter.RegistroOnlineNormalCustomExpListView;
import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;

import static ec.com.espol.academicoespol.principales.VistasDePrueba.grupos;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.medir;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.pagina;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.pantalla;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.texto;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.textos;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.todas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inscripción online (menú 5): registro de un paralelo teórico, de teoría y práctica, ampliación y sus rechazos. */
public class RegistroOnlineNormalTest extends PruebaConServidor {

    /**
     * Ids of the paralelo number and available-seat fields on a theoretical-only page. They are
     * used to pick a page and read its seats.
     */
    private static final int PARALELO = R.id.paralelo_registro_online_three_center_settext;
    private static final int DISPONIBLE = R.id.Diponible_cantidad_registro_online_normal_three;

    /** jperez abre "Inscripción Online"; al abrir, el aviso de estudiante NO REGULAR (10 créditos). */
    private SlidingActivity inscripcion() {
        // Every test expects this notice on opening, so it is checked and closed with the negative
        // button here before the test goes on.
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 5);
        assertEquals("Usted consta como estudiante NO REGULAR, por lo tanto debera cancelar el valor de"
                + "\n $ 125 por las materias registradas.", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        return actividad;
    }

    /** Abre el tipo de crédito y la materia en "Registro Online"; devuelve las páginas de sus paralelos. */
    private static ViewPager materia(SlidingActivity actividad, String credito, String nombre) {
        ExpandableListView tipos = (ExpandableListView) pantalla(actividad).findViewById(R.id.expandableListView_Parent);
        // Finds the credit type by its displayed title rather than by position.
        tipos.expandGroup(grupos(tipos).indexOf(credito));
        medir(actividad);
        // The course list nested in the open credit type is the first
        // RegistroOnlineNormalCustomExpListView under it.
        ExpandableListView materias = todas(tipos, RegistroOnlineNormalCustomExpListView.class).get(0);
        for (int i = 0; i < grupos(materias).size(); i++) {
            // Course group texts read "NAME//…", so the prefix test with "//" matches the exact
            // name and skips a longer name that only begins with it. Every matching group is
            // expanded.
            if (grupos(materias).get(i).startsWith(nombre + "//")) {
                materias.expandGroup(i);
            }
        }
        medir(actividad);
        // The pager is fetched after medir so the expanded course's pages are laid out.
        return paginas(actividad);
    }

    private static ViewPager paginas(SlidingActivity actividad) {
        return todas(pantalla(actividad).findViewById(R.id.expandableListView_Parent), ViewPager.class).get(0);
    }

    /** Teórico marcado, práctico marcado y página "Confirmación", como en la pantalla. */
    private static View confirmacion(SlidingActivity actividad, String credito, String nombre, String teorico, String practico) {
        // Ticks the theoretical paralelo, switches to Práctico and ticks the practical one, then
        // switches to Confirmación. Each switch is followed by medir and a fresh pager lookup, and
        // the confirmation page is the pager's first child.
        ViewPager paginas = materia(actividad, credito, nombre);
        pagina(actividad, paginas, R.id.paralelo_registro_online_three_center_settext_practica_one, teorico)
                .findViewById(R.id.checkBox_one).performClick();
        pantalla(actividad).findViewById(R.id.radio_practica).performClick();
        medir(actividad);
        pagina(actividad, paginas(actividad), R.id.paralelo_registro_online_three_center_settext_practica_two, practico)
                .findViewById(R.id.checkBox_two).performClick();
        pantalla(actividad).findViewById(R.id.radio_confirmacion).performClick();
        medir(actividad);
        return paginas(actividad).getChildAt(0);
    }

    private static void pestana(SlidingActivity actividad, int indice) {
        ((TabHost) pantalla(actividad).findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(indice).performClick();
        medir(actividad);
    }

    private static List<String> registradas(SlidingActivity actividad) {
        // Titles of the registered-course groups, read from the expandableListView_registradas
        // list.
        return grupos((ExpandableListView) pantalla(actividad).findViewById(R.id.expandableListView_registradas));
    }

    @Test
    public void registraUnParaleloTeoricoYLoVeEntreSusMaterias() {
        SlidingActivity actividad = inscripcion();
        // Starts at 10 credits and NO Regular.
        assertEquals("10 - NO Regular", texto(pantalla(actividad), R.id.regularidadtxt));

        View paralelo1 = pagina(actividad, materia(actividad, "FORMACIÓN BÁSICA", "ECUACIONES DIFERENCIALES"), PARALELO, "1");
        assertEquals("PINCAY MERA FAUSTO", texto(paralelo1, R.id.nombre_profesor_registro_online_normal_three));
        assertEquals("12", texto(paralelo1, DISPONIBLE));
        Button registrar = (Button) paralelo1.findViewById(R.id.btn_registro_online_normal);
        assertEquals("REGISTRAR", registrar.getText().toString());
        // Paralelo 1 has seats, so its button reads REGISTRAR and asks for confirmation; the
        // negative button is the yes answer.
        registrar.performClick();
        assertEquals("¿Desea registrarse en ECUACIONES DIFERENCIALES paralelo 1?", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);

        assertEquals("Materia registrada", ShadowToast.getTextOfLatestToast());
        // Registering this course raises the header from 10 to 14 credits and makes the student
        // Regular.
        assertEquals("14 - Regular", texto(pantalla(actividad), R.id.regularidadtxt));
        // The course is opened again to read fresh data. Seats drop from 12 to 11, and the button
        // is hidden in favour of the already-registered text.
        paralelo1 = pagina(actividad, materia(actividad, "FORMACIÓN BÁSICA", "ECUACIONES DIFERENCIALES"), PARALELO, "1");
        assertEquals("11", texto(paralelo1, DISPONIBLE));
        assertEquals("Paralelo ya registrado", texto(paralelo1, R.id.yaregistrado_paralelo));
        assertFalse(paralelo1.findViewById(R.id.btn_registro_online_normal).isShown());
        pestana(actividad, 1);
        assertTrue(registradas(actividad).contains("ECUACIONES DIFERENCIALES"));
    }

    @Test
    public void registraTeoriaYPracticaElegidasEnSusPaginas() {
        SlidingActivity actividad = inscripcion();

        // The confirmation page echoes the chosen theoretical 2 and practical 103 before
        // registering.
        View confirmacion = confirmacion(actividad, "FORMACIÓN BÁSICA", "ESTADÍSTICA", "2", "103");
        assertEquals("2", texto(confirmacion, R.id.txt_teoricoelegido));
        assertEquals("103", texto(confirmacion, R.id.txt_practicoelegido));
        Button registrar = (Button) confirmacion.findViewById(R.id.btn_registro_online_practica_confirmacion);
        assertEquals("REGISTRAR", registrar.getText().toString());
        registrar.performClick();
        assertEquals("¿Desea registrarse en los paralelos seleccionados?", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);

        assertEquals("Materia registrada", ShadowToast.getTextOfLatestToast());
        pestana(actividad, 1);
        // The theory and its practice appear as two separate registered entries.
        assertTrue(registradas(actividad).contains("ESTADÍSTICA"));
        assertTrue(registradas(actividad).contains("PRÁCTICA DE ESTADÍSTICA"));
    }

    @Test
    public void quienSigueNoRegularTrasRegistrarseRecibeElAvisoDelValor() {
        SlidingActivity actividad = inscripcion();
        // The first negative press confirms the deletion. The second closes the dialog shown after
        // the toast.
        eliminar(actividad, "BASES DE DATOS");
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Materia eliminada", ShadowToast.getTextOfLatestToast());
        pulsar(AlertDialog.BUTTON_NEGATIVE);

        // Back on tab 0, registering this course leaves 9 credits, so the student is still NO
        // REGULAR. The value notice is shown again, and only its fixed start is compared.
        pestana(actividad, 0);
        pagina(actividad, materia(actividad, "LIBRE OPCIÓN", "EMPRENDIMIENTO E INNOVACIÓN"), PARALELO, "1")
                .findViewById(R.id.btn_registro_online_normal).performClick();
        pulsar(AlertDialog.BUTTON_NEGATIVE);

        assertEquals("Materia registrada", ShadowToast.getTextOfLatestToast());
        assertEquals("9 - NO Regular", texto(pantalla(actividad), R.id.regularidadtxt));
        assertTrue(dialogo().isShowing());
        assertTrue(mensaje().startsWith("Usted consta como estudiante NO REGULAR, por lo tanto debera cancelar el valor de\n $ "));
    }

    /** Taps the delete button of this registered course, in the second tab. */
    private void eliminar(SlidingActivity actividad, String materia) {
        pestana(actividad, 1);
        // Requires the course to be registered. findViewById returns the first delete button found
        // in the list after expanding that course's group.
        ExpandableListView lista = (ExpandableListView) pantalla(actividad).findViewById(R.id.expandableListView_registradas);
        lista.expandGroup(registradas(actividad).indexOf(materia));
        medir(actividad);
        lista.findViewById(R.id.btn_eliminar_materia).performClick();
    }

    @Test
    public void sinConexionAlEliminarLoDiceYNoDejaLaPantallaCubierta() {
        SlidingActivity actividad = inscripcion();
        eliminar(actividad, "BASES DE DATOS");
        // The server is stopped after the delete confirmation opens and before it is answered, so
        // the delete request cannot connect.
        servidor.detener();
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("No se pudo establecer conexión, vuelva intentar ", ShadowToast.getTextOfLatestToast());
        // transparentView is a static overlay of RegistroOnlineNormal. After the failure it must
        // be GONE so the screen is not left covered.
        assertEquals(View.GONE, RegistroOnlineNormal.transparentView.getVisibility());
    }

    @Test
    public void pideAmpliarUnaMateriaSinCupoConSuMotivo() {
        SlidingActivity actividad = inscripcion();
        View paralelo1 = pagina(actividad, materia(actividad, "FORMACIÓN PROFESIONAL", "REDES DE DATOS"), PARALELO, "1");
        // This paralelo has no seats, so its button offers AMPLIAR instead of REGISTRAR.
        assertEquals("0", texto(paralelo1, DISPONIBLE));
        Button ampliar = (Button) paralelo1.findViewById(R.id.btn_registro_online_normal);
        assertEquals("AMPLIAR", ampliar.getText().toString());
        ampliar.performClick();
        assertEquals("Solicitud de ampliación: ", shadowOf(dialogo()).getTitle().toString());
        // The reason goes in the first EditText of the request dialog.
        EditText motivo = todas(dialogo().getWindow().getDecorView(), EditText.class).get(0);
        motivo.setText("Necesito la materia para graduarme este término");
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Solicitud enviada", ShadowToast.getTextOfLatestToast());

        // The request is listed third in menu 6, marked Pendiente, with the reason that was typed.
        elegir(actividad, 6);
        ExpandableListView solicitudes = (ExpandableListView) pantalla(actividad).findViewById(R.id.expandableListView);
        assertEquals("3. REDES DE DATOS", grupos(solicitudes).get(2));
        solicitudes.expandGroup(2);
        medir(actividad);
        List<String> vistos = textos(solicitudes);
        assertTrue(vistos.contains("Pendiente"));
        assertTrue(vistos.contains("Necesito la materia para graduarme este término"));
    }

    @Test
    public void rechazaSinCupoConCruceSinRequisitoYSinMotivo() {
        SlidingActivity actividad = inscripcion();

        // sin cupo: el paralelo lleno no ofrece registrarse mientras otro tiene cupo
        ViewPager paginas = materia(actividad, "FORMACIÓN PROFESIONAL", "ESTRUCTURAS DE DATOS");
        // The full paralelo 1 hides its button while paralelo 2 of the same course still shows
        // one.
        View lleno = pagina(actividad, paginas, PARALELO, "1");
        assertEquals("0", texto(lleno, DISPONIBLE));
        assertFalse(lleno.findViewById(R.id.btn_registro_online_normal).isShown());
        assertTrue(pagina(actividad, paginas, PARALELO, "2").findViewById(R.id.btn_registro_online_normal).isShown());

        // cruce: el examen parcial del paralelo 2 cae sobre el de FÍSICA I
        pagina(actividad, materia(actividad, "FORMACIÓN BÁSICA", "ECUACIONES DIFERENCIALES"), PARALELO, "2")
                .findViewById(R.id.btn_registro_online_normal).performClick();
        // After confirming, two dialogs are open. The clash details are second from the last, and
        // a message naming the clash sits on top.
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        List<Dialog> abiertos = ShadowDialog.getShownDialogs();
        // getShownDialogs keeps the order in which dialogs were shown, so size - 2 is the one
        // under the latest.
        AlertDialog cruce = (AlertDialog) abiertos.get(abiertos.size() - 2);
        assertEquals(" Cruce de horario ", shadowOf(cruce).getTitle().toString());
        List<String> filas = textos(cruce.getWindow().getDecorView());
        assertTrue(filas.containsAll(Arrays.asList("Examén", "FÍSICA I", "2026-12-07", "Lunes", "08:00 - 10:00")));
        assertTrue(textos(dialogo().getWindow().getDecorView()).get(0).contains("cruce de horario"));
        // Closing the top message with the positive button ends this attempt before the next
        // check.
        pulsar(AlertDialog.BUTTON_POSITIVE);

        // requisito: SISTEMAS OPERATIVOS pide ESTRUCTURAS DE DATOS
        pagina(actividad, materia(actividad, "FORMACIÓN PROFESIONAL", "SISTEMAS OPERATIVOS"), PARALELO, "1")
                .findViewById(R.id.btn_registro_online_normal).performClick();
        // Confirming opens a status-check dialog that names the prerequisite still to pass.
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(" Verificación Estado ", shadowOf(dialogo()).getTitle().toString());
        assertTrue(textos(dialogo().getWindow().getDecorView()).contains("Debe aprobar el pre-requisito ESTRUCTURAS DE DATOS"));
        pulsar(AlertDialog.BUTTON_POSITIVE);

        // sin motivo: la solicitud de ampliación no se envía
        pagina(actividad, materia(actividad, "FORMACIÓN PROFESIONAL", "REDES DE DATOS"), PARALELO, "1")
                .findViewById(R.id.btn_registro_online_normal).performClick();
        // Sending the extension with an empty reason only shows a toast.
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Debe ingresar el motivo de la solicitud antes de enviar", ShadowToast.getTextOfLatestToast());

        // None of the rejected attempts changed anything: the student still has 10 credits and
        // four registered courses.
        assertEquals("10 - NO Regular", texto(pantalla(actividad), R.id.regularidadtxt));
        assertEquals(4, registradas(actividad).size());
    }

    @Test
    public void fueraDeSuVentanaYDelPeriodoDeAmpliacion() {
        // abierta en su ventana y de nuevo fuera de ella: solo sus fechas
        SlidingActivity actividad = inscripcion();
        // Outside the window the screen lists its dates, including a REGISTRO ADICIONAL row, and
        // hides the course list.
        servidor.setFechaHora("2026-09-15", "13:00");
        elegir(actividad, 5);
        View raiz = pantalla(actividad);
        assertEquals("Fechas para su registro de materias:", texto(raiz, R.id.tiene_matricula_activa));
        List<String> fechas = textos(raiz.findViewById(R.id.layout_verificaciones_registro));
        assertTrue(fechas.containsAll(Arrays.asList("Martes 2026-09-15", "08:00 - 12:00", "REGISTRO ADICIONAL")));
        assertFalse(raiz.findViewById(R.id.expandableListView_Parent).isShown());

        // la ventana se cierra con la pantalla abierta: el servidor no registra
        servidor.setFechaHora("2026-09-15", "10:30");
        actividad = inscripcion();
        // The screen opens inside the window, then the clock moves past it before the registration
        // is sent, so the server refuses it.
        servidor.setFechaHora("2026-09-15", "12:30");
        pagina(actividad, materia(actividad, "FORMACIÓN BÁSICA", "ECUACIONES DIFERENCIALES"), PARALELO, "1")
                .findViewById(R.id.btn_registro_online_normal).performClick();
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("No se pudo registrar. No es periodo de registro", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        // After the refusal, the next started activity is SlidingActivity, read from its intent.
        assertEquals(SlidingActivity.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());

        // último día del periodo extraordinario, ya sin ampliación: la materia llena no ofrece AMPLIAR
        servidor.setFechaHora("2026-09-23", "10:30");
        // On this day extensions are no longer accepted, so the full paralelo shows the notice and
        // no button.
        actividad = inscripcion();
        View lleno = pagina(actividad, materia(actividad, "FORMACIÓN PROFESIONAL", "REDES DE DATOS"), PARALELO, "1");
        assertEquals("Periodo de ampliación a terminado", texto(lleno, R.id.yaregistrado_paralelo));
        assertFalse(lleno.findViewById(R.id.btn_registro_online_normal).isShown());
    }

    @Test
    public void sinRangosGeneralesSeRegistraYSiElServidorFallaLoDice() {
        // Without general ranges the course list is shown directly.
        servidor.sinRangos();
        SlidingActivity actividad = inscripcion();
        assertTrue(pantalla(actividad).findViewById(R.id.expandableListView_Parent).isShown());

        // The opening check fails, so reopening menu 5 shows SIN_SERVIDOR.
        servidor.fallar("verificaciones_registros", 1);
        elegir(actividad, 5);
        assertEquals(SIN_SERVIDOR, mensaje());
    }
}
