/*
 * Fills the expanded detail of each subject in the freshman registration list from the fragment's
 * shared static subject list. It adds labelled rows for code, an optional practice code,
 * classification and group.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.objetos.MateriaNovato;
import ec.com.espol.academicoespol.principales.RegistroNovatosFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Materias disponibles para el registro de novatos (RegistroNovatosFragment); solo consulta,
 * el registro lo hace el botón del fragmento.
 */
public class RegistroNovatosExpandableListAdapter extends DetalleExpandableListAdapter {

    public RegistroNovatosExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        // The group position indexes the static list directly, so group titles must keep that
        // list's order and the list must already hold the subject when the group expands.
        MateriaNovato materia = RegistroNovatosFragment.listMateriasNovato.get(listPosition);
        agregarFila(vista, "Código", materia.getCodigomateria());
        // A null or whitespace-only practice code gets no row.
        if (materia.getCodmateriapract() != null && !materia.getCodmateriapract().trim().isEmpty()) {
            agregarFila(vista, "Código práctica", materia.getCodmateriapract());
        }
        agregarFila(vista, "Clasificación", materia.getClasifmateria());
        agregarFila(vista, "Grupo", materia.getNrogrupo());
    }
}
