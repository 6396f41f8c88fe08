package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.principales.HorariosExamenesFinal;

import java.util.HashMap;
import java.util.List;

/**
 * Horario del examen final de las materias prácticas (HorariosExamenesFinal).
 * getTituloMateriaPractica deja en la lista solo las prácticas mostradas, en el orden de los grupos.
 */
public class HorarioExamenFinalPractCustomExpandableListAdapter extends HorarioExamenExpandableListAdapter {

    public HorarioExamenFinalPractCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        MateriasPracticasRegistradas practica = HorariosExamenesFinal.listaMateriasPracticasRegistradas.get(listPosition);
        agregarExamenPractico(vista, practica, practica.getFecha_exam2(),
                practica.getHorainiciofinal(), practica.getHorafinfinal());
    }
}
