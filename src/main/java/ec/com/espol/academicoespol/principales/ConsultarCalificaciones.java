/*
 * Queries a student's grades for a chosen year and term and shows the subject names in one of two
 * expandable lists. The spinner sets the term code, and the button checks that a year was typed,
 * that the device is online and that the service URL responds before it starts an AsyncTask. The
 * task fetches grades, plus practical subjects from 2016 on, into static lists off the UI thread.
 * LoadConsultaCalificaciones then builds LinkedHashMap group data and two adapters, and the year
 * decides which list is visible. The identifier from preferences is Base64-decoded once in
 * onCreateView and passed to every query.
 */
package ec.com.espol.academicoespol.principales;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import ec.com.espol.academicoespol.ListAdapter.MatTeoPracticasCalificacionesCustomExpandableListAdapter;
import ec.com.espol.academicoespol.ListAdapter.MateriaConsultaCustomExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.ConstanteUtiliazadas;
import ec.com.espol.academicoespol.logica.ConexionDeteccion;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.logica.Utility;
import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ConsultarCalificaciones extends Fragment implements OnItemSelectedListener
{
	View transparentView;
	TextView anio, sel_parciales;
	ExpandableListView expandableListView;
	ExpandableListView expandableListView_before;
	ExpandableListAdapter expandableListAdapter;
	ExpandableListAdapter expandableListAdapter_before;
	List<String> expandableListTitle,expandableListTitlePract;
	HashMap<String, List<String>> expandableListDetail,expandableListDetailPract;
	/**
	 * Static year, written by doInBackground and again by LoadConsultaCalificaciones from the year
	 * field.
	 */
	public static int anioselect;
	/**
	 * Replaced by a new empty list on every onCreateView, and by the service result after each
	 * query.
	 */
	public static List<Calificacion> listaCalificaciones;
	/**
	 * Only assigned for years from 2016, so for earlier years it keeps whatever a previous query
	 * left in it.
	 */
	public static List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradas;
	LeerWebService leerWebService;
	ConexionDeteccion connectionDetector;
	Button button;
	
	Spinner spinnerOsversions;
	/**
	 * termino is set only in onItemSelected and sent as-is to both service calls.
	 */
	String numeroMatricula,decomat,termino;
	/**
	 * onItemSelected compares the selected item with these exact strings, so a renamed label no
	 * longer matches and termino is not updated.
	 */
	private String[] state={"Término I","Término II","Vacaciones"};
	
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {   
	View rootView = inflater.inflate(R.layout.materias_calificaciones, container, false);
	
	SharedPreferences prefs = this.getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    numeroMatricula = prefs.getString("00m010101k00", "");
    decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
	
	expandableListView = (ExpandableListView) rootView.findViewById(R.id.list_calificaciones);
	expandableListView_before = (ExpandableListView) rootView.findViewById(R.id.list_calificaciones_before);
	listaCalificaciones = new ArrayList<Calificacion>();
	anio = (TextView) rootView.findViewById(R.id.anioConsulCali);
	
	//para el spinner
	spinnerOsversions = (Spinner) rootView.findViewById(R.id.osversions);
	ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,state);
    adapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
    spinnerOsversions.setAdapter(adapter_state);
    spinnerOsversions.setOnItemSelectedListener(this);
	
	//para el progress bar
	transparentView = rootView.findViewById(R.id.transpView);
	button = (Button) rootView.findViewById(R.id.buttonConsultar);
	//para el boton
	
	button.setOnClickListener(new OnClickListener()
	 {
	  @Override
	 public void onClick(View arg0)
	 {
	  Utility.hideSoftKeyboard(getActivity());
	  // validation for fields
	  if (validateFields()){
		connectionDetector = new ConexionDeteccion(getActivity());
		// Two checks in order, device connectivity and then reachability of urlServicioSaac; each
		// failure vibrates and shows its own alert, and the task runs only if both pass.
		if (connectionDetector.isConnectingToInternet()){
			if (connectionDetector.hasActiveInternetConnection(getActivity(), ConstanteUtiliazadas.urlServicioSaac))
			        {
					AsynCargarConsultCalifi mytask = new AsynCargarConsultCalifi();
					mytask.execute();}  
			else {err_conectionServidor();}
		} else {err_conection();}
	  } 
	   else {
		// validateFields has already shown the alert; here the year field is only made focusable.
		anio.setFocusable(true);
	   }
	 }
	});
	
	return rootView;
 }

//sc:initSpinner
@Override
public void onItemSelected(AdapterView<?> parent, View view, int position,long id) 
{	
	spinnerOsversions.setSelection(position);
	// Maps the label to a term code, e.g. position 1 is "Término II", which sets termino to "2S";
	// the three ifs are exclusive because the labels differ.
	if("Término I".equals(""+spinnerOsversions.getSelectedItem())){termino = "1S";}
	if("Término II".equals(""+spinnerOsversions.getSelectedItem())){termino = "2S";}
	if("Vacaciones".equals(""+spinnerOsversions.getSelectedItem())){termino = "3S";}
	 
}

@Override
public void onNothingSelected(AdapterView<?> arg0)
{
}

//sc:initTitleMaterias
public HashMap<String, List<String>> getTituloMateriaPractica() {
		HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
		if(listaMateriasPracticasRegistradas != null && listaMateriasPracticasRegistradas.size()>0)
		{
			int i;
			for(i = 0; i< listaMateriasPracticasRegistradas.size();i++){
				if(listaMateriasPracticasRegistradas.get(i).getNombre_materia() == null || listaMateriasPracticasRegistradas.get(i).getNombre_materia().equals("")){
					// This changes the shared static list in place. The step back rechecks the
					// slot the next element shifts into; e.g. names [A, "", "", B]: at i=1 removal
					// gives [A, "", B] and i returns to 1, the second blank is removed giving [A,
					// B], then B at i=1 is kept.
					listaMateriasPracticasRegistradas.remove(i);
					// revisar de nuevo la posicion que ocupa ahora el siguiente elemento
					i--;
					System.out.println("Prueba practica");
				}
			}
			
			for(int i2 = 0; i2<listaMateriasPracticasRegistradas.size();i2++){
				if(listaMateriasPracticasRegistradas.get(i2).getNombre_materia() != null)
				{
					List<String> subitem = new ArrayList<String>();	
					subitem.add("");	
					expandableListDetail.put(listaMateriasPracticasRegistradas.get(i2).getNombre_materia(), subitem);
					System.out.println("i=" +i2+" lista"+listaMateriasPracticasRegistradas.get(i2).getNombre_materia());
				}
			}
		}
		return expandableListDetail;		
}

//sc:initCrearMaterias
public HashMap<String, List<String>> getTituloMateria() {
		HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
		if(listaCalificaciones != null && listaCalificaciones.size()>0)
		{	
			for(int i = 0; i<listaCalificaciones.size();i++){
				List<String> subitem = new ArrayList<String>();
                subitem.add("");
				// Subjects with identical names merge into one group, since the later put replaces
				// the earlier entry.
				expandableListDetail.put(listaCalificaciones.get(i).getNombreMateria(), subitem);
				System.out.println("i=" +i+" NOMBRE MATERIA="+listaCalificaciones.get(i).getNombreMateria());
			}
			System.out.println("detalle_: "+expandableListDetail.toString());
		}else if(listaCalificaciones == null || listaCalificaciones.size() == 0){
			// Reached for a null or empty list, so the method returns an empty map after showing
			// the alert.
			showAlert("No hay información a mostrar"); 	}
		
		return expandableListDetail;		
}

//sc:initPopularVistaMateriasCalificaciones
public void LoadConsultaCalificaciones() { 
		expandableListDetail = getTituloMateria();
		expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
		expandableListAdapter = new MateriaConsultaCustomExpandableListAdapter(getActivity(),expandableListTitle, expandableListDetail);
		// Both adapters share the same titles and map: list_calificaciones receives the
		// MatTeoPracticas adapter and list_calificaciones_before receives the MateriaConsulta
		// adapter.
		expandableListAdapter_before = new MatTeoPracticasCalificacionesCustomExpandableListAdapter(getActivity(),expandableListTitle, expandableListDetail);
		expandableListView.setAdapter(expandableListAdapter_before);
		expandableListView_before.setAdapter(expandableListAdapter);
		
		//popular listview de las practicas
		
		expandableListDetailPract = getTituloMateriaPractica();
		expandableListTitlePract = new ArrayList<String>(expandableListDetailPract.keySet());
		if(listaCalificaciones != null)
		{
			anioselect = Integer.parseInt(anio.getText().toString());
			if(listaCalificaciones.size()>0)
			{
			// The year picks the visible list, e.g. 2016 shows list_calificaciones and hides the
			// other, while 2015 does the reverse.
			if(anioselect >= 2016)
			{
			expandableListView.setVisibility(View.VISIBLE);
			expandableListView_before.setVisibility(View.GONE);
			
			if(listaMateriasPracticasRegistradas != null && listaMateriasPracticasRegistradas.size() <= 0)
			{
				//no hacer nada
			}
			}
			else if(anioselect < 2016){
				expandableListView_before.setVisibility(View.VISIBLE);
				expandableListView.setVisibility(View.GONE);
			}	
	}
	else {
		// With no grades both lists are hidden, leaving only the alert from getTituloMateria.
		expandableListView_before.setVisibility(View.GONE);
		expandableListView.setVisibility(View.GONE);
		}
	}
}
 
public boolean validateFields() {
	boolean flag = true;
	// Only an empty year is rejected; the text is parsed as an integer later.
	if(anio.getText().toString().equals("")) {
	   showAlert("Ingrese el año");
	   flag =  false;
	}
	   return flag;
}

public void err_conection() {
	   // Vibrates for 500 ms before showing the alert.
	   Vibrator vi =(Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
	   vi.vibrate(500);
	   showAlert("Chequear la conexión a Internet");
}
	
public void err_conectionServidor() {
	Vibrator vi =(Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
	vi.vibrate(500);
	showAlert("Error de conectividad con el Servidor ESPOL");
}

private void showAlert(String mensaje) 
{
	android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
	alertDialogBuilder.setTitle("Nota:");
	// setCancelable(false) means back or an outside tap won't close it; only OK dismisses it.
	alertDialogBuilder.setMessage(mensaje).setCancelable(false).setNegativeButton("OK",new DialogInterface.OnClickListener() 
	{
		public void onClick(DialogInterface dialog,int id) 
		{
			dialog.dismiss();
		}
	});
		      
	android.app.AlertDialog alertDialog = alertDialogBuilder.create();
	alertDialog.show();
	}

private class AsynCargarConsultCalifi extends AsyncTask<String, Void, String> {  
	String anioselected; 
		
	protected void onPreExecute() {
		// The year is read here on the UI thread because doInBackground runs on a worker thread
		// and must not touch views.
		anioselected = anio.getText().toString();
		transparentView.setVisibility(View.VISIBLE);
		// bringToFront keeps the overlay drawn above both lists while the query runs.
		transparentView.bringToFront();
				
	}
		
	protected String doInBackground(String... arg1) {
		try {
		       leerWebService = new LeerWebService();
		       // A non-numeric year throws NumberFormatException here, which the catch below
		       // prints, so no query is made.
		       anioselect = Integer.parseInt(anioselected);
		       
		       if(anioselect >= 2016){
			       listaCalificaciones = leerWebService.consultarCalificaciones(anioselected,termino,decomat);
			       // The >= 2016 and < 2016 tests cover every year exactly once, so grades are
			       // always queried and practical subjects only for the newer range.
			       listaMateriasPracticasRegistradas = leerWebService.consultarMateriasPracticasRegistradas(decomat,anioselected,termino);//AQUI ESTAN LAS PRACTICAS GENERALES
		        }
		       
		       if(anioselect < 2016){
			       listaCalificaciones = leerWebService.consultarCalificaciones(anioselected,termino,decomat); 
		       }
			       
		}	
		catch (Exception e) {
			// Errors are only printed; onPostExecute still runs and renders whatever the static
			// lists hold.
			e.printStackTrace();
		}
		return null;
	}
		
	protected void onPostExecute(String resultado) {
		// Skips all UI work if the fragment was detached while the query ran.
		if (getActivity() == null) return;
		LoadConsultaCalificaciones();
		transparentView.setVisibility(View.GONE);
	 }
	}

/////////////////////////FIN AsynCargarConsultCalifi//////////////////////////

}
