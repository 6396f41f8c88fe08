/*
 * Shows a student's profile screen. It reads a Base64-encoded registration number and a cached
 * Base64 photo from the "MyPrefs" shared preferences, then starts an AsyncTask that fetches the
 * profile through LeerWebService off the main thread. The same task also fetches the photo when
 * none is cached and "activeSession" is true. When the task finishes, onPostExecute fills the name
 * and career labels and appends TableRow entries to the "tabla" TableLayout, choosing which rows
 * to add from the static SlidingActivity.verificargraduado list. The task also writes the public
 * static credit counters that other code can read, and a failed profile lookup ends in a blocking
 * alert that closes the host activity.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.adapter.CircleTransform;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.FechaActualSistema;
import ec.com.espol.academicoespol.objetos.PerfilRest;
import ec.com.espol.academicoespol.objetos.RangoFechaReg;
import ec.com.espol.academicoespol.objetos.VerificacionesRegistros;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Instance fields hold the views and values that onCreateView prepares and LongOperation later
 * reads. The public static credit counters live on the class, so their values outlive any one
 * fragment instance and stay at the int default of 0 until a profile has been shown.
 */
public class ProfileFragment extends Fragment{

    //Almacenar en la preferencia
    SharedPreferences sharedpreferences;

    /**
     * Preference key for the cached photo. onCreateView reads the same key written out as the
     * literal "fotoKey", so the constant and that literal must change together.
     */
    public static final String foto = "fotoKey";
    /**
     * Cached Base64 photo, read once in onCreateView; empty means no photo was cached. It is not
     * updated after the task stores a new photo, so onPostExecute still sees it empty and draws
     * the freshly decoded bitmap instead.
     */
    String fotostring;
    TableLayout tabla;
    LeerWebService leerWebService;
    /**
     * Profile returned by the web service in doInBackground and read in onPostExecute; it keeps
     * its previous value if the service call throws.
     */
    private PerfilRest perfilEstudiante;
    private ImageView downloadedImg;
    private String downloadUrl;
    private TextView usser;
    TextView txtUsuario,txtCarrera;

    /**
     * numeroMatricula is the raw Base64 value from preferences; decomat is its decoded text,
     * passed as the student key to every LeerWebService call in this fragment.
     */
    String numeroMatricula, decomat;

    /**
     * Shared layout parameters; layoutFila, which wraps content in both directions, is applied to
     * each row the task adds.
     */
    TableRow.LayoutParams layoutFila;
    TableRow.LayoutParams layoutId;
    TableRow.LayoutParams layoutTexto;
    /**
     * Loading overlay made visible in onPreExecute and hidden at the end of onPostExecute.
     */
    View transparentView;

    CircleTransform imagencircular;

    /**
     * Photo bitmap decoded in doInBackground when no cached photo exists; onPostExecute draws it
     * only in that case.
     */
    Bitmap decodedByte;
    static Bitmap bm;
    BitmapFactory.Options bmOptions;
    /**
     * Written in onPostExecute from the fetched profile. creditospararegular is set in every table
     * branch, but creditostomados is set only in the branches that add the credit rows.
     */
    public static int creditospararegular , creditostomados;

    ProgressDialog pd;
    private int MAX_FILAS = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads must use the same file name and mode as the code that wrote these values; a
        // missing key yields the given empty default.
        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        numeroMatricula = sharedpreferences.getString("00m010101k00", "");
        // The stored value is Base64. Decoding it with DEFAULT flags and building a String with
        // the platform charset gives the key used for all lookups below.
        decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.profile_panel, container, false);
        // Rows are only ever appended to this table, by onPostExecute; nothing in this class
        // removes them.
        tabla = (TableLayout) rootView.findViewById(R.id.tabla);
        layoutFila = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutId = new TableRow.LayoutParams(70, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutTexto = new TableRow.LayoutParams(160, LinearLayout.LayoutParams.WRAP_CONTENT);
        downloadedImg = (ImageView) rootView.findViewById(R.id.fotoperfil);
        txtUsuario = (TextView) rootView.findViewById(R.id.usuario);
        txtCarrera = (TextView) rootView.findViewById(R.id.carrera);
        // This CircleTransform is applied to every bitmap set on downloadedImg, both the cached
        // one here and the downloaded one in onPostExecute.
        imagencircular = new CircleTransform();
        // if shared preferences has image, then set it as "downloadedImage"
        fotostring = sharedpreferences.getString("fotoKey", "");
        // A cached photo is shown right away, so the picture appears before the network task ends.
        // Decoding errors are printed and leave the layout's own image in place.
        if (!fotostring.equalsIgnoreCase("")) {
            System.out.println("---------------------------->FOTO STRING HAS VALUES!!! " + fotostring);
            try {
                byte[] b = Base64.decode(fotostring, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                downloadedImg.setImageBitmap(imagencircular.transform(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        transparentView = rootView.findViewById(R.id.transpView);
        LongOperation mytask = new LongOperation();
        // Started at the end so that every field the task reads is already assigned. Each
        // onCreateView call creates a new task, because an AsyncTask instance can run only once.
        mytask.execute();
        return rootView;
    }

    /**
     * Called from onPostExecute when the profile has no first names. It vibrates for 500 ms, which
     * requires the VIBRATE permission, then shows a blocking alert.
     */
    public void err_post() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        showAlert("No se pudo establecer la conexión con el servidor, vuelva a intentar");
    }
    /**
     * Builds a non-cancelable dialog: the back key and outside touches do not close it, so the
     * only way out is OK, which dismisses it and finishes the host activity.
     */
    private void showAlert(final String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        // set title
        alertDialogBuilder.setTitle("Nota:");
        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                        // Finishing the activity leaves the profile screen entirely instead of
                        // showing a half-filled table.
                        getActivity().finish();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create(); // create alert dialog
        alertDialog.show(); // show it
    }



    /**
     * doInBackground runs on a worker thread and only fetches and stores data, while onPreExecute
     * and onPostExecute run on the main thread and touch the views. The params and the String
     * result are not used, and doInBackground returns null on every path.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Covers the screen while data loads, so the partly built profile is not shown.
            transparentView.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            System.out.println("----------->DOING LONG TASK:::::::");
            try {
                leerWebService = new LeerWebService();
                // The profile lookup runs here on the worker thread. If it or the log call throws,
                // the outer catch skips the photo step and onPostExecute works with whatever
                // perfilEstudiante holds.
                perfilEstudiante = leerWebService.mostrarWSPerfil(decomat);
                Log.e("Mostrar Perfil", perfilEstudiante.toString());
                // The photo is downloaded only when nothing is cached and the "activeSession" flag
                // is true. Otherwise decodedByte is left as it is.
                if (fotostring.equalsIgnoreCase("") && sharedpreferences.getBoolean("activeSession",false)){
                    System.out.println("----------------------------->ACTIVE SESSSION IS ACTIVE!!!!!!!!!!!!  " + sharedpreferences.getBoolean("activeSession",false));
                    try {
                        String imagen = LeerWebService.imagen(decomat);
                        // A null image falls back to the Base64 icon stored in the iconperfil
                        // string resource.
                        if (imagen == null) {
                            imagen = getString(R.string.iconperfil);
                        }
                        // Decoding and re-encoding with DEFAULT flags stores the photo in the same
                        // Base64 form that onCreateView decodes next time. commit writes it
                        // synchronously, which this worker thread can afford.
                        byte[] decodedString = Base64.decode(imagen, Base64.DEFAULT);
                        String encodedImage = Base64.encodeToString(decodedString, Base64.DEFAULT);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString(foto, encodedImage);
                        editor.commit();
                        decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        byte[] decodedString = Base64.decode(getString(R.string.iconperfil), Base64.DEFAULT);
                        String encodedImage = Base64.encodeToString(decodedString, Base64.DEFAULT);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString(foto, encodedImage);
                        editor.commit();
                        decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The fragment can be detached before the task ends. Without an activity, creating
            // TableRows and reading resources below would fail, so nothing is drawn.
            if (getActivity() == null) return;
            // A profile with null first names is treated as a failed lookup and ends in the
            // closing alert from err_post.
            if (perfilEstudiante.getNombres() == null) {
                err_post();
            } else {
				// The downloaded bitmap is drawn only when the fragment started without a cached
				// photo; otherwise the cached image set in onCreateView stays.
				if(fotostring.equalsIgnoreCase("")) {
                    downloadedImg.setImageBitmap(imagencircular.transform(decodedByte));
                }
                System.out.println("Perfil estudiante extraido: " + perfilEstudiante);
                txtUsuario.setText(perfilEstudiante.getNombres() + " " + perfilEstudiante.getApellidos());
				txtCarrera.setText(perfilEstudiante.getNombre_carrera());


                TextView txtId;
                TextView txtNombre;

                //Para agregar nuevo campo a la tabla Egresado o Graduado
                if(SlidingActivity.verificargraduado.size()>0){

                    // GRADUADO is chosen when the first entry's graduation date is any string
                    // other than "0001-01-01T00:00:00"; an exact match gives EGRESADO.
                    if(!SlidingActivity.verificargraduado.get(0).getFecha_graduacion().equals("0001-01-01T00:00:00")){
                        System.out.println("Fecha graduacion "+SlidingActivity.verificargraduado.get(0).getFecha_graduacion());

                        String graduado_egresado = "GRADUADO";

                        // Each heading row holds a single cell, so its text sits in the table's
                        // first column.
                        TableRow fila = new TableRow(getActivity());
                        fila.setLayoutParams(layoutFila);

                        txtNombre = new TextView(getActivity());
                        txtNombre.setPadding(0,20,0,10);
                        txtNombre.setText("" + graduado_egresado);   //Titulo de la seccion Graduado o Egresado
                        txtNombre.setTypeface(null, Typeface.BOLD);
                        txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));

                        txtNombre.setGravity(Gravity.CENTER);

                        fila.addView(txtNombre);

                        tabla.addView(fila);
                    }
                    else {
                        System.out.println("Fecha graduacion "+SlidingActivity.verificargraduado.get(0).getFecha_graduacion());
                        String graduado_egresado = "EGRESADO";

                        TableRow fila = new TableRow(getActivity());
                        fila.setLayoutParams(layoutFila);

                        txtNombre = new TextView(getActivity());
                        txtNombre.setPadding(0,20,0,10);
                        txtNombre.setText("" + graduado_egresado);   //Titulo de la seccion Graduado o Egresado
                        txtNombre.setTypeface(null, Typeface.BOLD);
                        txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));

                        txtNombre.setGravity(Gravity.CENTER);

                        fila.addView(txtNombre);

                        tabla.addView(fila);
                    }

                }

                else{
                    //Verificacion horario de registro
                    // ****Verificar horario de registro****
                    VerificacionesRegistros verificaciones;
                    // A second lookup for the same student supplies the registration ranges and
                    // the server's current date and time, which verificarHorarioRegistro turns
                    // into a message.
                    verificaciones = LeerWebService.verificaciones_registros(decomat);
                    String horario_registro = verificarHorarioRegistro(verificaciones.getRangos_registro_est(), verificaciones.getFecha_actual());

                    // An empty string means no schedule row is added; any other text becomes a
                    // red, centered row.
                    if(!horario_registro.equals("")) {

                        TableRow fila = new TableRow(getActivity());
                        fila.setLayoutParams(layoutFila);

                        txtNombre = new TextView(getActivity());
                        txtNombre.setPadding(10,20,10,10);
                        // The message contains two newlines, the last one trailing, so three lines
                        // of height are reserved to fit it.
                        txtNombre.setLines(3);
                        txtNombre.setText("" + horario_registro);
                        txtNombre.setTypeface(null, Typeface.BOLD);
                        txtNombre.setTextColor(getResources().getColor(R.color.rojo_editText));
                        txtNombre.setGravity(Gravity.CENTER);

                        fila.addView(txtNombre);

                        tabla.addView(fila);
                    }
                }


                TextView txtPromedio;

                // The rows that follow are added for every student, in this order: average,
                // registration number, then identification.
                TableRow fila = new TableRow(getActivity());
                fila.setLayoutParams(layoutFila);

                // Promedio
                txtId = new TextView(getActivity());
                txtPromedio = new TextView(getActivity());
                txtId.setText("Promedio:");
                txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));

                txtId.setTypeface(null, Typeface.BOLD);
                txtId.setPadding(10, 20, 35, 10);
                txtPromedio.setText("" + perfilEstudiante.getPromedioGeneral());
                txtPromedio.setTypeface(null, Typeface.BOLD);
                txtPromedio.setTextColor(getResources().getColor(R.color.gris_espol));
                fila.addView(txtId);
                fila.addView(txtPromedio);

                tabla.addView(fila);

                TableRow fila1 = new TableRow(getActivity());
                fila1.setLayoutParams(layoutFila);

                //Número de matrícula
                txtId = new TextView(getActivity());
                txtNombre = new TextView(getActivity());
                txtId.setText("Núm. Matrícula:");
                txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));

                txtId.setTypeface(null, Typeface.BOLD);
                txtId.setPadding(10, 20, 35, 10);
                txtNombre.setText(perfilEstudiante.getCodestudiante());
                txtNombre.setTypeface(null, Typeface.BOLD);
                txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                fila1.addView(txtId);
                fila1.addView(txtNombre);
                tabla.addView(fila1);

                TableRow filafecga = new TableRow(getActivity());
                filafecga.setLayoutParams(layoutFila);
                //Cedula
                txtId = new TextView(getActivity());
                txtNombre = new TextView(getActivity());
                //Numero de cedula
                if (perfilEstudiante.getTipo_identif().equals("CED")){
                    txtId.setText("Núm. Cédula:");
                    txtNombre.setText(perfilEstudiante.getIdentificacion());
                }
                else {
                    txtId.setText("Núm. Pasaporte:");
                    txtNombre.setText(perfilEstudiante.getIdentificacion());
                }
                txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));

                txtId.setTypeface(null, Typeface.BOLD);
                txtId.setPadding(10, 20, 35, 10);
                txtNombre.setTypeface(null, Typeface.BOLD);
                txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                filafecga.addView(txtId);
                filafecga.addView(txtNombre);
                tabla.addView(filafecga);

                //Fecha graduacion
                if(SlidingActivity.verificargraduado.size()>0){

                    if(!SlidingActivity.verificargraduado.get(0).getFecha_graduacion().equals("0001-01-01T00:00:00")){
                        TableRow filafecgrad = new TableRow(getActivity());
                        filafecgrad.setLayoutParams(layoutFila);
                        txtId = new TextView(getActivity());
                        txtNombre = new TextView(getActivity());
                        txtId.setText("Fecha de Graduación: ");
                        txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));
                        txtId.setTypeface(null, Typeface.BOLD);
                        txtId.setPadding(10, 20, 35, 30);
                        // creditospararegular is set here even though no credit row is shown in
                        // this branch.
                        ProfileFragment.creditospararegular = perfilEstudiante.getCreditosregular();

                        // Parsing with yyyy-MM-dd reads only the leading date and ignores the rest
                        // of the text. The time part after "T" is therefore dropped, and format
                        // prints just the date.
                        SimpleDateFormat dateformato = new SimpleDateFormat("yyyy-MM-dd");
                        Date fechaRegistro = null;
                        try {
                            fechaRegistro = dateformato.parse(SlidingActivity.verificargraduado.get(0).getFecha_graduacion() + "");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        txtNombre.setText("" + dateformato.format(fechaRegistro));
                        txtNombre.setTypeface(null, Typeface.BOLD);
                        txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                        filafecgrad.addView(txtId);
                        filafecgrad.addView(txtNombre);
                        tabla.addView(filafecgrad);

                        //Nombre de Tesis
                        TableRow filatesi = new TableRow(getActivity());
                        filatesi.setLayoutParams(layoutFila);
                        //Nombre de tesis
                        txtId = new TextView(getActivity());
                        txtNombre = new TextView(getActivity());
                        txtId.setText("Nombre de Tesis:");
                        txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));

                        txtId.setTypeface(null, Typeface.BOLD);
                        txtId.setPadding(10, 0,35, 0);
                        ProfileFragment.creditospararegular = perfilEstudiante.getCreditosregular();
                        txtNombre.setText("" + SlidingActivity.verificargraduado.get(0).getNombre_tesis());
                        txtNombre.setTypeface(null, Typeface.BOLD);
                        // A fixed width of 400 pixels lets a long thesis title wrap inside its
                        // cell instead of widening the table.
                        txtNombre.setWidth(400);
                        txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                        filatesi.addView(txtId);
                        filatesi.addView(txtNombre);
                        tabla.addView(filatesi);



                    } else {
                        TableRow filagms = new TableRow(getActivity());
                        filagms.setLayoutParams(layoutFila);
                        //GSM
                        txtId = new TextView(getActivity());
                        txtNombre = new TextView(getActivity());
                        txtId.setText("GMS:");
                        txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));
                        txtId.setTypeface(null, Typeface.BOLD);
                        txtId.setPadding(10, 20, 35, 10);

                        // A GMS of exactly 999999.0 is displayed as "No asignado"; any other value
                        // is printed as is.
                        if (perfilEstudiante.getGms() == 999999.0)
                            txtNombre.setText("No asignado");
                        else
                            txtNombre.setText("" + perfilEstudiante.getGms());
                        txtNombre.setTypeface(null, Typeface.BOLD);
                        txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                        filagms.addView(txtId);
                        filagms.addView(txtNombre);
                        tabla.addView(filagms);

                        //Porcentaje a pagar
                        TableRow filaporcentaje = new TableRow(getActivity());
                        filaporcentaje.setLayoutParams(layoutFila);
                        txtId = new TextView(getActivity());
                        txtNombre = new TextView(getActivity());
                        txtId.setText("Porcentaje a pagar:");
                        txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));
                        txtId.setTypeface(null, Typeface.BOLD);
                        txtId.setPadding(10, 20, 35, 10);

                        // The factor is shown as a percentage only when factor × 100 lies in [0,
                        // 100). For example, 0.1234 gives "12.34%", since the ###.## pattern keeps
                        // at most two decimals and drops trailing zeros, so 0.5 gives "50%". A
                        // factor of 1.0 gives 100, fails the check and shows "No asignado", as
                        // does any negative factor.
                        if ((perfilEstudiante.getFactorinicial() * 100) >= 0 && (perfilEstudiante.getFactorinicial() * 100) < 100) {
                            DecimalFormat df = new DecimalFormat("###.##");
                            txtNombre.setText(df.format((perfilEstudiante.getFactorinicial()) * 100) + "%");
                        } else
                            txtNombre.setText("No asignado");

                        txtNombre.setTypeface(null, Typeface.BOLD);
                        txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                        filaporcentaje.addView(txtId);
                        filaporcentaje.addView(txtNombre);
                        tabla.addView(filaporcentaje);

                        //Estudiante Regular
                        TableRow filaregular = new TableRow(getActivity());
                        filaregular.setLayoutParams(layoutFila);
                        txtId = new TextView(getActivity());
                        txtNombre = new TextView(getActivity());
                        txtId.setText("Estudiante Regular:");
                        txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));
                        txtId.setTypeface(null, Typeface.BOLD);
                        txtId.setPadding(10, 20, 35, 10);

                        // Regular status compares registered credits with the required count. 18
                        // taken against 15 required shows "Si", 12 against 15 shows "No", and
                        // equal counts also show "Si".
                        if (perfilEstudiante.getCreditosTomados() >= perfilEstudiante.getCreditosregular())
                            txtNombre.setText("Si");
                        else
                            txtNombre.setText("No");

                        txtNombre.setTypeface(null, Typeface.BOLD);
                        txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                        filaregular.addView(txtId);
                        filaregular.addView(txtNombre);
                        tabla.addView(filaregular);

                        //Numero de creditos para ser regular
                        TableRow filacreditosreg = new TableRow(getActivity());
                        filacreditosreg.setLayoutParams(layoutFila);
                        txtId = new TextView(getActivity());
                        txtNombre = new TextView(getActivity());
                        txtId.setText("Nro. Créditos para ser regular:");
                        txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));

                        txtId.setTypeface(null, Typeface.BOLD);
                        txtId.setPadding(10, 20, 35, 10);
                        // The static copy is written while the row is built, so code reading it
                        // afterwards sees this profile's required credits.
                        ProfileFragment.creditospararegular = perfilEstudiante.getCreditosregular();
                        txtNombre.setText("" + perfilEstudiante.getCreditosregular());
                        txtNombre.setTypeface(null, Typeface.BOLD);
                        txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                        filacreditosreg.addView(txtId);
                        filacreditosreg.addView(txtNombre);
                        tabla.addView(filacreditosreg);

                        //Creditos registrados
                        TableRow filacreditostom = new TableRow(getActivity());
                        filacreditostom.setLayoutParams(layoutFila);
                        txtId = new TextView(getActivity());
                        txtNombre = new TextView(getActivity());
                        txtId.setText("Nro. Créditos registrados:");
                        txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));

                        txtId.setTypeface(null, Typeface.BOLD);
                        txtId.setPadding(10, 20, 35, 10);
                        // The registered credit count is copied to the static field here,
                        // alongside its row.
                        ProfileFragment.creditostomados = perfilEstudiante.getCreditosTomados();
                        txtNombre.setText("" + perfilEstudiante.getCreditosTomados());
                        txtNombre.setTypeface(null, Typeface.BOLD);
                        txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                        filacreditostom.addView(txtId);
                        filacreditostom.addView(txtNombre);
                        tabla.addView(filacreditostom);
                    }
                }
                else{
                    // Builds the same five rows as the EGRESADO branch above. A change to one
                    // block must be repeated in the other to keep the two cases alike.
                    TableRow filagms = new TableRow(getActivity());
                    filagms.setLayoutParams(layoutFila);
                    //GSM
                    txtId = new TextView(getActivity());
                    txtNombre = new TextView(getActivity());
                    txtId.setText("GMS:");
                    txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));
                    txtId.setTypeface(null, Typeface.BOLD);
                    txtId.setPadding(10, 20, 35, 10);

                    if (perfilEstudiante.getGms() == 999999.0)
                        txtNombre.setText("No asignado");
                    else
                        txtNombre.setText("" + perfilEstudiante.getGms());
                    txtNombre.setTypeface(null, Typeface.BOLD);
                    txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                    filagms.addView(txtId);
                    filagms.addView(txtNombre);
                    tabla.addView(filagms);

                    //Porcentaje a pagar
                    TableRow filaporcentaje = new TableRow(getActivity());
                    filaporcentaje.setLayoutParams(layoutFila);
                    txtId = new TextView(getActivity());
                    txtNombre = new TextView(getActivity());
                    txtId.setText("Porcentaje a pagar:");
                    txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));
                    txtId.setTypeface(null, Typeface.BOLD);
                    txtId.setPadding(10, 20, 35, 10);

                    if ((perfilEstudiante.getFactorinicial() * 100) >= 0 && (perfilEstudiante.getFactorinicial() * 100) < 100) {
                        DecimalFormat df = new DecimalFormat("###.##");
                        txtNombre.setText(df.format((perfilEstudiante.getFactorinicial()) * 100) + "%");
                    } else
                        txtNombre.setText("No asignado");

                    txtNombre.setTypeface(null, Typeface.BOLD);
                    txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                    filaporcentaje.addView(txtId);
                    filaporcentaje.addView(txtNombre);
                    tabla.addView(filaporcentaje);

                    //Estudiante Regular
                    TableRow filaregular = new TableRow(getActivity());
                    filaregular.setLayoutParams(layoutFila);
                    txtId = new TextView(getActivity());
                    txtNombre = new TextView(getActivity());
                    txtId.setText("Estudiante Regular:");
                    txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));
                    txtId.setTypeface(null, Typeface.BOLD);
                    txtId.setPadding(10, 20, 35, 10);

                    if (perfilEstudiante.getCreditosTomados() >= perfilEstudiante.getCreditosregular())
                        txtNombre.setText("Si");
                    else
                        txtNombre.setText("No");

                    txtNombre.setTypeface(null, Typeface.BOLD);
                    txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                    filaregular.addView(txtId);
                    filaregular.addView(txtNombre);
                    tabla.addView(filaregular);

                    //Numero de creditos para ser regular
                    TableRow filacreditosreg = new TableRow(getActivity());
                    filacreditosreg.setLayoutParams(layoutFila);
                    txtId = new TextView(getActivity());
                    txtNombre = new TextView(getActivity());
                    txtId.setText("Nro. Créditos para ser regular:");
                    txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));

                    txtId.setTypeface(null, Typeface.BOLD);
                    txtId.setPadding(10, 20, 35, 10);
                    ProfileFragment.creditospararegular = perfilEstudiante.getCreditosregular();
                    txtNombre.setText("" + perfilEstudiante.getCreditosregular());
                    txtNombre.setTypeface(null, Typeface.BOLD);
                    txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                    filacreditosreg.addView(txtId);
                    filacreditosreg.addView(txtNombre);
                    tabla.addView(filacreditosreg);

                    //Creditos registrados
                    TableRow filacreditostom = new TableRow(getActivity());
                    filacreditostom.setLayoutParams(layoutFila);
                    txtId = new TextView(getActivity());
                    txtNombre = new TextView(getActivity());
                    txtId.setText("Nro. Créditos registrados:");
                    txtId.setTextColor(getResources().getColor(R.color.celeste_fiec));

                    txtId.setTypeface(null, Typeface.BOLD);
                    txtId.setPadding(10, 20, 35, 10);
                    ProfileFragment.creditostomados = perfilEstudiante.getCreditosTomados();
                    txtNombre.setText("" + perfilEstudiante.getCreditosTomados());
                    txtNombre.setTypeface(null, Typeface.BOLD);
                    txtNombre.setTextColor(getResources().getColor(R.color.gris_espol));
                    filacreditostom.addView(txtId);
                    filacreditostom.addView(txtNombre);
                    tabla.addView(filacreditostom);
                }

            }
            // Hidden only after every row has been added, so the overlay stays up while the table
            // is built.
            transparentView.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the registration-schedule message for the first range of type "REGISTRO", or an
     * empty string. The server's year, month and day are joined with hyphens and parsed as
     * yyyy-MM-dd. The current hour and the range's start and end times are parsed as HH:mm only to
     * check their format, because a ParseException from any of them ends in the catch and an empty
     * result. The first REGISTRO range decides the answer whether or not it falls within the week,
     * so later ranges are never examined.
     */
    public String verificarHorarioRegistro(List<RangoFechaReg> rangodefechaparaestudiante, FechaActualSistema f_actual) {
        try {
            //Rangos de fechas que tiene por estudiante

            System.out.println("Rangos para el estudiante: " + rangodefechaparaestudiante.toString());
            SimpleDateFormat dateF = new SimpleDateFormat("HH:mm");
            SimpleDateFormat dateF2 = new SimpleDateFormat("yyyy-MM-dd");
            // Month and day may arrive as single digits; SimpleDateFormat parses numeric fields
            // without requiring two digits.
            Date fehcaActualSistema = dateF2.parse(f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());
            dateF.parse(f_actual.getHoraActual());

            System.out.println("Fehca actual: "+f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());
            System.out.println("Hora actual: "+f_actual.getHoraActual());



            // An empty list, or one with no REGISTRO entry, skips every return inside the loop and
            // reaches the final empty result.
            for (int l = 0; rangodefechaparaestudiante.size() > l; l++) {

                if (rangodefechaparaestudiante.get(l).getTipo().equals("REGISTRO")) { //Tipo de rango REGISTRO
                    dateF.parse(rangodefechaparaestudiante.get(l).getHoraini() + "");
                    dateF.parse(rangodefechaparaestudiante.get(l).getHorafin() + "");
                    Date fechaRegistro = dateF2.parse(rangodefechaparaestudiante.get(l).getFechaRegistro()+"");

                    System.out.println("Diferencia de dias desde la fecha registro hasta la actual: "+TimeUnit.MILLISECONDS.toDays(fechaRegistro.getTime() - fehcaActualSistema.getTime()));

                    // Gives the difference in whole days from today to the registration date,
                    // truncated toward zero: a date 3 days ahead gives 3, and one 10 days back
                    // gives -10.
                    long diferencias_dias = TimeUnit.MILLISECONDS.toDays(fechaRegistro.getTime() - fehcaActualSistema.getTime());
                    // The absolute value makes the window symmetric. A registration up to 7 days
                    // before or after today, inclusive, produces the message; 8 days either way
                    // returns an empty string at once.
                    if (Math.abs(diferencias_dias)<=7){// solo se ingresarán a hacer el registro si la fecha está entre una semana
                        Log.e("FechaActualSistema+", "Fecha de REGISTRO");
                        System.out.println("-->Horario de registro: "+ rangodefechaparaestudiante.get(l).getHoraini()+" "+ rangodefechaparaestudiante.get(l).getHorafin()+ rangodefechaparaestudiante.get(l).getFechaRegistro());
                        // Puts the date on the first line and the time range on the second, ending
                        // in a newline; the three-line row built in onPostExecute is sized for
                        // this layout.
                        String Horae = String.format("Su horario de registro es el %s\ndesde las %s hasta las %s\n",rangodefechaparaestudiante.get(l).getFechaRegistro(), rangodefechaparaestudiante.get(l).getHoraini(), rangodefechaparaestudiante.get(l).getHorafin());
                        System.out.println("-->Horario de registro: "+ Horae);
                        return Horae;

                    } else {
                        return "";
                    }
                }
            }
        } catch (ParseException e) {
            // Any unparsable date or time in the server data leads to an empty result, so no
            // schedule row is shown.
            e.printStackTrace();
        }
        return "";
    }
}
