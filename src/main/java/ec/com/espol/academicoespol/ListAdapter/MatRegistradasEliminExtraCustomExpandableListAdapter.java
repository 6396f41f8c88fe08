/*
 * Fills each child row of the list of subjects dropped in the extraordinary period, reading the
 * subject at the group's index from MateriaRegistradasFragment.materiasnuladasenextraor, so group
 * order must match that list's order.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.objetos.MateriaRegistradacs;
import ec.com.espol.academicoespol.principales.MateriaRegistradasFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Materias eliminadas en el periodo extraordinario (MateriaRegistradasFragment); solo consulta.
 */
public class MatRegistradasEliminExtraCustomExpandableListAdapter extends DetalleExpandableListAdapter {

    public MatRegistradasEliminExtraCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        MateriaRegistradacs materia = MateriaRegistradasFragment.materiasnuladasenextraor.get(listPosition);
        agregarFila(vista, "Código", materia.getCod_materia_acad());
        agregarFila(vista, "Paralelo", materia.getParalelo());
        agregarFila(vista, "Vez", materia.getVez_tomada());
        // When the credits text ends in ".0" the regex strips only that suffix, so 4.0 shows "4"
        // while 4.5 stays "4.5".
        agregarFila(vista, "Créditos", String.valueOf(materia.getNumcreditos()).replaceAll("\\.0$", ""));
        // The observation row appears only when the message is non-null and not blank; a message
        // of only spaces adds nothing.
        if (materia.getMensaje() != null && !materia.getMensaje().trim().isEmpty()) {
            agregarFila(vista, "Observación", materia.getMensaje());
        }
    }
}
