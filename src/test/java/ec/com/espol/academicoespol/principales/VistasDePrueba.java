package ec.com.espol.academicoespol.principales;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ec.com.espol.academicoespol.R;

/** Lo que un estudiante ve en una pantalla: sus vistas después de medirla y ubicarla en un teléfono de 480x1600. */
final class VistasDePrueba {

    private VistasDePrueba() {
    }

    /** La pantalla que muestra SlidingActivity, medida y ubicada (las listas crean entonces sus filas). */
    static View pantalla(FragmentActivity actividad) {
        medir(actividad);
        return actividad.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** Siempre del mismo tamaño: una lista que cambia de alto vuelve a crear sus filas y cierra lo abierto dentro. */
    static void medir(Activity actividad) {
        View vista = actividad.getWindow().getDecorView();
        vista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        vista.layout(0, 0, 480, 1600);
    }

    /**
     * Depth-first, with parents before their children and children in index order; the given view
     * itself is included when it matches. textos reports in this order.
     */
    static <T extends View> List<T> todas(View vista, Class<T> clase) {
        List<T> lista = new ArrayList<T>();
        agregar(vista, clase, lista);
        return lista;
    }

    private static <T extends View> void agregar(View vista, Class<T> clase, List<T> lista) {
        if (clase.isInstance(vista)) {
            lista.add(clase.cast(vista));
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                agregar(((ViewGroup) vista).getChildAt(i), clase, lista);
            }
        }
    }

    static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    /** Los textos que se ven, en orden. */
    static List<String> textos(View vista) {
        List<String> lista = new ArrayList<String>();
        for (TextView tv : todas(vista, TextView.class)) {
            // isShown is false when this view or any ancestor is not VISIBLE, so text in collapsed
            // or hidden parts is left out.
            if (tv.isShown()) {
                lista.add(tv.getText().toString());
            }
        }
        return lista;
    }

    /** La página del paralelo (pasa las páginas hasta verla): la que muestra ese paralelo en el TextView idParalelo. */
    static View pagina(Activity actividad, ViewPager paginas, int idParalelo, String paralelo) {
        for (int i = 0; i < paginas.getAdapter().getCount(); i++) {
            // Without animation, so the next medir already lays the page out in place.
            paginas.setCurrentItem(i, false);
            medir(actividad);
            // The pager also keeps neighbouring pages as children, so every child is checked. Each
            // one must have a TextView with idParalelo.
            for (int j = 0; j < paginas.getChildCount(); j++) {
                View vista = paginas.getChildAt(j);
                if (paralelo.equals(texto(vista, idParalelo))) {
                    return vista;
                }
            }
        }
        throw new AssertionError("no hay página del paralelo " + paralelo);
    }

    static List<String> grupos(ExpandableListView lista) {
        List<String> titulos = new ArrayList<String>();
        for (int i = 0; i < lista.getExpandableListAdapter().getGroupCount(); i++) {
            // Titles come from the adapter through each group's toString, so groups scrolled out
            // of view are listed too.
            titulos.add(String.valueOf(lista.getExpandableListAdapter().getGroup(i)));
        }
        return titulos;
    }
}
