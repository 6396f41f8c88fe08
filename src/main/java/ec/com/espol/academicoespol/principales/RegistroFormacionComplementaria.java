/*
 * Checks whether the logged-in student may register complementary free-option subjects now, then
 * lets them search subjects by name and shows the results in an expandable list. onCreateView
 * decodes the stored enrolment number and runs a verification task, waiting for its result. If the
 * server is in the extension period, it computes date-window flags from the server's own clock and
 * either shows the subject search or the student's registration dates. The search button validates
 * the text, checks connectivity and starts a background search; that search fills static maps and
 * a result list, and LoadConsultatoexpand then builds the list adapter from them. Views, flags and
 * results live in static fields shared by the fragment, its nested tasks and its static helpers,
 * so those helpers rely on onCreateView having bound the views and loaded verificaionesregobj
 * first.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ec.com.espol.academicoespol.ListAdapter.RegistroFormaComplementaCustomExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.ConstanteUtiliazadas;
import ec.com.espol.academicoespol.logica.ConexionDeteccion;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.logica.Utility;
import ec.com.espol.academicoespol.objetos.BuscarMateriaNombre;
import ec.com.espol.academicoespol.objetos.Busquedamateriacomplementaria;
import ec.com.espol.academicoespol.objetos.FechaActualSistema;
import ec.com.espol.academicoespol.objetos.MateriaEstudiante;
import ec.com.espol.academicoespol.objetos.MateriaPractica;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.objetos.PerfilRest;
import ec.com.espol.academicoespol.objetos.Periodo;
import ec.com.espol.academicoespol.objetos.PeriodoAcademico;
import ec.com.espol.academicoespol.objetos.RangoFechaReg;
import ec.com.espol.academicoespol.objetos.VerificacionesRegistros;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Most state here is static so that the static helpers and the static credit task can reach it; it
 * always refers to the views and data of whichever instance last ran onCreateView.
 */
public class RegistroFormacionComplementaria  extends Fragment  {
    Button button ;
    ConexionDeteccion connectionDetector;
    String numeroMatricula;
    static LeerWebService leerWebService;
    /**
     * Maps a plain subject name to its parallels. It is recreated in onCreateView and only added
     * to by the search tasks, so names from earlier searches stay until the view is rebuilt.
     */
    private static LinkedHashMap<String, List<ParaleloObj>> mListData_ThirdLevel_Map;
    /**
     * Companion map keyed by the same plain subject name, holding each subject's practice
     * subjects; it is filled in the same loop as the parallels map.
     */
    private static LinkedHashMap<String, List<MateriaPractica>> mListData_ThirdLevel_Map_practicas;
    TextView namemateria;
    public static MateriaEstudiante[]materiasbuscadassolicitudregistro;
    static ExpandableListView expandableListView;
    public static List<BuscarMateriaNombre> resultasdo;
    public static List<Busquedamateriacomplementaria> resultasdo_libreop;
    String termino;
    Periodo periodo;
    /**
     * Reset to 0 every time a group in the result list is expanded.
     */
    public static int materiaabiertacomple=0;
    static List<String> expandableListTitle;
    static ExpandableListAdapter expandableListAdapter;
    static View transparentView;
    public static Context mrContext;
    /**
     * Shows a non-cancelable dialog titled "Nota:" whose only button dismisses it. It builds on
     * the static mrContext, so it works only after onCreateView has set that field and must be
     * called from the UI thread.
     */
    private static void showAlert(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mrContext);
        dialog.setTitle("Nota:");
        dialog.setMessage(message)
                .setCancelable(false)
                .setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        });
        final AlertDialog alerta = dialog.create();
        alerta.show();
    }
    static LinearLayout layoutbuscarmaterias,layout_verificaciones_registro_comple;
    static ScrollView scroll;
    static PerfilRest perfilEstudianteinfo;
    /**
     * Filled from the student profile in AsynCargarCreditosregular.onPostExecute; both stay at
     * their previous values (0 at first) until that task finishes.
     */
    public static int cantidadcreditosactuales,maxcreditostomar;
    public static VerificacionesRegistros verificaionesregobj;
    /**
     * True when the server date falls between the earliest and latest general range dates;
     * computed by RangoPromedio.
     */
    public static boolean registroporpromedio_comple;
    /**
     * Window flags computed by VerificarRangoPermitido from the student's own ranges and the
     * server's date and time; onCreateView reads the registration and additional-registration
     * flags to decide whether to show the search.
     */
    public static boolean registroPermitido_comple=false,consulta_comple=false,registroAdcional_comple=false;
    static TextView tiene_deudas,txtservidor500_503,txtservidor500503,
            fecha_registro,regularidad,creditostomados;
    /**
     * Decoded enrolment number passed to every web-service call in this class.
     */
    static String decomat;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.materiasformacioncomplement, container, false);
        mrContext=getActivity();
        //________________________matricula____________________
        SharedPreferences pref =getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The stored value is Base64 text and is decoded before use; an absent key yields the
        // given default.
        numeroMatricula = pref.getString("00m010101k00","");
        byte[] data = Base64.decode(numeroMatricula, Base64.DEFAULT);
        // new String(byte[]) decodes with the platform default charset.
        decomat = new String(data);
        creditostomados=(TextView)rootView.findViewById(R.id.creditosregistrados);
        //regularidad
        regularidad=(TextView)rootView.findViewById(R.id.regularidadtxt);
        layoutbuscarmaterias=(LinearLayout)rootView.findViewById(R.id.layout_list_materias_disponibles_complementaria_registro_online);
        layout_verificaciones_registro_comple=(LinearLayout)rootView.findViewById(R.id.layout_verificaciones_registro);
        scroll=(ScrollView)rootView.findViewById(R.id.scrollViewverification);
        fecha_registro=(TextView)rootView.findViewById(R.id.tiene_matricula_activa);
        tiene_deudas=(TextView)rootView.findViewById(R.id.fecha_registro_promedio);
        txtservidor500503=(TextView)rootView.findViewById(R.id.servidor500503);
        txtservidor500_503=(TextView)rootView.findViewById(R.id.servidor500_503);
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.list_calificaciones);
        mrContext = getActivity();
        namemateria=(TextView)rootView.findViewById(R.id.nameConsulCali);
        transparentView = rootView.findViewById(R.id.transpView);
        button=(Button)rootView.findViewById(R.id.buttonConsultar);
        // Both child maps are recreated on each view creation, which discards entries left by
        // searches on a previous view.
        mListData_ThirdLevel_Map = new LinkedHashMap<String, List<ParaleloObj>>();
        mListData_ThirdLevel_Map_practicas= new LinkedHashMap<String, List<MateriaPractica>>();
        TextView findecomplementarias=(TextView)rootView.findViewById(R.id.findesolicitudesregistros);
        //_________________________________verificacion de validaciones________________________________________
        AsynVerificacionesRegistro task_radio_registro;
        try {
            // execute(...).get() makes the caller wait until doInBackground returns, so the
            // decision below sees the verification result. On InterruptedException or
            // ExecutionException the static field keeps whatever it held before.
            task_radio_registro=new AsynVerificacionesRegistro();
            verificaionesregobj=task_radio_registro.execute(decomat).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Both date helpers below dereference getFecha_actual, so this guard must run before them;
        // returning early also leaves the search button without a listener.
        if(verificaionesregobj==null||verificaionesregobj.getFecha_actual()==null){//el servidor no respondió
            showAlert("Error de conectividad con el Servidor Académico");
            return rootView;
        }
        // The extension-period marker arrives as text and is compared with the literal "true".
        if(verificaionesregobj.getEsperiododeampliacion().equals("true")){
            // Runs without waiting, so the credit and regularity labels fill in later,
            // independently of the decision below.
            AsynCargarCreditosregular mytask = new AsynCargarCreditosregular();
            mytask.execute();
            // Both flag computations must finish before the checks that follow.
            // VerificarRangoPermitido clears its three flags first, so stale values from an
            // earlier view cannot leak in.
            VerificarRangoPermitido(verificaionesregobj.getRangos_registro_est());
            RangoPromedio(verificaionesregobj.getRangos_registro_general());
            // Any reply other than "OK" is treated as a blocking condition, and that reply text
            // itself becomes the message shown.
            if (verificaionesregobj.getVerifica_registro().equals("OK")) {
                System.out.println("No tiene Deudas o matricula activa");
                // Decision table: by-average active and neither the REGISTRO nor the REGISTRO
                // ADICIONAL window open gives the dates view. By-average active with either window
                // open gives the search. By-average inactive always gives the search. For example,
                // registroporpromedio true, registroPermitido false and registroAdcional true
                // shows the search. consulta_comple plays no part here.
                if (registroporpromedio_comple == true) {
                    System.out.println("Registro por promedio");
                    if (registroPermitido_comple == false&&registroAdcional_comple==false) {
                        System.out.println("No le toca registro (por promedio) ");
                        //muestra las fechas de registro
                        validaciones_registro();
                    } else {
                        //si se encuentra entre los rangos del promedio y fecha de registro(por promedio)
                        //aqui habilita la busqueda
                        System.out.println("Le toca registrarse - Registro y Adicional");
                        layoutbuscarmaterias.setVisibility(View.VISIBLE);
                    }
                } else if (registroporpromedio_comple == false) {
                    System.out.println("Sin promedio de registros - para todos");//activa el buscador de materias
                    layoutbuscarmaterias.setVisibility(View.VISIBLE);
                }
            } else {//tiene coas como deudas o matriculas activas
                System.out.println("Deudas o matricula activa");
                // The server's non-OK text is shown verbatim before the date rows are built.
                tiene_deudas.setText(verificaionesregobj.getVerifica_registro());
                validaciones_registro();//muestra las fechas de registro
            }

            //si no es periodo de ampliacion
        }else{
            // Outside the extension period only the closing message is shown, but the button
            // listener below is still attached.
            findecomplementarias.setVisibility(View.VISIBLE);
            System.out.println("El período de registro de materias de Libre opción no Institucional ha terminado.");
        }
        // Attached on every path that gets past the server-error return, so a search can still be
        // started from the closing-message state.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Utility.hideSoftKeyboard(getActivity());
                // validateFields shows its own alert on failure, so nothing more is reported here.
                if (validateFields()) {
                    //verificar internet y conectividad con el servidor
                    connectionDetector = new ConexionDeteccion(getActivity());
                    if (connectionDetector.isConnectingToInternet()) {
                        // Two checks: first whether the device has a network, then whether the
                        // academic service URL is reachable. Each failure gets its own vibration
                        // and alert.
                        if (connectionDetector.hasActiveInternetConnection(getActivity(), ConstanteUtiliazadas.urlServicioSaac)) {
                            //cargar de Webservices
                            PeriodoAcademico periodoactual=verificaionesregobj.getMostrarperiodo();
                            AsynBuscarMateriaNombreLibreOpcion mytask = new AsynBuscarMateriaNombreLibreOpcion();
                            // The array order must match the indices read in doInBackground:
                            // enrolment, year, term, search text.
                            mytask.execute(new String[] {decomat,periodoactual.getAnio()+"",periodoactual.getTermino()+"",namemateria.getText().toString()});
                        } else {
                            err_conectionServidor();
                        }
                    } else {
                        err_conection();
                    }
                } else {
                    namemateria.setFocusable(true);
                }//fin if validate fields
            }
        });
        return rootView;
    }
    //_____________Cargar materias __________________
    public static void LoadConsultatoexpand(){
        // When there are no results, this call shows an alert and returns an empty map, so the
        // list is given an adapter with no groups.
        LinkedHashMap<String, List<ParaleloObj>> mListData_ThirdLevel_Map2 = RegistroFormacionComplementaria.getTituloMateriaCompl();
        expandableListTitle = new ArrayList<>(mListData_ThirdLevel_Map2.keySet());
        RegistroFormacionComplementaria.expandableListAdapter = new RegistroFormaComplementaCustomExpandableListAdapter(mrContext, expandableListTitle, mListData_ThirdLevel_Map,mListData_ThirdLevel_Map_practicas);
        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                materiaabiertacomple=0;
                System.out.println("materiaabierta comple: "+materiaabiertacomple);
                RegistroFormaComplementaCustomExpandableListAdapter customExpandAdapter = (RegistroFormaComplementaCustomExpandableListAdapter) expandableListView.getExpandableListAdapter();
                if (customExpandAdapter != null) {
                    // Collapses every group except the one just expanded, so at most one subject
                    // stays open at a time.
                    for (int i = 0; i < customExpandAdapter.getGroupCount(); i++) {
                        if (i != groupPosition) {
                            expandableListView.collapseGroup(i);
                        }
                    }
                }
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
    }
    /**
     * Builds a group-title map whose keys join name, unit code, theory hours and practice hours
     * with "//". For example, subject "X", unit "Y", 2 theory and 1 practice hours gives
     * "X//Y//2//1". LinkedHashMap keeps the server's order, and two results with an identical
     * composite key collapse into one group, with the later one winning.
     */
    public static LinkedHashMap<String, List<ParaleloObj>> getTituloMateriaCompl() {

        LinkedHashMap<String, List<ParaleloObj>> expandableListDetail = new LinkedHashMap<String, List<ParaleloObj>>();
        if(resultasdo_libreop!=null&&resultasdo_libreop.size()>0){
            for (int i = 0; i < resultasdo_libreop.size(); i++) {
                expandableListDetail.put(resultasdo_libreop.get(i).getNombre()+"//"+resultasdo_libreop.get(i).getCodunidad()+"//"+resultasdo_libreop.get(i).getNumhorasteoricas()+"//"+resultasdo_libreop.get(i).getNumhoraspracticas(), resultasdo_libreop.get(i).getListaParalelos());
                System.out.println("i="+i+" NOMBRE MATERIA="+resultasdo_libreop.get(i).getNombre());
            }
        } else if(resultasdo_libreop==null||resultasdo_libreop.size()==0){
            showAlert("No hay información a mostrar");
        }
        return expandableListDetail;
    }
    /**
     * Returns true only for text of at least 4 characters, spaces included. For example, "abc"
     * triggers the minimum-length alert and "abcd" passes. Empty text gets its own message.
     */
    public boolean validateFields()
    {
        boolean flag = false;
        if(namemateria.getText().toString().equals( "")){
            showAlert("Ingrese nombre de la materia");
        }else if(namemateria.getText().length()<4){
            showAlert("Ingrese mínimo 4 caracteres");
        } else {
            flag = true;
        }
        return flag;
    }
    public void err_conection(){
        // Vibrates for 500 ms before the alert, to signal that the device has no network.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        showAlert("Chequear la conexión a Internet");
    }
    public void err_conectionServidor(){
        // Same 500 ms vibration, used when the network is up but the academic service does not
        // answer.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        showAlert("Error de conectividad con el Servidor Académico");
    }

    /**
     * Hides the overlay, reveals the scroll area and, for each student range whose type is not
     * CONSULTA, appends Día, Hora and Tipo rows plus an optional Observación row. Rows are only
     * ever appended, so each call adds another full set. Every view built in one iteration gets
     * the loop index l as its id.
     */
    public static void validaciones_registro(){
        transparentView.setVisibility(View.GONE);//para mostrar las fechas de registro y las matriculas activas o deudas
        scroll.setVisibility(View.VISIBLE);//muestra inform de fechas para registro y deudas o (asamblea activa)
        // verifica las fechas de registro del estudiante y las tiene como texto
        List<RangoFechaReg> list = verificaionesregobj.getRangos_registro_est();
        // With no student ranges only the visibility changes take effect and the heading text is
        // left unchanged.
        if(verificaionesregobj.getRangos_registro_est().size()>0){
            fecha_registro.setText("Fechas para su registro de materias:");
            for (int l = 0; list.size() > l; l++) {
                String dia = list.get(l).getDia();
                String hora= list.get(l).getHora();
                String tipo= list.get(l).getTipo();
                String  fecha= list.get(l).getFecha();
                String  horaini= list.get(l).getHoraini();
                String  horafin= list.get(l).getHorafin();
                String mensajerango=list.get(l).getMensajeRango();
                // CONSULTA ranges are skipped, so a student whose only ranges are of that type
                // sees the heading with no rows under it.
                if(!tipo.equals("CONSULTA")){//muestra solo registro y registro adicional.
                    LinearLayout layoutdia = new LinearLayout(mrContext);
                    layoutdia.setOrientation(LinearLayout.HORIZONTAL);
                    layoutdia.setId(l);
                    layoutdia.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layoutdia.setGravity(Gravity.CENTER_HORIZONTAL);
                    layoutdia.setPadding(0, 10, 0, 0);
                    //**************dia**************************++
                    TextView diatxtv = new TextView(mrContext);
                    diatxtv.setText("Día: ");
                    diatxtv.setId(l);
                    layoutdia.addView(diatxtv);//agrega a el layout principal
                    // getLayoutParams is read after addView because a view has no layout params
                    // until a parent assigns them; read before addView it would return null.
                    ViewGroup.LayoutParams params = diatxtv.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    diatxtv.setLayoutParams(params);
                    diatxtv.setPadding(0, 10, 0, 10);
                    diatxtv.setGravity(Gravity.CENTER);
                    TextView valuediatxtv = new TextView(mrContext);
                    ViewGroup.LayoutParams paramsV = diatxtv.getLayoutParams();
                    paramsV.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    paramsV.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    valuediatxtv.setText(""+dia);
                    valuediatxtv.setId(l);
                    layoutdia.addView(valuediatxtv);//agrega a el layout principal
                    //addcontent al principal
                    layout_verificaciones_registro_comple.addView(layoutdia);//para el scroll
                    //**********hora****************
                    LinearLayout layoutaHora = new LinearLayout(mrContext);
                    layoutaHora.setOrientation(LinearLayout.HORIZONTAL);
                    layoutaHora.setId(l);
                    layoutaHora.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layoutaHora.setGravity(Gravity.CENTER_HORIZONTAL);
                    //**************hora**************************
                    TextView horatxtv = new TextView(mrContext);
                    horatxtv.setText("Hora: ");
                    horatxtv.setId(l);
                    layoutaHora.addView(horatxtv);//agrega a el layout principal
                    // Same order as the day row: addView first, so the label already has params to
                    // adjust.
                    ViewGroup.LayoutParams paramshora = horatxtv.getLayoutParams();
                    paramshora.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    paramshora.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    horatxtv.setLayoutParams(paramshora);
                    horatxtv.setPadding(0, 10, 0, 10);
                    horatxtv.setGravity(Gravity.CENTER);
                    TextView valueHoratxtv = new TextView(mrContext);
                    ViewGroup.LayoutParams paramsHora = horatxtv.getLayoutParams();
                    paramsHora.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    paramsHora.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    valueHoratxtv.setText(""+hora);
                    valueHoratxtv.setId(l);
                    layoutaHora.addView(valueHoratxtv);//agrega a el layout principal
                    //addcontent al principal
                    layout_verificaciones_registro_comple.addView(layoutaHora);//para el scroll
                    //**********tipo****************
                    LinearLayout layoutTipo = new LinearLayout(mrContext);
                    layoutTipo.setOrientation(LinearLayout.HORIZONTAL);
                    layoutTipo.setId(l);
                    layoutTipo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layoutTipo.setGravity(Gravity.CENTER_HORIZONTAL);
                    TextView tipotxtv = new TextView(mrContext);
                    tipotxtv.setText("Tipo: ");
                    tipotxtv.setId(l);
                    layoutTipo.addView(tipotxtv);//agrega a el layout principal
                    // The type row follows the same add-then-adjust pattern so the parent's params
                    // exist when they are changed.
                    ViewGroup.LayoutParams paramstipo = tipotxtv.getLayoutParams();
                    paramstipo.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    paramstipo.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tipotxtv.setLayoutParams(paramstipo);
                    tipotxtv.setPadding(0, 10, 0, 10);
                    tipotxtv.setGravity(Gravity.CENTER);
                    TextView valuetipotxtv = new TextView(mrContext);
                    ViewGroup.LayoutParams paramstipos = tipotxtv.getLayoutParams();
                    paramstipos.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    paramstipos.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    valuetipotxtv.setText(""+tipo);
                    valuetipotxtv.setId(l);
                    layoutTipo.addView(valuetipotxtv);//agrega a el layout principal
                    //addcontent al principal
                    layout_verificaciones_registro_comple.addView(layoutTipo);//para el scroll
                    // The observation row is added only when the range carries a message; a null
                    // message adds no row at all.
                    if(mensajerango!=null){
                        LinearLayout layoutMensaje = new LinearLayout(mrContext);
                        layoutMensaje.setOrientation(LinearLayout.HORIZONTAL);
                        layoutMensaje.setId(l);
                        layoutMensaje.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        layoutMensaje.setGravity(Gravity.CENTER_HORIZONTAL);
                        //**************OBSERVACION**************************
                        TextView mensajetxtv = new TextView(mrContext);
                        mensajetxtv.setText("Observación: ");
                        mensajetxtv.setId(l);
                        layoutMensaje.addView(mensajetxtv);//agrega a el layout principal
                        // Params are fetched after addView for the same reason as in the rows
                        // above.
                        ViewGroup.LayoutParams paramstipomen = mensajetxtv.getLayoutParams();
                        paramstipomen.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        paramstipomen.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mensajetxtv.setLayoutParams(paramstipomen);
                        mensajetxtv.setPadding(0, 10, 0, 10);
                        mensajetxtv.setGravity(Gravity.CENTER);
                        TextView valuemensajetxtv = new TextView(mrContext);
                        ViewGroup.LayoutParams paramstiposmen = mensajetxtv.getLayoutParams();
                        paramstiposmen.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        paramstiposmen.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        valuemensajetxtv.setText(""+mensajerango);
                        valuemensajetxtv.setId(l);
                        layoutMensaje.addView(valuemensajetxtv);//agrega a el layout principal
                        //addcontent al principal
                        layout_verificaciones_registro_comple.addView(layoutMensaje);//para el scroll
                    }

                }//fin de no consulta
            }//cierre del for
        }
    }//cierra metodo validaciones registro
    //comprobar las fechas de registro de materias
    public static List<RangoFechaReg> VerificarRangoPermitido(List<RangoFechaReg> rangodefechaparaestudiante) {
        List<RangoFechaReg> list =rangodefechaparaestudiante;
        registroPermitido_comple=consulta_comple=registroAdcional_comple=false;//cada apertura decide con la fecha del servidor
        try {
            Log.e("FechaActualSistema from list ", list.toString());
            // Times parsed with "HH:mm" alone all fall on the same base day, so their getTime
            // values can be compared directly as times of day.
            SimpleDateFormat dateF = new SimpleDateFormat("HH:mm");
            SimpleDateFormat dateF2 = new SimpleDateFormat("yyyy-MM-dd");
            Date fechaActual;
            FechaActualSistema f_actual=verificaionesregobj.getFecha_actual();
            // The date is assembled from separate year, month and day parts. Single-digit parts
            // still parse because a numeric field separated by '-' is not held to its pattern
            // width.
            fechaActual = dateF2.parse( f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());
            Date hora2 = dateF.parse( f_actual.getHoraActual());//hora del sistema en string a Date
            Date hora1, hora3, fechaRegistro;
            for (int l = 0; list.size() > l; l++) {
                //*************REGISTRO******************
                if (list.get(l).getTipo().equals("REGISTRO")) {
                    // Appending "" turns a null time into the text "null", which fails to parse.
                    // That ParseException ends the whole loop and keeps only the flags set so far.
                    hora1= dateF.parse(list.get(l).getHoraini() + "");//registro
                    hora3= dateF.parse(list.get(l).getHorafin() + "");//registro
                    fechaRegistro = dateF2.parse(list.get(l).getFechaRegistro() + "");//registro
                    System.out.println("Promedio - Fecha Registro estudiante:" + fechaRegistro);
                    System.out.println("Desde: " + hora1 + " Hasta: " + hora3 + "Hora actual: " + hora2);
                    // Dates parsed with "yyyy-MM-dd" sit at midnight, so compareTo == 0 means the
                    // same calendar day, and both time bounds are inclusive.
                    if (hora1.getTime() <= hora2.getTime() && hora2.getTime() <= hora3.getTime() && fechaRegistro.compareTo(fechaActual) == 0) {
                        Log.e("FechaActualSistema+", "Fecha de REGISTRO");
                        RegistroFormacionComplementaria.registroPermitido_comple=true;
                    }
                }
                //*************REGISTRO ADICIONAL*********
                if (list.get(l).getTipo().equals("REGISTRO ADICIONAL")) {
                    hora1 = dateF.parse(list.get(l).getHoraini() + "");
                    hora3 = dateF.parse(list.get(l).getHorafin() + "");
                    fechaRegistro = dateF2.parse(list.get(l).getFechaRegistro() + "");
                    System.out.println("Promedio - fechaRegistroAdcional estudiante: " + fechaRegistro);
                    System.out.println("Desde: " + hora1 + " Hasta: " + hora3 + "Hora actual: " + hora2);
                    if (hora1.getTime() <= hora2.getTime() && hora2.getTime() <= hora3.getTime() && fechaRegistro.compareTo(fechaActual) == 0) {
                        Log.e("FechaActualSistema+", "Fecha de REGISTRO ADICIONAL");
                        RegistroFormacionComplementaria.registroAdcional_comple = true;
                    }
                }
                //*************CONSULTA******************
                if (list.get(l).getTipo().equals("CONSULTA")) {
                    hora1 = dateF.parse(list.get(l).getHoraini() + "");
                    hora3 = dateF.parse(list.get(l).getHorafin() + "");
                    fechaRegistro = dateF2.parse(list.get(l).getFechaRegistro() + "");
                    System.out.println("Promedio - Fecha consulta estudiante: " + fechaRegistro);
                    System.out.println("Desde: " + hora1 + " Hasta: " + hora3 + "Hora actual: " + hora2);
                    if (hora1.getTime() <= hora2.getTime() && hora2.getTime() <= hora3.getTime() && fechaRegistro.compareTo(fechaActual) == 0) {
                        Log.e("FechaActualSistema+", "Fecha de CONSULTA");
                        RegistroFormacionComplementaria.consulta_comple = true;
                    }
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Sets registroporpromedio_comple to true when the server date lies between the earliest and
     * latest general range dates, inclusive, and ignores hours and gaps. For example, ranges on
     * the 10th, 12th and 15th of a month with the server on the 13th gives true even though no
     * range falls on the 13th. If any date fails to parse, the catch leaves the flag as it was.
     */
    public static List<RangoFechaReg> RangoPromedio(List<RangoFechaReg> rangogeneral) {
        List<RangoFechaReg> listrangos =rangogeneral;
        try {
            System.out.println("Rango general: " + listrangos.toString());
            SimpleDateFormat horaformato = new SimpleDateFormat("HH:mm");
            SimpleDateFormat dateformato = new SimpleDateFormat("yyyy-MM-dd");
            Date fechaActual;
            FechaActualSistema f_actual=verificaionesregobj.getFecha_actual();
            fechaActual = dateformato.parse( f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());
            Date horaactual = horaformato.parse( f_actual.getHoraActual());//hora del sistema en string a Date
            Date fechaRegistro1;
            System.out.println("Fecha:" + fechaActual + "hora: " + horaactual);
            //verificar si esta dentro de la fecha y hora para ver las materias para registrars
            List<Date> dates = new ArrayList<Date>();
            for (int l = 0; listrangos.size() > l; l++) {
                // Only each range's date is collected; its hours are not used by this check.
                fechaRegistro1 = dateformato.parse(listrangos.get(l).getFecha() + "");
                dates.add(fechaRegistro1);
            }
            // The guard also keeps Collections.min and max, which throw on an empty collection,
            // from being reached.
            if (dates.isEmpty()) {//sin rangos generales no hay registro por promedio
                RegistroFormacionComplementaria.registroporpromedio_comple = false;
                return listrangos;
            }
            System.out.println("Minimum Element : " + dateformato.format(Collections.min(dates)));
            System.out.println("Max Element : " + dateformato.format(Collections.max(dates)));
            System.out.println("fechaActualej " + fechaActual);
            //no toma en cuenta las horas
            if (fechaActual.compareTo(Collections.min(dates)) >= 0 && fechaActual.compareTo(Collections.max(dates)) <= 0) {
                //si esta en el rango del promedio
                System.out.println("Esta en registros por promedio");
                RegistroFormacionComplementaria.registroporpromedio_comple = true;
            } else {
                //si no esta en el rango del promedio
                System.out.println("No Esta en registros por promedio");
                RegistroFormacionComplementaria.registroporpromedio_comple = false;

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return listrangos;
    }
    /**
     * Fetches the registration checks for the enrolment number in params[0]. Its result is read
     * through get() in onCreateView. On any exception it returns the object created before the
     * call rather than null.
     */
    public class AsynVerificacionesRegistro extends AsyncTask<String, Void, VerificacionesRegistros> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected VerificacionesRegistros doInBackground(String... params) {
            String matricula=params[0];
            VerificacionesRegistros verificar = new VerificacionesRegistros();
            leerWebService=new LeerWebService();
            try {
                verificar =leerWebService.verificaciones_registros(matricula);
                System.out.println("AsynVerificacionesRegistro: "+verificar.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return verificar;
        }
        protected void onPostExecute(final String result) {
        }
    }
    /**
     * Shows the overlay, searches free-option subjects on a background thread, then builds the
     * list and hides the overlay on the UI thread. Exceptions are caught in doInBackground, so
     * onPostExecute always runs and the overlay is always hidden again.
     */
    private class AsynBuscarMateriaNombreLibreOpcion extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // bringToFront puts the overlay above the list and search views while the request is
            // running.
            transparentView.setVisibility(View.VISIBLE);
            transparentView.bringToFront();
        }
        @Override
        protected String doInBackground(String... params) {
            leerWebService = new LeerWebService();
            try {
                String matricula=params[0];
                String anio=params[1];
                String termino=params[2];
                String texto =params[3];
                //retorna un Array para mostrar los nombres de materias para seleccionar
                resultasdo_libreop=leerWebService.consultarBuscarMateriaNombre_libreopcion(matricula,anio,termino,texto);
                System.out.println("BuscarMateriaNombre LibreOpcion Asyn: " + resultasdo_libreop.toString());
                int arraySize =resultasdo_libreop.size();
                for (int d=0;d<arraySize;d++){
                    // Both maps are keyed by the plain name, so a later result with the same name
                    // overwrites the earlier parallels and practice lists.
                    mListData_ThirdLevel_Map.put(resultasdo_libreop.get(d).getNombre(),resultasdo_libreop.get(d).getListaParalelos());
                    mListData_ThirdLevel_Map_practicas.put(resultasdo_libreop.get(d).getNombre(),resultasdo_libreop.get(d).getListaMateriasPracticas());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result value is unused; onPostExecute reads the static fields filled above.
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            LoadConsultatoexpand();
            transparentView.setVisibility(View.GONE);
        }
    }
    //buscar materia por nombre web service
    private class AsynBuscarMateriaNombre extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            transparentView.setVisibility(View.VISIBLE);
            transparentView.bringToFront();
        }
        @Override
        protected String doInBackground(String... params) {
            leerWebService = new LeerWebService();
            try {
                String anio=params[0];
                String termino=params[1];
                String texto =params[2];
                //retorna un Array para mostrar los nombres de materias para seleccionar
                resultasdo=leerWebService.consultarBuscarMateriaNombre(anio,termino,texto);
                System.out.println("BuscarMateriaNombre:_" + resultasdo.toString());
                int arraySize =resultasdo.size();
                for (int d=0;d<arraySize;d++){
                    mListData_ThirdLevel_Map.put(resultasdo.get(d).getNombre(),resultasdo.get(d).getListaParalelos());
                    mListData_ThirdLevel_Map_practicas.put(resultasdo.get(d).getNombre(),resultasdo.get(d).getListaMateriasPracticas());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            // The list is rebuilt through LoadConsultatoexpand, whose group titles come from
            // resultasdo_libreop.
            LoadConsultatoexpand();
            transparentView.setVisibility(View.GONE);
        }
    }
    //cargar creditos regular
    public static class AsynCargarCreditosregular extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                leerWebService = new LeerWebService(); perfilEstudianteinfo = new PerfilRest();
                // If the call throws, perfilEstudianteinfo keeps the fresh PerfilRest assigned
                // just before it, which is what the check in onPostExecute then sees.
                perfilEstudianteinfo = leerWebService.mostrarWSPerfil(decomat);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(final String result) {
            // A profile without names is treated as a failed load, and the labels and credit
            // fields are left untouched.
            if (perfilEstudianteinfo.getNombres() == null) {//el perfil no llegó del servidor
                showAlert("Error de conectividad con el Servidor Académico");
                return;
            }
            creditostomados.setText("N° Créditos Registrados");
            cantidadcreditosactuales = perfilEstudianteinfo.getCreditosTomados();//actualmente tomados del perfil
            maxcreditostomar = perfilEstudianteinfo.getMaxCreditosTomar();
            // A student counts as regular when credits taken are at least the regular load. For
            // example, 12 taken against 15 shows "12 - NO Regular", and 15 shows "15 - Regular".
            if (perfilEstudianteinfo.getCreditosTomados() <perfilEstudianteinfo.getCreditosregular()) {
                regularidad.setText(perfilEstudianteinfo.getCreditosTomados()+" - NO Regular");
            } else {
                regularidad.setText(perfilEstudianteinfo.getCreditosTomados()+" - Regular");
            }
        }
    }
}
