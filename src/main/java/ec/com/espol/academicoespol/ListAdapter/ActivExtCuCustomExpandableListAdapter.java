/*
 * Fills the child rows of the extracurricular activities list, reading activities from the static
 * ActividadesExtraCurricularesFragment.listActividadesExtraCu instead of the detail map passed to
 * the constructor.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.objetos.ActividadExtracurricular;
import ec.com.espol.academicoespol.principales.ActividadesExtraCurricularesFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Actividades extracurriculares / pasantías (ActividadesExtraCurricularesFragment).
 * El fragmento agrupa por nombre de actividad, así que se muestran todas las que tienen ese nombre.
 */
public class ActivExtCuCustomExpandableListAdapter extends DetalleExpandableListAdapter {

    public ActivExtCuCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        String titulo = (String) getGroup(listPosition);
        // Every activity in the static list whose name equals the group title gets a nuevoBloque
        // plus four rows, so two activities sharing a name produce two blocks;
        // expandedListPosition is not used, and a title with no match adds nothing here.
        for (ActividadExtracurricular actividad : ActividadesExtraCurricularesFragment.listActividadesExtraCu) {
            if (titulo.equals(actividad.getNombre_actividad())) {
                nuevoBloque(vista);
                agregarFila(vista, "Institución", actividad.getInstitucion());
                // Both dates go through the inherited formatoFecha before display.
                agregarFila(vista, "Fecha de inicio", formatoFecha(actividad.getFecha_inicio()));
                agregarFila(vista, "Fecha de fin", formatoFecha(actividad.getFecha_fin()));
                agregarFila(vista, "Horas", actividad.getHoras());
            }
        }
    }
}
