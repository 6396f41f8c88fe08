/*
 * A fragment screen where a student types part of a subject name, and the app fetches matching
 * subjects in the background and shows their names as an expandable list with one group open at a
 * time. The flow runs from the button handler, through field validation and two connectivity
 * checks, to a background task. That task stores the results in static fields, and then the static
 * LoadConsultatoexpand builds the adapter from them. Static helpers also test server-supplied
 * registration time ranges and set public static flags, draw those ranges into the layout, and
 * load the credit profile. Nearly all state is static and is set in onCreateView, so that method
 * must run before any static method or task here.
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

import ec.com.espol.academicoespol.ListAdapter.CausaNoDisponibleCustomExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.ConstanteUtiliazadas;
import ec.com.espol.academicoespol.logica.ConexionDeteccion;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.logica.Utility;
import ec.com.espol.academicoespol.objetos.BuscarMateriaNombre;
import ec.com.espol.academicoespol.objetos.FechaActualSistema;
import ec.com.espol.academicoespol.objetos.MateriaEstudiante;
import ec.com.espol.academicoespol.objetos.MateriaPractica;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.objetos.PerfilRest;
import ec.com.espol.academicoespol.objetos.Periodo;
import ec.com.espol.academicoespol.objetos.RangoFechaReg;
import ec.com.espol.academicoespol.objetos.VerificacionesRegistros;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Views, context and search results live in static fields, so every instance of this fragment
 * shares them and the most recent onCreateView decides which views the static methods update.
 */
public class CausaNoDisponible extends Fragment {


	ConexionDeteccion connectionDetector ;
	/**
	 * Keyed by subject name; the search tasks fill it and never clear it, so entries from earlier
	 * searches remain, and a later subject with the same name replaces the earlier value.
	 */
	private static LinkedHashMap<String, List<ParaleloObj>> mListData_ThirdLevel_Map;
	private static LinkedHashMap<String, List<MateriaPractica>> mListData_ThirdLevel_Map_practicas;
	/**
	 * Results of the year/term search task and of the free-text search task; only
	 * resultasdo_libreop feeds the list built by getTituloMateriaCompl.
	 */
	public static List<BuscarMateriaNombre> resultasdo;
	public static List<BuscarMateriaNombre> resultasdo_libreop;
	/**
	 * The hosting activity, captured in onCreateView; showAlert and the views built in
	 * validaciones_registro depend on it, so they fail if it is still null.
	 */
	public static Context mrContext;
	public static VerificacionesRegistros verificaionesregobj;
	Button button;
	static LinearLayout layoutbuscarmaterias;
	static View transparentView;
	/**
	 * These flags are public and static so other screens can read them; VerificarRangoPermitido
	 * only ever sets the first three to true, while RangoPromedio sets the last one either way.
	 */
	public static boolean registroPermitido_comple = false;
	public static boolean consulta_comple = false;
	public static boolean registroAdcional_comple = false;
	public static boolean registroporpromedio_comple = false;
	/**
	 * Reset to 0 each time a group expands; this class never sets any other value.
	 */
	public static int materiaabiertacomple=0;
	TextView namemateria;
	String numeroMatricula;
	/**
	 * The decoded student identifier that AsynCargarCreditosregular sends to the profile service;
	 * it is set only in onCreateView.
	 */
	static String decomat;
	static LeerWebService leerWebService;
	static LinearLayout layout_verificaciones_registro_comple;
	static TextView fecha_registro;
	static TextView tiene_deudas;
	static TextView regularidad;
	static TextView txtservidor500_503;
	static TextView txtservidor500503;
	static TextView creditostomados;
	/**
	 * Copied from the last profile loaded by AsynCargarCreditosregular, and left unchanged if that
	 * profile lacks a name.
	 */
	public static int cantidadcreditosactuales;
	public static int maxcreditostomar;
	
	public static  MateriaEstudiante[] BuscarMateriaNombre;
	static ExpandableListView expandableListView;
	static PerfilRest perfilEstudianteinfo;
	static ExpandableListAdapter expandableListAdapter;
	static List<String> expandableListTitle;
	static ScrollView scroll;
	Periodo periodo;
	String termino;
	
	
	

			
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		// Inflates the layout, then stores each view it needs in the shared static fields before
		// wiring the search button.
		View rootView = inflater.inflate(R.layout.causanodisponible, container, false);
		mrContext = getActivity();
		// An empty string is the fallback when the key is absent, and decoding it yields an empty
		// identifier.
		SharedPreferences preferences = getActivity().getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		numeroMatricula = preferences.getString("00m010101k00", "");
		// The preference holds the identifier in Base64, so it is decoded once here and kept in
		// decomat for the profile request.
		decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
		creditostomados=(TextView) rootView.findViewById(R.id.creditosregistrados);
		regularidad=(TextView) rootView.findViewById(R.id.regularidadtxt);
		layoutbuscarmaterias = (LinearLayout) rootView.findViewById(R.id.layout_list_materias_disponibles_complementaria_registro_online);
		layout_verificaciones_registro_comple = (LinearLayout) rootView.findViewById(R.id.layout_verificaciones_registro);
		scroll = (ScrollView) rootView.findViewById(R.id.scrollViewverification);
		fecha_registro = (TextView) rootView.findViewById(R.id.tiene_matricula_activa);
		tiene_deudas = (TextView) rootView.findViewById(R.id.fecha_registro_promedio);
		txtservidor500503=(TextView) rootView.findViewById(R.id.servidor500503);
		txtservidor500_503=(TextView) rootView.findViewById(R.id.servidor500_503);
		
		expandableListView = (ExpandableListView) rootView.findViewById(R.id.list_calificaciones);
		mrContext = getActivity();
		namemateria= (TextView) rootView.findViewById(R.id.nameConsulCali);
		transparentView = rootView.findViewById(R.id.transpView);
		button = (Button)  rootView.findViewById(R.id.buttonConsultar);

		// New maps are created on every view creation, so results from a previous view of this
		// screen are dropped.
		mListData_ThirdLevel_Map = new LinkedHashMap<String, List<ParaleloObj>>();
		mListData_ThirdLevel_Map_practicas=new LinkedHashMap<String, List<MateriaPractica>>();

		TextView view = (TextView) rootView.findViewById(R.id.findesolicitudesregistros);

		// The order is: hide the keyboard, validate the text, confirm the device has a network,
		// and then confirm the service URL answers; the search starts only if all of these pass,
		// and each failure shows its own alert.
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Utility.hideSoftKeyboard(getActivity());
				if (validateFields()) {

					connectionDetector= new ConexionDeteccion(getActivity());
					if (connectionDetector.isConnectingToInternet()) {
						// A device can report a network while the server is unreachable, so this
						// second check separates a server error from having no connection at all.
						if (connectionDetector.hasActiveInternetConnection(getActivity(), ConstanteUtiliazadas.urlServicioSaac)) {
							AsynBuscarMateriaNombreLibreOpcion mytask= new AsynBuscarMateriaNombreLibreOpcion();
							mytask.execute(namemateria.getText().toString());

						} else {err_conectionServidor();}
					} else {err_conection();}
				}else{
					// On failed validation the alert has already been shown, so this only keeps
					// the field able to take focus again.
					namemateria.setFocusable(true);
				}
			}
		});

		return rootView;
	}



	/**
	 * Must run on the UI thread once the results are stored, since it replaces the adapter and
	 * reattaches both group listeners on each call.
	 */
	public static void LoadConsultatoexpand() {
		
		LinkedHashMap<String, List<String>> mListData_ThirdLevel_Map2=getTituloMateriaCompl();
		// The keys keep the LinkedHashMap's insertion order, so the group titles appear in the
		// same order the service returned the subjects.
		expandableListTitle = new ArrayList<String>(mListData_ThirdLevel_Map2.keySet());
		
		expandableListAdapter = new CausaNoDisponibleCustomExpandableListAdapter(mrContext, expandableListTitle, mListData_ThirdLevel_Map2);
		expandableListView.setAdapter(expandableListAdapter);
		
		
		// Collapsing every other group keeps at most one group open; for example, expanding group
		// 2 of 4 collapses groups 0, 1 and 3.
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				materiaabiertacomple=0;
				System.out.println("materiaabierta comple: "+materiaabiertacomple);
				
				CausaNoDisponibleCustomExpandableListAdapter customExpandAdapter = (CausaNoDisponibleCustomExpandableListAdapter) expandableListView.getExpandableListAdapter();
				if (customExpandAdapter != null) {
					// The loop uses getGroupCount from the attached adapter, so it matches exactly
					// the titles built by getTituloMateriaCompl.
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
	 * Builds a map from subject name to a one-item placeholder list, so each group has exactly one
	 * child row. If there are no results, it shows an alert and returns an empty map, which leaves
	 * an empty list on screen.
	 */
	public static LinkedHashMap<String, List<String>> getTituloMateriaCompl() {
		LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<>();

		if (resultasdo_libreop != null && resultasdo_libreop.size() > 0) {
			for (int i = 0; i < resultasdo_libreop.size(); i++) {

				// The single empty string gives each group one child for the adapter to draw; its
				// text is not used as data here.
				List<String> subitem = new ArrayList<String>();
				subitem.add("");

				// A name that repeats in the results overwrites the earlier entry while keeping
				// its first position, so three results with two identical names yield two groups.
				expandableListDetail.put(resultasdo_libreop.get(i).getNombre(), subitem);

				System.out.println("i=" + i + " NOMBRE MATERIA=" + resultasdo_libreop.get(i).getNombre());
			}
		} else {
			// This branch is reached only when the list is null or empty, so the test inside it
			// always holds.
			if (resultasdo_libreop == null || (resultasdo_libreop != null && resultasdo_libreop.size() == 0)) {
				showAlert("No hay información a mostrar");
			}

		}

		return (expandableListDetail);
	}

	/**
	 * Returns true only for text of four or more characters; for example, "Fis" shows the
	 * minimum-length alert and "Fisi" passes. Spaces count toward the length.
	 */
	public boolean validateFields() {
		boolean ok = false;

		if (namemateria.getText().toString().equals("")) {
			showAlert("Ingrese nombre de la materia");
		} else {
			if (namemateria.getText().length()<4) {
				showAlert("Ingrese mínimo 4 caracteres");
			}else {ok = true;}

		}
		return ok;
	}

	/**
	 * Vibrates for 500 ms before the alert so the user also notices the error without looking at
	 * the screen.
	 */
	public void err_conection(){

		Vibrator vibrator= (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(500);
		showAlert("Chequear la conexión a Internet");
	}

	public void err_conectionServidor(){

		Vibrator vibrator= (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(500);
		showAlert("Error de conectividad con el Servidor ESPOL");
	}

	/**
	 * The dialog cannot be cancelled, so it closes only with OK. It is built on the static
	 * mrContext, so it appears in whichever activity created the view last.
	 */
	private static void showAlert(String msm) {
				final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mrContext);
		alertDialogBuilder.setTitle("Nota:");
		alertDialogBuilder
				.setMessage(msm)
				.setCancelable(false)
				.setNegativeButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Runs the free-text search. The overlay blocks the screen while the request runs, and the
	 * list is rebuilt on the UI thread once it finishes.
	 */
	private class AsynBuscarMateriaNombreLibreOpcion extends AsyncTask<String, Void, String>{

		protected void onPreExecute (){
			// Makes the transparent overlay visible and brings it to the front so it sits over the
			// list during the request.
			transparentView.setVisibility(View.VISIBLE);
			transparentView.bringToFront();

		}

		/**
		 * Runs off the UI thread, so it only fills the static fields and touches no views. Any
		 * exception is printed and swallowed, so onPostExecute still runs and shows whatever
		 * resultasdo_libreop holds at that point.
		 */
		protected String doInBackground(String...params ){
			leerWebService = new LeerWebService();

			try {

				String nombre= params[0];

				// If this call throws, resultasdo_libreop keeps its previous value, so a failed
				// search can still show the results of an earlier one.
				resultasdo_libreop = leerWebService.consultarBuscarMateriaNombre_causaNoDisp(nombre);
				System.out.println("BuscarMateriaNombre LibreOpcion Asyn: "+resultasdo_libreop.toString());
				int arraySize = resultasdo_libreop.size();
				// Records each subject's parallels and practical subjects under its name,
				// alongside the titles used for the list.
				for(int d =0;d<arraySize;d++){
					mListData_ThirdLevel_Map.put(resultasdo_libreop.get(d).getNombre(), resultasdo_libreop.get(d).getListaParalelos());
					mListData_ThirdLevel_Map_practicas.put(resultasdo_libreop.get(d).getNombre(), resultasdo_libreop.get(d).getListaMateriasPracticas());
				}

			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}
		/**
		 * Runs on the UI thread after doInBackground, so it can rebuild the list and then hide the
		 * overlay.
		 */
		protected void onPostExecute (String result) {

			LoadConsultatoexpand();
			transparentView.setVisibility(View.GONE);
		}

	}




	/**
	 * Same flow as the free-text task, but it takes year, term and text in that order in params
	 * and stores the results in resultasdo.
	 */
	private class AsynBuscarMateriaNombre extends AsyncTask<String, Void, String>{

		protected void onPreExecute (){
			transparentView.setVisibility(View.VISIBLE);
			transparentView.bringToFront();

		}

		protected String doInBackground(String...params ){
			leerWebService = new LeerWebService();

			try {

				String anio= params[0];
				String termino= params[1];
				String texto= params[2];


				resultasdo = leerWebService.consultarBuscarMateriaNombre(anio,termino,texto);
				System.out.println("BuscarMateriaNombre:_"+resultasdo.toString());
				int arraySize = resultasdo.size();
				for(int d =0;d<arraySize;d++){
					mListData_ThirdLevel_Map.put(resultasdo.get(d).getNombre(), resultasdo.get(d).getListaParalelos());
					mListData_ThirdLevel_Map_practicas.put(resultasdo.get(d).getNombre(), resultasdo.get(d).getListaMateriasPracticas());
				}

			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}
		protected void onPostExecute (String result) {

			LoadConsultatoexpand();
			transparentView.setVisibility(View.GONE);
		}

	}

	/**
	 * Fetches the registration checks for the identifier passed as params[0].
	 */
	public class AsynVerificacionesRegistro extends AsyncTask<String, Void, VerificacionesRegistros>{

		protected void onPreExecute (){
		}

		protected VerificacionesRegistros doInBackground(String...params ){
			String matricula= params[0];
			
			// Starts from an empty object so that a failed request still returns a value instead
			// of null.
			VerificacionesRegistros verificar= new VerificacionesRegistros();

			leerWebService = new LeerWebService();

			try {

				
				verificar = leerWebService.verificaciones_registros(matricula);
				System.out.println("AsynVerificacionesRegistro: "+verificar.toString());

			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			return verificar;

		}
		protected void onPostExecute (String result) {

		}

	}

	/**
	 * Draws the student's registration ranges into layout_verificaciones_registro_comple as
	 * stacked rows of Day, Hour, Type and, when present, Observation. verificaionesregobj must
	 * already be set. Rows are only appended, never removed, so each call adds another set below
	 * the earlier ones.
	 */
	public static void validaciones_registro(){

		transparentView.setVisibility(View.GONE);
		scroll.setVisibility(View.VISIBLE);
		List<RangoFechaReg> list =verificaionesregobj.getRangos_registro_est();
		
		// With no ranges, only the overlay and scroll visibility change and the heading text is
		// left unchanged.
		if (verificaionesregobj.getRangos_registro_est().size() > 0) {
			fecha_registro.setText("Fechas para su registro de materias:");
			for (int l = 0; list.size() > l; ++l) {

				String dia = list.get(l).getDia();
				String hora = list.get(l).getHora();
				String tipo = list.get(l).getTipo();
				list.get(l).getFecha();
				list.get(l).getHoraini();
				list.get(l).getHorafin();
				String mensajerango= list.get(l).getMensajeRango();

				// Ranges of type CONSULTA are left off the list; any other type, such as REGISTRO,
				// produces rows.
				if(!tipo.equals("CONSULTA")){

					// Each row is a horizontal layout holding a label TextView followed by a value
					// TextView, centred horizontally.
					LinearLayout layoutdia = new LinearLayout(mrContext);
					layoutdia.setOrientation(LinearLayout.HORIZONTAL);
					layoutdia.setId(l);
					layoutdia.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layoutdia.setGravity(Gravity.CENTER_HORIZONTAL);
					layoutdia.setPadding(0, 10, 0, 0);

					TextView diatxtv = new TextView(mrContext);
					diatxtv.setText("Día: ");
					diatxtv.setId(l);

					layoutdia.addView(diatxtv);

					ViewGroup.LayoutParams params = diatxtv.getLayoutParams();
					params.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
					params.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
					diatxtv.setLayoutParams(params);
					diatxtv.setPadding(0, 10, 0, 10);
					diatxtv.setGravity(Gravity.CENTER);

					TextView valuediatxtv = new TextView(mrContext);

					ViewGroup.LayoutParams paramsV = diatxtv.getLayoutParams();
					paramsV.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
					paramsV.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
					valuediatxtv.setText(""+dia);
					valuediatxtv.setId(l);

					layoutdia.addView(valuediatxtv);

					//asignar horario a la matricula
					layout_verificaciones_registro_comple.addView(layoutdia);

					//Elemento hora de matricula
					LinearLayout layoutaHora = new LinearLayout(mrContext);
					layoutaHora.setOrientation(LinearLayout.HORIZONTAL);
					layoutaHora.setId(l);
					layoutaHora.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layoutaHora.setGravity(Gravity.CENTER_HORIZONTAL);

					TextView horatxtv = new TextView(mrContext);
					horatxtv.setText("Hora: ");
					horatxtv.setId(l);

					layoutaHora.addView(horatxtv);

					ViewGroup.LayoutParams paramshora = horatxtv.getLayoutParams();
					paramshora.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
					paramshora.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
					horatxtv.setLayoutParams(paramshora);
					horatxtv.setPadding(0, 10, 0, 10);
					horatxtv.setGravity(Gravity.CENTER);

					TextView valueHoratxtv = new TextView(mrContext);

					ViewGroup.LayoutParams paramsHora = horatxtv.getLayoutParams();
					paramsHora.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
					paramsHora.width =  ViewGroup.LayoutParams.WRAP_CONTENT;

					valueHoratxtv.setText(""+hora);

					valueHoratxtv.setId(l);

					layoutaHora.addView(valueHoratxtv);

					layout_verificaciones_registro_comple.addView(layoutaHora);

					//Elemento tipo de matricula
					LinearLayout layoutTipo = new LinearLayout(mrContext);
					layoutTipo.setOrientation(LinearLayout.HORIZONTAL);
					layoutTipo.setId(l);
					layoutTipo.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layoutTipo.setGravity(Gravity.CENTER_HORIZONTAL);

					TextView tipotxtv = new TextView(mrContext);
					tipotxtv.setText("Tipo: ");
					tipotxtv.setId(l);
					layoutTipo.addView(tipotxtv);
					ViewGroup.LayoutParams paramstipo = tipotxtv.getLayoutParams();
					paramstipo.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
					paramstipo.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
					tipotxtv.setLayoutParams(paramstipo);
					tipotxtv.setPadding(0, 10, 0, 10);
					tipotxtv.setGravity(Gravity.CENTER);

					TextView valuetipotxtv = new TextView(mrContext);
					ViewGroup.LayoutParams paramstipos = tipotxtv.getLayoutParams();
					paramstipos.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
					paramstipos.width =  ViewGroup.LayoutParams.WRAP_CONTENT;

					valuetipotxtv.setText(""+tipo);
					valuetipotxtv.setId(l);

					layoutTipo.addView(valuetipotxtv);

					layout_verificaciones_registro_comple.addView(layoutTipo);

					//Elemento observacion del rango

					if(mensajerango!=null){
					// The Observation row is added only when the range has a message, so a range
					// without one shows three rows instead of four.
					LinearLayout layoutMensaje = new LinearLayout(mrContext);
					layoutMensaje.setOrientation(LinearLayout.HORIZONTAL);
					layoutMensaje.setId(l);
					layoutMensaje.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layoutMensaje.setGravity(Gravity.CENTER_HORIZONTAL);


					TextView mensajetxtv = new TextView(mrContext);
					mensajetxtv.setText("Observación: ");
					mensajetxtv.setId(l);
					layoutMensaje.addView(mensajetxtv);
					ViewGroup.LayoutParams paramstipomen = mensajetxtv.getLayoutParams();
					paramstipomen.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
					paramstipomen.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
					mensajetxtv.setLayoutParams(paramstipomen);
					mensajetxtv.setPadding(0, 10, 0, 10);
					mensajetxtv.setGravity(Gravity.CENTER);

					TextView valuemensajetxtv = new TextView(mrContext);
					ViewGroup.LayoutParams paramstiposmen = mensajetxtv.getLayoutParams();
					paramstiposmen.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
					paramstiposmen.width =  ViewGroup.LayoutParams.WRAP_CONTENT;

					valuemensajetxtv.setText(""+mensajerango);
					valuemensajetxtv.setId(l);

					layoutMensaje.addView(valuemensajetxtv);
					layout_verificaciones_registro_comple.addView(layoutMensaje);
					}
				}

			}

		}
	}


	/**
	 * Checks each range against the server's current date and time, and raises a flag when one is
	 * open now. REGISTRO ranges set registroPermitido_comple, REGISTRO ADICIONAL ranges set
	 * registroAdcional_comple, and CONSULTA ranges set consulta_comple. Flags are only set to true
	 * here, never cleared. A parse error stops the loop and leaves later ranges unchecked. The
	 * list is returned as received.
	 */
	public static List<RangoFechaReg> VerificarRangoPermitido(List<RangoFechaReg> rangodefechaparaestudiante){

		try {
			Log.e("FechaActualSistema from list " , rangodefechaparaestudiante.toString()); 
			// Times are parsed with HH:mm alone, so every time falls on the same base day and
			// getTime comparisons compare only the time of day.
			SimpleDateFormat dateF = new SimpleDateFormat("HH:mm");
			SimpleDateFormat dateF2 = new SimpleDateFormat("yyyy-MM-dd");

			FechaActualSistema f_actual = verificaionesregobj.getFecha_actual();


			// Current date is built from its year, month and day parts with the same yyyy-MM-dd
			// format as the range dates, so both sides fall at midnight and compareTo returns 0
			// only on the same day.
			Date fechaActual = dateF2.parse(f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());

			Date hora2 = dateF.parse(f_actual.getHoraActual());
			for(int l =0;rangodefechaparaestudiante.size()>l;++l){

				// Types other than the three named ones fall through without setting any flag.
				if(rangodefechaparaestudiante.get(l).getTipo().equals("REGISTRO")){
					Date hora1 = dateF.parse(""+rangodefechaparaestudiante.get(l).getHoraini());
					Date hora3 = dateF.parse(""+rangodefechaparaestudiante.get(l).getHorafin());
					Date fechaRegistro= dateF2.parse(""+rangodefechaparaestudiante.get(l).getFechaRegistro());

					System.out.println("Promedio - Fecha Registro estudiante:"+fechaRegistro);
					System.out.println("Desde: "+hora1+" Hasta: "+hora3+"Hora actual: "+hora2);

					// Both ends are inclusive; for example, with a start of 08:00 and an end of
					// 10:00, a current time of 09:15 or 10:00 sets the flag, but 10:01 does not.
					// The range date must also equal today.
					if(hora1.getTime()<=hora2.getTime() && hora2.getTime()<=hora3.getTime() && fechaRegistro.compareTo(fechaActual)==0){
						Log.e("FechaActualSistema+","Fecha de REGISTRO");
						registroPermitido_comple=true;
					}

				}
				else{
					// These two checks are separate ifs, but the two type strings differ, so a
					// range sets at most one of the two flags.
					if(rangodefechaparaestudiante.get(l).getTipo().equals("REGISTRO ADICIONAL")){
						Date hora1Adcional = dateF.parse(""+rangodefechaparaestudiante.get(l).getHoraini());
						Date hora3Adcional = dateF.parse(""+rangodefechaparaestudiante.get(l).getHorafin());
						Date fechaRegistroAdcional= dateF2.parse(""+rangodefechaparaestudiante.get(l).getFechaRegistro());

						System.out.println("Promedio - fechaRegistroAdcional estudiante: "+fechaRegistroAdcional);
						System.out.println("Desde: "+hora1Adcional+" Hasta: "+hora3Adcional+"Hora actual: "+hora2);

						if(hora1Adcional.getTime()<=hora2.getTime() && hora2.getTime()<=hora3Adcional.getTime() && fechaRegistroAdcional.compareTo(fechaActual)==0){

							Log.e("FechaActualSistema+","Fecha de REGISTRO ADICIONAL");
							registroAdcional_comple=true;
						} 
					}
					if(rangodefechaparaestudiante.get(l).getTipo().equals("CONSULTA")){
						Date hora1Adcional = dateF.parse(""+rangodefechaparaestudiante.get(l).getHoraini());
						Date hora3Adcional = dateF.parse(""+rangodefechaparaestudiante.get(l).getHorafin());
						Date fechaRegistroAdcional= dateF2.parse(""+rangodefechaparaestudiante.get(l).getFechaRegistro());

						System.out.println("Promedio - Fecha consulta estudiante: "+fechaRegistroAdcional);
						System.out.println("Desde: "+hora1Adcional+" Hasta: "+hora3Adcional+"Hora actual: "+hora2);

						if(hora1Adcional.getTime()<=hora2.getTime() && hora2.getTime()<=hora3Adcional.getTime() && fechaRegistroAdcional.compareTo(fechaActual)==0){

							Log.e("FechaActualSistema+","Fecha de CONSULTA");
							consulta_comple=true;
						} 
					}

				}


			}


		} catch (ParseException e) {
			e.printStackTrace();
		}
		return rangodefechaparaestudiante;

	}
	
	//metodo para validar si tiene permiso para registro por promedio
	public static List<RangoFechaReg> RangoPromedio(List<RangoFechaReg> rangogeneral){
		
		// Sets registroporpromedio_comple to true when today falls between the earliest and latest
		// getFecha values in the list, bounds included; for example, ranges spanning three days
		// put the middle day inside. The list must not be empty, because Collections.min throws on
		// an empty list and only ParseException is caught.
		try {
		
			System.out.println("Rango general: "+rangogeneral.toString());
			SimpleDateFormat horaformato = new SimpleDateFormat("HH:mm");
			SimpleDateFormat dateformato = new SimpleDateFormat("yyyy-MM-dd");

			FechaActualSistema f_actual = verificaionesregobj.getFecha_actual();


			Date fechaActual = dateformato.parse(f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());
			Date horaactual = horaformato.parse(f_actual.getHoraActual());
			System.out.println("Fecha:"+fechaActual+"hora: "+horaactual);
			// Only the date of each range is collected; types and times play no part in this
			// check.
			List<Date> dates = new ArrayList<Date>();
			
			for(int l =0;rangogeneral.size()>l;++l){
				Date fechaRegistro1= dateformato.parse(""+rangogeneral.get(l).getFecha());
				dates.add(fechaRegistro1);
			}

			System.out.println("Minimum Element : " + dateformato.format(Collections.min(dates)));
			System.out.println("Max Element : " + dateformato.format(Collections.max(dates)));
			System.out.println("fechaActualej "+fechaActual);
			
			// compareTo >= 0 against the minimum and <= 0 against the maximum make both end days
			// count as inside.
			if(fechaActual.compareTo(Collections.min(dates))>= 0 && fechaActual.compareTo(Collections.max(dates)) <= 0){

				System.out.println("Esta en registros por promedio");
				registroporpromedio_comple=true;
			}
			else{
				System.out.println("No Esta en registros por promedio");
				// Unlike the flags in VerificarRangoPermitido, this one is set back to false when
				// today is outside, so each call replaces the previous result.
				registroporpromedio_comple=false;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return rangogeneral;
		
	}
	
	//Leer Datos para cargar creditos
	public static class AsynCargarCreditosregular extends AsyncTask<String, Void, String>{

		protected void onPreExecute (){

		}

		/**
		 * Loads the profile for decomat, which onCreateView must have set. An exception is printed
		 * and swallowed, and the result is then judged in onPostExecute.
		 */
		protected String doInBackground(String...params ){
			try {

				leerWebService = new LeerWebService();
				// Assigns the shared static perfilEstudianteinfo, so the profile is read back in
				// onPostExecute and not passed through the task result.
				perfilEstudianteinfo= leerWebService.mostrarWSPerfil(decomat);

			}catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}
		protected void onPostExecute (String result) {

			// A profile with no name is treated as a failed server response, so the alert is shown
			// and no credit values are updated.
			if(perfilEstudianteinfo.getNombres()==null){ //el perfil no llegó del servidor
				showAlert("Error de conectividad con el Servidor ESPOL");
				return;
			}
			creditostomados.setText("N° Créditos Registrados");
			
			cantidadcreditosactuales=perfilEstudianteinfo.getCreditosTomados();
			maxcreditostomar=perfilEstudianteinfo.getMaxCreditosTomar();
			// Compares credits taken with getCreditosregular; for example, 12 taken against 14
			// shows "12 - NO Regular", while 14 or more shows "14 - Regular".
			if(perfilEstudianteinfo.getCreditosTomados()<perfilEstudianteinfo.getCreditosregular()){

				regularidad.setText(perfilEstudianteinfo.getCreditosTomados()+" - NO Regular");
			}
			else{
				regularidad.setText(perfilEstudianteinfo.getCreditosTomados()+" - Regular");
			}
			
		}

	}
	
	
}
