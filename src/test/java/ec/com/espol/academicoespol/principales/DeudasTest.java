/*
 * Checks the debts screen on menu item 2, which has one expandable list for money debts, shown as
 * "type : amount", and one for non-money debts grouped by unit. Each group expands to one detail
 * line. A student with no debts sees the no-debt text under each heading. A reload while the
 * server is down shows the connection message under both headings.
 */
package ec.com.espol.academicoespol.principales;

import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import ec.com.espol.academicoespol.R;

import static org.junit.Assert.assertEquals;

/** Deudas (menú 2 en las tres variantes): deudas de valor y de no valor, cada una desplegable a su detalle. */
public class DeudasTest extends PantallaDeRegistros {

    private static final int DEUDAS = 2;

    @Test
    public void lasDeudasDeValorYDeNoValorSeDespliegan() {
        SlidingActivity actividad = principal("jperez", "201504321");
        elegir(actividad, DEUDAS);

        View pantalla = pantalla(actividad);
        ExpandableListView valor = (ExpandableListView) pantalla.findViewById(R.id.valorexpandableListView);
        ExpandableListView noValor = (ExpandableListView) pantalla.findViewById(R.id.novalorexpandableListView);
        assertEquals("Deuda de valor", texto(pantalla.findViewById(R.id.deudavalor)));
        assertEquals(Arrays.asList("MATRÍCULA : 45.00", "DERECHOS DE REGISTRO : 12.50"), grupos(valor));
        // The detail of the second money debt repeats its type and amount and adds the year and
        // term.
        assertEquals(Collections.singletonList("Tipo de deuda: DERECHOS DE REGISTRO Valor: 12.50 Año: 2026 Término: 2S"),
                detalle(valor, 1));
        assertEquals("Deuda de no valor", texto(pantalla.findViewById(R.id.deudanovalor)));
        assertEquals(Arrays.asList("BIBLIOTECA CENTRAL", "FIEC"), grupos(noValor));
        assertEquals(Collections.singletonList("Unidad: BIBLIOTECA CENTRAL Valor: Libro no devuelto "
                + "Observación: Cálculo de Stewart, 7ma edición Responsable: TORRES ANA"), detalle(noValor, 0));
        // With debts present, both no-debt labels stay hidden.
        assertEquals(View.GONE, pantalla.findViewById(R.id.notienedeuda1).getVisibility());
        assertEquals(View.GONE, pantalla.findViewById(R.id.notienedeuda2).getVisibility());
    }

    @Test
    public void sinDeudasCadaListaDiceNoTieneDeudas() {
        SlidingActivity actividad = principal("cvera", "200812345");
        elegir(actividad, DEUDAS);

        View pantalla = pantalla(actividad);
        // The whole screen read as one string holds both headings, each followed by its own
        // no-debt text, in that order.
        assertEquals("Deuda de valor No tiene deudas Deuda de no valor No tiene deudas", texto(pantalla));
    }

    @Test
    public void dejarLaPantallaAntesDeQueCargueNoCierraLaAppYUnServidorCaidoSeAvisaComoError() {
        SlidingActivity actividad = principal("cvera", "200812345");
        // The load is left behind for item 1 before its result is delivered; the wait hands it to
        // a fragment no longer shown, which must not crash.
        abrir(actividad, DEUDAS);
        abrir(actividad, 1);
        esperar();

        // The tap opens the screen but loads only at the next wait, after the server is stopped,
        // so both lists fail and each heading is followed by the connection message.
        tocar(actividad, DEUDAS);
        servidor.detener();
        esperar();
        assertEquals("Deuda de valor " + SIN_SERVIDOR + " Deuda de no valor " + SIN_SERVIDOR, texto(pantalla(actividad)));
    }
}
