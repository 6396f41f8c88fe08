package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import ec.com.espol.academicoespol.objetos.MateriaPractica;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.principales.MateriasDisponiblesFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*Consulta de materias disponibles: tipos de crédito -> materias -> paralelos, igual que el registro online
  (RegistroOnlineNormalParentLevelAdapter) pero con los datos de MateriasDisponiblesFragment y
  MateriasDisponiblesSecondLevelAdapter (solo consulta) en el segundo nivel.
  materiaabierta e itinerario_abierto son los estáticos heredados: los escribe el adaptador padre y
  MateriasDisponiblesSecondLevelAdapter los lee con este nombre (no se deben volver a declarar aquí).*/
public class MateriasDisponiblesParentLevelAdapter extends RegistroOnlineNormalParentLevelAdapter {

    public MateriasDisponiblesParentLevelAdapter(Context context, List<String> listDataHeader,
                                                 HashMap<String, List<String>> expandableListDetail) {
        super(context, listDataHeader, expandableListDetail);
    }

    @Override
    protected HashMap<String, List<ParaleloObj>> detalleMaterias() {
        return MateriasDisponiblesFragment.detalle_materias;
    }

    @Override
    protected HashMap<String, List<MateriaPractica>> detalleMateriasPracticas() {
        return MateriasDisponiblesFragment.detalle_materias_practicas;
    }

    @Override
    protected BaseExpandableListAdapter crearAdaptadorSegundoNivel(Context context, List<String> materias,
                                                                  Map<String, List<ParaleloObj>> paralelos,
                                                                  LinkedHashMap<String, List<MateriaPractica>> practicas) {
        return new MateriasDisponiblesSecondLevelAdapter(context, materias, paralelos, practicas);
    }
}
