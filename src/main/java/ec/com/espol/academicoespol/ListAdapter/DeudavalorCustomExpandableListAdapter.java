/*
 * Fills the child rows of the monetary debts list from the static Deudas.listdeudaValor, not from
 * the detail map given to the constructor.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.objetos.DeudaValor;
import ec.com.espol.academicoespol.principales.Deudas;

import java.util.HashMap;
import java.util.List;

/**
 * Deudas de valor (Deudas): tipo, valor, año y término.
 * Deudas agrupa por "tipo : valor", así que se muestran todas las deudas con ese título.
 */
public class DeudavalorCustomExpandableListAdapter extends DetalleExpandableListAdapter {

    public DeudavalorCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        String titulo = (String) getGroup(listPosition);
        for (DeudaValor deuda : Deudas.listdeudaValor) {
            // The title is rebuilt as type, space, colon, space, value and must match exactly; for
            // example type "Multa" with value "10.00" matches only the title "Multa : 10.00", so a
            // different spacing or number format finds nothing.
            if (titulo.equals(deuda.getTipoDeuda() + " : " + deuda.getValor())) {
                nuevoBloque(vista);
                agregarFila(vista, "Tipo de deuda", deuda.getTipoDeuda());
                agregarFila(vista, "Valor", deuda.getValor());
                agregarFila(vista, "Año", deuda.getAnio());
                agregarFila(vista, "Término", deuda.getTermino());
            }
        }
    }
}
