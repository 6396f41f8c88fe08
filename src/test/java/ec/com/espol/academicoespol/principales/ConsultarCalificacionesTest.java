/*
 * Checks the grades screen on menu item 9, where the year is typed, the term is picked in the
 * spinner and Consultar is pressed. From 2016 on, results fill one expandable list, and the detail
 * of a course with a practical part adds its percentage, section and grade. For earlier years a
 * second list is shown and the first is hidden. An empty year is rejected, and a term without
 * grades hides both lists. A query still pending when the student moves to another screen must not
 * close the app.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import org.junit.Test;

import java.util.Arrays;

import ec.com.espol.academicoespol.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Calificaciones (menú 9 completo): año escrito y término escogido; desde 2016 con la práctica, antes solo la teoría. */
public class ConsultarCalificacionesTest extends PantallaDeRegistros {

    private static final int CALIFICACIONES = 9;
    /**
     * Spinner positions of the first and second term.
     */
    private static final int TERMINO_I = 0, TERMINO_II = 1;

    /** Escribe el año, escoge el término y pulsa Consultar. */
    private static View consultar(SlidingActivity actividad, String anio, int termino) {
        View pantalla = pantalla(actividad);
        ((EditText) pantalla.findViewById(R.id.anioConsulCali)).setText(anio);
        ((Spinner) pantalla.findViewById(R.id.osversions)).setSelection(termino);
        // Lets anything the spinner's selection posts to the main looper run before the button is
        // pressed, so the query uses the chosen term.
        esperar();
        pantalla.findViewById(R.id.buttonConsultar).performClick();
        esperar();
        return pantalla;
    }

    @Test
    public void desde2016CadaMateriaMuestraSusNotasYLasDeSuPractica() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, CALIFICACIONES);

        View pantalla = consultar(actividad, "2016", TERMINO_I);
        ExpandableListView lista = (ExpandableListView) pantalla.findViewById(R.id.list_calificaciones);
        assertEquals(View.VISIBLE, lista.getVisibility());
        assertEquals(View.GONE, pantalla.findViewById(R.id.list_calificaciones_before).getVisibility());
        assertEquals(Arrays.asList("QUÍMICA GENERAL", "FUNDAMENTOS DE PROGRAMACIÓN"), grupos(lista));
        // In 2016 the first course has a practical part, so its line carries the theory percentage
        // 70 and the practical 30%; the second course has none and its line ends at the section.
        assertEquals("Parcial: 78 Final: 82 Mejoramiento: 0 Promedio: 83.0 Porcentaje teórico: 70 Estado: AP Vez tomada: 1 "
                + "Paralelo: 1 Práctica Porcentaje práctico: 30% Paralelo práctico: 101 Calificación práctica: 90",
                detalle(lista, 0).get(0));
        assertEquals("Parcial: 88 Final: 92 Mejoramiento: 0 Promedio: 90.0 Estado: AP Vez tomada: 1 Paralelo: 3",
                detalle(lista, 1).get(0));
    }

    @Test
    public void sinAnioAntesDe2016YUnTerminoSinNotas() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, CALIFICACIONES);

        consultar(actividad, "", TERMINO_I);
        assertEquals("Ingrese el año", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);

        // 2015 is before 2016, so the older list becomes visible and the newer one is hidden.
        View pantalla = consultar(actividad, "2015", TERMINO_II);
        ExpandableListView anterior = (ExpandableListView) pantalla.findViewById(R.id.list_calificaciones_before);
        assertEquals(View.VISIBLE, anterior.getVisibility());
        assertEquals(View.GONE, pantalla.findViewById(R.id.list_calificaciones).getVisibility());
        assertEquals(Arrays.asList("CÁLCULO DE UNA VARIABLE", "COMUNICACIÓN ORAL Y ESCRITA"), grupos(anterior));
        assertEquals("Parcial: 70 Final: 80 Mejoramiento: 0 Promedio: 75.0 Porcentaje teórico: 100 Estado: AP Vez tomada: 1 "
                + "Paralelo: 2", detalle(anterior, 0).get(0));

        // A query with no grades also hides the older list that the previous query left visible.
        consultar(actividad, "2020", TERMINO_I);
        assertEquals("No hay información a mostrar", mensaje());
        assertEquals(View.GONE, anterior.getVisibility());
        assertEquals(View.GONE, pantalla.findViewById(R.id.list_calificaciones).getVisibility());
    }

    @Test
    public void dejarLaPantallaAntesDeQueLleguenLasNotasNoCierraLaApp() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, CALIFICACIONES);

        View pantalla = pantalla(actividad);
        ((EditText) pantalla.findViewById(R.id.anioConsulCali)).setText("2020");
        ((Spinner) pantalla.findViewById(R.id.osversions)).setSelection(TERMINO_I);
        esperar();
        // The press starts the query and abrir moves to item 1 at once, before the answer arrives
        // at the next wait; afterwards the profile screen must be the one in the container.
        pantalla.findViewById(R.id.buttonConsultar).performClick();
        abrir(actividad, 1);
        esperar();
        assertTrue(actividad.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment);
    }
}
