package ec.com.espol.academicoespol.principales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;

/** Lo que un estudiante lee en las pantallas de sus registros (perfil, deudas, notas, historial, actividades). */
abstract class PantallaDeRegistros extends PruebaConServidor {

    /** La pantalla que se muestra en el contenedor de SlidingActivity. */
    static View pantalla(SlidingActivity actividad) {
        // Null until the fragment has created its view.
        return actividad.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** Los textos que se ven en la vista (sin las partes ocultas), recortados y unidos por un espacio. */
    static String texto(View vista) {
        List<String> textos = new ArrayList<>();
        juntar(vista, textos);
        return String.join(" ", textos);
    }

    private static void juntar(View vista, List<String> textos) {
        // A hidden view hides its whole subtree, so its children are skipped too.
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts that are blank after trimming are dropped, so empty labels add no extra spaces.
        // Inner newlines survive because trim only cuts the ends.
        if (vista instanceof TextView && ((TextView) vista).getText().toString().trim().length() > 0) {
            textos.add(((TextView) vista).getText().toString().trim());
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                juntar(((ViewGroup) vista).getChildAt(i), textos);
            }
        }
    }

    /** Los títulos de los grupos de una lista expandible, como se muestran. */
    static List<String> grupos(ExpandableListView lista) {
        List<String> grupos = new ArrayList<>();
        ExpandableListAdapter adaptador = lista.getExpandableListAdapter();
        for (int g = 0; g < adaptador.getGroupCount(); g++) {
            // Each group row is built fresh from the adapter with no view to reuse, so scrolling
            // and expansion state don't matter.
            grupos.add(texto(adaptador.getGroupView(g, false, null, lista)));
        }
        return grupos;
    }

    /** Lo que se lee al desplegar un grupo: el texto de cada una de sus filas. */
    static List<String> detalle(ExpandableListView lista, int grupo) {
        List<String> filas = new ArrayList<>();
        ExpandableListAdapter adaptador = lista.getExpandableListAdapter();
        lista.expandGroup(grupo);
        for (int h = 0; h < adaptador.getChildrenCount(grupo); h++) {
            // isLastChild is true only for the final row, as the list itself would pass it.
            filas.add(texto(adaptador.getChildView(grupo, h, h == adaptador.getChildrenCount(grupo) - 1, null, lista)));
        }
        return filas;
    }
}
