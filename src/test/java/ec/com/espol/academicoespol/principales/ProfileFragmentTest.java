/*
 * Opens the profile (menu entry 1) for several students and checks the photo, name, career and
 * each row of the data table. Rows are read as the visible, non-blank texts of each TableLayout
 * child, joined by a space. Which rows appear depends on the student and the server clock: a
 * registration-time row, a passport instead of a cédula, "No asignado" for missing GMS and
 * percentage, and graduation and thesis rows for a graduate. One test replaces the profile before
 * it finishes loading and checks the replacement stays on screen.
 */
package ec.com.espol.academicoespol.principales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ec.com.espol.academicoespol.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Perfil (menú 1 en las tres variantes): foto, nombre, carrera y la tabla de datos. */
public class ProfileFragmentTest extends PantallaDeRegistros {

    /**
     * Menu position of the profile, passed to both elegir and abrir.
     */
    private static final int PERFIL = 1;

    private SlidingActivity perfil(String usuario, String matricula) {
        // Each call signs in again, so a test can switch students by calling this twice.
        SlidingActivity actividad = principal(usuario, matricula);
        elegir(actividad, PERFIL);
        return actividad;
    }

    /** Cada fila de la tabla: la etiqueta y su valor. */
    private static List<String> tabla(SlidingActivity actividad) {
        // Each child of the table is one row. Because texto joins a row's texts with a space, a
        // row reads as "label value".
        TableLayout tabla = (TableLayout) pantalla(actividad).findViewById(R.id.tabla);
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < tabla.getChildCount(); i++) {
            filas.add(texto(tabla.getChildAt(i)));
        }
        return filas;
    }

    @Test
    public void elPerfilMuestraLosDatosDelEstudianteYSuHorarioDeRegistro() {
        SlidingActivity actividad = perfil("jperez", "201504321");

        View pantalla = pantalla(actividad);
        // Requires the photo view to have a drawable set, not only to exist.
        assertNotNull(((ImageView) pantalla.findViewById(R.id.fotoperfil)).getDrawable());
        assertEquals("JUAN CARLOS PÉREZ MORA", texto(pantalla.findViewById(R.id.usuario)));
        assertEquals("INGENIERÍA EN COMPUTACIÓN", texto(pantalla.findViewById(R.id.carrera)));
        // The registration-time row comes first and contains a newline. It is absent when the
        // clock is away from registration, as in the test with the moved date.
        assertEquals(Arrays.asList("Su horario de registro es el 2026-09-15\ndesde las 08:00 hasta las 12:00",
                "Promedio: 83.76", "Núm. Matrícula: 201504321", "Núm. Cédula: 0923456781", "GMS: 3.0",
                "Porcentaje a pagar: 35%", "Estudiante Regular: No", "Nro. Créditos para ser regular: 12",
                "Nro. Créditos registrados: 10"), tabla(actividad));
    }

    @Test
    public void salirDelPerfilAntesDeQueCargueNoCierraLaApp() {
        SlidingActivity actividad = principal("jperez", "201504321");
        // abrir is used instead of elegir so the profile is still loading when the container gets
        // replaced.
        abrir(actividad, PERFIL);
        actividad.transactionFragments(new PrincipalFragment(), R.id.container);
        // Runs the replacement at once, so when esperar() lets the profile load finish,
        // PrincipalFragment is already in the container. The assert checks it is still there
        // afterwards.
        actividad.getSupportFragmentManager().executePendingTransactions();
        esperar();
        assertTrue(actividad.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PrincipalFragment);
    }

    @Test
    public void lejosDelRegistroConPasaporteYSinGmsNiPorcentajeAsignados() {
        // Moving the clock away from the registration days removes the registration-time row from
        // the table.
        servidor.setFechaHora("2026-11-20", "10:00");
        SlidingActivity actividad = perfil("mlopez", "201711223");

        // A passport takes the place of the cédula row. GMS and percentage read "No asignado" when
        // they have no value.
        assertEquals(Arrays.asList("Promedio: 72.25", "Núm. Matrícula: 201711223", "Núm. Pasaporte: AB1234567",
                "GMS: No asignado", "Porcentaje a pagar: No asignado", "Estudiante Regular: No",
                "Nro. Créditos para ser regular: 12", "Nro. Créditos registrados: 7"), tabla(actividad));
    }

    @Test
    public void unGraduadoVeSuGraduacionYTesisYUnEgresadoSusDatosDeEstudiante() {
        // A graduate's table starts with GRADUADO and shows graduation date and thesis instead of
        // GMS, percentage and credit rows.
        SlidingActivity actividad = perfil("cvera", "200812345");
        assertEquals(Arrays.asList("GRADUADO", "Promedio: 74.33", "Núm. Matrícula: 200812345", "Núm. Cédula: 0911223344",
                "Fecha de Graduación: 2014-10-20",
                "Nombre de Tesis: Diseño de un sistema de control de iluminación eficiente para edificios"), tabla(actividad));

        // An egresado's table starts with EGRESADO but keeps the student rows, with zero credits
        // registered.
        actividad = perfil("aruiz", "201210987");
        assertEquals(Arrays.asList("EGRESADO", "Promedio: 81.21", "Núm. Matrícula: 201210987", "Núm. Cédula: 0912345678",
                "GMS: 4.0", "Porcentaje a pagar: 50%", "Estudiante Regular: No", "Nro. Créditos para ser regular: 12",
                "Nro. Créditos registrados: 0"), tabla(actividad));
    }
}
