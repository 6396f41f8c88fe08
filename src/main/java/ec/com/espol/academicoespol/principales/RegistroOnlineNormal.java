/*
 * Builds the online course-registration screen: one tab lists the subjects the student may take,
 * grouped by credit type, and another lists the subjects already registered. onCreateView blocks
 * on two verification tasks, checks the server's current date against the student's and the
 * general registration windows, and then either starts two background loads or lists the student's
 * registration windows. Almost all state is held in static fields, so the static helpers, the
 * static nested AsyncTasks and the adapters all read and write the same values.
 * verificaionesregobj must be set before VerificarRangoPermitido and RangoPromedio run.
 * Ordenamiento expects its input already ordered by credit type.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import ec.com.espol.academicoespol.ListAdapter.MatRegistradasRegistOnlineCustomExpandableListAdapter;
import ec.com.espol.academicoespol.ListAdapter.RegistroOnlineNormalParentLevelAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.ExpandableMultiAdapter;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.Carrera;
import ec.com.espol.academicoespol.objetos.FechaActualSistema;
import ec.com.espol.academicoespol.objetos.MateriaDispoCItineraria;
import ec.com.espol.academicoespol.objetos.MateriaEstudiante;
import ec.com.espol.academicoespol.objetos.MateriaPractica;
import ec.com.espol.academicoespol.objetos.MateriaRegistradacs;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.objetos.PerfilRest;
import ec.com.espol.academicoespol.objetos.PeriodoAcademico;
import ec.com.espol.academicoespol.objetos.RangoFechaReg;
import ec.com.espol.academicoespol.objetos.VerificacionesRegistros;
import ec.com.espol.academicoespol.objetos.Verificaciones_Mat_Registradas;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The static fields below are shared across instances and between the UI thread and background
 * tasks, so a new view overwrites the values left by a previous one.
 */
public class RegistroOnlineNormal extends Fragment{
	
	ExpandableListAdapter expandableListAdapter;
	static ExpandableListAdapter expandableListAdapter_registradas;
	static ExpandableListView expandableListView_registradas;
	static ExpandableListView expandableListView;
	/**
	 * Group title to child rows, rebuilt by Loadmaterias and again by LoadmateriasRegistradas; the
	 * last caller's map stays in this field.
	 */
	private static HashMap<String, List<String>> expandableListDetail;
	static PerfilRest perfilEstudianteinfo;
	static LeerWebService leerWebService;
	static TabHost tabs;
	static TextView creditosregistrados,regularidad,nomateriashistor,notieneteoricas,text_creditos,text_regularidad;
	LinearLayout layoutmaterias_disponibles,layout_verificaciones_registro;
	/**
	 * Credit-type name to a JSONArray of objects whose "materia" value is
	 * "name//credits//codunidad", as built by Ordenamiento; order follows the server's list
	 * because Ordenamiento returns a LinkedHashMap.
	 */
	static HashMap<String,JSONArray> materias;
	static List<String> expandableListTitle;
	public static Carrera carrera;
	/**
	 * Registered subjects for the current period, filled and sorted by name in
	 * AsyncCargarRegistradasn; null until that task succeeds.
	 */
	public static List<MateriaRegistradacs> listaCalificaciones;
	public static Context contextmR;
	public static Context mrContext;
	/**
	 * Copied from the profile in CargarMateriasDisponiblesRegistro.onPostExecute; they stay at
	 * their previous values when that load fails.
	 */
	public static int creditostomadosestudiante;
	public static int maxcreditosatomar;
	/**
	 * Set by VerificarRangoPermitido when the server time falls inside a CONSULTA window on the
	 * matching day.
	 */
	public static boolean consulta;
	/**
	 * registroPermitido and registroAdcional come from the student's own windows,
	 * registroporpromedio from the general windows; onCreateView combines them to decide whether
	 * to load subjects.
	 */
	public static boolean registroPermitido,registroAdcional,registroporpromedio;
	ScrollView scroll;
	TextView fecha_registro,tiene_deudas,matricula_activa;
	/**
	 * Subject name to its parallels and to its practical parts, rebuilt by DetalleMaterias on
	 * every Ordenamiento call.
	 */
	public static HashMap<String,List<ParaleloObj>> detalle_materias;
	public static HashMap<String,List<MateriaPractica>> detalle_materias_practicas;
	TextView txtservidor500503,txtservidor500_503;
	/**
	 * Decoded enrolment value passed as the matricula to the web-service calls; static so the
	 * nested tasks can read it.
	 */
	static String decomat;
	static PeriodoAcademico periodoAcademico;
	public static MateriaDispoCItineraria materiaDispoCItineraria;
	public static MateriaEstudiante materiasdisponiblesregistro[];
	public static TextView textMatTeo;
	/**
	 * Overlay made visible while the background loads run and hidden again when they finish or
	 * when the windows are listed.
	 */
	public static View transparentView;
	public static Verificaciones_Mat_Registradas verificaionesmatrobj;
	public static VerificacionesRegistros verificaionesregobj;
	String numeroMatricula;
	
	/**
	 * Decides the whole screen at creation time. Both verification tasks are awaited with get(),
	 * so this method does not return until they finish. The branches are: no server answer shows
	 * an alert and stops. A result of "OK" inside a by-average period loads subjects only if a
	 * REGISTRO or REGISTRO ADICIONAL window is open now. "OK" outside such a period loads subjects
	 * for everyone. Any other result shows the server's text and the student's windows.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.registro_onlinenormal, container, false);
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView_Parent);
        expandableListView_registradas  = (ExpandableListView) rootView.findViewById(R.id.expandableListView_registradas);
        creditosregistrados = (TextView) rootView.findViewById(R.id.creditosregistrados);
        regularidad = (TextView) rootView.findViewById(R.id.regularidadtxt);
        layoutmaterias_disponibles = (LinearLayout)rootView.findViewById(R.id.layout_list_materias_disponibles_registro_online);
        layout_verificaciones_registro = (LinearLayout)rootView.findViewById(R.id.layout_verificaciones_registro);
        scroll = (ScrollView)rootView.findViewById(R.id.scrollViewverification);
        tiene_deudas = (TextView)rootView.findViewById(R.id.fecha_registro_promedio);
        fecha_registro = (TextView)rootView.findViewById(R.id.tiene_matricula_activa);
        transparentView = rootView.findViewById(R.id.transpView);
        txtservidor500503 = (TextView) rootView.findViewById(R.id.servidor500503);
    	txtservidor500_503 = (TextView)rootView.findViewById(R.id.servidor500_503);
    	notieneteoricas = (TextView)rootView.findViewById(R.id.textMatteoricanotiene);
        text_creditos = (TextView)rootView.findViewById(R.id.text_creditos);
        text_regularidad = (TextView)rootView.findViewById(R.id.text_regularidad);
        try {
        	// This task's doInBackground does not pass its argument to the service call, so
        	// running it before decomat is assigned does not change its result.
        	verificaionesmatrobj = new AsynVerificacionesMatRegistradas().execute(decomat).get();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
        contextmR = getActivity();
        textMatTeo = (TextView)rootView.findViewById(R.id.textMatTeo);
        // Reads the stored enrolment value from private preferences and Base64-decodes it into
        // decomat, which every later call on this screen uses.
        numeroMatricula = getActivity().getSharedPreferences("MyPrefs",Context.MODE_PRIVATE).getString("00m010101k00", "");
    	decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
        // mrContext must be set before showAlert, which builds its dialog from it.
        mrContext = getActivity();
        Resources res = getResources();
        // setup() has to be called before addTab when the TabHost is found by id rather than
        // hosted in a TabActivity.
        tabs = (TabHost)rootView.findViewById(android.R.id.tabhost);
        tabs.setup();

        TabHost.TabSpec spec = tabs.newTabSpec("mitab1");
        spec.setContent(R.id.tab1);
        spec.setIndicator(""+ getResources().getString(R.string.registroOnline),res.getDrawable(R.drawable.shadow));
        tabs.addTab(spec);
        spec = tabs.newTabSpec("mitab2");
        spec.setContent(R.id.tab2);
        spec.setIndicator(""+ getResources().getString(R.string.materiaReg),res.getDrawable(R.drawable.shadow));
        tabs.addTab(spec);
        tabs.setCurrentTab(0);
        // The service object is shared statically; AsyncCargarRegistradasn later uses this
        // instance.
        leerWebService = new LeerWebService();
		try {
			verificaionesregobj = new AsynVerificacionesRegistro().execute(decomat).get();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
		// A null result or a missing current date is treated as no server response, because every
		// date check below needs the server's date.
		if(verificaionesregobj==null || verificaionesregobj.getFecha_actual()==null){ //el servidor no respondió
			showAlert("No se pudo establecer la conexión con el servidor, vuelva a intentar");
			return rootView;
		}
		// Both calls reset or set the static flags from the server's date and time; the branch
		// below reads those flags, so they must run first.
		VerificarRangoPermitido(verificaionesregobj.getRangos_registro_est()); //Carga rangos de registro de estudiante
		RangoPromedio(verificaionesregobj.getRangos_registro_general());  //Carga rangos de registro por promedio
        // The server reports "OK" when registration is not blocked; any other text is shown to the
        // student as the reason.
        if(verificaionesregobj.getVerifica_registro().equals("OK")){
        	System.out.println("No tiene Deudas o matricula activa");
        	if(registroporpromedio){
        		System.out.println("Registro por promedio");
        		// Inside a by-average period the student may register only while one of their own
        		// windows is open at this moment.
        		if(registroPermitido || registroAdcional){
        			System.out.println("Le toca registrarse - Registro y Adicional");
        			layoutmaterias_disponibles.setVisibility(LinearLayout.VISIBLE);
        			carrera = new Carrera();
        			nomateriashistor = (TextView) rootView.findViewById(R.id.Nomateriasregistradashist);
        			// With the default serial executor this task's background work finishes before
        			// AsyncCargarRegistradasn starts, so perfilEstudianteinfo is already loaded
        			// when the registered list is drawn.
        			CargarMateriasDisponiblesRegistro mytaskmaterias = new CargarMateriasDisponiblesRegistro ();
        			mytaskmaterias.execute();
        			AsyncCargarRegistradasn mytask = new AsyncCargarRegistradasn();
        			mytask.execute();
        			mostrarMensajeRegular(decomat,getActivity());
        		}else{
        			System.out.println("No le toca registrase (por promedio) ");
        			validaciones_registro();
        		}
        	}else{
        		// Outside every by-average period the list is loaded with no window check, the
        		// same steps as the branch above.
        		System.out.println("Sin promedio de registros - para todos");
        		layoutmaterias_disponibles.setVisibility(LinearLayout.VISIBLE);
    			carrera = new Carrera();
    			nomateriashistor = (TextView) rootView.findViewById(R.id.Nomateriasregistradashist);
    			CargarMateriasDisponiblesRegistro mytaskmaterias = new CargarMateriasDisponiblesRegistro ();
    			mytaskmaterias.execute();
    			AsyncCargarRegistradasn mytask = new AsyncCargarRegistradasn();
    			mytask.execute();
    			mostrarMensajeRegular(decomat,getActivity());
        	}
        }else{
        	System.out.println("Deudas o matricula activa");
        	tiene_deudas.setText(""+verificaionesregobj.getVerifica_registro());
        	validaciones_registro();
        }
        return rootView;
	}
	

	/**
	 * Builds group-to-children data from carrera: one group per credit entry, titled with its name
	 * and listing its subject names. The LinkedHashMap keeps the carrera order. An empty map comes
	 * back when carrera is null, and a repeated credit name keeps its first position but holds the
	 * last list.
	 */
	public  HashMap<String, List<String>> getTituloHistorial(){
		HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
		if(carrera!= null){
 			for(int i=0; i < carrera.getListaCreditos().size(); i++){
		        		List<String> subitem = new ArrayList<String>();
		        		for(int j =0; j<carrera.getListaCreditos().get(i).getListaMateriaCreditos().size(); j++){
		        			subitem.add(carrera.getListaCreditos().get(i).getListaMateriaCreditos().get(j).getNombreMateria());
		        		}
		        	expandableListDetail.put(carrera.getListaCreditos().get(i).getNombreCredito(), subitem); //agrupa titulos
		        	System.out.println("i="+i+" Tipo credito="+carrera.getListaCreditos().get(i).getNombreCredito());
						
	        }
		}
        return expandableListDetail;
	}
	
	/**
	 * Turns the grouped JSON in materias into title-to-rows data for the available-subjects list.
	 * Each row is the raw "name//credits//codunidad" string. Any JSON error stops the loop, and
	 * the groups built so far are returned.
	 */
	public static HashMap<String, List<String>>getTituloMaterias(){
		HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
		if(materias!= null){
		try {
			// Each index is looked up through keySet().toArray(); since materias is assigned a
			// LinkedHashMap from Ordenamiento, index j matches the j-th credit type in server
			// order.
			for(int j=0; j < materias.keySet().size(); j++){
				List<String> subitem = new ArrayList<String>();
				System.out.println("key :"+materias.keySet().toArray()[j]);
				for (int k=0;k<materias.get(materias.keySet().toArray()[j]).length();k++){
					System.out.println("materia:"+materias.get(materias.keySet().toArray()[j]).getJSONObject(k).getString("materia"));
					subitem.add(materias.get(materias.keySet().toArray()[j]).getJSONObject(k).getString("materia"));
				}
				expandableListDetail.put(""+materias.keySet().toArray()[j], subitem); //agrupa titulos
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		}
        return expandableListDetail;
	}

	/**
	 * Fills the available-subjects list from materias through
	 * RegistroOnlineNormalParentLevelAdapter using mrContext. It also sets the expand, collapse
	 * and child-click listeners.
	 */
	public static void Loadmaterias(){
		if (expandableListView!=null){
			expandableListDetail = getTituloMaterias();
			expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
			RegistroOnlineNormalParentLevelAdapter parentLevelAdapter = new RegistroOnlineNormalParentLevelAdapter(mrContext, expandableListTitle, expandableListDetail);
			expandableListView.setAdapter(parentLevelAdapter);
		}
		
		//when expandableListView expands, should collapse other
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				// Expanding a group collapses every other group, so at most one credit type is
				// open at a time.
				RegistroOnlineNormalParentLevelAdapter customExpandAdapter = (RegistroOnlineNormalParentLevelAdapter)expandableListView.getExpandableListAdapter();
	            if(customExpandAdapter != null){
	                for(int i=0; i<customExpandAdapter.getGroupCount(); i++){
	                    if(i != groupPosition){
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
		
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Returning false leaves the click unconsumed, so the list's default child
				// handling still runs.
				return false;
			}
		});
	}
	
	/**
	 * Lists the student's registration windows instead of the subject lists: hides the loading
	 * overlay and shows the scroll area. Then for each window whose type is not CONSULTA it
	 * appends rows for day, hour and type, plus an observation row when one exists. Rows are
	 * appended without clearing, so a second call adds a second copy.
	 */
	public void validaciones_registro(){
		transparentView.setVisibility(View.GONE);
		scroll.setVisibility(ScrollView.VISIBLE);
    		List<RangoFechaReg> list = verificaionesregobj.getRangos_registro_est();
    		// With no student windows, the header stays as it was and no rows are added.
    		if(verificaionesregobj.getRangos_registro_est().size()>0){
    			fecha_registro.setText("Fechas para su registro de materias:");
	    		for(int l=0;list.size()>l;l++){
	    			String dia = list.get(l).getDia();
	    			String hora = list.get(l).getHora();
	    			String tipo = list.get(l).getTipo();
	    			String fecha_i = list.get(l).getFecha();
	    			String hora_i = list.get(l).getHoraini();
	    			String hora_f = list.get(l).getHorafin();
	    			String mensajerango = list.get(l).getMensajeRango();
	    			if(!tipo.equals("CONSULTA")){
	    			LinearLayout layoutdia  = new LinearLayout(getActivity());
			    	layoutdia.setOrientation(LinearLayout.HORIZONTAL);
			    	layoutdia.setId(l); // set an id 
					LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					layoutdia.setLayoutParams(params);
					layoutdia.setGravity(Gravity.CENTER_HORIZONTAL);
					layoutdia.setPadding(0, 10, 0, 0);
					TextView diatxtv = new TextView(getActivity());
					diatxtv.setText("Día: ");
					diatxtv.setId( l ); // set an id for the text view
					layoutdia.addView(diatxtv);
					// getLayoutParams is read only after addView, because the parent assigns
					// default params on add and the fetched object is null before that.
					ViewGroup.LayoutParams params0 = diatxtv.getLayoutParams();
					params0.height = LayoutParams.WRAP_CONTENT;
					params0.width = LayoutParams.WRAP_CONTENT;
					diatxtv.setLayoutParams(params0);
					diatxtv.setPadding(0, 10, 0, 10);
					diatxtv.setGravity(Gravity.CENTER);
					TextView valuediatxtv = new TextView(getActivity());
					ViewGroup.LayoutParams params1 = diatxtv.getLayoutParams();
					params1.height = LayoutParams.WRAP_CONTENT;
					params1.width = LayoutParams.WRAP_CONTENT;
					valuediatxtv.setText(""+dia);
					valuediatxtv.setId( l ); // set an id for the text view
					layoutdia.addView(valuediatxtv);
					
					layout_verificaciones_registro.addView(layoutdia);

					LinearLayout layoutaHora  = new LinearLayout(getActivity());
					layoutaHora.setOrientation(LinearLayout.HORIZONTAL);
					layoutaHora.setId(l); // set an id 
					LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					layoutaHora.setLayoutParams(params2);
					layoutaHora.setGravity(Gravity.CENTER_HORIZONTAL);
					TextView horatxtv = new TextView(getActivity());
					horatxtv.setText("Hora: ");
					horatxtv.setId( l ); // set an id for the text view
					layoutaHora.addView(horatxtv);
					ViewGroup.LayoutParams params3 = horatxtv.getLayoutParams();
					params3.height = LayoutParams.WRAP_CONTENT;
					params3.width = LayoutParams.WRAP_CONTENT;
					horatxtv.setLayoutParams(params3);
					horatxtv.setPadding(0, 10, 0, 10);
					horatxtv.setGravity(Gravity.CENTER);
					TextView valueHoratxtv = new TextView(getActivity());
					ViewGroup.LayoutParams params4 = horatxtv.getLayoutParams();
					params4.height = LayoutParams.WRAP_CONTENT;
					params4.width = LayoutParams.WRAP_CONTENT;
					valueHoratxtv.setText(""+hora);
					valueHoratxtv.setId( l ); // set an id for the text view
					layoutaHora.addView(valueHoratxtv);
					
					layout_verificaciones_registro.addView(layoutaHora);

					LinearLayout layoutTipo  = new LinearLayout(getActivity());
					layoutTipo.setOrientation(LinearLayout.HORIZONTAL);
					layoutTipo.setId(l); // set an id 
					LayoutParams params5 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					layoutTipo.setLayoutParams(params5);
					layoutTipo.setGravity(Gravity.CENTER_HORIZONTAL);
					TextView tipotxtv = new TextView(getActivity());
					tipotxtv.setText("Tipo: ");
					tipotxtv.setId( l ); // set an id for the text view
					layoutTipo.addView(tipotxtv);
					ViewGroup.LayoutParams params6 = tipotxtv.getLayoutParams();
					params6.height = LayoutParams.WRAP_CONTENT;
					params6.width = LayoutParams.WRAP_CONTENT;
					tipotxtv.setLayoutParams(params6);
					tipotxtv.setPadding(0, 10, 0, 10);
					tipotxtv.setGravity(Gravity.CENTER);
					TextView valuetipotxtv = new TextView(getActivity());
					ViewGroup.LayoutParams params7 = tipotxtv.getLayoutParams();
					params7.height = LayoutParams.WRAP_CONTENT;
					params7.width = LayoutParams.WRAP_CONTENT;
					valuetipotxtv.setText(""+tipo);
					valuetipotxtv.setId( l ); // set an id for the text view
					layoutTipo.addView(valuetipotxtv);
					
					layout_verificaciones_registro.addView(layoutTipo);
	    			// The observation row is added only for windows that carry a message.
	    			if(mensajerango != null){
	    				LinearLayout layoutMensaje = new LinearLayout(getActivity());
	    				layoutMensaje.setOrientation(LinearLayout.HORIZONTAL);
	    				layoutMensaje.setId(l); // set an id 
	    				LayoutParams params8 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    				layoutMensaje.setLayoutParams(params8);
	    				layoutMensaje.setGravity(Gravity.CENTER_HORIZONTAL);
	    				TextView mensajetxtv = new TextView(getActivity());
	    				mensajetxtv.setText("Observación: ");
	    				mensajetxtv.setId( l ); // set an id for the text view
	    				layoutMensaje.addView(mensajetxtv);
	    				ViewGroup.LayoutParams params9 = mensajetxtv.getLayoutParams();
	    				params9.height = LayoutParams.WRAP_CONTENT;
	    				params9.width = LayoutParams.WRAP_CONTENT;
	    				mensajetxtv.setLayoutParams(params9);
	    				mensajetxtv.setPadding(0, 10, 0, 10);
	    				mensajetxtv.setGravity(Gravity.CENTER);
	    				TextView valuemensajetxtv = new TextView(getActivity());
	    				ViewGroup.LayoutParams params10 = mensajetxtv.getLayoutParams();
	    				params10.height = LayoutParams.WRAP_CONTENT;
	    				params10.width = LayoutParams.WRAP_CONTENT;
	    				valuemensajetxtv.setText(""+mensajerango);
	    				valuemensajetxtv.setId( l ); // set an id for the text view
	    				layoutMensaje.addView(valuemensajetxtv);
	    				
	    				layout_verificaciones_registro.addView(layoutMensaje);
	    			}
	    		
	    		}
	    	}
    		}
	}
	
	/**
	 * Shows a non-cancelable note built on mrContext. Pressing OK dismisses it and calls
	 * showSecondaryMenu on SlidingActivity.pssm, so the user is taken off this screen rather than
	 * back into it.
	 */
	private static void showAlert(String mensaje){
	    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mrContext);
	        alertDialogBuilder.setTitle("Nota:");
	        alertDialogBuilder.setMessage(mensaje).setCancelable(false).setNegativeButton("OK", 
					        	  new DialogInterface.OnClickListener() {
					        	    public void onClick(DialogInterface dialog, int id) {
					        	    		dialog.dismiss();
					        	    		SlidingActivity.pssm.showSecondaryMenu();
					        	    }  
					        	  });
        	  AlertDialog alertDialog = alertDialogBuilder.create();
        		// show it
        		alertDialog.show();
	    	
	    }
	
	/**
	 * Rebuilds both static detail maps keyed by subject name, one for parallels and one for
	 * practical parts, in the order of the array. If two entries share a name, the later one's
	 * lists replace the earlier ones. Only the parallels map is returned.
	 */
	public static HashMap<String, List<ParaleloObj>> DetalleMaterias(MateriaEstudiante[] materias){
		detalle_materias = new LinkedHashMap<String, List<ParaleloObj>>();
		detalle_materias_practicas = new LinkedHashMap<String, List<MateriaPractica>>();
		for(int d=0,arraySize=materias.length;d<arraySize;d++){
			detalle_materias.put(materias[d].getNombre_materia(), materias[d].getListaParalelos());
			detalle_materias_practicas.put(materias[d].getNombre_materia(), materias[d].getListaMateriasPracticas());
		}
		return detalle_materias;
	}
	
	
	/**
	 * Groups consecutive subjects that share a credit type into one JSONArray per type, kept in
	 * first-seen order. For credit types [A, A, B]: at i=1 the next type differs, so A maps to
	 * [m0, m1] and the current type becomes B. At i=2, the last index, B maps to [m2] and the loop
	 * breaks. A type that shows up again later replaces its earlier array under the same key. An
	 * empty input fails at materias[0] before the try, so the exception reaches the caller.
	 */
	public static HashMap<String,JSONArray> Ordenamiento( MateriaEstudiante[] materias)
	 {
	      JSONObject json = new JSONObject();
	      JSONArray array= new JSONArray(); 
	      JSONObject []n = new JSONObject[999999];
	      int arraySize=materias.length; 
	      // The running type starts at the first subject's, which is why the loop condition holds
	      // on every pass: it is reassigned whenever the next subject differs.
	      String tipocredito= materias[0].getNombreCredito(); //TIPO DE CREDITO
	      HashMap<String, JSONArray> tipo_creditos_materias = new LinkedHashMap<String, JSONArray>();
	      try
	      {
	    	 // Rebuilds the detail maps from the same array, so the per-subject details and the
	    	 // groups always come from one server response.
	    	 DetalleMaterias(materias);
	      	 for(int i=0;tipocredito.equals(materias[i].getNombreCredito());i++)
	      	 {
	      		 System.out.println(tipocredito+"=="+materias[i].getNombreCredito());
	      		 // Name, credits and unit code are packed into one string with "//" between them;
	      		 // the adapters receive this string as the row text.
	      		 json.put("materia",  materias[i].getNombre_materia()+"//"+ materias[i].getNumcreditos()+"//"+materias[i].getCodunidad());
	      		 n[i] = json; //Agrega json materia a la lista
	      		 // A fresh object is made for each subject because JSONArray.put keeps a
	      		 // reference, and reusing one object would make every entry show the last subject.
	      		 json = new JSONObject();
	      		 array.put(n[i]); //Agrega json a el JSONArray.
	      		 System.out.println("array2"+array.toString());
	      		 // Closes the current group when the next subject has a different type, then
	      		 // starts an empty array for the new type.
	      		 if(!(i==arraySize-1)){
		      		 if (!tipocredito.equals(materias[i+1].getNombreCredito())){
		      			 System.out.println("No son iguales");
		      			 tipocredito = materias[i+1].getNombreCredito();
		      			 tipo_creditos_materias.put(materias[i].getNombreCredito(), array);
		      			array= new JSONArray();
		      		 } 
	      		 }
	      		// The last subject always closes the open group, and the break below ends the loop
	      		// before materias[i+1] could be read past the end.
	      		if(i==arraySize-1){
	      			tipo_creditos_materias.put(materias[i].getNombreCredito(), array);
	      			array= new JSONArray();
	      		}
	      		 System.out.println("i: "+i);
	      	      if(i==arraySize-1) break;
	      	 } 
	      	 System.out.println("LINKED"+tipo_creditos_materias);
	      	 return tipo_creditos_materias;
	      }
	      catch(Exception e)
	      {
	        e.printStackTrace();
	      }
	      return tipo_creditos_materias;
	 }
	
	/**
	 * Sets registroPermitido, registroAdcional and consulta from the student's windows. A flag
	 * becomes true only when a window of that type is on the server's current day and the server's
	 * HH:mm time lies between its start and end, both ends included. Types are checked
	 * independently, so one pass can set several flags. On a ParseException the remaining windows
	 * are skipped, and any flag already set keeps its value.
	 */
	public List<RangoFechaReg> VerificarRangoPermitido(List<RangoFechaReg> rangodefechaparaestudiante){
		List<RangoFechaReg> list = rangodefechaparaestudiante;
		// Reset first so that flags from an earlier opening never carry over; only the server's
		// current date decides.
		registroPermitido=registroAdcional=consulta=false; //cada apertura decide con la fecha del servidor
		try {
			System.out.println("Rangos para el estudiante: "+list.toString());
			// Times are parsed with the HH:mm pattern alone, so all of them land on the same base
			// day and their getTime values compare only the time of day.
			SimpleDateFormat dateF = new SimpleDateFormat("HH:mm");
			SimpleDateFormat dateF2 = new SimpleDateFormat("yyyy-MM-dd");
			FechaActualSistema f_actual = verificaionesregobj.getFecha_actual();
			// The server's year, month and day are joined with hyphens and parsed as one date to
			// compare with each window's registration date.
			Date fechaActual = dateF2.parse(""+f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());
			Date hora2 = dateF.parse(f_actual.getHoraActual()); // se pasa la hora real a Objeto Date
			System.out.println("Fehca actual: "+f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());
			System.out.println("Hora actual: "+f_actual.getHoraActual());
			for(int l=0;list.size()>l;l++){
				if(list.get(l).getTipo().equals("REGISTRO")){
					Date hora1 = dateF.parse(list.get(l).getHoraini()+""); //se pasa hora de rango a Objeto Date
					Date hora3 = dateF.parse(list.get(l).getHorafin()+""); //se pasa hora de rango a Objeto Date
					 Date fechaRegistro = dateF2.parse(list.get(l).getFechaRegistro()+""); //se pasa fecha de rango a Objeto Date
					System.out.println("Promedio - Fecha Registro estudiante:"+fechaRegistro);
					System.out.println("Desde: "+ hora1 + " Hasta: "+hora3+"Hora actual: "+hora2);
					
					// Example: a window from 08:00 to 10:00 matches a server time of 10:00 because
					// the comparison is inclusive, and does not match 10:01; the window's date
					// must also equal the server's date.
					if ((hora1.getTime() <= hora2.getTime() && hora2.getTime() <= hora3.getTime()) && fechaRegistro.compareTo(fechaActual)==0){
						Log.e("FechaActualSistema+", "Fecha de REGISTRO");
						registroPermitido = true;
					}
				}
				if(list.get(l).getTipo().equals("REGISTRO ADICIONAL")){
					Date hora1 = dateF.parse(list.get(l).getHoraini()+""); //se pasa hora de rango a Objeto Date
					Date hora3 = dateF.parse(list.get(l).getHorafin()+""); //se pasa hora de rango a Objeto Date
					 Date fechaRegistroAdcional = dateF2.parse(list.get(l).getFechaRegistro()+""); //se pasa fecha de rango a Objeto Date
					System.out.println("Promedio - fechaRegistroAdcional estudiante: "+fechaRegistroAdcional);
					System.out.println("Desde: "+ hora1 + " Hasta: "+hora3+"Hora actual: "+hora2);
					
					if ((hora1.getTime() <= hora2.getTime() && hora2.getTime() <= hora3.getTime()) && fechaRegistroAdcional.compareTo(fechaActual)==0){
						Log.e("FechaActualSistema+", "Fecha de REGISTRO ADICIONAL");
						registroAdcional = true;
					}
				}if(list.get(l).getTipo().equals("CONSULTA")){
					// CONSULTA windows use the same time and date test, but the result only sets
					// consulta.
					Date hora1 = dateF.parse(list.get(l).getHoraini()+""); //se pasa hora de rango a Objeto Date
					Date hora3 = dateF.parse(list.get(l).getHorafin()+""); //se pasa hora de rango a Objeto Date
					 Date fechaRegistroAdcional = dateF2.parse(list.get(l).getFechaRegistro()+""); //se pasa fecha de rango a Objeto Date
					System.out.println("Promedio - Fecha consulta estudiante: "+fechaRegistroAdcional);
					System.out.println("Desde: "+ hora1 + " Hasta: "+hora3+"Hora actual: "+hora2);
					
					if ((hora1.getTime() <= hora2.getTime() && hora2.getTime() <= hora3.getTime()) && fechaRegistroAdcional.compareTo(fechaActual)==0){
						Log.e("FechaActualSistema+", "Fecha de CONSULTA");
						consulta = true;
					}
				}
				
			}
		} catch (ParseException e){
			e.printStackTrace();
		}	
		return list;
	}
	
	/**
	 * Sets registroporpromedio when the server's date lies between the earliest and latest dates
	 * of the general windows, both ends included. Example: if the windows fall on the 3rd, 5th and
	 * 7th of a month, the 6th counts even with no window that day, and the 8th does not. On a
	 * ParseException the flag keeps its previous value.
	 */
	public List<RangoFechaReg> RangoPromedio(List<RangoFechaReg> rangogeneral){
		List<RangoFechaReg> listrangos = rangogeneral;
		try {
			Log.e("FechaActualSistema from RangoPromedio: ", listrangos.toString());
			SimpleDateFormat horaformato = new SimpleDateFormat("HH:mm");
			SimpleDateFormat dateformato = new SimpleDateFormat("yyyy-MM-dd");
			FechaActualSistema f_actual = verificaionesregobj.getFecha_actual();
			Date fechaActual = dateformato.parse(""+f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());
			Date horaactual = horaformato.parse(f_actual.getHoraActual()); 
			System.out.println("Fecha:"+fechaActual+"hora: "+horaactual); 
			Date fechaRegistro1;
			List<Date> dates = new ArrayList<Date>();
			for(int l=0;listrangos.size()>l;l++){
				fechaRegistro1 = dateformato.parse(listrangos.get(l).getFecha()+""); //se pasan las fechas del rango a Objeto Date
				dates.add(fechaRegistro1);
			}
			// With no general windows there is no bounding range, and Collections.min would throw
			// on the empty list, so the flag is cleared and the method returns early.
			if(dates.isEmpty()){ //sin rangos generales no hay registro por promedio
				registroporpromedio=false;
				return listrangos;
			}
	        System.out.println("Minimum Element : "+ dateformato.format(Collections.min(dates)));
	        System.out.println("Max Element : "+ dateformato.format(Collections.max(dates)));
	        
			System.out.println("fechaActualej "+fechaActual);
			
			if (fechaActual.compareTo(Collections.min(dates))<0 || fechaActual.compareTo(Collections.max(dates))>0){
				System.out.println("No Esta en registros por promedio");
				registroporpromedio=false;
			}else{
				System.out.println("Esta en registros por promedio");
				registroporpromedio=true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return listrangos;
	}

	/**
	 * Fills the registered-subjects tab from listaCalificaciones through getTituloMateria, which
	 * also updates the credit and regularity labels. The list view becomes visible only when at
	 * least one subject exists.
	 */
	public static void LoadmateriasRegistradas() {
		ExpandableMultiAdapter expAdapter = new ExpandableMultiAdapter();
		expandableListDetail = getTituloMateria();
		expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
		expandableListAdapter_registradas = new MatRegistradasRegistOnlineCustomExpandableListAdapter(contextmR,expandableListTitle, expandableListDetail);
		expandableListView_registradas.setAdapter(expandableListAdapter_registradas);
		if(listaCalificaciones !=null){
			if (listaCalificaciones.size()>0){
				expandableListView_registradas.setVisibility(ExpandableListView.VISIBLE);
			}
		}
	}
	
	/**
	 * Builds one group per registered subject, each with a single empty child row. Subjects of
	 * course type "G" get a "PRÁCTICA DE " prefix, so a practical and its theory subject keep
	 * separate keys. With subjects it also shows the registered credits labelled Regular or NO
	 * Regular. With an empty list it shows a "no subjects" message for periodoAcademico instead. A
	 * null list changes nothing and yields an empty map.
	 */
	public static HashMap<String, List<String>> getTituloMateria(){
		HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
		
		if (listaCalificaciones != null){
				if (listaCalificaciones.size()>0){
					for(int i=0; i < listaCalificaciones.size(); i++){
			        		List<String> subitem = new ArrayList<String>();
							// The empty string gives each group one child row, so the adapter has
							// a position to draw under every title.
							subitem.add("");
								if("G".equals(listaCalificaciones.get(i).getTipocurso())){
									expandableListDetail.put("PRÁCTICA DE "+listaCalificaciones.get(i).getNombre_materia(), subitem); //agrupa titulos
								}else{
									expandableListDetail.put(listaCalificaciones.get(i).getNombre_materia(), subitem); //agrupa titulos
								}
			        	System.out.println("i="+i+" NOMBRE MATERIA="+listaCalificaciones.get(i).getNombre_materia());
								
			        }
					System.out.println("detalle_: "+expandableListDetail.toString());
					notieneteoricas.setVisibility(TextView.GONE);
					text_creditos.setText("Nº Créditos registrados ");
					text_creditos.setVisibility(TextView.VISIBLE);
					String s;
					// Regular means credits taken are at least the regular load: 18 taken against
					// 18 regular reads "18 - Regular", and 12 against 18 reads "12 - NO Regular".
					// This needs perfilEstudianteinfo, which CargarMateriasDisponiblesRegistro
					// loads first.
					if (perfilEstudianteinfo.getCreditosTomados() >= perfilEstudianteinfo.getCreditosregular()){
						s = ""+perfilEstudianteinfo.getCreditosTomados()+" - "+"Regular";
					}else{
						s = ""+perfilEstudianteinfo.getCreditosTomados()+" - "+"NO Regular";
					}
					text_regularidad.setText(s);
					text_regularidad.setVisibility(TextView.VISIBLE);
				}else{
					// Reached only for an empty non-null list, because the outer check already
					// excludes null.
					if (listaCalificaciones == null || listaCalificaciones.size() == 0){
						System.out.println("No tiene materias registradas");
						notieneteoricas.setVisibility(TextView.VISIBLE);
						notieneteoricas.setText("No tiene materias registradas para el período "+periodoAcademico.getAnio()+ " - "+periodoAcademico.getTermino()+" Término");
						text_creditos.setVisibility(TextView.GONE);
						text_regularidad.setVisibility(TextView.GONE);
					}
				}
		}
	        return expandableListDetail;
	}
	
	/**
	 * Fetches the profile synchronously on the calling thread. When the student has taken some
	 * credits but fewer than the regular load, it adds up the fee for each registered subject and
	 * shows the total in a dialog. With zero credits taken, or a regular load, nothing is shown.
	 */
	public static void mostrarMensajeRegular(final String matricula,final Context context)
	{
		
		PerfilRest model;
		LeerWebService restApi = new LeerWebService();
		model = restApi.mostrarWSPerfil(matricula);
		if((model.getCreditosTomados()>0)&&(model.getCreditosTomados()<model.getCreditosregular()))
		{
			String valorAPagar;
			float valorTotal = 0;
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator(',');
			// Fee strings are parsed with a "$ " prefix and a comma as decimal separator, so "$
			// 12,5" becomes 12.5. A string without that prefix throws ParseException, and that
			// subject then adds nothing to the total.
			DecimalFormat format = new DecimalFormat("$ 0.#");
			format.setDecimalFormatSymbols(symbols);
			List<MateriaRegistradacs> listaMaterias =LeerWebService.mostrarMateriasRegistradasOnlineRegistro(matricula);
			for(MateriaRegistradacs m : listaMaterias){
				// Practical sections (type "G") are skipped because their fee is counted with the
				// main subject.
				if("G".equals(m.getTipocurso())) continue; // la práctica se cobra con su materia
				String valor=LeerWebService.asynCalcularValorApagarMatricula(matricula, m.getCod_materia_acad());
				try {
					valorTotal = valorTotal + format.parse(valor).floatValue();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
    		// The total is shown with at most two decimals and no trailing zeros, so two fees of
    		// 12.5 print as "25".
    		valorAPagar = new DecimalFormat("#.##").format(valorTotal).toString();
	    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	        alertDialogBuilder.setTitle("Nota:");
	        alertDialogBuilder.setMessage("Usted consta como estudiante NO REGULAR, por lo tanto debera cancelar el valor de" +
        			"\n $ "+valorAPagar+" por las materias registradas.").setCancelable(false).setNegativeButton("OK", 
	        	  new DialogInterface.OnClickListener() {
        		   public void onClick(DialogInterface dialog, int id) {
        		    	dialog.dismiss();
        		   }
        		  });
        		 
        		AlertDialog alertDialog = alertDialogBuilder.create();
        		// show it
        		alertDialog.show();
		}	
	}
	
	/**
	 * Loads the available subjects and the profile in the background, then draws the list and the
	 * credit labels on the UI thread. The overlay stays visible from onPreExecute until
	 * onPostExecute ends.
	 */
	public static class CargarMateriasDisponiblesRegistro extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			transparentView.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) { // no va alertdialog
			// Starts from an empty map, so any failure below leaves materias empty and
			// onPostExecute takes its "no information" branch.
			materias = new HashMap<String, JSONArray>();
			
				try {
					leerWebService = new LeerWebService();
					// The itinerary-aware listing supplies the subject array; its order decides
					// the grouping done by Ordenamiento.
					materiaDispoCItineraria = leerWebService.mostrarMateriasDisponiblesRegistroConItinera(decomat);//proceso de mostrar materias con itinerario
					materiasdisponiblesregistro =  materiaDispoCItineraria.getListaMateriasDisponibles(); //proceso de mostrar materias con itinerario
					materias = Ordenamiento(materiasdisponiblesregistro); //proceso normal
					// Fetched after the grouping; if grouping throws, the profile is not refreshed
					// and keeps any earlier value.
					perfilEstudianteinfo = leerWebService.mostrarWSPerfil(decomat);
				} catch (Exception e) {
					e.printStackTrace();
				}
	        return null;
	    }

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onPostExecute CargarMateriasDisponiblesRegistro");
			System.out.println("TAMANIO MATERIAS DISPONIBLES REGISTRO"+materias.size());
			// The list is drawn only when there is at least one credit group and the profile has
			// names. Otherwise the message and alert are shown and the whole tab host is hidden.
			if(materias.size()!= 0 && perfilEstudianteinfo.getNombres()!= null){
				Loadmaterias();
				creditosregistrados.setText("N° Créditos registrados");
				// Saved statically so other code can compare new selections against the credits
				// taken and the maximum allowed.
				creditostomadosestudiante = perfilEstudianteinfo.getCreditosTomados();
				maxcreditosatomar =  perfilEstudianteinfo.getMaxCreditosTomar();
				if(perfilEstudianteinfo.getCreditosTomados()<perfilEstudianteinfo.getCreditosregular()){
					regularidad.setText(perfilEstudianteinfo.getCreditosTomados()+" - "+"NO Regular");
				}else{
					regularidad.setText(perfilEstudianteinfo.getCreditosTomados()+" - "+"Regular");
				}
			}else{
				nomateriashistor.setVisibility(TextView.VISIBLE);
				nomateriashistor.setText("No hay información a mostrar");
				showAlert("No hay información a mostrar");
				tabs.setVisibility(TabHost.GONE);
			}
			transparentView.setVisibility(View.GONE);
		}
	}
	/**
	 * Loads the registered subjects for the current period in the background, sorts them by name,
	 * and hands them to LoadmateriasRegistradas on the UI thread. It depends on
	 * verificaionesmatrobj and leerWebService being set by onCreateView first.
	 */
	public static class AsyncCargarRegistradasn extends
			AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			transparentView.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// The period comes from the verification result awaited in onCreateView;
				// getTituloMateria uses it for the "no subjects" message.
				periodoAcademico = verificaionesmatrobj.getPeriodoactual();
				listaCalificaciones = leerWebService.mostrarMateriasRegistradasOnlineRegistro(decomat);
				Collections.sort(listaCalificaciones, new Comparator<MateriaRegistradacs>() {
				    @Override
				    public int compare(final MateriaRegistradacs o1, final MateriaRegistradacs o2) {
				    	// Names are compared after NFD normalization and trimming, so an accented
				    	// first letter sorts by its base letter. For example, "Álgebra" decomposes
				    	// to "A" plus an accent mark and sorts before "Biología", whereas the raw
				    	// 'Á' would sort after 'B'.
				    	if(Normalizer.normalize(o1.getNombre_materia(), Normalizer.Form.NFD).trim().equals(Normalizer.normalize(o2.getNombre_materia(), Normalizer.Form.NFD).trim())){
				    		return 0;
				    	}else if(Normalizer.normalize(o1.getNombre_materia(), Normalizer.Form.NFD).trim().compareTo(Normalizer.normalize(o2.getNombre_materia(), Normalizer.Form.NFD).trim()) < 0){
				    		return -1;
				    	}else{
				    		return 1;
				    	}
				    	
				    	
				    }
				});
				System.out.println("Lista Materia registradas: "+ listaCalificaciones.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			LoadmateriasRegistradas();
			transparentView.setVisibility(View.GONE);
		}
		} 
	
	/**
	 * Fetches the verification data for registered subjects; onCreateView waits for it with get().
	 * It is an inner class because onCreateView creates it from the fragment instance.
	 */
	public class AsynVerificacionesMatRegistradas extends AsyncTask<String, Void, Verificaciones_Mat_Registradas> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Verificaciones_Mat_Registradas doInBackground(String... params) {
			String s =params[0];
			// An empty object is the fallback, so a service exception returns this default instead
			// of null.
			Verificaciones_Mat_Registradas verificar = new Verificaciones_Mat_Registradas();
			leerWebService = new LeerWebService();
			try{
				verificar = leerWebService.verificaciones_materias_registradas();
				System.out.println("AsynVerificacionesMatRegistradas: "+verificar.toString());
			}catch (Exception e) {
				e.printStackTrace();
			}
			return verificar;
		}
			
		/**
		 * This takes a String while the task's result type differs, so it does not override
		 * AsyncTask.onPostExecute and AsyncTask never calls it.
		 */
		protected void onPostExecute(String result) {
		}
	}
	
	/**
	 * Fetches the registration checks for the given matricula: status text, windows and the
	 * server's current date. onCreateView waits for the result with get().
	 */
	public class AsynVerificacionesRegistro extends AsyncTask<String, Void, VerificacionesRegistros> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected VerificacionesRegistros doInBackground(String... params) {
			String matricula =params[0];
			// Returned as is when the service call throws; onCreateView then decides from its
			// missing current date.
			VerificacionesRegistros verificar = new VerificacionesRegistros();
			leerWebService = new LeerWebService();
			try{
				verificar = leerWebService.verificaciones_registros(matricula);
				System.out.println("AsynVerificacionesRegistro: "+verificar.toString());
			}catch (Exception e) {
				e.printStackTrace();
			}
			return verificar;
		}
		
		/**
		 * Like the other task, this signature does not match the result type, so AsyncTask does
		 * not call it after doInBackground.
		 */
		protected void onPostExecute(String result) {
		}
	}

}
