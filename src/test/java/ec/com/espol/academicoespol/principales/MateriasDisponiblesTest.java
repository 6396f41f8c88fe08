/*
 * Drives the available-courses screen (menu entry 3) in a live activity against the test server.
 * It checks the credit-type groups with their course counts, then opens a credit type and one of
 * its courses to read paralelo details and the schedule dialog. It also switches between
 * theoretical and practical paralelos. Further tests cover the screen outside the consultation
 * window, a career with nothing offered, missing general ranges and a server failure. The static
 * helpers read the fragment in R.id.container, find the course list nested in an open credit type
 * and press the first Horarios button. After each action the screen is read again only after
 * esperar().
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Materias disponibles (menu 3): courses by credit type, their paralelos and hours; outside the consultation window, its dates. */
@Config(qualifiers = "es-rEC")
public class MateriasDisponiblesTest extends PruebaConServidor {

    /**
     * Returns the texts of the fragment now in R.id.container, in the order VistasDePrueba.textos
     * gives them. Each credit-type row yields a title, a count and an empty text, so the expected
     * list repeats that triple.
     */
    static List<String> pantalla(SlidingActivity actividad) {
        return VistasDePrueba.textos(actividad.getSupportFragmentManager().findFragmentById(R.id.container).getView());
    }

    /** The list of a credit type's courses, shown inside the open credit type. */
    static ExpandableListView materiasDe(ExpandableListView tipos) {
        // Only direct children of the credit-type list are scanned. An open credit type renders
        // its courses as a nested ExpandableListView child, and the first one in child order is
        // returned.
        for (int i = 0; i < tipos.getChildCount(); i++) {
            if (tipos.getChildAt(i) instanceof ExpandableListView) {
                return (ExpandableListView) tipos.getChildAt(i);
            }
        }
        // Reached when no child is an ExpandableListView, meaning no credit type is open or it has
        // not rendered yet. The test then fails with this message instead of a null cast later on.
        throw new AssertionError("ningún tipo de crédito abierto");
    }

    /** The "Horarios" button of the first paralelo shown. */
    static void horarios(View vista) {
        ArrayList<View> botones = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains "Horarios", ignoring case. The
        // views are collected in layout order, so index 0 is the paralelo currently in view.
        vista.findViewsWithText(botones, "Horarios", View.FIND_VIEWS_WITH_TEXT);
        // If no Horarios button is shown, get(0) throws IndexOutOfBoundsException.
        botones.get(0).performClick();
        // Callers read the dialog right after this returns, so the wait follows the click here
        // rather than in each test.
        esperar();
    }

    /**
     * Reads the texts of the latest dialog Robolectric saw shown, through its window's decor view.
     */
    static List<String> dialogoVisto() {
        return VistasDePrueba.textos(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void muestraLasMateriasPorTipoDeCreditoConParalelosYHorarios() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 3);
        // Four credit types in the order the server returns them, with course counts 4, 4, 1 and
        // 1.
        assertEquals(List.of("FORMACIÓN BÁSICA", "4", "", "FORMACIÓN PROFESIONAL", "4", "", "ITINERARIO", "1", "", "LIBRE OPCIÓN", "1", ""),
                pantalla(actividad));

        ExpandableListView tipos = (ExpandableListView) actividad.findViewById(R.id.expandableListView_Parent);
        // Each expansion is followed by esperar() so the nested course list is in place before
        // materiasDe looks for it.
        tipos.expandGroup(0);
        esperar();
        ExpandableListView materias = materiasDe(tipos);
        materias.expandGroup(0);
        esperar();
        // Joining with "|" turns the screen into one string, so contains can check an ordered run
        // of label and value texts. On failure the whole screen is printed as the assert message.
        String vista = String.join("|", pantalla(actividad));
        // The first course shows paralelo 1 in full and the start of paralelo 2, after the hint to
        // swipe for more.
        assertTrue(vista, vista.contains("ECUACIONES DIFERENCIALES|Deslice para ver más paralelos ⇄|Paralelo: |1|Profesor: |PINCAY MERA FAUSTO|"
                + "Código: |MATG1003|Créditos: |4|Cupo máximo: |40|Disponible: |12|Horarios|Paralelo: |2|Profesor: |TOMALÁ SUÁREZ IRENE"));
        horarios(materias);
        // The dialog title names the course and the paralelo whose button was pressed.
        assertEquals("ECUACIONES DIFERENCIALES paralelo 1", shadowOf(dialogo()).getTitle().toString());
        String horario = String.join("|", dialogoVisto());
        assertTrue(horario, horario.contains("Día: |martes|Hora: |16:00 - 18:00|Aula: |A-301|Bloque: |32B - Gustavo Galindo"));
        // Exam dates appear in the same dialog, after the class rows.
        assertTrue(horario, horario.contains("Parcial: |2026-12-14|Hora: |10:00 - 12:00|Final: |2027-02-15"));
        // The dialog is closed before the next course is expanded, so dialogo() later refers to
        // the new one.
        pulsar(AlertDialog.BUTTON_POSITIVE);

        //ESTADÍSTICA tiene prácticas: primero sus paralelos teóricos, luego los prácticos del teórico a la vista
        materias.expandGroup(1);
        // The course list is re-read after the wait because expanding a second course changes what
        // is shown.
        esperar();
        vista = String.join("|", pantalla(actividad));
        assertTrue(vista, vista.contains("ESTADÍSTICA|Teórico|Práctico|Deslice para ver más paralelos ⇄|Paralelo teórico: |1|Profesor: |NARANJO COELLO PAÚL"));
        // While Teórico is selected, each theoretical paralelo lists its associated practical
        // paralelos, here only 101.
        assertTrue(vista, vista.contains("Paralelos prácticos asociados: | [101]"));
        // Selecting Práctico shows the practical paralelos of the theoretical one in view; for 101
        // the Créditos value is empty.
        actividad.findViewById(R.id.radio_practica).performClick();
        esperar();
        vista = String.join("|", pantalla(actividad));
        assertTrue(vista, vista.contains("Paralelo práctico: |101|Profesor: |RAMOS BRIONES KAREN|Código: |ESTG1003|Créditos: ||Cupo máximo: |20|Disponible: |10"));
        // The first Horarios button now belongs to practical paralelo 101. Its dialog has one
        // class row and a single exam date under "Horario de exámenes".
        horarios(materias);
        assertEquals("ESTADÍSTICA paralelo 101", shadowOf(dialogo()).getTitle().toString());
        horario = String.join("|", dialogoVisto());
        assertTrue(horario, horario.contains("Día: |Viernes|Hora: |10:00 - 12:00|Aula: |LAB-EST-1|Horario de exámenes|Fecha de exámen:  |2027-02-13"));
    }

    @Test
    public void fueraDeLaConsultaMuestraSusFechasYSinMateriasLoDice() {
        //abierta en su ventana CONSULTA y de nuevo al día siguiente, día de registro por promedio fuera de esa ventana
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 3);
        // The second elegir reloads the screen, so the clock change takes effect without signing
        // in again.
        servidor.setFechaHora("2026-09-16", "10:00");
        elegir(actividad, 3);
        // Lists the two consultation days with hour range, type and note, followed by two empty
        // texts.
        assertEquals(List.of("Fechas para consultar sus materias disponibles:", "",
                "Día: ", "Lunes 2026-09-14", "Hora: ", "08:00 - 20:00", "Tipo: ", "CONSULTA", "Observación: ", "Consulta de materias disponibles",
                "Día: ", "Martes 2026-09-15", "Hora: ", "07:00 - 20:00", "Tipo: ", "CONSULTA", "Observación: ", "Consulta de materias disponibles",
                "", ""), pantalla(actividad));
        // The course list stays in the layout but is hidden, so isShown() is false.
        assertFalse(actividad.findViewById(R.id.expandableListView_Parent).isShown());

        //fuera de los días de registro todos consultan; en su carrera no se dicta nada este período
        servidor.setFechaHora("2026-10-05", "10:00");
        // A different student signs in after the clock moves to a day outside registration. No
        // course is offered in that student's career.
        actividad = principal("aruiz", "201210987");
        elegir(actividad, 3);
        // With no data, the screen holds a single text and a dialog repeats it.
        assertEquals(List.of("No hay información a mostrar"), pantalla(actividad));
        assertEquals("No hay información a mostrar", mensaje());
        // Closing that dialog with its negative button leaves the sliding menu showing, as read
        // from SlidingActivity.pssm.
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(SlidingActivity.pssm.isMenuShowing());
    }

    @Test
    public void sinRangosGeneralesLasMuestraYSiElServidorFallaLoDice() {
        // Without general date ranges from the server, the screen goes straight to the courses,
        // starting with the first credit type.
        servidor.sinRangos();
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 3);
        assertEquals("FORMACIÓN BÁSICA", pantalla(actividad).get(0));

        // Makes the verificaciones_registros request fail, so reopening menu 3 reports
        // SIN_SERVIDOR instead of the courses.
        servidor.fallar("verificaciones_registros", 1);
        elegir(actividad, 3);
        assertEquals(SIN_SERVIDOR, mensaje());
    }
}
