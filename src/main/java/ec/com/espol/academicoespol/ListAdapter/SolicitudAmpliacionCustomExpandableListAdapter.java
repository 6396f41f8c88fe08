/*
 * Lists ampliación requests in an expandable list and lets the user delete one. Group titles and
 * child counts come from the constructor's title list and detail map. The text of each child row,
 * however, is read from the static SolicitudAmpliacionFragment.listaSolicitudListaEspera at the
 * group's position, so that list must follow the order of the titles. Deleting asks for
 * confirmation and gathers the theory and practice parallels of every request that shares the
 * chosen subject code and reason. It then sends them through AsynLibreOpcionRegistroMateria, which
 * either reloads the fragment's requests or shows an error toast.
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

public class SolicitudAmpliacionCustomExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> expandableListTitle;
    private HashMap<String, List<String>> expandableListDetail;
    /**
     * Written with the last group position rendered by getChildView.
     */
    private int listPositionG;
    private String codMateriaG;
    private String matriculaNum;

    public SolicitudAmpliacionCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                                          HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The detail string fetched here is not displayed; every field below comes from the
        // request at listPosition in the fragment's list.
        final String expandedListText = (String) getChild(listPosition, expandedListPosition);
        System.out.println("List position:"+listPosition);
        listPositionG = listPosition;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the inflater does not apply the layout params declared
            // on the item's root.
            convertView = layoutInflater.inflate(R.layout.list_item_solicitud_ampli, null);
        }
        TextView estado = (TextView) convertView
                .findViewById(R.id.estadoListExp);

        TextView paralelo = (TextView) convertView
                .findViewById(R.id.ParaleloListExp);

        TextView fechEnv = (TextView) convertView
                .findViewById(R.id.fechaEnvioListExp);

        TextView fechaRes = (TextView) convertView
                .findViewById(R.id.fechaRespuestaListExp);

        TextView observacion = (TextView) convertView
                .findViewById(R.id.obserRegistradasListExp);

        // The value stored under this key is Base64-decoded with the platform default charset and
        // later passed as the first argument of the delete task. An absent key gives an empty
        // string.
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String numeroMatricula = prefs.getString("00m010101k00", "");
        String decomat = new String(Base64.decode(numeroMatricula,Base64.DEFAULT));

        paralelo.setText(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getParalelo() + "");

        // Status codes map A to Aprobado, P to Pendiente, and N or n to Negado. Any other code
        // leaves the text unchanged, which on a recycled row is the previous row's status.
        if(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getEstado().equals("A")){
            estado.setText("Aprobado");
        }else if(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getEstado().equals("P")){
            estado.setText("Pendiente");
        }else if(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getEstado().equals("N")){
            estado.setText("Negado");
        }else if(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getEstado().equals("n")){
            estado.setText("Negado");
        }

        SimpleDateFormat nd = new SimpleDateFormat("MM/dd/yyyy");
        Date bondDate = null;
        // Takes the first ten characters, the year-month-day part, and reformats them as
        // month/day/year. A value shorter than ten characters throws here, and one that does not
        // parse leaves the field empty.
        String sDate = SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getFecha_ing().substring(0,10);
        try {
            bondDate = new SimpleDateFormat("yyyy-MM-dd").parse(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String date = bondDate == null ? "" : nd.format(bondDate);

        fechEnv.setText(date + "");

        // fechaRes is filled with the request reason, not with a date.
        fechaRes.setText(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getMotivosolicitud() + "");

        // A missing rejection reason shows as blank instead of the text "null".
        if(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getMotivorechazo() == null){
            observacion.setText("");
        }else
            observacion.setText(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getMotivorechazo() + "");

        Button buttoEliminar = (Button) convertView
                .findViewById(R.id.eliminar_solici_ampl);
        // A new listener is set on every bind, so a recycled row's button always refers to the
        // listPosition of its current request.
        buttoEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setTitle("Solicitud de ampliación: ");
                // Eliminar is the negative button and Cancelar the positive one. With
                // setCancelable(false), only these buttons close the dialog.
                alertDialogBuilder.setMessage("¿Desea eliminar la solicitud de " + SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getNombre() + " ?")
                        .setCancelable(false).setNegativeButton("Eliminar",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String tipoRegistro="";
                        int contarSolicitudes = 0;
                        String paraleloTeo="";
                        String paraleloPract="";

                        // The overlay stays visible until onPostExecute hides it.
                        SolicitudAmpliacionFragment.transparentView.setVisibility(View.VISIBLE);

                        // Matches requests by trimmed subject code and trimmed reason, so the
                        // chosen request counts itself. A practice entry has tipocurso G and a
                        // theory entry has P; if several entries of one type match, the last one's
                        // parallel is kept.
                        for(int i =0; i < SolicitudAmpliacionFragment.listaSolicitudListaEspera.size(); i++){
                            if(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(i).getCod_materia_acad().trim().equals(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getCod_materia_acad().trim())
                                    && SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(i).getMotivosolicitud().trim().equals(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getMotivosolicitud().trim())){
                                //Añadir parametros de las solicitudes de la misma materia y motivo
                                if(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(i).getTipocurso().equals("G")){ // Si el curso es práctico
                                    paraleloPract = SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(i).getParalelo();
                                }
                                if(SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(i).getTipocurso().equals("P")){ // Si es curso teorico
                                    paraleloTeo = SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(i).getParalelo();
                                }
                                contarSolicitudes++;
                            }
                        }

                        // Example: a theory request and its practice request for the same subject
                        // and reason give a count of 2, so tipoRegistro is TeoricoPractica and
                        // both parallels are filled. A count other than 1 or 2 sends an empty
                        // tipoRegistro.
                        if(contarSolicitudes==1) { //Una sola solicitud: solo parte teorica
                            tipoRegistro = "Teorico";
                        }else if(contarSolicitudes==2){  //Dos solicitudes: parte teorica y practica
                            tipoRegistro = "TeoricoPractica";
                        }

                            AsynLibreOpcionRegistroMateria mytask = new AsynLibreOpcionRegistroMateria();
                            // Argument order is the order doInBackground reads: matricula, subject
                            // code, registration type, the fixed period type PNORMAL, practice
                            // parallel, theory parallel.
                            mytask.execute(decomat,SolicitudAmpliacionFragment.listaSolicitudListaEspera.get(listPosition).getCod_materia_acad(),tipoRegistro,"PNORMAL",paraleloPract,paraleloTeo);


                    }
                }).setPositiveButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                // Crear el dialogo y lo mostramos
                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            }
        });

        return convertView;
    }

    private class AsynLibreOpcionRegistroMateria extends AsyncTask<String, Void, ResultadoRegistroOnline> {

        /**
         * doInBackground returns this object, so result in onPostExecute is the same object. If
         * the web-service call throws, it stays a freshly constructed ResultadoRegistroOnline.
         */
        ResultadoRegistroOnline verificar = new  ResultadoRegistroOnline(); // Creo un objeto de la clase ResultadoRegistroOnline
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ResultadoRegistroOnline doInBackground(String... params) {

            String matricula = params[0];
            String codigo = params[1];
            String tipoRegistro = params[2];
            String tipoPeriodo = params[3];
            String paraleloPract = params[4];
            String paraleloTeo = params[5];

            LeerWebService fws = new LeerWebService();
            try {
                // Runs on the background thread; any exception is only logged, and the default
                // object is returned.
                verificar = fws.asyn_eliminarSolicitudesAmpliacion(matricula, codigo, tipoRegistro, tipoPeriodo,paraleloPract,paraleloTeo);

            } catch (Exception e) {

                e.printStackTrace();
            }
            System.out.println("Retornando: "+verificar);
            return verificar;
        }
        @Override
        protected void onPostExecute(ResultadoRegistroOnline result) {

            // La variable 'result' es la salida del doInBackground
            System.out.println("resultadoGuardar "+result.toString());

            // Se oculta la vista transparente; si se eliminó, la recarga la muestra hasta cargar las solicitudes
            SolicitudAmpliacionFragment.transparentView.setVisibility(View.GONE);

            if(result.getNombreResultado() != null) {

                // Success needs a result name of EliminarRegListaEsperaExistente or
                // VerificacionAmpliacionMateriaTeoricaPractica and an empty resultado string;
                // every other outcome shows the same retry message.
                if(verificar.getNombreResultado().equals("EliminarRegListaEsperaExistente") ||verificar.getNombreResultado().equals("VerificacionAmpliacionMateriaTeoricaPractica")){

                    if(verificar.getResultado().equals("")){

                        // Starts the fragment's reload task only after a successful delete.
                        SolicitudAmpliacionFragment.AsyncCargarRegistradasn mytask = new SolicitudAmpliacionFragment.AsyncCargarRegistradasn();
                        mytask.execute();

                        Toast toastregistroex = Toast.makeText(context, "Solicitud eliminada", Toast.LENGTH_SHORT);
                        toastregistroex.show();

                    }else{
                        Toast toastregistroex = Toast.makeText(context, "No se pudo eliminar la solicitud, vuelva a intentar", Toast.LENGTH_SHORT);
                        toastregistroex.show();
                    }

                }else{
                    Toast toastregistroex = Toast.makeText(context, "No se pudo eliminar la solicitud, vuelva a intentar", Toast.LENGTH_SHORT);
                    toastregistroex.show();
                }
            }else{
                Toast toastregistroex = Toast.makeText(context, "No se pudo eliminar la solicitud, vuelva a intentar", Toast.LENGTH_SHORT);
                toastregistroex.show();
            }
        }
    }


    @Override
    public int getChildrenCount(int listPosition) {
        // Throws if a title has no entry in the detail map.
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
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);

        // Even positions, starting at 0, get the even-cell background and odd positions the
        // odd-cell one, so the rows alternate in shading.
        if (Par(listPosition)) {
            listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_par);
        } else {
            listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_impar);
        }

        // The drawables are fetched on every bind. The 40 by 40 bounds are needed because
        // setCompoundDrawables draws with the drawable's own bounds.
        Drawable arrright    = this.context.getResources().getDrawable(R.drawable.arrowright);
        Drawable arrdown = this.context.getResources().getDrawable(R.drawable.arrowdown);

// Set bounds of Drawable
        if (arrright != null) {
            arrright.setBounds(0, 0, 40, 40);
            arrdown.setBounds(0, 0, 40, 40);
        }

//Set compound Drawable
        if (isExpanded) {

            listTitleTextView.setCompoundDrawables(null, null, arrdown, null);

        } else {

            listTitleTextView.setCompoundDrawables(null, null, arrright, null);

        }
        return convertView;
    }

    static boolean Par(int n) {
        return n%2 == 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and the title list is held by reference, so the caller may
        // change it.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
