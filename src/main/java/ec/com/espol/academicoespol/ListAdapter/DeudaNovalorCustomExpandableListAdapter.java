/*
 * Fills the child rows of the non-monetary debts list, taking the debts from the static
 * Deudas.listdeudaNoValor rather than from the constructor's detail map.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;

import ec.com.espol.academicoespol.objetos.DeudaNoValor;
import ec.com.espol.academicoespol.principales.Deudas;

import java.util.HashMap;
import java.util.List;

/**
 * Deudas de no valor (Deudas): unidad, valor, observación y responsable.
 * Deudas agrupa por unidad, así que se muestran todas las deudas de esa unidad.
 */
public class DeudaNovalorCustomExpandableListAdapter extends DetalleExpandableListAdapter {

    public DeudaNovalorCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
            HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    protected void llenarHijo(View vista, int listPosition, int expandedListPosition) {
        String titulo = (String) getGroup(listPosition);
        // The group title is compared with each debt's unit code, so every debt of that unit adds
        // its own block of four rows; expandedListPosition is not used, so each child of a group
        // shows the same blocks.
        for (DeudaNoValor deuda : Deudas.listdeudaNoValor) {
            if (titulo.equals(deuda.getCod_unidad())) {
                nuevoBloque(vista);
                agregarFila(vista, "Unidad", deuda.getCod_unidad());
                agregarFila(vista, "Valor", deuda.getValor());
                agregarFila(vista, "Observación", deuda.getObservacion());
                agregarFila(vista, "Responsable", deuda.getResponsable());
            }
        }
    }
}
