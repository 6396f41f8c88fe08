/*
 * Adapter for an expandable list of registered subjects. Group rows are titles with alternating
 * backgrounds and an arrow. Child rows depend on the shared verification object in
 * RegistroOnlineNormal: during the deletion period each child shows a subject's parallel and times
 * taken, plus a delete button. A click stores the decoded enrolment number, subject code and
 * parallel in fields, then runs AsynVerificarRegExtraorElimanarExtraor, which reads those fields,
 * and waits for its result to build a confirmation dialog. Confirming launches
 * AsynEliminarMateriaR. Its onPostExecute reports the server's answer and reloads
 * RegistroOnlineNormal's lists through that class's static views and tasks.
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
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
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
import ec.com.espol.academicoespol.principales.RegistroOnlineNormal;
import ec.com.espol.academicoespol.principales.SlidingActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MatRegistradasRegistOnlineCustomExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Group titles live in expandableListTitle, and expandableListDetail maps each title to its
     * child strings; getChild and getChildrenCount look children up by title, so every title must
     * be a key in the map.
     */
    private Context context;
    private List<String> expandableListTitle;
    private HashMap<String, List<String>> expandableListDetail;
    /**
     * Shared web-service client, replaced with a new instance each time the verification tasks
     * run.
     */
    LeerWebService leerWebService;
    /**
     * Copied from RegistroOnlineNormal at the start of every getChildView call, so it always
     * reflects the latest value held there.
     */
    Verificaciones_Mat_Registradas verificaionesmatrobj;
    /**
     * Decoded enrolment number, null until the first delete click; read by the verification task
     * and by the success branch of AsynEliminarMateriaR.
     */
    String decomat;

    /**
     * Takes no execute parameters and reads decomat, cod_materia_eliminar and paraleloGlo instead,
     * so the click handler must set those fields before calling execute(); the result is collected
     * with get().
     */
    private class AsynVerificarRegExtraorElimanarExtraor extends AsyncTask<String, Void, ElminarMateriaResultado> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ElminarMateriaResultado doInBackground(String... params) {
            ElminarMateriaResultado verificar = null;
            leerWebService = new LeerWebService();
            try {
                // If the web call throws, or returns null so that toString throws, the exception
                // is caught here and null is returned.
                verificar = leerWebService.asynVerificarRegExtraorElimanarExtraor(decomat, cod_materia_eliminar, paraleloGlo);
                System.out.println("Es novato:" + verificar.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return verificar;
        }

        protected void onPostExecute(List<SolicitudListaEspera> result) {


        }
    }

    /**
     * Result of the last verification, kept as a field so the "Si" button listener can read it
     * later to pick the period type.
     */
    ElminarMateriaResultado elminarMateriaResultado = null;

    /**
     * Expects six execute parameters in this order: enrolment number, subject code, theory
     * parallel, practical parallel, registration type and period type.
     */
    private class AsynEliminarMateriaR extends AsyncTask<String, Void, ResultadoRegistroOnline> {

        /**
         * Pre-built so that a failed web call still hands a non-null object to onPostExecute.
         */
        ResultadoRegistroOnline verificar = new ResultadoRegistroOnline();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ResultadoRegistroOnline doInBackground(String... params) {
            String matricula = params[0];
            String codigo = params[1];
            String paralelo = params[2];
            String paraleloPrac = params[3];
            String tipoRegistro = params[4];
            String tipoPeriodo = params[5];

            LeerWebService leerWebService = new LeerWebService();
            try {

                // Strips every whitespace run from the subject code, so for example "AB 12" is
                // sent as "AB12".
                String codigosinspaces = codigo.replaceAll("\\s+", "");
                System.out.println("Matricula: " + matricula + " Código: " + codigosinspaces + " paralelo: " + paralelo);

                verificar = leerWebService.asyn_DeleteRegistroMateria(matricula, codigosinspaces, paralelo, paraleloPrac, tipoRegistro, tipoPeriodo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Retornando desde Asyntask (Registro Materia): " + verificar);
            return verificar;
        }

        @Override
        protected void onPostExecute(ResultadoRegistroOnline result) {
            System.out.println("resultadoGuardar " + result.toString());
            // A missing result name means no usable answer came back, so the code takes the
            // connection-failure branch at the end.
            if (result.getNombreResultado() != null) {
                // In the success branch, "OK" confirms the deletion and passes decomat to
                // mostrarMensajeRegular. Two known refusal texts get their own toasts, and any
                // other text shows nothing. The lists are reloaded in every case.
                if (verificar.getNombreResultado().equals("EliminarMateriaRegistrada")) {
                    if (verificar.getResultado().equals("OK")) {
                        Toast eliminar = Toast.makeText(context, "Materia eliminada", Toast.LENGTH_SHORT);
                        eliminar.show();
                        RegistroOnlineNormal.mostrarMensajeRegular(decomat, context);

                    } else if (verificar.getResultado().equals("No se puede registrar, esta a prueba")) {
                        Toast toastregistroex = Toast.makeText(context, "No se puede eliminadar, esta a prueba", Toast.LENGTH_SHORT);
                        toastregistroex.show();
                    } else if (verificar.getResultado().equals("Se termino el periodo de registro")) {
                        Toast toastregistroex = Toast.makeText(context, "No se pudo eliminadar la materia. " + verificar.getResultado(), Toast.LENGTH_SHORT);
                        toastregistroex.show();
                    }
                    // Hides the theory label and restarts both loaders so that the registered and
                    // available lists reflect the server after the request.
                    RegistroOnlineNormal.textMatTeo.setVisibility(View.GONE);
                    RegistroOnlineNormal.AsyncCargarRegistradasn mytask = new RegistroOnlineNormal.AsyncCargarRegistradasn();
                    mytask.execute();
                    //Cargar materias disponibles
                    RegistroOnlineNormal.CargarMateriasDisponiblesRegistro mytaskmaterias = new RegistroOnlineNormal.CargarMateriasDisponiblesRegistro();
                    mytaskmaterias.execute();
                } else {
                    // The dialog cannot be dismissed by tapping outside, and its OK button
                    // restarts SlidingActivity; the cast on finish requires the adapter's context
                    // to be a SlidingActivity.
                    if (verificar.getNombreResultado().equals("DeleteRegistroMateria")) {
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setTitle("Notificación:");
                        alertDialogBuilder.setMessage("No se puede eliminadar, " + verificar.getResultado())
                                .setCancelable(false)
                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Intent i = new Intent(context, SlidingActivity.class);
                                        context.startActivity(i);
                                        ((SlidingActivity) context).finish();
                                        dialog.cancel();
                                    }
                                });

                        AlertDialog alertDialog = alertDialogBuilder.create();

                        alertDialog.show();
                    } else if (verificar.getNombreResultado().equals("VerificarCorrequisitosAnular")) {
                        Gson gson = new Gson();
                        TablaVerificarEstadoAprueba verificacion = gson.fromJson(verificar.getResultado(), TablaVerificarEstadoAprueba.class);
                        mostrarMensaje(verificacion);
                    }
                    RegistroOnlineNormal.textMatTeo.setVisibility(View.GONE);
                    RegistroOnlineNormal.AsyncCargarRegistradasn mytask = new RegistroOnlineNormal.AsyncCargarRegistradasn();
                    mytask.execute();
                    //Cargar materias disponibles
                    RegistroOnlineNormal.CargarMateriasDisponiblesRegistro mytaskmaterias = new RegistroOnlineNormal.CargarMateriasDisponiblesRegistro();
                    mytaskmaterias.execute();
                }
            } else {
                // Sin respuesta del servidor: no se eliminó nada
                RegistroOnlineNormal.transparentView.setVisibility(View.GONE);
                Toast toastregistroex = Toast.makeText(context, "No se pudo establecer conexión, vuelva intentar ", Toast.LENGTH_SHORT);
                toastregistroex.show();
            }
        }
    }

    /**
     * Subject code and parallel of the row whose delete button was pressed, set in the click
     * handler and read by AsynVerificarRegExtraorElimanarExtraor.
     */
    String cod_materia_eliminar;
    String paraleloGlo;

    /**
     * decomat starts as null and is filled only by a delete click.
     */
    public MatRegistradasRegistOnlineCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                                                 HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        decomat = null;
    }


    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The child's index within its group serves as its id; hasStableIds returns false
        // accordingly.
        return expandedListPosition;
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = (String) getChild(listPosition, expandedListPosition);

        verificaionesmatrobj = RegistroOnlineNormal.verificaionesmatrobj;
        // The layout is chosen only when no recycled view is passed in, so a recycled view keeps
        // the layout it was first inflated with.
        if (convertView == null) {
            if (verificaionesmatrobj.getEs_periodo_eliminacion().equals("true")) {
                System.out.println("Está en periodo eliminación");
                LayoutInflater layoutInflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.list_item_materia_eliminar, null);
            } else {
                System.out.println("No esta en periodo eliminación");
                LayoutInflater layoutInflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.list_item_materia_vacio, null);
            }
        }




        // Data comes from RegistroOnlineNormal.listaCalificaciones indexed by the group position,
        // not the child position, so that list must line up with the group titles and all children
        // of a group show the same subject.
        if (verificaionesmatrobj.getEs_periodo_eliminacion().equals("true")) {

            System.out.println("Está en periodo registros - elementos");
            TextView paraleloenregistros = (TextView) convertView.findViewById(R.id.paralelo_registrada_ListExp);
            TextView vezenregistros = (TextView) convertView.findViewById(R.id.vez_tomada_ListExp);

            Button eliminarmateria_btn = (Button) convertView.findViewById(R.id.btn_eliminar_materia);

            // Concatenating with "" turns the values into strings before they are set as text.
            vezenregistros.setText("" + RegistroOnlineNormal.listaCalificaciones.get(listPosition).getVez_tomada());
            paraleloenregistros.setText("" + RegistroOnlineNormal.listaCalificaciones.get(listPosition).getParalelo());


            eliminarmateria_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                    // Reads the stored enrolment number from the "MyPrefs" preferences (empty if
                    // absent) and Base64-decodes it into decomat.
                    String numeroMatricula = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("00m010101k00", "");
                    decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
                    // These fields must be set before the verification task starts, because it
                    // reads them instead of taking parameters.
                    cod_materia_eliminar = RegistroOnlineNormal.listaCalificaciones.get(listPosition).getCod_materia_acad();
                    paraleloGlo = "" + RegistroOnlineNormal.listaCalificaciones.get(listPosition).getParalelo();

                    elminarMateriaResultado = new ElminarMateriaResultado();
                    try {
                        // The call waits for the verification task. If get throws, the result
                        // keeps the fresh instance created just above, and the check below decides
                        // whether a dialog is shown.
                        elminarMateriaResultado = new AsynVerificarRegExtraorElimanarExtraor().execute().get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }

                    // A null result or a missing message is treated as a connection failure and
                    // only shows a toast.
                    if (elminarMateriaResultado != null && elminarMateriaResultado.getMensaje() != null) {
                        alertDialogBuilder.setTitle("Confirmación:");
                        alertDialogBuilder.setMessage(RegistroOnlineNormal.listaCalificaciones.get(listPosition).getNombre_materia() +
                                " Paralelo " + RegistroOnlineNormal.listaCalificaciones.get(listPosition).getParalelo() + ". " +
                                elminarMateriaResultado.getMensaje())
                                .setCancelable(false)
                                .setNegativeButton("Si", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The period type follows the verification flag after
                                        // trimming: "true" gives "PEXTRAOR", "false" gives
                                        // "PNORMAL", and any other value leaves an empty string.
                                        // The flag must be non-null.
                                        String tipoPeiodo = "";

                                        if (elminarMateriaResultado.getVerificacionRegExtraorEliminarExtraor().trim().equals("true")) {
                                            tipoPeiodo = "PEXTRAOR";
                                        } else if (elminarMateriaResultado.getVerificacionRegExtraorEliminarExtraor().trim().equals("false")) {
                                            tipoPeiodo = "PNORMAL";
                                        }

                                        // Shows the overlay while the deletion runs;
                                        // AsynEliminarMateriaR hides it when no answer comes back.
                                        RegistroOnlineNormal.transparentView.setVisibility(View.VISIBLE);

                                        AsynEliminarMateriaR mytask = new AsynEliminarMateriaR();
                                        // Practical parallel and registration type are passed as
                                        // empty strings; the positions match the params indices
                                        // read in doInBackground.
                                        mytask.execute(decomat, "" + RegistroOnlineNormal.listaCalificaciones.get(listPosition).getCod_materia_acad(),
                                                "" + RegistroOnlineNormal.listaCalificaciones.get(listPosition).getParalelo(), "", "", tipoPeiodo);

                                    }
                                })
                                .setPositiveButton("Cancelar", new DialogInterface.OnClickListener() {
                                    // Cancelling only closes the dialog; no request is sent.
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                    } else {

                        Toast toastregistroex = Toast.makeText(context, "No se pudo establecer conexión, vuelva intentar ", Toast.LENGTH_SHORT);
                        toastregistroex.show();
                    }
                }
            });

        } else {
            // Outside the deletion period the child uses the empty layout and nothing is bound to
            // it.
            System.out.println("No esta en registros - elementos");
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Looks up the title's child list, so a title missing from the map would throw on size().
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
        // Title and background are set on every call, since a recycled view may hold another
        // group's values.
        TextView listTitleTextView = (TextView) convertView
                .findViewById(R.id.listTitle);
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);

        // Alternates the row background by position: for example, group 0 gets the even cell and
        // group 1 the odd cell.
        if (Par(listPosition)) {
            listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_par);
        } else {
            listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_impar);
        }

        //compund
        Drawable arrright = context.getResources().getDrawable(R.drawable.arrowright);
        Drawable arrdown = context.getResources().getDrawable(R.drawable.arrowdown);

        // setCompoundDrawables uses the drawables' own bounds, so both arrows get explicit
        // 40-by-40 bounds; both share the check on arrright.
        if (arrright != null) {
            arrright.setBounds(0, 0, 40, 40);
            arrdown.setBounds(0, 0, 40, 40);
        }
        // The arrow points down for an expanded group and right for a collapsed one.
        if (isExpanded) {
            listTitleTextView.setCompoundDrawables(null, null, arrdown, null);
        } else {
            listTitleTextView.setCompoundDrawables(null, null, arrright, null);

        }

        return convertView;
    }

    //Vemos si un numero es par o no
    static boolean Par(int n) {
        return (n % 2 == 0);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which do not identify items across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Builds a dialog holding one TextView per row of the verification table, added to the
     * layout's container in table order. Its OK button has no action of its own beyond closing.
     */
    public void mostrarMensaje(final TablaVerificarEstadoAprueba verificacion) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.customdialog_verficar_estado_aprueba, null);
        builder.setView(view);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layoudVerificarEstadoAprueba);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {

            }
        });

        for (int ij = 0; ij < verificacion.getTable().length; ij++) {

            TextView valueMensajetxtv = new TextView(context);
            // The exact INGLÉS IV co-requisite message is shown unchanged with " (FORMACIÓN
            // BÁSICA)" appended.
            if ("Debe registrarse en el co-requisito INGLÉS IV".equals(verificacion.getTable()[ij].getDESCRIPCION())) {
                valueMensajetxtv.setText(verificacion.getTable()[ij].getDESCRIPCION() + " (FORMACIÓN BÁSICA)");
            } else {
                String unreadable = "";
                try {
                    // Any other description is turned into bytes as ISO-8859-15 and read back as
                    // UTF-8; if either charset were unsupported, the empty initial text would be
                    // shown.
                    unreadable = new String(verificacion.getTable()[ij].getDESCRIPCION().getBytes("ISO-8859-15"), "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                }
                valueMensajetxtv.setText(unreadable);
            }
            linearLayout.addView(valueMensajetxtv);
        }
        builder.setTitle(" Verificación Estado ");
        //para visualizar el alert dialog
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Fetches the registered-subject verification flags. The first execute parameter is read but
     * not passed on, so at least one argument must be supplied.
     */
    public class AsynVerificacionesMatRegistradas extends AsyncTask<String, Void, Verificaciones_Mat_Registradas> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Verificaciones_Mat_Registradas doInBackground(String... params) {
            String s = params[0];

            Verificaciones_Mat_Registradas verificar = new Verificaciones_Mat_Registradas();
            leerWebService = new LeerWebService();
            try {

                // If the call throws, the pre-built instance from above is returned instead of
                // null.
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

}
