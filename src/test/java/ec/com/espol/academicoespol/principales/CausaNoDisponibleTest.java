/*
 * Searches for a course by name from menu item 8 and checks the results. Each match is an
 * expandable group holding a pager of sections with professor, capacity and free seats, and each
 * section has a button for its schedule dialog. Three rejections are also covered: an empty name,
 * a name under four letters and a name with no match. buscar writes the name, presses Consultar
 * and waits, so every assertion after it sees the finished answer.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Causa no disponible (menú 8): busca una materia por su nombre y ve sus paralelos, cupos y horarios. */
public class CausaNoDisponibleTest extends PruebaConServidor {

    /**
     * The section-number label, given to pagina together with the section wanted, "1" or "2".
     */
    private static final int PARALELO = R.id.paralelo_registro_online_three_center_settext;

    private static void buscar(SlidingActivity actividad, String nombre) {
        View raiz = pantalla(actividad);
        ((TextView) raiz.findViewById(R.id.nameConsulCali)).setText(nombre);
        raiz.findViewById(R.id.buttonConsultar).performClick();
        // Without this wait the search result would not yet be posted to the screen, so the list
        // or dialog read next would still be the old one.
        esperar();
    }

    @Test
    public void veLosParalelosCuposYHorariosDeLaMateriaBuscada() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 8);
        buscar(actividad, "datos");
        ExpandableListView materias = (ExpandableListView) pantalla(actividad).findViewById(R.id.list_calificaciones);
        assertEquals(3, grupos(materias).size());
        assertTrue(textos(materias).containsAll(Arrays.asList("BASES DE DATOS", "ESTRUCTURAS DE DATOS", "REDES DE DATOS")));

        // Group 1 is the second course; it is expanded and then measured so that its child row and
        // the ViewPager inside it exist with a size before they are looked up.
        materias.expandGroup(1);
        medir(actividad);
        // Only one group is expanded, so the first ViewPager found under the list belongs to it.
        ViewPager paginas = todas(materias, ViewPager.class).get(0);
        View lleno = pagina(actividad, paginas, PARALELO, "1");
        assertEquals("ABAD ROBALINO VANESSA", texto(lleno, R.id.nombre_profesor_registro_online_normal_three));
        assertEquals("35", texto(lleno, R.id.Cupomaximo_registro_online_normal_three));
        // Section 1 is full, with capacity 35 and 0 available; section 2 still has 5 seats.
        assertEquals("0", texto(lleno, R.id.Diponible_cantidad_registro_online_normal_three));
        View conCupo = pagina(actividad, paginas, PARALELO, "2");
        assertEquals("5", texto(conCupo, R.id.Diponible_cantidad_registro_online_normal_three));

        // The dialog title joins the course name with "paralelo" and the section number; its texts
        // include class times, room and exam dates.
        conCupo.findViewById(R.id.btn_horarios_materia_registro_online_three).performClick();
        assertEquals("ESTRUCTURAS DE DATOS paralelo 2", shadowOf(dialogo()).getTitle().toString());
        List<String> horario = textos(dialogo().getWindow().getDecorView());
        assertTrue(horario.containsAll(Arrays.asList("14:00 - 16:00", "10:00 - 11:00", "LAB-FIEC-4", "2026-12-15", "2027-02-16")));
    }

    @Test
    public void pideUnNombreDeCuatroLetrasQueCoincida() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, 8);
        // The checks run in order: an empty name first, then three letters ("red"), then a name
        // with no match; each error dialog is closed before the next search so that mensaje reads
        // the new one.
        buscar(actividad, "");
        assertEquals("Ingrese nombre de la materia", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        buscar(actividad, "red");
        assertEquals("Ingrese mínimo 4 caracteres", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        buscar(actividad, "termodinámica");
        assertEquals("No hay información a mostrar", mensaje());
        // A search without matches leaves the results list with no groups.
        assertEquals(0, grupos((ExpandableListView) pantalla(actividad).findViewById(R.id.list_calificaciones)).size());
    }
}
