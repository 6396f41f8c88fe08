/*
 * Fills the midterm exam rows of theory subjects from HorariosExamenesParcial's static grades and
 * schedule lists through the inherited agregarExamenTeorico.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.principales.HorariosExamenesParcial;

import java.util.HashMap;
import java.util.List;

/**
 * Horario del examen parcial de las materias teóricas (HorariosExamenesParcial).
 */
public class HorarioExamenParcialCustomExpandableListAdapter extends HorarioExamenExpandableListAdapter {

    public HorarioExamenParcialCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        // Exam code "1" selects the midterm; the subject is found by group title in the grades,
        // then its schedule by trimmed course code and parallel number.
        agregarExamenTeorico(vista, listPosition, HorariosExamenesParcial.listaCalificaciones,
                HorariosExamenesParcial.listaHorariosMateriaRest, "1");
    }
}
