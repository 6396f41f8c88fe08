package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.BuscarMateriaNombre;
import ec.com.espol.academicoespol.objetos.MateriaPractica;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.principales.CausaNoDisponible;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/*Causa no disponible: por cada materia buscada por nombre (CausaNoDisponible.resultasdo_libreop) muestra sus
  paralelos y prácticas (profesor, cupo, disponibles, horarios de clase y de examen) como la consulta de materias
  disponibles, que es lo que explica por qué no se puede tomar (sin cupo, cruce de horarios...). Solo consulta.
  Reutiliza MateriasDisponiblesSecondLevelAdapter con los títulos en su formato "nombre//créditos//unidad".*/
public class CausaNoDisponibleCustomExpandableListAdapter extends MateriasDisponiblesSecondLevelAdapter {

    public CausaNoDisponibleCustomExpandableListAdapter(Context context, List<String> listDataHeader,
                                                        LinkedHashMap<String, List<String>> expandableListDetail) {
        this(context, new Datos(listDataHeader));
    }

    private final LinkedHashMap<String, List<MateriaPractica>> practicasPorNombre;

    private CausaNoDisponibleCustomExpandableListAdapter(Context context, Datos datos) {
        super(context, datos.titulos, datos.paralelos, datos.practicas);
        practicasPorNombre = datos.practicas;
    }

    /*Títulos y mapas que espera MateriasDisponiblesSecondLevelAdapter: paralelos por título completo, prácticas por nombre*/
    private static class Datos {
        final List<String> titulos = new ArrayList<String>();
        final LinkedHashMap<String, List<ParaleloObj>> paralelos = new LinkedHashMap<String, List<ParaleloObj>>();
        final LinkedHashMap<String, List<MateriaPractica>> practicas = new LinkedHashMap<String, List<MateriaPractica>>();

        Datos(List<String> nombres) {
            for (String nombre : nombres) {
                BuscarMateriaNombre materia = buscar(nombre);
                String creditos = materia != null ? "" + materia.getNumcreditos() : "-";
                String unidad = materia != null && materia.getCodunidad() != null && !materia.getCodunidad().trim().equals("")
                        ? materia.getCodunidad() : "-";
                String titulo = nombre + "//" + creditos + "//" + unidad;
                titulos.add(titulo);
                paralelos.put(titulo, materia != null && materia.getListaParalelos() != null
                        ? materia.getListaParalelos() : new ArrayList<ParaleloObj>());
                practicas.put(nombre, materia != null && materia.getListaMateriasPracticas() != null
                        ? materia.getListaMateriasPracticas() : new ArrayList<MateriaPractica>());
            }
        }

        private static BuscarMateriaNombre buscar(String nombre) {
            if (CausaNoDisponible.resultasdo_libreop != null) {
                for (BuscarMateriaNombre materia : CausaNoDisponible.resultasdo_libreop) {
                    if (nombre.equals(materia.getNombre())) {
                        return materia;
                    }
                }
            }
            return null;
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // CausaNoDisponible pone materiaabiertacomple en 0 al abrir una materia; el adaptador base usa materiaabierta
        if (CausaNoDisponible.materiaabiertacomple == 0) {
            MateriasDisponiblesParentLevelAdapter.materiaabierta = 0;
        }
        CausaNoDisponible.materiaabiertacomple++;

        if (((List<?>) getChild(groupPosition, childPosition)).isEmpty()) {
            TextView sinParalelos = new TextView(mContext);
            sinParalelos.setText("La materia no tiene paralelos abiertos");
            sinParalelos.setGravity(Gravity.CENTER);
            sinParalelos.setPadding(0, 30, 0, 30);
            return sinParalelos;
        }
        // El ViewPager toma el número de páginas al recibir su adaptador y el adaptador base lo fija después (al abrir la
        // materia, o siempre si no tiene prácticas); en la consulta de disponibles la lista anidada mide sus filas antes y la
        // vista que se muestra ya lo tiene, aquí la lista crea una sola vista: se fija antes, con el mismo valor
        String nombre = ((String) getGroup(groupPosition)).split("//")[0];
        if (MateriasDisponiblesParentLevelAdapter.materiaabierta == 0 || practicasPorNombre.get(nombre).isEmpty()) {
            tamanio_view_pages = ((List<?>) getChild(groupPosition, childPosition)).size();
        }
        return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View vista = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        // Solo el nombre de la materia (el adaptador base añade la unidad cuando el tipo de crédito abierto es ITINERARIO)
        ((TextView) vista.findViewById(R.id.lblListHeader)).setText(((String) getGroup(groupPosition)).split("//")[0]);
        return vista;
    }
}
