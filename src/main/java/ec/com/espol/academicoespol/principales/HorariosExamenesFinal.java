/*
 * Shows the registered subjects of the current academic period that have exam schedule entries, in
 * two tabs of expandable lists: one for theory subjects and one for practical subjects.
 * onCreateView builds the tabs and the radio buttons that switch to sibling exam-schedule
 * fragments, then starts AsyncCargarRegistradasn to fetch the period, the grade entries and the
 * practical subjects in the background. Its onPostExecute calls LoadmateriasRegistradas, which
 * fills both lists through getTituloMateriaPractica and getTituloMateria. The static lists
 * listaCalificaciones, listaMateriasPracticasRegistradas and listaHorariosMateriaRest are written
 * by the background tasks and read later on the UI thread. LongOperation instead turns the
 * schedules into JavaScript events for a week-calendar page in a WebView.
 */
package ec.com.espol.academicoespol.principales;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import ec.com.espol.academicoespol.ListAdapter.HorarioExamenFinalCustomExpandableListAdapter;
import ec.com.espol.academicoespol.ListAdapter.HorarioExamenFinalPractCustomExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.logica.Utility;
import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.objetos.FechaActualSistema;
import ec.com.espol.academicoespol.objetos.HorarioExamenes;
import ec.com.espol.academicoespol.objetos.Materia;
import ec.com.espol.academicoespol.objetos.MateriaInf;
import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.objetos.PeriodoAcademico;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint({ "NewApi", "JavascriptInterface" })
public class HorariosExamenesFinal extends Fragment {
	LinearLayout layouthorario;
	TextView textMatPract,textMatTeo;
	LeerWebService leerWebService;
	PeriodoAcademico periodoAcademico;
	private ArrayList<Materia> listaMateriaDisponibles;
	TextView nomateriasreg;
	ExpandableListView expandableListView;
	ExpandableListView expandableListViewPract;
	HashMap<String,List<String>> expandableListDetail;
	HashMap<String,List<String>> expandableListDetailPract;
	ExpandableListAdapter expandableListAdapter;
	ExpandableListAdapter expandableListAdapterPract;
	List<String> expandableListTitle;
	List<String> expandableListTitlePract;
	
	TextView nomateriasreghorarioexam;
	 // Grade entries of the current period; each one gives a subject code, a subject name and a
	 // paralelo. Assigned in the background, then read on the UI thread by getTituloMateria.
	 public static List<Calificacion> listaCalificaciones;
	private static final String URL = "file:///android_asset/examen/index.html";
	private static final String URL2 = "file:///android_asset/examen/jquery.weekcalendar.js";
	Fragment fragment = null;
	private WebView mWebView;
	private WebView webView;
	private RadioButton rbOpcion1,rbOpcion2,rbOpcion3;
	View transparentView;
	String fecha;
	// Replaced by getTituloMateriaPractica with the entries that passed its filter, so after that
	// call it holds only displayable practical subjects.
	public static List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradas;
	// Static, so it can be hidden from getTituloMateria when the period has no grade entries.
	static TabHost tabs;
	ProgressDialog progressDialog;
	ProgressDialog pd;

	private ArrayList<String> diaSemana;
	private String horario;
	private ArrayList<HorarioExamenes> listHorariosMateria;
	private ArrayList<MateriaInf> listaMateriaHorarios;
    // Accumulates matching schedule objects across all subjects in getTituloMateria. LongOperation
    // instead replaces it with a one-element list for each subject.
    public static ArrayList<ParaleloObj> listaHorariosMateriaRest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.horario_examen_final,
				container, false);
		// The stored value is Base64-decoded into decomat on the next line, and decomat is the
		// identifier passed to every web-service query.
		numeroMatricula = getActivity().getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE).getString("00m010101k00", "");
		decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
		// The list is static and getTituloMateria only appends to it, so it is emptied here.
		// Otherwise schedules from an earlier instance of the fragment would be matched again.
		listaHorariosMateriaRest = new ArrayList<ParaleloObj>();
		expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
		expandableListViewPract = (ExpandableListView) rootView.findViewById(R.id.expandableListViewPractica);
		textMatTeo = (TextView) rootView.findViewById(R.id.textMatTeo);
		textMatPract = (TextView) rootView.findViewById(R.id.textMatPract);
		nomateriasreg = (TextView) rootView
				.findViewById(R.id.Nomateriasregistradas);
		Resources res = getResources();

		tabs = (TabHost) rootView.findViewById(android.R.id.tabhost);
		// setup() must run before addTab when the TabHost is found with findViewById instead of
		// being hosted by a TabActivity.
		tabs.setup();
		
		TabHost.TabSpec spec;
		spec = tabs.newTabSpec("mitab1");
		spec.setContent(R.id.tab1);
		spec.setIndicator(""+getResources().getString(R.string.materiaTeo), res.getDrawable(R.drawable.shadow));
		tabs.addTab(spec);
		
		spec = tabs.newTabSpec("mitab2");
		spec.setContent(R.id.tab2);
		spec.setIndicator(""+getResources().getString(R.string.materiaPract), res.getDrawable(R.drawable.shadow));
		tabs.addTab(spec);

		transparentView = rootView.findViewById(R.id.transpView);

		rbOpcion1 = (RadioButton) rootView.findViewById(R.id.RbOpcion1);
		rbOpcion2 = (RadioButton) rootView.findViewById(R.id.RbOpcion2);
		rbOpcion3 = (RadioButton) rootView.findViewById(R.id.RbOpcion3);

		// One listener serves all three radio buttons. Each button replaces the fragment in
		// R.id.container with the exam-schedule fragment it stands for.
		View.OnClickListener list = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.RbOpcion1: {
					Toast toast = Toast.makeText(getActivity(),
							"Cargando horario de ex\u00e1men parcial", Toast.LENGTH_SHORT);
					toast.show();
					fragment = new HorariosExamenesParcial();
					if (fragment != null) {
						FragmentManager fragmentManager = getFragmentManager();
						fragmentManager.beginTransaction()
								.replace(R.id.container, fragment).commit();
					}

					break;
				}
				case R.id.RbOpcion2: {
					// Option 2 recreates this same fragment type, so the theory tab is selected
					// first.
					tabs.setCurrentTab(0);

					Toast toast = Toast.makeText(getActivity(),
							"Cargando horario de ex\u00e1men final", Toast.LENGTH_SHORT);
					toast.show();
					fragment = new HorariosExamenesFinal();
					if (fragment != null) {
						FragmentManager fragmentManager = getFragmentManager();
						fragmentManager.beginTransaction()
								.replace(R.id.container, fragment).commit();
					}
					break;
				}
				case R.id.RbOpcion3: {
					Toast toast = Toast
							.makeText(getActivity(),
									"Cargando horario de ex\u00e1men mejoramiento",
									Toast.LENGTH_SHORT);
					toast.show();
					fragment = new HorariosExamenesMejoramiento();
					if (fragment != null) {
						FragmentManager fragmentManager = getFragmentManager();
						fragmentManager.beginTransaction()
								.replace(R.id.container, fragment).commit();
					}
					break;
				}
				}
			}
		};
		rbOpcion1.setOnClickListener(list);
		rbOpcion2.setOnClickListener(list);
		rbOpcion3.setOnClickListener(list);
		

		// Everything the lists need is loaded here; the views stay empty until onPostExecute runs.
		AsyncCargarRegistradasn mytask = new AsyncCargarRegistradasn();
		mytask.execute();

		return rootView;

	}
	 
	// Loads the current period, the grade entries and the practical subjects off the UI thread,
	// then fills the lists. The transparent overlay covers the screen for the whole load.
	private class AsyncCargarRegistradasn extends
	AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			transparentView.setVisibility(View.VISIBLE);

		}

		/**
		 * Any exception is only printed, so the fields keep whatever they held before the failing
		 * call, possibly null. onPostExecute tells the cases apart by checking the period's year.
		 */
		protected String doInBackground(String... params) {

			try {
				leerWebService = new LeerWebService();
				periodoAcademico = leerWebService.mostrarPeriodoActual();
				System.err.println("MateriasRegistradas"+periodoAcademico.toString());
				listaCalificaciones = leerWebService.consultarCalificaciones(""
						+ periodoAcademico.getAnio(), ""
						+ periodoAcademico.getTermino(), decomat);
				listaMateriasPracticasRegistradas = leerWebService
						.consultarMateriasPracticasRegistradas(decomat, ""
								+ periodoAcademico.getAnio(), ""
								+ periodoAcademico.getTermino());

			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String result) {
			// The fragment may have been detached while the request ran. Without an activity, the
			// adapters and the alert dialog cannot be built.
			if (getActivity() == null) return;
			// A null year means the period could not be read, so no list is built and only the
			// connection alert is shown.
			if (periodoAcademico.getAnio() == null) {
				showAlert("No se pudo establecer la conexi\u00f3n con el servidor, vuelva a intentar");
			} else {
				LoadmateriasRegistradas();
			}
			transparentView.setVisibility(View.GONE);

		}

	}

	// Builds the practical tab first and then the theory tab. Each list uses a title-to-children
	// map whose key order sets the row order, and each tab falls back to a message when it has no
	// rows.
	public void LoadmateriasRegistradas() {
		/*------------------------------ Load Practicas ------------------------------*/
		expandableListDetailPract = getTituloMateriaPractica();
		// getTituloMateriaPractica has already replaced the static list with its filtered copy.
		// From here on that list is never null, and it is empty when no subject has a second exam
		// date.
		expandableListTitlePract = new ArrayList<String>(expandableListDetailPract.keySet());
		expandableListAdapterPract = new HorarioExamenFinalPractCustomExpandableListAdapter(getActivity(), expandableListTitlePract, expandableListDetailPract);
		System.out.println("Fecha Par "+listaMateriasPracticasRegistradas.toString());

		expandableListViewPract.setAdapter(expandableListAdapterPract);
		// Both the null branch and the empty branch hide the list and show the same "no practical
		// exams" text.
		if(listaMateriasPracticasRegistradas != null)
		{
			if(listaMateriasPracticasRegistradas.size() > 0)
			{
				if(getYearFromDate(listaMateriasPracticasRegistradas.get(0).getFecha_exam2()) == 1 || getYearFromDate(listaMateriasPracticasRegistradas.get(0).getFecha_exam2()) == -1)
				{
					System.out.println("Gust ");
				}
				else
				{
					if(listaMateriasPracticasRegistradas.size() == 1 && listaMateriasPracticasRegistradas.get(0).getNombre_materia() == null)
					{
						textMatPract.setVisibility(View.GONE);
					}
				}
			}
			else
			{
				// Shown when none of the practical subjects passed the filter in
				// getTituloMateriaPractica.
				expandableListViewPract.setVisibility(View.GONE);
				textMatPract.setVisibility(View.VISIBLE);
				textMatPract.setText("No tiene ex\u00e1menes pr\u00e1cticos");
			}
		}
		else
		{
			expandableListViewPract.setVisibility(View.GONE);
			textMatPract.setVisibility(View.VISIBLE);
			textMatPract.setText("No tiene ex\u00e1menes pr\u00e1cticos");
		}
		
		/*------------------------------ Load Teoricas ------------------------------*/
		expandableListDetail = getTituloMateria();
		// Titles are copied in the map's insertion order because getTituloMateria builds a
		// LinkedHashMap.
		expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
		expandableListAdapter = new HorarioExamenFinalCustomExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail);
		expandableListView.setAdapter(expandableListAdapter);

		// Visibility depends on whether there are any grade entries at all, not on whether the map
		// got keys. If no entry has an exam marked "2", the list is shown empty.
		if(listaCalificaciones != null)
		{
			if(listaCalificaciones.size() > 0)
			{
				expandableListView.setVisibility(View.VISIBLE);

			}
			else
			{
				expandableListView.setVisibility(View.GONE);
				textMatTeo.setVisibility(View.VISIBLE);
				textMatTeo.setText("No tiene ex\u00e1menes te\u00f3ricos");
			}
		}
		else
		{
			expandableListView.setVisibility(View.GONE);
			textMatTeo.setVisibility(View.VISIBLE);
			textMatTeo.setText("No tiene ex\u00e1menes te\u00f3ricos");
		}

	}

	private void refreshWebView() {
		mWebView.loadUrl(URL);
	}

	// Returns Calendar's day-of-week constant in the default time zone: 1 for Sunday through 7 for
	// Saturday.
	public static int getDayOfTheWeek(Date d) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(d);
		return cal.get(GregorianCalendar.DAY_OF_WEEK);
	}

	// Writes text to output.txt at the root of external storage, overwriting the whole file on
	// each call because the stream is opened without append.
	public void writeLog(String text) {

		try {
			File f = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "output.txt");
			// createNewFile returns false when the file already exists, so the exists check that
			// follows is true in both cases.
			f.createNewFile();
			if (f.exists()) {
				OutputStream fo = new FileOutputStream(f);
				fo.write(text.getBytes());
				fo.close();
			}
		} catch (IOException io) {
			io.printStackTrace();
		}

	}
	String decomat,numeroMatricula;
	// Keeps a practical subject only when its second exam date has a year other than 1 or -1 and
	// its name is non-null. Each kept subject becomes a key with one empty child row.
	public HashMap<String, List<String>> getTituloMateriaPractica() {
		HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

		List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradasTemp = new ArrayList<MateriasPracticasRegistradas>();
		
		if(listaMateriasPracticasRegistradas != null)
		{
			if(listaMateriasPracticasRegistradas.size() > 0)
			{
				// Example: three entries with dates in years 1, 2015 and 2015, where the third has
				// a null name. Only the second is kept, so both the map and the new list hold one
				// item.
				for (int i = 0; i < listaMateriasPracticasRegistradas.size(); i++) {
					List<String> subitem = new ArrayList<String>();
					subitem.add("");
					// getYearFromDate returns -1 for a null date, so a missing date and a year-1
					// date are both treated as having no exam.
					if(getYearFromDate(listaMateriasPracticasRegistradas.get(i).getFecha_exam2()) == 1 || getYearFromDate(listaMateriasPracticasRegistradas.get(i).getFecha_exam2()) == -1)
					{
						System.out.println("no FechaExamenFinal");
					}
					else
					{
						if(listaMateriasPracticasRegistradas.get(i).getNombre_materia() != null)
						{
							// A repeated subject name overwrites the earlier map value, but both
							// entries are still added to the temporary list.
							expandableListDetail.put(listaMateriasPracticasRegistradas.get(i).getNombre_materia(), subitem);
							
							listaMateriasPracticasRegistradasTemp.add(listaMateriasPracticasRegistradas.get(i));
							System.out.println("Si FechaExamenFinal");
						}
					}
				}
			}
		}
		// Always assigns a new list, even when the source list was null.
		listaMateriasPracticasRegistradas = listaMateriasPracticasRegistradasTemp;

		return expandableListDetail;	
	}
	
	// Returns the calendar year of the date in the default time zone, or -1 when the date is null.
	public static int getYearFromDate(Date date) {
		int year = -1;
	    if (date != null) {
	        Calendar cal = Calendar.getInstance();
	        cal.setTime(date);
	        year = cal.get(Calendar.YEAR);
	    }
	    return year;

	}

	// Works in two passes. The first pass collects, for each grade entry, the schedule objects
	// whose paralelo matches. The second pass keeps the subjects whose matched schedule contains
	// an exam with code "2". This method calls the web service for each entry from the thread it
	// runs on.
	public HashMap<String, List<String>> getTituloMateria() {
		HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

		if (listaCalificaciones != null) {
			if (listaCalificaciones.size() > 0) {
				   

				for (int i = 0; i < listaCalificaciones.size(); i++) {
					// Spaces are removed from the paralelo text so it can be parsed and compared.
					// For example, " 3 " becomes "3".
					String paralelo = new String(listaCalificaciones.get(i)
							.getParalelo());
					String paraleloSin = new String();
					for (int x = 0; x < paralelo.length(); x++) {
						if (paralelo.charAt(x) != ' ') {
							paraleloSin = paraleloSin + paralelo.charAt(x);
						}
					}
					
					// Returns the schedules of every paralelo of one subject as JSON text, which
					// Jackson maps into a list of ParaleloObj below.
					String paraleloObjString = leerWebService.mostrarHorariosMaterias(periodoAcademico.getAnio(),periodoAcademico.getTermino(),
							listaCalificaciones.get(i).getCod_materia_acad()+"");
					List<ParaleloObj> paraleloObjList = new ArrayList<ParaleloObj>();
					// If parsing fails, paraleloObjList stays the empty list made above, and this
					// entry adds nothing.
					try {
						Log.e("Mostrar Horarios materias Lis", paraleloObjString);
						TypeReference<List<ParaleloObj>> typeRef = new TypeReference<List<ParaleloObj>>() {
						};

						ObjectMapper mapper = new ObjectMapper();
						paraleloObjList =  mapper.readValue(paraleloObjString, typeRef);
						Log.e("Mostrar Horarios materias Lis", ""+paraleloObjList.toString());

					} catch (IOException ex) {
						ex.printStackTrace();
						Log.e("Dispo",ex.toString());
					}

					for (ParaleloObj paraleloMateria : paraleloObjList) 
					{
						// Integer.parseInt throws NumberFormatException, which is not caught here,
						// when the stripped paralelo is empty or not a number.
						if(paraleloMateria.getParalelo() == Integer.parseInt(paraleloSin))
						{
							listaHorariosMateriaRest.add(paraleloMateria);
							System.out.println("Gust " + paraleloMateria.getParalelo());
						}
					}

					System.out.println("i="+i+" NOMBRE MATERIA="+listaCalificaciones.get(i).getNombreMateria());
				}
				// Checking the subject code is needed in this pass because
				// listaHorariosMateriaRest now mixes the schedules of all subjects. Paralelo
				// numbers alone would repeat across subjects.
				for (int k = 0; k < listaCalificaciones.size(); k++) {
					String paralelo = new String(listaCalificaciones.get(k)
							.getParalelo());
					String paraleloSin = new String();
					for (int x = 0; x < paralelo.length(); x++) {
						if (paralelo.charAt(x) != ' ') {
							paraleloSin = paraleloSin + paralelo.charAt(x);
						}
					}
					

					// The match is made on text: paralelo 3 becomes "3" and is compared with the
					// stripped paralelo, and both subject codes are trimmed first.
					for (int i = 0; i < listaHorariosMateriaRest.size(); i++) {
							if(paraleloSin.equals(""+listaHorariosMateriaRest.get(i).getParalelo())
									&& listaCalificaciones.get(k).getCod_materia_acad().trim().equals(listaHorariosMateriaRest.get(i).getCod_materia_acad().trim())){
								for(int j=0;j<listaHorariosMateriaRest.get(i).getListaHorarioExamenes().size();j++){
									// Example: a schedule with exam entries "1" and "2" adds its
									// subject once. Several "2" entries put the same key again
									// with a fresh one-row child list.
									if(listaHorariosMateriaRest.get(i).getListaHorarioExamenes().get(j).getExamen().equals("2")){
										
										List<String> subitem = new ArrayList<String>();
										subitem.add("");
										expandableListDetail.put(listaCalificaciones.get(k).getNombreMateria(), subitem);
									}
								}
								
							}

						
					}
					
				}
			} 
		    else if (listaCalificaciones == null || listaCalificaciones.size() == 0) {
				// Reached when the grade list exists but is empty. The period text is shown, the
				// whole TabHost is hidden and an alert is raised.
				nomateriasreg.setVisibility(View.VISIBLE);
				nomateriasreg
						.setText("No tiene materias registradas para el per\u00edodo "
								+ periodoAcademico.getAnio()
								+ " - "
								+ periodoAcademico.getTermino() + " T\u00e9rmino");
				
				tabs.setVisibility(View.GONE);
				showAlert("No tiene materias registradas");

			}
		}

		return expandableListDetail;
	}

	// Exposed to page scripts under the name "android"; download shows the id it receives as a
	// toast.
	class JavaScriptInterface {

		public void download(String id) {
			Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
		}
	}

	// Fetches the same data as AsyncCargarRegistradasn plus the registered-subject list, then
	// renders the exam schedule as events of the week calendar in mWebView.
	private class LongOperation extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			transparentView.setVisibility(View.VISIBLE);

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				leerWebService = new LeerWebService();
				periodoAcademico = leerWebService.mostrarPeriodoActual();
				listaCalificaciones = leerWebService.consultarCalificaciones(
						periodoAcademico.getAnio(),
						periodoAcademico.getTermino(), decomat);

				
				listaMateriasPracticasRegistradas = leerWebService
						.consultarMateriasPracticasRegistradas(decomat, ""
								+ periodoAcademico.getAnio(), ""
								+ periodoAcademico.getTermino());


				
				listaMateriaHorarios = leerWebService.materiasRegistradas(decomat);

			    // Removes entries without a subject code. i is stepped back after each removal so
			    // the element that slides into slot i is checked too. For example, [A, null, null,
			    // B] leaves [A, B].
			    for (int i = 0; i < listaMateriaHorarios.size(); i++) {
					if(listaMateriaHorarios.get(i).getCodigoMateria() == null) {
						listaMateriaHorarios.remove(i);
						i--;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Builds two JavaScript fragments: variableYMD, which declares year, month and day from
		 * the server date, and horario, a comma-separated list of event objects. The page uses
		 * them once it has loaded.
		 */
		protected void onPostExecute(String result) {
			if(listaCalificaciones != null)
			{
				if(listaCalificaciones.size() > 0)
				{
					variableYMD = new String("");
				    Date dateNow = new Date();
				    int dayOfWeek = getDayOfTheWeek(dateNow);
				    horario = new String("");
				    // i is never changed, so each event id is k + 1. With three grade entries, the
				    // ids are 1, 2 and 3.
				    int i = 0;
				    for (int k = 0; k < listaCalificaciones.size(); k++) 
				    {
				    	String paralelo = new String(listaCalificaciones.get(k).getParalelo());
						String paraleloSin = new String();
						for (int x = 0; x < paralelo.length(); x++) {
							if (paralelo.charAt(x) != ' ') {
								paraleloSin = paraleloSin + paralelo.charAt(x);
							}
						}

						// One request per grade entry. The matching paralelo for this subject is
						// then stored alone at index 0 of a new listaHorariosMateriaRest.
						String paraleloObjString = leerWebService.mostrarHorariosMaterias(periodoAcademico.getAnio(),periodoAcademico.getTermino(),
								listaCalificaciones.get(k).getCod_materia_acad()+"");
						List<ParaleloObj> paraleloObjList = null;
						try {
							Log.e("Mostrar Horarios materias Lis", paraleloObjString);
							TypeReference<List<ParaleloObj>> typeRef = new TypeReference<List<ParaleloObj>>() {
							};

							ObjectMapper mapper = new ObjectMapper();
							paraleloObjList =  mapper.readValue(paraleloObjString, typeRef);
							Log.e("Mostrar Horarios materias Lis", ""+paraleloObjList.toString());

						} catch (IOException ex) {
							ex.printStackTrace();
							Log.e("Dispo",ex.toString());
						}

						for (ParaleloObj paraleloMateria : paraleloObjList) 
						{
							if(paraleloMateria.getParalelo() == Integer.parseInt(paraleloSin))
							{
								// A fresh list is made on each match, so index 0 always holds the
								// latest match for the current subject.
								listaHorariosMateriaRest = new ArrayList<ParaleloObj>();
								listaHorariosMateriaRest.add(0, paraleloMateria);
								System.out.println("Gusta " + paraleloMateria.getParalelo());
							}
						}
				    	
						// With more than one exam entry, the entry at index 1 is used. With
						// exactly one, the entry at index 0 is used and its date has "T00:00:00"
						// removed before parsing.
						if(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().size() > 1)
						{
							
							FechaActualSistema fas = leerWebService.mostrarFechaActualSistema();
							// The date comes from the server's system date, not the device clock,
							// and is parsed from the text "yyyy/M/d" by the Date(String)
							// constructor.
							fechaActual = new Date(fas.getAnioActual()+"/"+fas.getMesActual()+"/"+fas.getDiaActual());
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

							Utility util = new Utility();

							yearr = new String(fas.getAnioActual());
							// The server month is stored here one lower, matching the zero-based
							// month numbers used by Calendar.
							monthh = new String((Integer.parseInt(fas.getMesActual()) - 1) +"");
							diaa = new String(fas.getDiaActual());
							
							Date date = new Date(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getFecha());
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(date);
							int mYear = calendar.get(Calendar.YEAR);
							int mMonth = calendar.get(Calendar.MONTH);
							int mDay = calendar.get(Calendar.DAY_OF_MONTH);
							
							// fecha carries the exam date as "yyyy/M/d", with the month moved back
							// to one-based. It later becomes dateGoblal in the page and is the
							// text searched for when the calendar script is rewritten.
							fecha = new String(mYear+"/"+(mMonth+1)+"/"+mDay);
							
							
							// calculo el numero de dias entre la fecha actual y el dia del horario
							int dias = Integer.parseInt(util.calcularDiasHorario(fechaActual, mYear, mMonth, mDay )+"");

							// The first event is written without a leading comma and later ones
							// with one, so horario stays a valid array body. The year, month and
							// day declarations are appended every time; JavaScript allows var to
							// be redeclared.
							if (horario.equals("")) {
		
								variableYMD = variableYMD + "var year = " + yearr + ";var month = " + monthh + ";var day = " + diaa+ ";";

								// Times are taken as "HH:mm": characters 0–2 give the hour and 3–5
								// the minutes. For example, "09:30" gives 09 and 30. The event day
								// is the server day plus dias.
								horario = " {'id':" + (i + k + 1)
										+ ", 'start': new Date(year, month+1, day+" + dias + ", " + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getHorainicio().substring(0, 2)
										+ "," + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getHorainicio().substring(3, 5)
										+ "), 'end': new Date(year, month+1, day+"+ dias + ", " + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getHorafin().substring(0, 2)
										+ ", "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getHorafin().substring(3, 5)+ "),'title':'"
										+listaHorariosMateriaRest.get(0).getNombre_materia() + " "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getBloque() + "  "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getAula()+ " '}";
		
							} else {
								Log.e("FechaActualSistema+", "df2");
		
								variableYMD = variableYMD + "var year = " + yearr + ";var month = " + monthh + ";var day = " + diaa + ";";
								
								horario = horario + ",{'id':" + (i + k + 1)
										+ ", 'start': new Date(year, month+1, day+" + dias + ", " + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getHorainicio().substring(0, 2)
										+ "," + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getHorainicio().substring(3, 5)
										+ "), 'end': new Date(year, month+1, day+" + dias + ", " + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getHorafin().substring(0, 2)
										+ ", "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getHorafin().substring(3, 5)+ "),'title':'"
										+listaHorariosMateriaRest.get(0).getNombre_materia() + " "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getBloque() + "  "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(1).getAula()+ " '}";
							}

						}
						else if(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().size() == 1)
						{
							
							FechaActualSistema fas = leerWebService.mostrarFechaActualSistema();
							fechaActual = new Date(fas.getAnioActual()+"/"+fas.getMesActual()+"/"+fas.getDiaActual());
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

							Utility util = new Utility();

							yearr = new String(fas.getAnioActual());
							monthh = new String((Integer.parseInt(fas.getMesActual()) - 1) +"");
							diaa = new String(fas.getDiaActual());
							
							// The single-entry case removes the time suffix so the date text can
							// be parsed.
							Date date = new Date(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getFecha().replace("T00:00:00", ""));
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(date);
							int mYear = calendar.get(Calendar.YEAR);
							int mMonth = calendar.get(Calendar.MONTH);
							int mDay = calendar.get(Calendar.DAY_OF_MONTH);
							
							fecha = new String(mYear+"/"+(mMonth+1)+"/"+mDay);
							
							
							// calculo el numero de dias entre la fecha actual y el dia del horario
							int dias = Integer.parseInt(util.calcularDiasHorario(fechaActual, mYear, mMonth, mDay )+"");

							if (horario.equals("")) {
		
								variableYMD = variableYMD + "var year = " + yearr + ";var month = " + monthh + ";var day = " + diaa+ ";";

								horario = " {'id':" + (i + k + 1)
										+ ", 'start': new Date(year, month+1, day+" + dias + ", " + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getHorainicio().substring(0, 2)
										+ "," + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getHorainicio().substring(3, 5)
										+ "), 'end': new Date(year, month+1, day+"+ dias + ", " + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getHorafin().substring(0, 2)
										+ ", "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getHorafin().substring(3, 5)+ "),'title':'"
										+listaHorariosMateriaRest.get(0).getNombre_materia() + " "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getBloque() + "  "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getAula()+ " '}";
		
							} else {
								Log.e("FechaActualSistema+", "df2");
		
								variableYMD = variableYMD + "var year = " + yearr + ";var month = " + monthh + ";var day = " + diaa+ ";";
								
								horario = horario + ",{'id':" + (i + k + 1)
										+ ", 'start': new Date(year, month+1, day+" + dias + ", " + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getHorainicio().substring(0, 2)
										+ "," + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getHorainicio().substring(3, 5)
										+ "), 'end': new Date(year, month+1, day+" + dias + ", " + listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getHorafin().substring(0, 2)
										+ ", "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getHorafin().substring(3, 5)+ "),'title':'"
										+listaHorariosMateriaRest.get(0).getNombre_materia() + " "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getBloque() + "  "+ listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(0).getAula()+ " '}";
							}

						}
				    }
					
					// definimos nuestro webview					
					mWebView.getSettings().setJavaScriptEnabled(true);
					// The calendar page is loaded from a file URL, and the script it loads goes
					// through shouldInterceptRequest below.
					mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
					mWebView.addJavascriptInterface(new JavaScriptInterface(),"android");
					// The order on page load is: inject the calendar plugin from assets, define
					// the event data, then initialize the calendar once the document is ready.
					mWebView.setWebViewClient(new WebViewClient() {
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {
							return false;
						}

						// onPageFinished runs after index.html has loaded, which is after
						// refreshWebView starts the load below.
						public void onPageFinished(WebView view, String url) {
							injectScriptFile(view, "examen/jquery.weekcalendar.js");
							String code = new String();
							Log.e("FechaActualSistema",variableYMD + horario);
							// The calendar is set to 4 slots per hour (15 minutes each) and fills
							// the window below the h1 heading. Events whose end time has already
							// passed are drawn grey, and business hours run from 7 to 22.
							code = "javascript: "
									+ variableYMD
									+ "  var eventData = {"
									+ "events"
									+ " : ["
									+ horario
									+ "]"
									+ "};"
									+ "$(document).ready(function() {"
									+ "$('#calendar').weekCalendar({"
									+ "timeslotsPerHour: 4,"
									+ "height: function($calendar){return $(window).height() - $('h1').outerHeight();},"
									+ "eventRender : function(calEvent, $event) {" + 
											"if(calEvent.end.getTime() < new Date().getTime()) {" + 
												"$event.css('backgroundColor', '#5B5B5F');" +
												"$event.find('.time').css({'backgroundColor': '#999', 'border':'1px solid #888'});" +
											"}" + 
										"}," +
									"businessHours :{" +
				                    "start: 7, end: 22, limitDisplay: true " +
				                    "}," +
									"data:eventData" + "});" + "}); ";
							mWebView.loadUrl(code);
						}

						// Serves the calendar script itself: the query string is removed, the
						// file's first line is read, its dateGoblal declaration is changed to a
						// fixed date, the result is logged to the file, and the line is returned
						// as JavaScript. Returning null lets the WebView load any other URL
						// normally.
						public WebResourceResponse shouldInterceptRequest(
								final WebView view, String url) {
							if (url.contains("examen/jquery.weekcalendar.js")) {
								// The substring relies on the request URL having a '?' query part.
								String newUrl = url.substring(0,
										url.indexOf('?'));
								try {
									URL url1 = new URL(newUrl);

									BufferedReader reader = new BufferedReader(
											new InputStreamReader(url1
													.openStream()));
									// Only the first line of the script is read and returned.
									String s = reader.readLine();
									s = s.replace("var dateGoblal= new Date('"+fecha+"');", "var dateGoblal= new Date('2014/11/31');");
									writeLog(s);

									return new WebResourceResponse(
											"text/javascript",
											"UTF-8",
											new ByteArrayInputStream(s
													.getBytes()));
								} catch (IOException e) {

								}
							}
							// Also reached after an IOException, so the request then falls back to
							// the normal load.
							return null;
						}

						// Defines dateGoblal from fecha, then adds the asset as a script element
						// in the page head. The file is sent Base64-encoded and decoded by
						// window.atob, so its quotes and line breaks cannot break the javascript:
						// URL.
						private void injectScriptFile(WebView view,
								String scriptFile) {
							InputStream input;
							try {
								input = getActivity().getAssets().open(
										scriptFile);
								// The buffer is sized from available() and filled with a single
								// read call.
								byte[] buffer = new byte[input.available()];
								input.read(buffer);
								input.close();
								String encoded = Base64
										.encodeToString(buffer, Base64.NO_WRAP);
								view.loadUrl("javascript:var dateGoblal= new Date('"+fecha+"');"
										+ "(function() {"
										+ "var parent = document.getElementsByTagName('head').item(0);"
										+ "var script = document.createElement('script');"
										+ "script.type = 'text/javascript';"
										// Tell the browser to BASE64-decode the
										// string into your script !!!
										+ "script.innerHTML = window.atob('"
										+ encoded
										+ "');"
										+ "parent.appendChild(script)"
										+ "})()");
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					});
					refreshWebView();
					transparentView.setVisibility(View.GONE);
				}
				else if(listaMateriaHorarios == null)
				{
					// Reached only when there are grade entries and the registered-subject list is
					// null; it shows the period text in the layout and in an alert.
					layouthorario.setVisibility(View.VISIBLE);
					nomateriasreghorarioexam.setText("No tiene materias registradas para el per\u00edodo "+ periodoAcademico.getAnio()+ 
						" - "+ periodoAcademico.getTermino() + " T\u00e9rmino");
					showAlert("No tiene materias registradas para el per\u00edodo "+ periodoAcademico.getAnio()+ 
							" - "+ periodoAcademico.getTermino() + " T\u00e9rmino");
					transparentView.setVisibility(View.GONE);
				}
				
			}
			

		}
	}
	// Shows a dialog with the title "Nota:" that cannot be cancelled by back or outside taps; only
	// its OK button closes it.
	private void showAlert(String mensaje) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());

		// set title
		alertDialogBuilder.setTitle("Nota:");

		// set dialog message
		alertDialogBuilder.setMessage(mensaje)
				.setCancelable(false)
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();

					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	// Server date parts used in variableYMD. monthh is zero-based, and diaa is kept as the
	// server's text.
	String yearr, monthh, diaa;
	int year, month, dia;
	// JavaScript declarations of year, month and day, one set appended per event, placed before
	// the event data in the page script.
	String variableYMD;
    // The server's current date, passed to Utility.calcularDiasHorario to get the day offset of
    // each exam.
    Date fechaActual;
    
}
