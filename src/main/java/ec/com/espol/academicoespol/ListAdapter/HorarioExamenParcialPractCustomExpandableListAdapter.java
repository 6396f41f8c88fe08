package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.principales.HorariosExamenesParcial;

import java.util.HashMap;
import java.util.List;

/**
 * Horario del examen parcial de las materias prácticas (HorariosExamenesParcial).
 * getTituloMateriaPractica deja en la lista solo las prácticas mostradas, en el orden de los grupos.
 */
public class HorarioExamenParcialPractCustomExpandableListAdapter extends HorarioExamenExpandableListAdapter {

    public HorarioExamenParcialPractCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        MateriasPracticasRegistradas practica = HorariosExamenesParcial.listaMateriasPracticasRegistradas.get(listPosition);
        agregarExamenPractico(vista, practica, practica.getFecha_exam1(),
                practica.getHorainicioparcial(), practica.getHorafinparcial());
    }
}
