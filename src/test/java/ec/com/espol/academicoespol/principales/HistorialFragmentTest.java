/*
 * Checks the academic history on menu item 10. Passed courses are grouped by credit type, each
 * group expanding to one line per course, and tapping a course shows a toast naming its group and
 * course. A student with no history gets the notice on the screen and in a dialog whose negative
 * button opens the menu. Leaving the screen while it loads must leave the profile screen shown.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import ec.com.espol.academicoespol.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Historial académico (menú 10 completo): las materias aprobadas agrupadas por tipo de crédito. */
public class HistorialFragmentTest extends PantallaDeRegistros {

    private static final int HISTORIAL = 10;

    @Test
    public void lasMateriasAprobadasSeAgrupanPorCreditoYTocarUnaLaNombra() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, HISTORIAL);

        ExpandableListView lista = (ExpandableListView) pantalla(actividad).findViewById(R.id.expandableListView_Parent);
        assertEquals(Arrays.asList("FORMACIÓN BÁSICA", "FORMACIÓN PROFESIONAL"), grupos(lista));
        assertEquals(Arrays.asList("Materia: CÁLCULO DE UNA VARIABLE Código: MATG1001 Créditos: 4 Vez tomada: 1",
                "Materia: COMUNICACIÓN ORAL Y ESCRITA Código: IDIG1001 Créditos: 3 Vez tomada: 1",
                "Materia: QUÍMICA GENERAL Código: QUIG1001 Créditos: 3 Vez tomada: 1",
                "Materia: INGLÉS III Código: IDIG1003 Créditos: 3 Vez tomada: 1"), detalle(lista, 0));

        // The packed position of group 0, child 2 is turned into the list's flat row index, which
        // counts visible group and child rows; that child is the third course listed just above.
        lista.performItemClick(null, lista.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2)), 0);
        assertEquals("FORMACIÓN BÁSICA -> QUÍMICA GENERAL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sinHistorialSeAvisaYSeAbreElMenu() {
        SlidingActivity actividad = principal("dsalazar", "202610001");
        elegir(actividad, HISTORIAL);

        assertEquals("No hay información a mostrar", texto(pantalla(actividad).findViewById(R.id.Nomateriasregistradashist)));
        assertEquals("No hay información a mostrar", mensaje());
        // While the dialog is up the menu stays closed; it opens only after the negative button.
        assertFalse(SlidingActivity.pssm.isMenuShowing());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(SlidingActivity.pssm.isMenuShowing());
    }

    @Test
    public void dejarLaPantallaAntesDeQueCargueNoCierraLaApp() {
        SlidingActivity actividad = principal("dsalazar", "202610001");
        abrir(actividad, HISTORIAL);
        abrir(actividad, 1);
        esperar();
        // The load started by the first abrir finishes during the wait without replacing or
        // breaking the profile screen.
        assertTrue(actividad.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment);
    }
}
