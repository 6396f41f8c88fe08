/*
 * Covers registration for a new student (menu entry 5 or 7), where every assigned course is
 * registered with one button. After the student confirms, a toast appears and the
 * registered-courses fragment replaces the screen. Opening menu 5 again then leads to the normal
 * online registration. Other tests check the debt warning of the extraordinary period, the notice
 * once the period is over, leaving the screen while the registration is still pending, and a
 * server failure on opening. pantallaActual returns the fragment in the container, so each check
 * asserts which screen is showing by its class.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;

import static ec.com.espol.academicoespol.principales.VistasDePrueba.grupos;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.pantalla;
import static ec.com.espol.academicoespol.principales.VistasDePrueba.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registro de un estudiante de nuevo ingreso (menú 5 o 7): registra de una vez las materias que le asignan. */
public class RegistroNovatosTest extends PruebaConServidor {

    /**
     * The courses assigned to the new student, in the order the screen lists them.
     */
    private static final String[] ASIGNADAS = {"CÁLCULO DE UNA VARIABLE", "QUÍMICA GENERAL", "COMUNICACIÓN ORAL Y ESCRITA",
            "FUNDAMENTOS DE PROGRAMACIÓN"};

    private static Object pantallaActual(SlidingActivity actividad) {
        return actividad.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void registraLasMateriasAsignadasYLuegoVeSusMaterias() {
        SlidingActivity actividad = principal("dsalazar", "202610001");
        elegir(actividad, 5);
        assertTrue(pantallaActual(actividad) instanceof RegistroNovatosFragment);
        // The group titles must equal the assigned courses exactly and in order.
        assertEquals(Arrays.asList(ASIGNADAS), grupos((ExpandableListView) pantalla(actividad).findViewById(R.id.expandableListView)));

        pantalla(actividad).findViewById(R.id.btn_registro).performClick();
        assertEquals("¿Desea registrarse en las materias ?", mensaje());
        // Here the negative button is the yes answer. The toast and the switch to
        // MateriaRegistradasFragment follow it.
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Materias registradas", ShadowToast.getTextOfLatestToast());
        assertTrue(pantallaActual(actividad) instanceof MateriaRegistradasFragment);
        // containsAll only requires the assigned courses to be present, not that they are the
        // whole list.
        assertTrue(grupos((ExpandableListView) pantalla(actividad).findViewById(R.id.expandableListView)).containsAll(Arrays.asList(ASIGNADAS)));

        // Once registered, menu 5 no longer opens the new-student screen.
        elegir(actividad, 5);
        assertTrue(pantallaActual(actividad) instanceof RegistroOnlineNormal);
    }

    @Test
    public void enElPeriodoExtraordinarioAvisaLaDeudaYFueraDeSuPeriodoNoRegistra() {
        servidor.setFechaHora("2026-09-21", "10:30");
        SlidingActivity actividad = principal("dsalazar", "202610001");
        elegir(actividad, 7);
        // In the extraordinary period, opening menu 7 first reports that nothing is registered
        // yet.
        assertEquals("No se a registro en ninguna materia.", mensaje());
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(pantallaActual(actividad) instanceof RegistroNovatosFragment);
        pantalla(actividad).findViewById(R.id.btn_registro).performClick();
        assertEquals("¿Desea registrarse en las materias? El registro de estas materias generará una deuda de valor debido a que "
                + "está en periodo Extraordinario de registros", mensaje());
        // This time the positive button answers, the other choice from the yes used in the first
        // test.
        pulsar(AlertDialog.BUTTON_POSITIVE);

        servidor.setFechaHora("2026-09-23", "10:30");
        actividad = principal("dsalazar", "202610001");
        // After the period, menu 5 shows the notice and hides the registration button.
        elegir(actividad, 5);
        View raiz = pantalla(actividad);
        assertEquals("No es periodo de registro", texto(raiz, R.id.fecha_registro_promedio));
        assertTrue(raiz.findViewById(R.id.fecha_registro_promedio).isShown());
        assertFalse(raiz.findViewById(R.id.btn_registro).isShown());
    }

    @Test
    public void dejaLaPantallaMientrasSeRegistra() {
        SlidingActivity actividad = principal("dsalazar", "202610001");
        elegir(actividad, 5);
        pantalla(actividad).findViewById(R.id.btn_registro).performClick();
        List<Runnable> enCurso = new ArrayList<>();
        // While this executor is in place, async tasks are queued in enCurso instead of running,
        // so the registration started by the next press stays pending.
        ShadowPausedAsyncTask.overrideExecutor(enCurso::add);
        pulsar(AlertDialog.BUTTON_NEGATIVE); //Si: el registro queda en curso
        // Restoring direct execution lets the profile load normally while the registration is
        // still queued.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        elegir(actividad, 1); //mientras tanto va a su perfil
        // The queued registration runs only after the profile is on screen. The assert checks that
        // its completion does not replace the profile.
        enCurso.get(0).run();
        esperar();
        assertTrue(pantallaActual(actividad) instanceof ProfileFragment);
    }

    @Test
    public void siElServidorFallaAlAbrirLoDice() {
        // The opening check fails, so menu 5 shows SIN_SERVIDOR.
        servidor.fallar("verificaciones_registros", 1);
        elegir(principal("dsalazar", "202610001"), 5);
        assertEquals(SIN_SERVIDOR, mensaje());
    }
}
