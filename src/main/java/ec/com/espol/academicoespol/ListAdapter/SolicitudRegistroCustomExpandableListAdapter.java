/*
 * Shows a student's registered course-extension requests as an expandable list and lets the
 * student delete one. Group rows come from the title list, and the child count comes from the
 * detail map. Each child row's fields, however, are read from the fragment's static request list
 * at the group's position, so group i must match request i. The delete button asks for
 * confirmation and counts the requests that share the course code to pick a registration type. It
 * then runs a background task that sends the decoded stored student id to the web service, shows a
 * toast with the outcome and, when the service answers, starts the fragment's reload task.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.ResultadoRegistroOnline;
import ec.com.espol.academicoespol.principales.SolicitudAmpliacionFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter personalizado para la lista que muestra las solicitudes de ampliación registradas (aprobadas, pendientes o negadas).
 * Se usa list_group.xml para mostrar cada grupo.
 */

public class SolicitudRegistroCustomExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, read shared preferences, build the confirmation dialog and show
     * toasts.
     */
    private Context context; //Contexto recibido en el constructor
    /**
     * Group order here must follow the fragment's request list, because child rows index that list
     * by group position.
     */
    private List<String> expandableListTitle; //Se mostrara en cada grupo de la lista
    /**
     * Keyed by group title; getChild and getChildrenCount look each title up here, so every title
     * needs an entry.
     */
    private HashMap<String, List<String>> expandableListDetail; //Se mostrara abajo de cada grupo

    private String codMateriaG;

    public SolicitudRegistroCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                                        HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    private String matriculaNum;

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Resolves the group's title first, then indexes that title's detail list.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {


        // The detail string is read but not shown; every field below comes from the fragment's
        // request at listPosition.
        final String child = (String) getChild(listPosition, expandedListPosition);
        System.out.println("List position:" + listPosition);

        // Recycled views skip inflation, so every field below is set again on each call.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item_solicitud_registro, null);
        }
        //Obtenemos la matricula
        SharedPreferences sp = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Missing values default to an empty string before decoding.
        String numeroMatricula = sp.getString("00m010101k00", "");
        // Kept final so the click handler below can send it as the task's first parameter.
        final String decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));

        //Llenamos la información en cada elemento del expandable list view
        TextView estado = (TextView) convertView.findViewById(R.id.estadoListExp);
        TextView paralelo = (TextView) convertView.findViewById(R.id.ParaleloListExp);
        TextView fechEnv = (TextView) convertView.findViewById(R.id.fechaEnvioListExp);
        TextView fechaRes = (TextView) convertView.findViewById(R.id.fechaRespuestaListExp);
        TextView observacion = (TextView) convertView.findViewById(R.id.obserRegistradasListExp);

        // Concatenating with an empty string turns whatever getParalelo returns into text.
        paralelo.setText(SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getParalelo()+"");

        // Maps one-letter state codes to labels, and both "N" and "n" read "Negado". Any other
        // code sets no text, so a recycled row keeps its previous label.
        if (SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getEstado().
                equals("A")) {
            estado.setText("Aprobado");
        } else if ( SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getEstado().
                equals("P")) {
            estado.setText("Pendiente");
        } else if ( SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getEstado().
                equals("N")) {
            estado.setText("Negado");
        } else if ( SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getEstado().
                equals("n")) {
            estado.setText("Negado");
        }

        //Manejo de fechas
        SimpleDateFormat dateformato= new SimpleDateFormat("yyyy-MM-dd");
        Date fechaRegistro1 = null;
        try {
            fechaRegistro1 = dateformato.parse(SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getFecha_ing());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // A value that fails to parse leaves the date null, and the field is then shown empty.
        fechEnv.setText(fechaRegistro1 == null ? "" : "" + dateformato.format(fechaRegistro1));

        // The response-date field displays the request's observation text.
        fechaRes.setText( SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getObservacion() + "");

        // A null reason is shown as empty rather than as the word "null".
        if(SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getMotivoaprobacion() == null){
            observacion.setText("");
        }
        else {
            observacion.setText(SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getMotivoaprobacion() + "");
        }


        //Configuramos el botón eliminar
        Button buttoEliminar = (Button) convertView.findViewById(R.id.eliminar_solici_reg);

        // Each bind installs a new listener that captures this row's listPosition and the decoded
        // id.
        buttoEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Construimos la alerta para confirmar la eliminación de la solicitud
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle("Solicitud de ampliación: ");
                // With setCancelable(false), only the two buttons close the dialog, not the back
                // key or an outside tap.
                alertDialogBuilder
                        .setMessage("¿Desea eliminar la solicitud de " + SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getNombre() + " ?")
                        .setCancelable(false)
                        .setNegativeButton("Eliminar",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                String tipoRegistro = "";
                                int contarSolicitudes = 0;

                                //Verificamos si tiene solicitud teórico practica
                                //Recorremos el arreglo de todas las solicitudes de ampliación por registro
                                //Y Verificamos si es teorica practica o es solo teórica

                                for(int i = 0; i<SolicitudAmpliacionFragment.listaSolicitudRegistro.size(); i++){
                                    if(SolicitudAmpliacionFragment.listaSolicitudRegistro.get(i).getCod_materia_acad().trim().equals(
                                            SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getCod_materia_acad().trim()))
                                    {
                                        contarSolicitudes ++;
                                    }
                                }

                                // A count of 1 means "Teorico" and 2 means "TeoricoPractica". A
                                // count of 3 or more leaves the type as an empty string.
                                if (contarSolicitudes == 1){
                                    tipoRegistro = "Teorico";
                                }
                                else if(contarSolicitudes == 2){
                                    tipoRegistro = "TeoricoPractica";
                                }

                                //Eliminamos la solicitud en segundo plano
                                AsynLibreOpcionRegistroMateria mytask= new AsynLibreOpcionRegistroMateria();
                                // Parameter order must match doInBackground: id, course code,
                                // registration type, period type.
                                mytask.execute(decomat,
                                        SolicitudAmpliacionFragment.listaSolicitudRegistro.get(listPosition).getCod_materia_acad(),
                                        tipoRegistro,"PNORMAL");

                            }
                        })
                        .setPositiveButton("Cancelar",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Counts the detail entries stored under the group's title.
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
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        // Bold is applied on every bind, since a recycled header may come from any position.
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);

        //ponemos el color dependiendo de que posición está...
        if (Par(listPosition)) {
            listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_par);
        } else {
            listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_impar);
        }

        // The drawables are loaded again on each header bind.
        Drawable arrright = context.getResources().getDrawable(R.drawable.arrowright);
        Drawable arrdown = context.getResources().getDrawable(R.drawable.arrowdown);

        if (arrright != null)
        {
            // setCompoundDrawables draws with the bounds already set on each drawable, so both
            // arrows get a 40 by 40 pixel box here. The down arrow is assumed loaded whenever the
            // right arrow is.
            arrright.setBounds(0, 0, 40, 40);
            arrdown.setBounds(0, 0, 40, 40);
        }

        // An expanded group shows the down arrow; a collapsed one shows the right arrow.
        if (isExpanded)
        {
            listTitleTextView.setCompoundDrawables(null ,null ,arrdown, null);
        }
        else
        {
            listTitleTextView.setCompoundDrawables(null, null, arrright, null);
        }

        return convertView;
    }

    //Retorna true si el numero es par
    static boolean Par(int n) {
        // Uses the remainder, so 4 gives true and 7 gives false.
        return (n % 2 == 0);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change whenever the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Deletes one request through the web service off the main thread, then reports the result and
     * refreshes the fragment's lists.
     */
    private class AsynLibreOpcionRegistroMateria extends AsyncTask<String, Void, ResultadoRegistroOnline> {
        /**
         * Starts as an empty result, so doInBackground returns a non-null object even when the
         * service call throws.
         */
        ResultadoRegistroOnline verificar = new ResultadoRegistroOnline();

        @Override
        protected void onPreExecute() {

            //Hacemos visible el Layout que contiene el círculo que gira...
            SolicitudAmpliacionFragment.transparentView.setVisibility(View.VISIBLE);
        }

        @Override
        protected ResultadoRegistroOnline doInBackground(String... params) {
            String matricula = params[0];
            String codigo = params[1];
            String tipoRegistro = params[2];
            String tipoPeriodo = params[3];
            LeerWebService webService = new LeerWebService();
            try {
                // If this throws, verificar keeps its initial empty object, whose name is then
                // checked in onPostExecute.
                verificar = webService.asyn_eliminarSolicitudesLibreOpcion(matricula,codigo,tipoRegistro,tipoPeriodo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Retornando: " + verificar);
            return verificar;
        }

        @Override
        protected void onPostExecute(ResultadoRegistroOnline result) {
            System.out.println("resultadoGuardar " + result.toString());

            // The name is checked first so the comparisons below never run on a null name.
            if (result.getNombreResultado() != null) {

                // Either of two result names counts as a reply to the delete call; any other name
                // is handled as a failure.
                if (verificar.getNombreResultado().equals("EliminarRegMateriaLibreOpcion")
                        || verificar.getNombreResultado().equals("VerificacionAmpliacionMateriaTeoricaPractica")){

                    // Only the exact text "Datos Eliminados" counts as a deletion; any other text
                    // shows the failure toast and reloads anyway.
                    if(verificar.getResultado().equals("Datos Eliminados")){
                        //Si se realizó la eliminación entonces recargamos de nuevo el los dos grupos de solicitudes (Pendientes y Procesadas)
                        SolicitudAmpliacionFragment.AsyncCargarRegistradasn mytask = new SolicitudAmpliacionFragment.AsyncCargarRegistradasn();
                        mytask.execute();

                        //mostramos el resultado de la eliminación
                        Toast toastregistroex = Toast.makeText(context, "Solicitud eliminada", Toast.LENGTH_SHORT);
                        toastregistroex.show();
                    }
                    else{

                        //Si no se realizó la eliminación entonces recargamos de nuevo el los dos grupos de solicitudes (Pendientes y Procesadas)
                        Toast toastregistroex = Toast.makeText(context, "No se pudo eliminar la solicitud, vuelva a intentar", Toast.LENGTH_SHORT);
                        toastregistroex.show();

                        SolicitudAmpliacionFragment.AsyncCargarRegistradasn mytask = new SolicitudAmpliacionFragment.AsyncCargarRegistradasn();
                        mytask.execute();
                    }
                } else {

                    //Si no se realizó la eliminación entonces recargamos de nuevo el los dos grupos de solicitudes (Pendientes y Procesadas)
                    Toast toastregistroex = Toast.makeText(context, "No se pudo eliminar la solicitud, vuelva a intentar", Toast.LENGTH_SHORT);
                    toastregistroex.show();

                    SolicitudAmpliacionFragment.AsyncCargarRegistradasn mytask = new SolicitudAmpliacionFragment.AsyncCargarRegistradasn();
                    mytask.execute();
                }
            } else {

                //Sin respuesta del servidor no se eliminó nada: ocultamos el círculo que gira y lo decimos
                SolicitudAmpliacionFragment.transparentView.setVisibility(View.GONE);
                Toast toastregistroex = Toast.makeText(context, "No se pudo eliminar la solicitud, vuelva a intentar", Toast.LENGTH_SHORT);
                toastregistroex.show();
            }
        }
    }
}
