package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.principales.HorariosExamenesMejoramiento;

import java.util.HashMap;
import java.util.List;

/**
 * Horario del examen de mejoramiento de las materias prácticas (HorariosExamenesMejoramiento).
 * getTituloMateriaPractica deja en la lista solo las prácticas mostradas, en el orden de los grupos.
 */
public class HorarioExamenMejoraPractCustomExpandableListAdapter extends HorarioExamenExpandableListAdapter {

    public HorarioExamenMejoraPractCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        MateriasPracticasRegistradas practica = HorariosExamenesMejoramiento.listaMateriasPracticasRegistradas.get(listPosition);
        agregarExamenPractico(vista, practica, practica.getFecha_mejoram(),
                practica.getHorainiciomejor(), practica.getHorafinmejor());
    }
}
