/*
 * Fills the final exam rows of theory subjects by passing HorariosExamenesFinal's static grade and
 * schedule lists to the inherited agregarExamenTeorico.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.principales.HorariosExamenesFinal;

import java.util.HashMap;
import java.util.List;

/**
 * Horario del examen final de las materias teóricas (HorariosExamenesFinal).
 */
public class HorarioExamenFinalCustomExpandableListAdapter extends HorarioExamenExpandableListAdapter {

    public HorarioExamenFinalCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        // Type "2" keeps only final exams from the matched parallel's exam list; when no exam of
        // that type is found, the inherited method writes a single "No disponible" row.
        agregarExamenTeorico(vista, listPosition, HorariosExamenesFinal.listaCalificaciones,
                HorariosExamenesFinal.listaHorariosMateriaRest, "2");
    }
}
