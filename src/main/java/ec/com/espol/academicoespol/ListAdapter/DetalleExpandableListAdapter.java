/*
 * Base for read-only expandable lists: each group is a title from expandableListTitle, and its
 * children are the list that expandableListDetail maps to that title, which sets both the child
 * count and what getChild returns. getGroupView inflates list_group, shows the title in bold with
 * backgrounds alternating by position and an arrow for the expanded state. getChildView inflates
 * the subclass layout (list_item_detalle by default), empties it when it is the detalleListExp
 * container, then hands it to the abstract llenarHijo, which builds the row with agregarFila,
 * nuevoBloque, ponerTexto and formatoFecha. Every title must be a key of the map, or getChild and
 * getChildrenCount throw NullPointerException.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ec.com.espol.academicoespol.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Base de las listas expandibles de solo consulta: los grupos son los títulos que arma el fragmento
 * (list_group, igual que en los demás adaptadores) y cada hijo muestra el detalle que la subclase
 * lee de la lista estática del fragmento.
 * La fila hija es por defecto list_item_detalle, que se llena con líneas "Etiqueta: valor".
 */
public abstract class DetalleExpandableListAdapter extends BaseExpandableListAdapter {

    protected Context context;
    protected List<String> expandableListTitle;
    /**
     * Keyed by the exact title strings of expandableListTitle; a duplicate title makes both groups
     * share one child list.
     */
    protected HashMap<String, List<String>> expandableListDetail;

    public DetalleExpandableListAdapter(Context context, List<String> expandableListTitle,
                                        HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    /** Layout de la fila hija. */
    protected int layoutHijo() {
        return R.layout.list_item_detalle;
    }

    /** Llena la fila hija; si es list_item_detalle llega vacía. */
    protected abstract void llenarHijo(View vista, int listPosition, int expandedListPosition);

    @Override
    public View getChildView(int listPosition, int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(layoutHijo(), null);
        }
        // A recycled row still holds the lines of another child and agregarFila only appends, so
        // the container is emptied first; layouts whose root has another id are passed to
        // llenarHijo untouched.
        if (convertView.getId() == R.id.detalleListExp) {
            ((LinearLayout) convertView).removeAllViews();
        }
        llenarHijo(convertView, listPosition, expandedListPosition);
        return convertView;
    }

    /** Añade a la fila de detalle una línea "Etiqueta: valor" (un valor nulo se muestra vacío). */
    protected void agregarFila(View vista, String etiqueta, Object valor) {
        SpannableStringBuilder texto = new SpannableStringBuilder(etiqueta + ": ");
        // The spans are set before the value is appended and are exclusive at both ends, so only
        // the "Etiqueta: " prefix is bold and blue; for example "Aula: " is styled and the
        // classroom text after it is plain.
        texto.setSpan(new StyleSpan(Typeface.BOLD), 0, texto.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        texto.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.azul_espol)),
                0, texto.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null value gives just the label, such as "Bloque: "; other values are shown trimmed.
        texto.append(valor == null ? "" : valor.toString().trim());
        TextView fila = new TextView(context);
        fila.setText(texto);
        fila.setPadding(0, 2, 0, 2);
        ((LinearLayout) vista).addView(fila);
    }

    /** Separa con una línea un nuevo bloque de detalle si la fila ya tiene contenido. */
    protected void nuevoBloque(View vista) {
        LinearLayout detalle = (LinearLayout) vista;
        // The separator goes only between blocks: the first block of an empty row gets no line
        // above it, and each later one gets a 2-pixel, full-width gray line.
        if (detalle.getChildCount() > 0) {
            View linea = new View(context);
            linea.setBackgroundColor(Color.LTGRAY);
            detalle.addView(linea, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        }
    }

    /** Pone el valor en el TextView de la fila con ese id. */
    protected static void ponerTexto(View vista, int id, Object valor) {
        ((TextView) vista.findViewById(id)).setText(valor + "");
    }

    /** Fecha del servicio ("yyyy-MM-dd" o "yyyy-MM-ddT00:00:00") como dd/MM/yyyy. */
    protected static String formatoFecha(String fecha) {
        if (fecha == null) {
            return "";
        }
        try {
            // parse(String) only needs the leading "yyyy-MM-dd" to match, so a value with a
            // trailing "T00:00:00" still parses and is shown as dd/MM/yyyy.
            return new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(fecha));
        } catch (ParseException e) {
            // Text that does not start with a date is returned as is, minus any "T00:00:00".
            return fecha.replace("T00:00:00", "");
        }
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Ids are just positions, consistent with hasStableIds returning false.
        return expandedListPosition;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);

        // Color alterno de las filas
        if (Par(listPosition)) {
            listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_par);
        } else {
            listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_impar);
        }

        // Flecha de expandir/contraer
        Drawable arrright = this.context.getResources().getDrawable(R.drawable.arrowright);
        Drawable arrdown = this.context.getResources().getDrawable(R.drawable.arrowdown);
        if (arrright != null) {
            // setCompoundDrawables draws using each drawable's current bounds, so both arrows get
            // a 40x40 box here before being attached.
            arrright.setBounds(0, 0, 40, 40);
            arrdown.setBounds(0, 0, 40, 40);
        }
        if (isExpanded) {
            listTitleTextView.setCompoundDrawables(null, null, arrdown, null);
        } else {
            listTitleTextView.setCompoundDrawables(null, null, arrright, null);
        }
        return convertView;
    }

    static boolean Par(int n) {
        // Position 0 counts as even and gets tabla_celda_par, position 1 gets tabla_celda_impar,
        // and so on alternately.
        return n % 2 == 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Children must be selectable for the list's child-click listener to be called.
        return true;
    }
}
