/*
 * Builds each grades row from ConsultarCalificaciones.listaCalificaciones at the group's index,
 * pairs it with the first registered practical whose trimmed course code equals the grade's, and
 * shows one of two sections of list_item_materiateoandpract. The theory fields of the combined
 * section are written by MateriaConsultaCustomExpandableListAdapter.llenarCalificacion, reused
 * here with the same ids.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.principales.ConsultarCalificaciones;

import java.util.HashMap;
import java.util.List;

/**
 * Calificaciones desde 2016 (ConsultarCalificaciones): la misma fila que
 * MatRegistradasFueraCustomExpandableListAdapter. Si la materia teórica tiene práctica (mismo código)
 * se muestra el bloque teórico-práctico, si no el bloque solo teórico.
 */
public class MatTeoPracticasCalificacionesCustomExpandableListAdapter extends DetalleExpandableListAdapter {

    public MatTeoPracticasCalificacionesCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    /**
     * Both the theory-plus-practical and the theory-only sections live in this layout, so every
     * row can show either one.
     */
    @Override
    protected int layoutHijo() {
        return R.layout.list_item_materiateoandpract;
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        Calificacion calificacion = ConsultarCalificaciones.listaCalificaciones.get(listPosition);
        MateriasPracticasRegistradas practica = null;
        // The practicals list may be null; then no pairing happens and the theory-only section
        // shows. The first code match wins through break, so a later practical with the same code
        // is ignored.
        if (ConsultarCalificaciones.listaMateriasPracticasRegistradas != null) {
            for (MateriasPracticasRegistradas p : ConsultarCalificaciones.listaMateriasPracticasRegistradas) {
                if (calificacion.getCod_materia_acad().trim().equals(p.getCod_materia_acad().trim())) {
                    practica = p;
                    break;
                }
            }
        }
        // Setting both visibilities leaves exactly one section shown for either outcome.
        vista.findViewById(R.id.layout_teorica_practica_consulta).setVisibility(practica != null ? View.VISIBLE : View.GONE);
        vista.findViewById(R.id.layout_teorica_onli_consulta).setVisibility(practica != null ? View.GONE : View.VISIBLE);

        if (practica != null) {
            MateriaConsultaCustomExpandableListAdapter.llenarCalificacion(vista, calificacion);
            // The practical's percentage gets a percent sign appended, e.g. 30 becomes "30%"; the
            // practical grade itself comes from the grade record's nota2_p, not from the practical
            // object.
            ponerTexto(vista, R.id.porcentaje_valor_practica, practica.getPorcPractico() + "%");
            ponerTexto(vista, R.id.parelelopracticoRegistradasListExp, practica.getParalelo());
            ponerTexto(vista, R.id.practic_value_calificacion_consulta, calificacion.getNota2_p());
        } else {
            // Theory-only fields use the _onliteo ids of the section shown when no practical
            // matched; estado turns the service's "&nbsp;" into empty text.
            ponerTexto(vista, R.id.parcialRegistradasListExp_onliteo, calificacion.getNota1_t());
            ponerTexto(vista, R.id.finalRegistradasListExp_onliteo, calificacion.getNota2_t());
            ponerTexto(vista, R.id.mejoramiRegistradasListExp_onliteo, calificacion.getMejoramiento());
            ponerTexto(vista, R.id.estadoRegistradasListExp_onliteo, MateriaConsultaCustomExpandableListAdapter.estado(calificacion));
            ponerTexto(vista, R.id.vezRegistradasListExp_onliteo, calificacion.getVez_tomada());
            ponerTexto(vista, R.id.pareleloRegistradasListExp_onliteo, calificacion.getParalelo());
            ponerTexto(vista, R.id.promedio_total_onliteo, calificacion.getPromedio());
        }
    }
}
