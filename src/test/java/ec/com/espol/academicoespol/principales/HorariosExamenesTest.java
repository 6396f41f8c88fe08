/*
 * Drives the exam-timetable menu in Robolectric against the test server and checks what its
 * partial, final and improvement options open. Each test logs a student in with principal, picks
 * the menu entry with elegir, switches screens through radio, and reads back what is on screen as
 * plain strings. Screens are compared through lista, which turns an expandable list into one line
 * per subject, and texto, which fetches a single label. Server-side cases are set up through the
 * inherited servidor before the screen is opened: a single failing call with fallar, or no
 * connection at all with detener.
 */
package ec.com.espol.academicoespol.principales;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Exam timetables: MenuHorariosExamenes and the partial, final and improvement screens it opens. */
public class HorariosExamenesTest extends PruebaConServidor {

    /** Taps a radio button of the screen shown and returns the screen it opens. */
    private static Fragment radio(SlidingActivity actividad, int id) {
        // Dialogs left over from earlier screens are cleared here, so the later checks on the
        // latest dialog can only see one raised by the screen opened now.
        ShadowAlertDialog.reset();
        // The click goes to the fragment in the container at this moment, so the same id reaches a
        // different radio button depending on which screen is showing.
        actividad.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(id).performClick();
        esperar();
        // The container is read again after the wait, not before the click, because the click
        // replaces the fragment; the test at 113 relies on this to move from the improvement
        // screen to the final one.
        return actividad.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Each subject of the list with the rows shown when it is opened: "MATERIA: Fecha: ..., Hora: ...". */
    private static List<String> lista(Fragment pantalla, int id) {
        // Reads the adapter, not the visible rows, so groups that were never expanded are listed
        // too.
        ExpandableListView lista = pantalla.getView().findViewById(id);
        ExpandableListAdapter adaptador = lista.getExpandableListAdapter();
        List<String> materias = new ArrayList<>();
        for (int g = 0; g < adaptador.getGroupCount(); g++) {
            List<String> filas = new ArrayList<>();
            // Only child 0 of each group is built, with no view to reuse and the list as parent,
            // and its texts are gathered depth first; for a group "INGLÉS IV" whose row holds
            // "Hora: 14:00 - 16:00" and "Aula: CELEX-12", the result is "INGLÉS IV: Hora: 14:00 -
            // 16:00, Aula: CELEX-12".
            textos(adaptador.getChildView(g, 0, true, null, lista), filas);
            // The group object is turned into a string by concatenation, so the subject name comes
            // from its toString.
            materias.add(adaptador.getGroup(g) + ": " + String.join(", ", filas));
        }
        return materias;
    }

    /**
     * Walks the view tree in child order and keeps the text of every TextView, buttons included
     * since they extend TextView; other leaf views add nothing.
     */
    private static void textos(View vista, List<String> textos) {
        if (vista instanceof TextView) {
            textos.add(((TextView) vista).getText().toString());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                textos(((ViewGroup) vista).getChildAt(i), textos);
            }
        }
    }

    private static TextView texto(Fragment pantalla, int id) {
        return pantalla.getView().findViewById(id);
    }

    @Test
    public void elParcialMuestraFechaHoraYLugarDeCadaMateriaYPractica() {
        SlidingActivity actividad = principal("jperez", "201504321");
        // Entry 13 is where this student's menu holds the exam timetables; another student's menu
        // has it elsewhere, as at 142.
        elegir(actividad, 13);
        Fragment parcial = radio(actividad, R.id.RbOpcion1);

        assertTrue(parcial instanceof HorariosExamenesParcial);
        // The latest toast names the exam type, which tells the three screens apart besides their
        // class.
        assertEquals("Cargando horario de exámen parcial", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(
                "FÍSICA I: Fecha: 07/12/2026, Hora: 08:00 - 10:00, Aula: A-201, Bloque: 11C, Campus: Gustavo Galindo",
                "BASES DE DATOS: Fecha: 08/12/2026, Hora: 14:00 - 16:00, Aula: LAB-FIEC-2, Bloque: 16C, Campus: Gustavo Galindo",
                "INGLÉS IV: Fecha: 10/12/2026, Hora: 14:00 - 16:00, Aula: CELEX-12, Bloque: 29A, Campus: Gustavo Galindo"),
                lista(parcial, R.id.expandableListView));
        assertEquals(List.of("FÍSICA I: Paralelo: 101, Profesor: ZAMBRANO RUIZ ANDRÉS, Fecha: 09/12/2026, Hora: 14:00 - 16:00"),
                lista(parcial, R.id.expandableListViewPractica));
        // The practice heading is visible only because the practice list has an entry; 111 and 150
        // check that it is hidden when the list is empty.
        assertEquals(View.VISIBLE, texto(parcial, R.id.textMatPract).getVisibility());
    }

    @Test
    public void elFinalMuestraFechaHoraYLugarDeCadaMateriaYPractica() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 13);
        Fragment fin = radio(actividad, R.id.RbOpcion2);

        assertTrue(fin instanceof HorariosExamenesFinal);
        assertEquals("Cargando horario de exámen final", ShadowToast.getTextOfLatestToast());
        List<String> teoricas = lista(fin, R.id.expandableListView);
        // The count is checked before single rows, so a missing or extra subject fails here rather
        // than as a wrong row at index 2.
        assertEquals(3, teoricas.size());
        assertEquals("FÍSICA I: Fecha: 08/02/2027, Hora: 08:00 - 10:00, Aula: A-201, Bloque: 11C, Campus: Gustavo Galindo", teoricas.get(0));
        assertEquals("INGLÉS IV: Fecha: 11/02/2027, Hora: 14:00 - 16:00, Aula: CELEX-12, Bloque: 29A, Campus: Gustavo Galindo", teoricas.get(2));
        assertEquals(List.of("FÍSICA I: Paralelo: 101, Profesor: ZAMBRANO RUIZ ANDRÉS, Fecha: 10/02/2027, Hora: 14:00 - 16:00"),
                lista(fin, R.id.expandableListViewPractica));
    }

    @Test
    public void elMejoramientoSeAbreDesdeOtroHorarioYSoloListaLoQueTieneEseExamen() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 13);
        // The partial screen is opened first, so this test shows that the improvement option can
        // also be reached from another schedule and not only from the menu.
        radio(actividad, R.id.RbOpcion1);
        Fragment mejoramiento = radio(actividad, R.id.RbOpcion3); //el radio de la pantalla del parcial

        assertTrue(mejoramiento instanceof HorariosExamenesMejoramiento);
        assertEquals("Cargando horario de exámen mejoramiento", ShadowToast.getTextOfLatestToast());
        List<String> teoricas = lista(mejoramiento, R.id.expandableListView);
        assertEquals(3, teoricas.size());
        assertEquals("BASES DE DATOS: Fecha: 23/02/2027, Hora: 14:00 - 16:00, Aula: LAB-FIEC-2, Bloque: 16C, Campus: Gustavo Galindo", teoricas.get(1));
        //la practica 101 no tiene examen de mejoramiento
        assertEquals(List.of(), lista(mejoramiento, R.id.expandableListViewPractica));
        assertTrue(texto(mejoramiento, R.id.textMatPract).getVisibility() != View.VISIBLE);

        assertTrue(radio(actividad, R.id.RbOpcion2) instanceof HorariosExamenesFinal);
    }

    @Test
    public void sinMateriasRegistradasCadaHorarioLoDice() {
        // This student has no subjects, so each screen is expected to show the empty-term text and
        // also raise a dialog.
        SlidingActivity actividad = principal("dsalazar", "202610001");
        String sinMaterias = "No tiene materias registradas para el período 2026 - 2S Término";

        elegir(actividad, 13);
        Fragment parcial = radio(actividad, R.id.RbOpcion1);
        assertEquals(sinMaterias, texto(parcial, R.id.Nomateriasregistradas).getText().toString());
        // Compares the message of the latest dialog; radio reset the dialog shadow before each
        // screen, so this dialog belongs to the screen just opened.
        assertEquals("No tiene materias registradas", mensaje());
        assertEquals(List.of(), lista(parcial, R.id.expandableListView));

        Fragment fin = radio(actividad, R.id.RbOpcion2);
        assertEquals(sinMaterias, texto(fin, R.id.Nomateriasregistradas).getText().toString());
        assertEquals("No tiene materias registradas", mensaje());
        // Only the final screen is checked for the theory and practice labels that report having
        // no exams.
        assertEquals("No tiene exámenes teóricos", texto(fin, R.id.textMatTeo).getText().toString());
        assertEquals("No tiene exámenes prácticos", texto(fin, R.id.textMatPract).getText().toString());

        Fragment mejoramiento = radio(actividad, R.id.RbOpcion3);
        assertEquals(sinMaterias, texto(mejoramiento, R.id.Nomateriasregistradas).getText().toString());
        assertEquals("No tiene materias registradas", mensaje());
        assertEquals(List.of(), lista(mejoramiento, R.id.expandableListView));
    }

    @Test
    public void unaPracticaSinFechasDeExamenNoSeLista() {
        // Each of this student's practices has no exam dates, so the practice list stays empty and
        // no dialog is expected.
        SlidingActivity actividad = principal("mlopez", "201711223"); //menu reducido: horarios de examenes en 10
        elegir(actividad, 10);

        Fragment parcial = radio(actividad, R.id.RbOpcion1);
        assertEquals(List.of(
                "CÁLCULO DE UNA VARIABLE: Fecha: 07/12/2026, Hora: 14:00 - 16:00, Aula: A-101, Bloque: 32A, Campus: Gustavo Galindo",
                "QUÍMICA GENERAL: Fecha: 08/12/2026, Hora: 08:00 - 10:00, Aula: B-204, Bloque: 15A, Campus: Gustavo Galindo"),
                lista(parcial, R.id.expandableListView));
        assertEquals(List.of(), lista(parcial, R.id.expandableListViewPractica));
        assertTrue(texto(parcial, R.id.textMatPract).getVisibility() != View.VISIBLE);
        // No dialog at all, so an empty practice list is not treated as an error.
        assertNull(ShadowAlertDialog.getLatestDialog());

        Fragment fin = radio(actividad, R.id.RbOpcion2);
        assertEquals(2, lista(fin, R.id.expandableListView).size());
        // On the final screen the same empty practice case shows a text in the practice label
        // instead of hiding it.
        assertEquals("No tiene exámenes prácticos", texto(fin, R.id.textMatPract).getText().toString());
    }

    @Test
    public void siFallaElHorarioDeUnaMateriaLasDemasMuestranElSuyo() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 13);
        // The failure covers only the next schedule request, so it is armed again before each
        // screen; in every case the test expects the first subject, FÍSICA I, to be left out and
        // the others kept in order.
        servidor.fallar("mostrarHorariosMaterias", 1); //el de FÍSICA I, la primera
        assertEquals(List.of(
                "BASES DE DATOS: Fecha: 08/12/2026, Hora: 14:00 - 16:00, Aula: LAB-FIEC-2, Bloque: 16C, Campus: Gustavo Galindo",
                "INGLÉS IV: Fecha: 10/12/2026, Hora: 14:00 - 16:00, Aula: CELEX-12, Bloque: 29A, Campus: Gustavo Galindo"),
                lista(radio(actividad, R.id.RbOpcion1), R.id.expandableListView));
        servidor.fallar("mostrarHorariosMaterias", 1);
        List<String> fin = lista(radio(actividad, R.id.RbOpcion2), R.id.expandableListView);
        assertEquals(2, fin.size());
        assertEquals("INGLÉS IV: Fecha: 11/02/2027, Hora: 14:00 - 16:00, Aula: CELEX-12, Bloque: 29A, Campus: Gustavo Galindo", fin.get(1));
        servidor.fallar("mostrarHorariosMaterias", 1);
        List<String> mejoramiento = lista(radio(actividad, R.id.RbOpcion3), R.id.expandableListView);
        assertEquals(2, mejoramiento.size());
        assertEquals("BASES DE DATOS: Fecha: 23/02/2027, Hora: 14:00 - 16:00, Aula: LAB-FIEC-2, Bloque: 16C, Campus: Gustavo Galindo", mejoramiento.get(0));
    }

    @Test
    public void sinConexionCadaHorarioLoDiceEnVezDeNoTenerMaterias() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 13);
        // The server is stopped after the menu has loaded, so only the schedule requests meet the
        // lost connection.
        servidor.detener();
        for (int id : new int[]{R.id.RbOpcion1, R.id.RbOpcion2, R.id.RbOpcion3}) {
            radio(actividad, id);
            // Each screen must report the lost connection with SIN_SERVIDOR and not with the
            // no-subjects message that an empty answer would give.
            assertEquals(SIN_SERVIDOR, mensaje());
        }
    }

    @Test
    public void dejarUnHorarioAntesDeQueCargueNoFalla() {
        // A student without subjects is used because a schedule that finishes loading for this
        // student raises a dialog, which makes a load that outlives its screen visible at 199.
        SlidingActivity actividad = principal("dsalazar", "202610001");
        for (int id : new int[]{R.id.RbOpcion1, R.id.RbOpcion2, R.id.RbOpcion3}) {
            elegir(actividad, 13);
            ShadowAlertDialog.reset();
            // The radio helper is not used, because it waits for the load before returning.
            actividad.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(id).performClick();
            // Only the pending fragment change is run, so the schedule screen is in place and
            // loading when the menu is opened again.
            actividad.getSupportFragmentManager().executePendingTransactions(); //el horario empieza a cargar
            abrir(actividad, 13); //y el estudiante vuelve al menú de horarios
            esperar();
            // The container must still hold the menu after the wait, so the abandoned load does
            // not bring its screen back.
            assertTrue(actividad.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MenuHorariosExamenes);
            assertNull(ShadowAlertDialog.getLatestDialog());
        }
    }
}
