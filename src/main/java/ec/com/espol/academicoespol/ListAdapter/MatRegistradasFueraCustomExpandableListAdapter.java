/*
 * Binds an expandable list of registered courses. Group rows take their titles from the given list
 * and show alternating backgrounds and an expand or collapse arrow. Child rows read grades by
 * group position from the static lists in MateriaRegistradasFragment. Each child row shows either
 * a theory-and-practical layout or a theory/online layout, depending on whether the course code
 * appears among the registered practical courses. Nested AsyncTasks call LeerWebService to delete
 * a registered course or run verifications. The delete task reports its outcome with toasts or
 * dialogs, hides the fragment's lists and starts AsyncCargarRegistradasn to reload them.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.ElminarMateriaResultado;
import ec.com.espol.academicoespol.objetos.ResultadoRegistroOnline;
import ec.com.espol.academicoespol.objetos.SolicitudListaEspera;
import ec.com.espol.academicoespol.objetos.TablaVerificarEstadoAprueba;
import ec.com.espol.academicoespol.objetos.Verificaciones_Mat_Registradas;
import ec.com.espol.academicoespol.principales.MateriaRegistradasFragment;
import ec.com.espol.academicoespol.principales.SlidingActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

/**
 * The title list and the detail map are used as given, and every lookup goes through them, so
 * changes the caller makes later show up on the next redraw.
 */
public class MatRegistradasFueraCustomExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> expandableListTitle;
    private HashMap<String, List<String>> expandableListDetail;
    ElminarMateriaResultado elminarMateriaResultado = null;
    /**
     * cod_materia_eliminar, paraleloGlo and decomat are shared state read by
     * AsynVerificarRegExtraorElimanarExtraor when it calls the web service, so they must be
     * assigned before that task is executed.
     */
    String cod_materia_eliminar;
    /**
     * Shared by both verification tasks; each run assigns a new LeerWebService instance here
     * before calling it.
     */
    LeerWebService leerWebService;
    String paraleloGlo;
    String decomat;

    public MatRegistradasFueraCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                                   HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        // decomat starts as null and keeps that value until some caller assigns it.
        decomat=null;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // The detail map is keyed by the group title string. If a title has no entry, get returns
        // null and the chained get throws a NullPointerException.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The id is only the position within the group, and hasStableIds returns false, so ids do
        // not identify a course across data changes.
        return expandedListPosition;
    }

    @Override
    public View getChildView(final int listPosition, int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            System.out.println("No esta en periodo de eliminación");
            // A recycled row is reused as is, and the branches below reset the visibility of both
            // layouts on every call so stale state from another course does not carry over.
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item_materiateoandpract, null);

        }


        // Both layouts live in the same inflated row. Every path below makes exactly one of them
        // VISIBLE and the other GONE.
        LinearLayout layout_teo_pract=(LinearLayout)convertView.findViewById(R.id.layout_teorica_practica_consulta);
        LinearLayout layout_teo_onli = (LinearLayout)convertView.findViewById(R.id.layout_teorica_onli_consulta);

        TextView parcial=(TextView)convertView.findViewById(R.id.parcialRegistradasListExp);
        TextView final_nota=(TextView)convertView.findViewById(R.id.finalRegistradasListExp);
        TextView mejoramiento=(TextView)convertView.findViewById(R.id.mejoramiRegistradasListExp);
        TextView estado=(TextView)convertView.findViewById(R.id.estadoRegistradasListExp);
        TextView vez=(TextView)convertView.findViewById(R.id.vezRegistradasListExp);
        TextView parelelo=(TextView)convertView.findViewById(R.id.pareleloRegistradasListExp);
        TextView promedio_total_teorica=(TextView)convertView.findViewById(R.id.promedio_total);
        TextView porcentaje_teorica=(TextView)convertView.findViewById(R.id.porcentaje_teorica);
        // Grades are indexed by the group position, not by expandedListPosition, so every child of
        // a group shows the same course. listaCalificaciones must be in the same order as
        // expandableListTitle.
        parcial.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getNota1_t()+"");
        final_nota.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getNota2_t()+"");
        mejoramiento.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getMejoramiento()+"");


        // The service can send the HTML entity "&nbsp;" as an empty status, and it is shown as an
        // empty text instead of the literal entity.
        if(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getEstado_mat_tomada().equals("&nbsp;")){
            estado.setText("");
        }
        else
        {
            estado.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getEstado_mat_tomada());
        }
        vez.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getVez_tomada()+"");
        parelelo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getParalelo()+"");
        promedio_total_teorica.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getPromedio()+"");
        porcentaje_teorica.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getPorcTeorico() + "");
        //Materia practica
        TextView porcetajepractica=(TextView)convertView.findViewById(R.id.porcentaje_valor_practica);
        TextView paralelopractico=(TextView)convertView.findViewById(R.id.parelelopracticoRegistradasListExp);
        TextView notapractica=(TextView)convertView.findViewById(R.id.practic_value_calificacion_consulta);


        //Materias online

        TextView parcial_onliteo=(TextView)convertView.findViewById(R.id.parcialRegistradasListExp_onliteo);
        TextView final_nota_onliteo=(TextView)convertView.findViewById(R.id.finalRegistradasListExp_onliteo);
        TextView mejoramiento_onliteo=(TextView)convertView.findViewById(R.id.mejoramiRegistradasListExp_onliteo);
        TextView estado_onliteo=(TextView)convertView.findViewById(R.id.estadoRegistradasListExp_onliteo);
        TextView vez_onliteo=(TextView)convertView.findViewById(R.id.vezRegistradasListExp_onliteo);
        TextView parelelo_onliteo=(TextView)convertView.findViewById(R.id.pareleloRegistradasListExp_onliteo);
        TextView promedio_total_teorica_onliteo=(TextView)convertView.findViewById(R.id.promedio_total_onliteo);



        // With no practical courses registered, the loop would never run, so the else branch below
        // picks the online layout directly.
        if(MateriaRegistradasFragment.listaMateriasPracticasRegistradas.size()>0)
        {
            for(int i=0;i<MateriaRegistradasFragment.listaMateriasPracticasRegistradas.size();i++)
            {
                System.out.println("materia teorica comparar"+ MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getCod_materia_acad().trim());
                System.out.println("materia practica "+ MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(i).getCod_materia_acad().trim());

                // Codes are trimmed before comparison, so padded codes still match. When a match
                // is found, the loop breaks, so the practical layout wins even if earlier
                // iterations chose the online one. For example, with practical codes [A, B] and
                // course B, i=0 sets the online layout, then i=1 matches and switches to
                // practical.
                if(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getCod_materia_acad().trim().equals(MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(i).getCod_materia_acad().trim() ))
                {
                    layout_teo_pract.setVisibility(LinearLayout.VISIBLE);
                    layout_teo_onli.setVisibility(LinearLayout.GONE);
                    System.out.println("Son iguales en: "+ MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(i).getCod_materia_acad().trim());

                    porcetajepractica.setText(MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(i).getPorcPractico() + "%");
                    paralelopractico.setText(MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(i).getParalelo());
                    // The practical grade is taken from the theory course's grade record
                    // (getNota2_p), while the percentage and section come from the matching
                    // practical course.
                    notapractica.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getNota2_p() + "");

                    break;

                }
                else
                {
                    // The online fields are rewritten on every non-matching iteration with the
                    // same values. The row ends up online only when no practical code matches.
                    layout_teo_pract.setVisibility(LinearLayout.GONE);
                    layout_teo_onli.setVisibility(LinearLayout.VISIBLE);

                    parcial_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getNota1_t() + "");
                    final_nota_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getNota2_t()+"");
                    mejoramiento_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getMejoramiento()+"");
                    if(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getEstado_mat_tomada().equals("&nbsp;")){
                        estado_onliteo.setText("");
                    }
                    else
                    {
                        estado_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getEstado_mat_tomada());
                    }
                    vez_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getVez_tomada() + "");
                    parelelo_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getParalelo());
                    promedio_total_teorica_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getPromedio()+"");
                }


            }
        }
        else
        {
            layout_teo_pract.setVisibility(LinearLayout.GONE);
            layout_teo_onli.setVisibility(LinearLayout.VISIBLE);



            parcial_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getNota1_t() + "");
            final_nota_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getNota2_t()+"");
            mejoramiento_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getMejoramiento()+"");
            if(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getEstado_mat_tomada().equals("&nbsp;")){
                estado_onliteo.setText("");
            }
            else
            {
                estado_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getEstado_mat_tomada());
            }
            vez_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getVez_tomada() + "");
            parelelo_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getParalelo());
            promedio_total_teorica_onliteo.setText(MateriaRegistradasFragment.listaCalificaciones.get(listPosition).getPromedio()+"");
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // The child count comes from the detail map entry for this group's title, while the child
        // view's content comes from listaCalificaciones at the same group position.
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
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView listTitleTextView = (TextView) convertView
                .findViewById(R.id.listTitle);

        // The typeface is set on every call, so a recycled header view keeps the bold style.
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);

        // Even positions get tabla_celda_par and odd ones tabla_celda_impar. For example, position
        // 0 is even and 3 is odd, giving striped rows.
        if(Par(listPosition))
        {
            listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_par);
        }
        else
        {
            listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_impar);
        }
        Drawable arrright = context.getResources().getDrawable(R.drawable.arrowright);
        Drawable arrdown = context.getResources().getDrawable(R.drawable.arrowdown);
        if (arrright != null) {
            // setCompoundDrawables draws a drawable only with the bounds it already has, so both
            // arrows are given a 40 by 40 pixel box before being attached.
            arrright.setBounds(0, 0, 40, 40);
            arrdown.setBounds(0, 0, 40, 40);
        }
        // The arrow points down for an expanded group and right for a collapsed one, and it is
        // refreshed each time the list redraws the header.
        if(isExpanded)
        {
            listTitleTextView.setCompoundDrawables(null, null, arrdown, null);
        }
        else
        {
            listTitleTextView.setCompoundDrawables(null, null,arrright, null);
        }



        return convertView;
    }

    /**
     * Returns true for even n. In Java, negative even numbers also give a remainder of 0.
     */
    static boolean Par(int n)
    {
        return n%2==0;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Builds a dialog from a custom layout and adds one TextView per row of the verification table
     * to its container, in table order.
     */
    public void mostrarMensaje(TablaVerificarEstadoAprueba verificacion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.customdialog_verficar_estado_aprueba, null);
        builder.setView(view);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.layoudVerificarEstadoAprueba);
        // The OK listener does nothing extra, and an AlertDialog button dismisses the dialog by
        // default.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
            }
        });
        TextView valueMensajetxtv;
        for(int ij=0;ij< verificacion.getTable().length;ij++)
        {

            valueMensajetxtv = new TextView(context);
            // This one co-requisite message is shown as received with " (FORMACIÓN BÁSICA)"
            // appended and is not re-decoded.
            if("Debe registrarse en el co-requisito INGLÉS IV".equals(verificacion.getTable()[ij].getDESCRIPCION())) {
                valueMensajetxtv.setText(verificacion.getTable()[ij].getDESCRIPCION() + " (FORMACIÓN BÁSICA)");
            }
            else
            {
                // Corrige la codificacion del texto recibido
                String unreadable="";
                try {
                    // The text is re-encoded to ISO-8859-15 bytes and read back as UTF-8. This
                    // repairs UTF-8 text that had been read as single-byte Latin characters. If
                    // the charset were unsupported, the row would show an empty string.
                    unreadable = new String((verificacion.getTable()[ij].getDESCRIPCION()).getBytes("ISO-8859-15"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                valueMensajetxtv.setText(unreadable);
            }
            linearLayout.addView(valueMensajetxtv);

        }

        builder.setTitle(" Verificación Estado ");
        Dialog dialog = builder.create();
        dialog.show();

    }


    /**
     * Tarea asincrona que elimina una materia registrada
     */
    private class AsynEliminarMateriaR extends AsyncTask<String, Void, ResultadoRegistroOnline> {
        /**
         * This is the default result. It is returned unchanged when the web service call throws,
         * and it is the same object passed to onPostExecute.
         */
        ResultadoRegistroOnline verificar=new ResultadoRegistroOnline();
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ResultadoRegistroOnline doInBackground(String... params) {
            // The caller must pass six strings in this order: enrollment, course code, theory
            // section, practical section, registration type and period type. Fewer than six throws
            // ArrayIndexOutOfBoundsException.
            String matricula=params[0];
            String codigo=params[1];
            String paralelo=params[2];
            String paraleloPrac=params[3];
            String tipoRegistro=params[4];
            String tipoPeriodo=params[5];

            LeerWebService leerWebService=new LeerWebService();
            try {
                // All whitespace is removed from the code before sending, so "FIS 100" becomes
                // "FIS100".
                codigo=codigo.replaceAll("\\s+", "");
                                System.out.println("Matricula: " + matricula + " Código: " + codigo + " paralelo: " + paralelo);
                verificar=leerWebService.asyn_DeleteRegistroMateria(matricula,codigo,paralelo,paraleloPrac,tipoRegistro,tipoPeriodo);
            } catch (Exception e) {
                e.printStackTrace();
            }
                        System.out.println("Retornando desde Asyntask (Registro Materia): "+verificar);

            return verificar;
        }

        @Override
        protected void onPostExecute(ResultadoRegistroOnline result) {
                       System.out.println("resultadoGuardar "+result.toString());
            // result and verificar are the same object. Because the else below belongs to the
            // inner if, a null result name shows nothing and does not reload the list.
            if(result.getNombreResultado()!=null)
            if (verificar.getNombreResultado().equals("EliminarMateriaRegistrada")) {

                // Only three result texts get a toast, and any other text passes silently. In
                // every case the list is hidden and reloaded afterward.
                if (verificar.getResultado().equals("OK")) {
                    Toast eliminar = Toast.makeText(context, "Materia eliminada", Toast.LENGTH_SHORT);
                    eliminar.show();
                } else if (verificar.getResultado().equals("No se puede registrar, esta a prueba")) {
                    Toast toastregistroex = Toast.makeText(context, "No se puede eliminadar, esta a prueba", Toast.LENGTH_SHORT);
                    toastregistroex.show();
                } else if (verificar.getResultado().equals("Se termino el periodo de registro")) {
                    Toast toastregistroex = Toast.makeText(context, "No se pudo eliminadar la materia. " + verificar.getResultado(), Toast.LENGTH_SHORT);
                    toastregistroex.show();
                }
                // The fragment's static views are hidden before the reload task runs, presumably
                // so the reload can show them again with fresh data.
                MateriaRegistradasFragment.textMatTeo.setVisibility(TextView.GONE);
                MateriaRegistradasFragment.textMatPract.setVisibility(TextView.GONE);
                MateriaRegistradasFragment.expandableListView.setVisibility(ExpandableListView.GONE);
                MateriaRegistradasFragment.expandableListViewPract.setVisibility(ExpandableListView.GONE);
                MateriaRegistradasFragment.AsyncCargarRegistradasn mytask = new MateriaRegistradasFragment.AsyncCargarRegistradasn();
                mytask.execute();
            }
            else
            {
                if(verificar.getNombreResultado().equals("DeleteRegistroMateria"))
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("Notificación:");
                    // The dialog cannot be cancelled by touching outside it. Pressing OK restarts
                    // SlidingActivity and finishes the current one, so context must be a
                    // SlidingActivity, or the cast throws ClassCastException.
                    alertDialogBuilder.setMessage("No se puede eliminadar, " + verificar.getResultado()).setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent i = new Intent(context, SlidingActivity.class);
                            context.startActivity(i);
                            ((SlidingActivity) context).finish();
                            dialog.cancel();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // Showing Alert Message
                    alertDialog.show();
                }
                else if (verificar.getNombreResultado().equals("VerificarCorrequisitosAnular")) {
                    TablaVerificarEstadoAprueba verificacion;
                    Gson gson = new Gson();
                    // For this result name, the result text is JSON for a verification table,
                    // which Gson maps onto TablaVerificarEstadoAprueba before it is listed in a
                    // dialog.
                    verificacion = gson.fromJson(verificar.getResultado(), TablaVerificarEstadoAprueba.class);
                    mostrarMensaje(verificacion);
                }
                // This reload starts right away, while any dialog opened above is still showing,
                // and it does not wait for OK.
                MateriaRegistradasFragment.textMatTeo.setVisibility(TextView.GONE);
                MateriaRegistradasFragment.textMatPract.setVisibility(TextView.GONE);
                MateriaRegistradasFragment.expandableListView.setVisibility(ExpandableListView.GONE);
                MateriaRegistradasFragment.expandableListViewPract.setVisibility(ExpandableListView.GONE);
                MateriaRegistradasFragment.AsyncCargarRegistradasn mytask = new MateriaRegistradasFragment.AsyncCargarRegistradasn();
                mytask.execute();
            }
        }
    }
    /**
     * Tarea asincrona que consulta las verificaciones de materias registradas
     */
    public class AsynVerificacionesMatRegistradas extends AsyncTask<String, Void, Verificaciones_Mat_Registradas> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Verificaciones_Mat_Registradas doInBackground(String... params) {
            // params[0] is required, because reading it throws if no argument is passed, but its
            // value is not used in the call below.
            String tipo = params[0];
            Verificaciones_Mat_Registradas verificar = new Verificaciones_Mat_Registradas();
            leerWebService = new LeerWebService();
            try {
                // If the call throws, the freshly constructed default object is returned instead
                // of a service result.
                verificar = leerWebService.verificaciones_materias_registradas();
                System.out.println("AsynVerificacionesRegistro: " + verificar.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return verificar;
        }

        protected void onPostExecute(String result) {
                   }
    }
    private class AsynVerificarRegExtraorElimanarExtraor extends AsyncTask<String, Void, ElminarMateriaResultado> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ElminarMateriaResultado doInBackground(String... params) {
            // This stays null if the call throws. If the call returns null, toString throws a
            // NullPointerException, which is caught here too, so the task can return null.
            ElminarMateriaResultado verificar = null;
            leerWebService = new LeerWebService();
            try {
                // Arguments come from the adapter's shared fields, not from params, so whatever
                // values they hold when the task runs are what get sent.
                verificar = leerWebService.asynVerificarRegExtraorElimanarExtraor(decomat,cod_materia_eliminar,paraleloGlo);
                                System.out.println("Es novato:"+verificar.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return verificar;
        }

        protected void onPostExecute(List<SolicitudListaEspera> result) {
        }
    }
}
