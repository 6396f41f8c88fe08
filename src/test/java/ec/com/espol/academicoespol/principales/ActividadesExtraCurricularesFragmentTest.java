/*
 * Drives the extracurricular activities screen through the shared menu helpers. A student with
 * records sees each activity as an expandable group whose single child is its detail line. A
 * student without records gets the notice both on the screen and in a dialog, and the dialog's
 * negative button opens the sliding menu. A screen that is left or reloaded while the server goes
 * down must show the connection message instead of closing the app.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.widget.ExpandableListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import ec.com.espol.academicoespol.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Actividades extracurriculares / pasantías (menú 11 completo): cada actividad con su detalle. */
public class ActividadesExtraCurricularesFragmentTest extends PantallaDeRegistros {

    private static final int ACTIVIDADES = 11;

    @Test
    public void cadaActividadSeDespliegaASuDetalle() {
        SlidingActivity actividad = principal("jperez", "201504321");
        // elegir waits on the main looper, so the server's answer has already filled the list
        // before it is read.
        elegir(actividad, ACTIVIDADES);

        ExpandableListView lista = (ExpandableListView) pantalla(actividad).findViewById(R.id.expandableListView);
        assertEquals(Arrays.asList("PASANTÍA EN BANCO DEL PACÍFICO", "AYUDANTÍA ACADÉMICA DE PROGRAMACIÓN"), grupos(lista));
        assertEquals(Collections.singletonList("Institución: ESPOL - FIEC Fecha de inicio: 04/05/2026 Fecha de fin: 28/08/2026 Horas: 120"),
                detalle(lista, 1));
    }

    @Test
    public void sinActividadesSeAvisaYSeAbreElMenu() {
        SlidingActivity actividad = principal("dsalazar", "202610001");
        elegir(actividad, ACTIVIDADES);

        assertEquals("No tiene pasantías", texto(pantalla(actividad).findViewById(R.id.activiExtCu)));
        assertEquals("No tiene pasantías", mensaje());
        assertFalse(SlidingActivity.pssm.isMenuShowing());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(SlidingActivity.pssm.isMenuShowing());
    }

    @Test
    public void dejarLaPantallaAntesDeQueCargueNoCierraLaAppYUnServidorCaidoSeAvisaComoError() {
        SlidingActivity actividad = principal("dsalazar", "202610001");
        // The screen starts loading and is replaced by item 1 before its result is delivered; the
        // wait then hands that result to a fragment no longer shown, which must not crash.
        abrir(actividad, ACTIVIDADES);
        abrir(actividad, 1);
        esperar();

        // tocar does not wait, so the load only runs after the server is stopped, and the failure
        // must reach both the label and the dialog.
        tocar(actividad, ACTIVIDADES);
        servidor.detener();
        esperar();
        assertEquals(SIN_SERVIDOR, texto(pantalla(actividad).findViewById(R.id.activiExtCu)));
        assertEquals(SIN_SERVIDOR, mensaje());
    }
}
