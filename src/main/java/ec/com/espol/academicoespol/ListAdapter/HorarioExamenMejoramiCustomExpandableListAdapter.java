/*
 * Fills the improvement exam rows of theory subjects, handing HorariosExamenesMejoramiento's
 * static grades and schedules to the inherited agregarExamenTeorico.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.principales.HorariosExamenesMejoramiento;

import java.util.HashMap;
import java.util.List;

/**
 * Horario del examen de mejoramiento de las materias teóricas (HorariosExamenesMejoramiento).
 */
public class HorarioExamenMejoramiCustomExpandableListAdapter extends HorarioExamenExpandableListAdapter {

    public HorarioExamenMejoramiCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        // Only entries whose exam code equals "M" are shown; a subject missing from the grades, or
        // a parallel with no such entry, ends with one "No disponible" row.
        agregarExamenTeorico(vista, listPosition, HorariosExamenesMejoramiento.listaCalificaciones,
                HorariosExamenesMejoramiento.listaHorariosMateriaRest, "M");
    }
}
