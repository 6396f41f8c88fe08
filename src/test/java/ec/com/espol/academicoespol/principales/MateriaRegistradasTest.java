/*
 * Checks the registered-courses screen of menu entry 4 against the test server, inside and outside
 * the deletion period. The layout is read back as one "|"-joined string through the texts
 * collected by MateriasDisponiblesTest.pantalla, and rows are found by their group names. eliminar
 * opens a course's row and taps its button, after which dialogs and toasts give the outcome. The
 * server's clock, failures and stops are changed between steps, and several tests keep using the
 * same open screen afterwards, so the order of the steps matters.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;
import ec.edu.espol.servidor.ServidorAcademico;

import static ec.com.espol.academicoespol.principales.MateriasDisponiblesTest.dialogoVisto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Materias registradas (menu 4): in the deletion period the tabs Teóricas, Prácticas and Eliminadas (Extraordinario),
 * each row with its "Eliminar"; outside it one list with grades and practice. Deleting asks the server, confirms, deletes.
 */
public class MateriaRegistradasTest extends PruebaConServidor {

    /**
     * The matrícula shared by every jperez login in this file.
     */
    private static final String JPEREZ = "201504321";

    private static String vista(SlidingActivity actividad) {
        // The screen's texts are joined in the order pantalla collects them, so whole screens are
        // compared as one string and parts are matched with contains or endsWith.
        return String.join("|", MateriasDisponiblesTest.pantalla(actividad));
    }

    private static ExpandableListView lista(SlidingActivity actividad, int id) {
        // Looks the list up on the activity each time, because a deletion may rebuild the screen.
        return (ExpandableListView) actividad.findViewById(id);
    }

    private static List<String> grupos(ExpandableListView lista) {
        List<String> grupos = new ArrayList<>();
        for (int i = 0; i < lista.getExpandableListAdapter().getGroupCount(); i++) {
            // The cast assumes every group of these adapters is a course name as a String.
            grupos.add((String) lista.getExpandableListAdapter().getGroup(i));
        }
        return grupos;
    }

    private static void pestana(SlidingActivity actividad, int pestana) {
        ((TabHost) actividad.findViewById(android.R.id.tabhost)).setCurrentTab(pestana);
        esperar();
    }

    /** Opens the row of this course and taps its "Eliminar": the confirmation, or what came instead. */
    private static void eliminar(ExpandableListView lista, String materia) {
        // The course has to be listed in this list, since its position among the groups picks the
        // row that is opened.
        lista.expandGroup(grupos(lista).indexOf(materia));
        esperar();
        ArrayList<View> botones = new ArrayList<>();
        lista.findViewsWithText(botones, "Eliminar", View.FIND_VIEWS_WITH_TEXT);
        // The first button with the text is tapped, so the callers count on the opened course's
        // row being the first on screen to show "Eliminar".
        botones.get(0).performClick();
        esperar();
    }

    @Test
    public void muestraLasMateriasDelTerminoEnPestanasConCreditosYRegularidad() {
        SlidingActivity actividad = principal("jperez", JPEREZ);
        elegir(actividad, 4);
        // Ten credits are registered before any deletion; after BASES DE DATOS is deleted at 451
        // the count is 7, matching the 3 credits that 558 shows for that course.
        assertEquals("Nº Créditos registrados |10 - NO Regular|Teóricas|Prácticas|Eliminadas (Extraordinario)|BASES DE DATOS|FÍSICA I|INGLÉS IV",
                vista(actividad));

        lista(actividad, R.id.expandableListView).expandGroup(1);
        esperar();
        // In the opened row the labels and values are separate texts, so "Paralelo: " and "1" come
        // in turn.
        assertTrue(vista(actividad).contains("FÍSICA I|Paralelo: |1|Vez tomada: |2|Eliminar"));

        pestana(actividad, 1);
        lista(actividad, R.id.expandableListViewPractica).expandGroup(0);
        esperar();
        assertTrue(vista(actividad).endsWith("Eliminadas (Extraordinario)|FÍSICA I|Paralelo: |101|Vez tomada: |2|Eliminar"));

        pestana(actividad, 2);
        assertTrue(vista(actividad).endsWith("Eliminadas (Extraordinario)|No tiene materias eliminadas en el período extraordinario"));
    }

    @Test
    public void eliminaUnaMateriaTeoricaYLuegoUnaPractica() {
        SlidingActivity actividad = principal("jperez", JPEREZ);
        elegir(actividad, 4);
        eliminar(lista(actividad, R.id.expandableListView), "BASES DE DATOS");
        assertEquals("Confirmación:", shadowOf(dialogo()).getTitle().toString());
        assertEquals("BASES DE DATOS Paralelo 1. ¿Desea eliminar la materia registrada?", mensaje());
        pulsar(AlertDialog.BUTTON_POSITIVE); //Cancelar
        // After cancelling, all three courses are still listed in the same order.
        assertEquals(List.of("BASES DE DATOS", "FÍSICA I", "INGLÉS IV"), grupos(lista(actividad, R.id.expandableListView)));

        eliminar(lista(actividad, R.id.expandableListView), "BASES DE DATOS");
        pulsar(AlertDialog.BUTTON_NEGATIVE); //Si
        assertEquals("Materia eliminada", ShadowToast.getTextOfLatestToast());
        // A student who is not regular gets a second dialog about the value to pay, which has to
        // be closed before the screen string is read.
        assertTrue(mensaje().startsWith("Usted consta como estudiante NO REGULAR, por lo tanto debera cancelar el valor de"));
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Nº Créditos registrados |7 - NO Regular|Teóricas|Prácticas|Eliminadas (Extraordinario)|FÍSICA I|INGLÉS IV",
                vista(actividad));

        //la práctica de FÍSICA I: la teoría queda registrada
        pestana(actividad, 1);
        eliminar(lista(actividad, R.id.expandableListViewPractica), "FÍSICA I");
        assertEquals("FÍSICA I Paralelo 101. Se eliminará solo el paralelo práctico; la materia teórica sigue registrada. ¿Desea eliminarlo?",
                mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Materia eliminada", ShadowToast.getTextOfLatestToast());
        assertTrue(vista(actividad).endsWith("Eliminadas (Extraordinario)|No tiene materias práctica registradas para el período 2026 - 2S Término"));
        assertEquals(List.of("FÍSICA I", "INGLÉS IV"), grupos(lista(actividad, R.id.expandableListView)));
    }

    @Test
    public void lasEliminacionesRechazadasMuestranSusAvisos() {
        //una estudiante a prueba no puede eliminar
        SlidingActivity actividad = principal("mlopez", "201711223");
        elegir(actividad, 4);
        eliminar(lista(actividad, R.id.expandableListView), "QUÍMICA GENERAL");
        // Deleting a theory course that has a practice names its practice section, which is
        // deleted along with it.
        assertEquals("QUÍMICA GENERAL Paralelo 2. Se eliminará también su paralelo práctico 102. ¿Desea eliminar la materia registrada?", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        // The toast text is compared exactly as the app shows it.
        assertEquals("No se puede eliminadar, esta a prueba", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("CÁLCULO DE UNA VARIABLE", "QUÍMICA GENERAL"), grupos(lista(actividad, R.id.expandableListView)));

        //INGLÉS IV es co-requisito de BASES DE DATOS, que sigue registrada
        actividad = principal("jperez", JPEREZ);
        elegir(actividad, 4);
        eliminar(lista(actividad, R.id.expandableListView), "INGLÉS IV");
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        // dialogoVisto reads title, message and button of the last dialog; the refusal leaves the
        // course list unchanged at 483.
        assertEquals(List.of(" Verificación Estado ", "Debe registrarse en el co-requisito INGLÉS IV (FORMACIÓN BÁSICA)", "OK"), dialogoVisto());
        pulsar(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("BASES DE DATOS", "FÍSICA I", "INGLÉS IV"), grupos(lista(actividad, R.id.expandableListView)));

        //el período de eliminación terminó mientras la pantalla estaba abierta
        servidor.setFechaHora("2026-09-26", "08:00");
        pestana(actividad, 1);
        eliminar(lista(actividad, R.id.expandableListViewPractica), "FÍSICA I");
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("No se pudo eliminadar la materia. Se termino el periodo de registro", mensaje());
        pulsar(AlertDialog.BUTTON_POSITIVE);
        // The refused practice is still listed.
        assertEquals(List.of("FÍSICA I"), grupos(lista(actividad, R.id.expandableListViewPractica)));

        //sin conexión con el servidor no hay confirmación
        servidor.detener();
        eliminar(lista(actividad, R.id.expandableListViewPractica), "FÍSICA I");
        assertEquals("No se pudo establecer conexion, vuelva intentar ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sinConexionAlEliminarLoDiceYNoDejaLaPantallaCubierta() {
        SlidingActivity actividad = principal("jperez", JPEREZ);
        elegir(actividad, 4);
        eliminar(lista(actividad, R.id.expandableListView), "BASES DE DATOS");
        // The server stops after the confirmation is shown, so only the deletion itself meets the
        // lost connection.
        servidor.detener();
        pulsar(AlertDialog.BUTTON_NEGATIVE); //Si
        assertEquals("No se pudo establecer conexion, vuelva intentar ", ShadowToast.getTextOfLatestToast());
        // The screen's shared overlay must be hidden again after the failure, or it would stay
        // over the list.
        assertEquals(View.GONE, MateriaRegistradasFragment.transparentView.getVisibility());

        //la práctica: el servidor vuelve para la confirmación y cae antes del "Si"
        servidor = new ServidorAcademico();
        apuntarA(servidor.iniciar());
        // Clears the earlier toast, so the check at 518 cannot pass on the toast from 507.
        ShadowToast.reset();
        pestana(actividad, 1);
        eliminar(lista(actividad, R.id.expandableListViewPractica), "FÍSICA I");
        servidor.detener();
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("No se pudo establecer conexion, vuelva intentar ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, MateriaRegistradasFragment.transparentView.getVisibility());
    }

    @Test
    public void fueraDelPeriodoDeEliminacionUnaSolaListaYEnElExtraordinarioQuedaAnulada() {
        servidor.setFechaHora("2026-10-05", "10:00");
        SlidingActivity actividad = principal("jperez", JPEREZ);
        elegir(actividad, 4);
        // Outside the deletion period the tabs are not shown and the single list below is used.
        assertFalse(actividad.findViewById(android.R.id.tabhost).isShown());
        lista(actividad, R.id.expandableListView_registradas_fuera_delete).expandGroup(1);
        esperar();
        // With no grades yet every score is 0 and the average 0.0, and the row also lists the
        // practice with its share, section and grade.
        assertEquals("Nº Créditos registrados |10 - NO Regular|BASES DE DATOS|FÍSICA I|Parcial: |0|Final: |0|Mejoramiento: |0|Promedio: |0.0|"
                + "Porcentaje teórico: |70|Estado: ||Vez tomada: |2|Paralelo: |1|Práctica|Porcentaje práctico: |30%|Paralelo práctico: |101|"
                + "Calificación práctica: |0", vista(actividad));

        //sin materias: fuera del período lo avisa y abre el menú; dentro, en la pestaña
        actividad = principal("aruiz", "201210987");
        elegir(actividad, 4);
        // This student has no courses, so outside the period only the empty text is on screen and
        // a dialog also appears.
        assertEquals("No tiene materias teóricas registradas para el período 2026 - 2S Término", vista(actividad));
        assertEquals("No tiene materias registradas", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        // Closing that dialog leaves the app's sliding menu open.
        assertTrue(SlidingActivity.pssm.isMenuShowing());
        // The same open activity is used after moving the clock into the period, so choosing the
        // entry again rebuilds the screen with its tabs.
        servidor.setFechaHora("2026-09-15", "10:30");
        elegir(actividad, 4);
        assertEquals("Teóricas|Prácticas|Eliminadas (Extraordinario)|No tiene materias teóricas registradas para el período 2026 - 2S Término",
                vista(actividad));

        //en el período extraordinario la materia eliminada queda como anulada
        servidor.setFechaHora("2026-09-22", "10:00");
        actividad = principal("jperez", JPEREZ);
        elegir(actividad, 4);
        eliminar(lista(actividad, R.id.expandableListView), "BASES DE DATOS");
        assertEquals("BASES DE DATOS Paralelo 1. Está en el periodo extraordinario: la materia constará como anulada y el valor pagado no se devuelve. "
                + "¿Desea eliminarla?", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Materia eliminada", ShadowToast.getTextOfLatestToast());
        pestana(actividad, 2);
        lista(actividad, R.id.expandableListViewElimin).expandGroup(0);
        esperar();
        // The deleted course moves to the third tab with its code, section, times taken and
        // credits.
        assertTrue(vista(actividad).endsWith("Eliminadas (Extraordinario)|BASES DE DATOS Par: 1|Código: CCPG1014|Paralelo: 1|Vez: 1|Créditos: 3"));
    }

    @Test
    public void siFallaLaVerificacionLoDiceSinFallar() {
        SlidingActivity actividad = principal("jperez", JPEREZ);
        // The failure is armed after login and before the entry is picked, so it hits the check
        // the screen runs as it opens.
        servidor.fallar("verificaciones_materias_registradas", 1);
        elegir(actividad, 4);
        assertEquals(SIN_SERVIDOR, mensaje());
        // After reporting the lost connection the activity itself finishes instead of showing the
        // screen.
        assertTrue(actividad.isFinishing());
    }
}
