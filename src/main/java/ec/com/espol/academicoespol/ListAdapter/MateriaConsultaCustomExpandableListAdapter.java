/*
 * Fills each grades row of list_item_materia from ConsultarCalificaciones.listaCalificaciones at
 * the group's index, and exposes two package-level helpers that
 * MatTeoPracticasCalificacionesCustomExpandableListAdapter also calls for its combined theory and
 * practical row.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.principales.ConsultarCalificaciones;

import java.util.HashMap;
import java.util.List;

/**
 * Calificaciones de un año/término anterior a 2016 (ConsultarCalificaciones): la misma fila que
 * MatRegistradasCustomExpandableListAdapter fuera del periodo de eliminación.
 */
public class MateriaConsultaCustomExpandableListAdapter extends DetalleExpandableListAdapter {

    public MateriaConsultaCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    /**
     * Selects list_item_materia so the ids written by llenarCalificacion exist in the child view.
     */
    @Override
    protected int layoutHijo() {
        return R.layout.list_item_materia;
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        llenarCalificacion(vista, ConsultarCalificaciones.listaCalificaciones.get(listPosition));
    }

    /** Notas de la materia teórica en los TextViews de list_item_materia (también en list_item_materiateoandpract). */
    static void llenarCalificacion(View vista, Calificacion calificacion) {
        // Each call writes one field of the grade record into its TextView; the state goes through
        // estado first, and the theory percentage is written as is, without a percent sign.
        ponerTexto(vista, R.id.parcialRegistradasListExp, calificacion.getNota1_t());
        ponerTexto(vista, R.id.finalRegistradasListExp, calificacion.getNota2_t());
        ponerTexto(vista, R.id.mejoramiRegistradasListExp, calificacion.getMejoramiento());
        ponerTexto(vista, R.id.estadoRegistradasListExp, estado(calificacion));
        ponerTexto(vista, R.id.vezRegistradasListExp, calificacion.getVez_tomada());
        ponerTexto(vista, R.id.pareleloRegistradasListExp, calificacion.getParalelo());
        ponerTexto(vista, R.id.promedio_total, calificacion.getPromedio());
        ponerTexto(vista, R.id.porcentaje_teorica, calificacion.getPorcTeorico());
    }

    /** El servicio manda "&nbsp;" cuando la materia aún no tiene estado. */
    static String estado(Calificacion calificacion) {
        // Comparing with the literal first avoids a null pointer when the state is missing; a null
        // state is then returned as null.
        return "&nbsp;".equals(calificacion.getEstado_mat_tomada()) ? "" : calificacion.getEstado_mat_tomada();
    }
}
