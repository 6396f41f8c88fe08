package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.objetos.Credito;
import ec.com.espol.academicoespol.objetos.MateriaCreditos;
import ec.com.espol.academicoespol.principales.HistorialFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Historial académico (HistorialFragment): un grupo por tipo de crédito y un hijo por materia.
 * getChild devuelve el nombre de la materia (lo que muestra el Toast de onChildClick); la fila hija
 * muestra además su código, créditos y vez tomada, leídos de HistorialFragment.carrera.
 */
public class HistorialParentLevelAdapter extends DetalleExpandableListAdapter {

    public HistorialParentLevelAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        MateriaCreditos materia = buscarCredito((String) getGroup(listPosition))
                .getListaMateriaCreditos().get(expandedListPosition);
        agregarFila(vista, "Materia", materia.getNombreMateria());
        agregarFila(vista, "Código", materia.getCodigoMateria());
        agregarFila(vista, "Créditos", materia.getNumeroCreditos());
        agregarFila(vista, "Vez tomada", materia.getVezTomada());
    }

    /** El crédito del grupo; si el nombre se repite, el mapa del fragmento guarda la lista del último. */
    private static Credito buscarCredito(String nombreCredito) {
        Credito credito = null;
        for (Credito c : HistorialFragment.carrera.getListaCreditos()) {
            if (nombreCredito.equals(c.getNombreCredito())) {
                credito = c;
            }
        }
        return credito;
    }
}
