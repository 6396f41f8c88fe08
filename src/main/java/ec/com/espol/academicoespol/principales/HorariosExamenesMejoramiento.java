/*
 * Shows a student's improvement-exam ("M") schedule for the current academic period as two
 * expandable lists, one for theory subjects and one for practical subjects. onCreateView decodes
 * the stored enrollment value, wires the radio buttons that switch between exam types, and starts
 * AsyncCargarRegistradasn. That task fetches the period, the grade records and the practical
 * subjects into static lists off the UI thread. On the UI thread, LoadmateriasRegistradas then
 * filters those lists through getTituloMateriaPractica and getTituloMateria and hands the results
 * to the list adapters. LongOperation holds a separate path that turns matched exam entries into
 * calendar event text and loads a bundled HTML calendar into a WebView.
 */
package ec.com.espol.academicoespol.principales;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import ec.com.espol.academicoespol.ListAdapter.HorarioExamenMejoraPractCustomExpandableListAdapter;
import ec.com.espol.academicoespol.ListAdapter.HorarioExamenMejoramiCustomExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.logica.Utility;
import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.objetos.HorarioExamenes;
import ec.com.espol.academicoespol.objetos.HorariosEstudiante;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The JavascriptInterface suppression covers the object that LongOperation registers on the
 * WebView under the name "android".
 */
@SuppressLint({ "NewApi", "JavascriptInterface" })
public class HorariosExamenesMejoramiento extends Fragment {
	
	// Bundled calendar page, resolved inside the app's assets folder; refreshWebView loads it.
	private static final String URL = "file:///android_asset/examen/index.html";
	private static final String URL2 = "file:///android_asset/examen/jquery.weekcalendar.js";
	// The three static lists are shared by every instance of this class in the process.
	// AsyncCargarRegistradasn fills listaCalificaciones and listaMateriasPracticasRegistradas, and
	// the getTitulo methods read them, or rewrite them in the practical case.
	public static List<Calificacion> listaCalificaciones;
	// Holds paralelo schedules whose paralelo number matches a grade record; getTituloMateria only
	// appends to it, so onCreateView resets it before each load.
	public static ArrayList<ParaleloObj> listaHorariosMateriaRest;
	public static List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradas;
    PeriodoAcademico periodoAcademico;
	private ArrayList<MateriaInf> listaMateriaHorarios;
	private ArrayList<Materia> listaMateriaDisponibles;
	private ArrayList<HorarioExamenes> listHorariosMateria;
	private ArrayList<String> diaSemana;
	
	/*LinearLayout*/
	
	LinearLayout layouthorario;

	/*TextView*/
	
	TextView nomateriasreghorarioexam;
	TextView nomateriasreg;
	TextView textMatTeo;
	TextView textMatPract;
	
	View transparentView;
	
	ExpandableListView expandableListView;
	ExpandableListView expandableListViewPract;
	ExpandableListAdapter expandableListAdapter;
	ExpandableListAdapter expandableListAdapterPract;
	HashMap<String, List<String>> expandableListDetail;
	HashMap<String, List<String>> expandableListDetailPract;
	List<String> expandableListTitle;
	List<String> expandableListTitlePract;
	
	ProgressDialog pd;
	private WebView webView;
	
	private String horario;
	private RadioButton rbOpcion1,rbOpcion2,rbOpcion3;
    String numeroMatricula;
    String decomat;
    LeerWebService leerWebService;
    
    Fragment fragment = null;
    
    public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.horario_examen_mejoramiento, container, false);
		SharedPreferences prefs = getActivity().getSharedPreferences(
				   "MyPrefs", Context.MODE_PRIVATE);
		   // The enrollment value is stored Base64-encoded; an absent key yields an empty string,
		   // which decodes to an empty string.
		   numeroMatricula=prefs.getString("00m010101k00", "");
		   // decomat is the decoded form passed to every web service query made by the two tasks
		   // below.
		   decomat=new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
		transparentView = rootView.findViewById(R.id.transpView);
        // The reset is needed because the list is static and appended to; without it, schedules
        // from an earlier visit would be matched again and could add subjects to the list.
        listaHorariosMateriaRest = new ArrayList<ParaleloObj>();
		
		expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
		expandableListViewPract = (ExpandableListView) rootView.findViewById(R.id.expandableListViewPractica);
		nomateriasreg = (TextView) rootView.findViewById(R.id.Nomateriasregistradas);
		textMatTeo = (TextView) rootView.findViewById(R.id.textMatTeo);
		textMatPract = (TextView) rootView.findViewById(R.id.textMatPract);
		transparentView = rootView.findViewById(R.id.transpView);
		
		rbOpcion1 = (RadioButton) rootView.findViewById(R.id.RbOpcion1);
		rbOpcion2 = (RadioButton) rootView.findViewById(R.id.RbOpcion2);
		rbOpcion3 = (RadioButton) rootView.findViewById(R.id.RbOpcion3);
		
		// One listener serves all three radio buttons and picks by view id. Each branch replaces
		// whatever is in R.id.container, so choosing option 3 rebuilds this fragment and repeats
		// its whole load.
		OnClickListener list = new OnClickListener(){
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.RbOpcion1:
						Toast toast = Toast.makeText(getActivity(), "Cargando horario de exámen parcial", Toast.LENGTH_SHORT);
					    toast.show();
					    
					    fragment = new HorariosExamenesParcial();
					    if (fragment != null) {
					        FragmentManager fragmentManager = getFragmentManager();
					        fragmentManager.beginTransaction()
					                .replace(R.id.container, fragment).commit();
					    }
						break;
					case R.id.RbOpcion2:
						Toast toast1 = Toast.makeText(getActivity(), "Cargando horario de exámen final", Toast.LENGTH_SHORT);
					    toast1.show();
					    
					    fragment = new HorariosExamenesFinal();
					    if (fragment != null) {
					        FragmentManager fragmentManager = getFragmentManager();
					        fragmentManager.beginTransaction()
					                .replace(R.id.container, fragment).commit();
					    }
						break;
					case R.id.RbOpcion3:
						Toast toast2 = Toast.makeText(getActivity(), "Cargando horario de exámen mejoramiento", Toast.LENGTH_SHORT);
					    toast2.show();
					    
					    fragment = new HorariosExamenesMejoramiento();
					    if (fragment != null) {
					        FragmentManager fragmentManager = getFragmentManager();
					        fragmentManager.beginTransaction()
					                .replace(R.id.container, fragment).commit();
					    }
						break;
				}
			}
		};
		
		rbOpcion1.setOnClickListener(list);
		rbOpcion2.setOnClickListener(list);		
		rbOpcion3.setOnClickListener(list);
		

		// The load performs web service calls, so it runs in an AsyncTask; its results reach the
		// views only in onPostExecute.
		AsyncCargarRegistradasn mytask = new AsyncCargarRegistradasn();
		mytask.execute();
	
		return rootView;
	}
	
	// Loads the bundled calendar page into mWebView, which triggers the page-finished and
	// request-intercept callbacks installed in LongOperation.
	private void refreshWebView(){
		mWebView.loadUrl(URL);
	}	
	// Returns Calendar.DAY_OF_WEEK in the default time zone, ranging from 1 for Sunday to 7 for
	// Saturday.
	public static int getDayOfTheWeek(Date d) {
	    GregorianCalendar cal = new GregorianCalendar();
	    cal.setTime(d);
	    return cal.get(Calendar.DAY_OF_WEEK);
	    }
	
	// Writes the text to output.txt in external storage. FileOutputStream opens without append, so
	// each call replaces the earlier content; an IOException is printed and otherwise ignored.
	public void writeLog(String text) {
		try {
		   File file = new File(Environment.getExternalStorageDirectory()+File.separator+"output.txt");
		   file.createNewFile();
		   if(file.exists()){
		      OutputStream fo = new FileOutputStream(file);
		      fo.write(text.getBytes());
		      fo.close();
		   }
		}
		catch (IOException ioe) {
		   ioe.printStackTrace();
		 }
	    }
	
	
	
	/// EXPANDTABLELIST ///
			private WebView mWebView;
			// Reference date that LongOperation passes to Utility.calcularDiasHorario when
			// computing day offsets.
			Date fechaActual;
			
			// Builds an ordered map from practical subject name to one empty child entry, keeping
			// only records that have a real improvement date and a non-null name. As a side effect
			// it replaces the static listaMateriasPracticasRegistradas with the kept records, so
			// the list is never null afterwards and LoadmateriasRegistradas reads the filtered
			// version. Duplicate names give one map key but stay twice in the list.
			@SuppressWarnings("deprecation")
			public HashMap<String, List<String>> getTituloMateriaPractica() {
				HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
				
				List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradasTemp = new ArrayList<MateriasPracticasRegistradas>();
				
				if(listaMateriasPracticasRegistradas!=null){
					if(listaMateriasPracticasRegistradas.size()>0){
						for(int i=0;i<listaMateriasPracticasRegistradas.size();i++){
							// The single empty string gives each group exactly one child row.
							List<String> subitem = new ArrayList<String>();
							subitem.add("");

							// getYearFromDate returns -1 for a null date; year 1 is treated the
							// same way, so both cases mean the record has no improvement exam and
							// it is dropped.
							if((getYearFromDate(listaMateriasPracticasRegistradas.get(i).getFecha_mejoram())==1) || (getYearFromDate(listaMateriasPracticasRegistradas.get(i).getFecha_mejoram())==-1)){
								System.out.println("no FechaExamenFinal");
							}
							else{
								if(listaMateriasPracticasRegistradas.get(i).getNombre_materia()!=null){
								expandableListDetail.put( listaMateriasPracticasRegistradas.get(i).getNombre_materia(), subitem);;
								listaMateriasPracticasRegistradasTemp.add(listaMateriasPracticasRegistradas.get(i));
								System.out.println("Si FechaExamenFinal");
							}}
					}}}
				
				listaMateriasPracticasRegistradas=listaMateriasPracticasRegistradasTemp;
				
				return expandableListDetail;
			} 
			
			// Returns the calendar year of the date in the default time zone, or -1 when the date
			// is null; callers compare the result against -1 and 1.
			public static int getYearFromDate(java.util.Date date)
			{
			  int result = -1;
			  if (date != null)
			  {
			    Calendar cal = Calendar.getInstance();
			    cal.setTime(date);
			    result = cal.get(Calendar.YEAR);
			  }
			  return result;
			}
			
			// Works in two passes over listaCalificaciones. The first pass fetches each subject's
			// paralelo schedules and collects those matching the record's paralelo into
			// listaHorariosMateriaRest. The second pass keys the result by subject name for every
			// record whose matching schedule has an "M" exam entry. A non-null but empty list
			// shows the no-subjects message instead; a null list returns an empty map silently.
			@SuppressWarnings("deprecation")
			public HashMap<String, List<String>> getTituloMateria() {
				HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
				
				if(listaCalificaciones!=null){
					if(listaCalificaciones.size()>0){
				for(int i=0;i<listaCalificaciones.size();i++){					
				// Spaces are removed so that " 2 " becomes "2", which can be parsed and compared
				// with the numeric paralelo of a schedule.
				String paralelo = new String(listaCalificaciones.get(i).getParalelo());	
				String paraleloSin = new String();
				for (int x = 0; x < paralelo.length(); x++) {				
					if (paralelo.charAt(x)!=' ')
						paraleloSin += paralelo.charAt(x);				
			    }
				
				// Makes one web service call per grade record, using the current period's year and
				// term and the subject code; the reply is JSON text.
				String paraleloObjString = leerWebService.mostrarHorariosMaterias(periodoAcademico.getAnio(), periodoAcademico.getTermino(), listaCalificaciones.get(i).getCod_materia_acad()+"");
				Log.e("Mostrar Horarios materias Lis", paraleloObjString);
				
                // Starts as an empty list so that, if parsing fails, the match loop below finds
                // nothing instead of working on stale data.
                List<ParaleloObj> list = new ArrayList<ParaleloObj>();
				try {
				TypeReference<List<ParaleloObj>> typeRef 
						   = new TypeReference<List<ParaleloObj>>() {};
						ObjectMapper mapper = new ObjectMapper();
						// Jackson maps the JSON array to ParaleloObj elements; the anonymous
						// TypeReference preserves the generic element type.
						list = mapper.readValue(paraleloObjString, typeRef);
						Log.e("Mostrar Horarios materias Lis", list.toString());				
				} catch (IOException e) {
						e.printStackTrace();
						Log.e("Dispo", e.toString());					
				}
				for(ParaleloObj item: list){
					// Integer.parseInt needs the stripped paralelo to contain only digits. As an
					// example, a record with paralelo " 3" keeps every fetched item whose paralelo
					// is 3.
					if(item.getParalelo() == Integer.parseInt(paraleloSin)){
						listaHorariosMateriaRest.add(item);
						System.out.println("Gust "+item.getParalelo());					
					}					
				}
					System.out.println("i="+i+" NOMBRE MATERIA="+listaCalificaciones.get(i).getNombreMateria());
				}
				// The second pass pairs each record with collected schedules that share both its
				// paralelo (compared as text) and its trimmed subject code. The code check matters
				// because the shared list holds schedules of several subjects, which can share a
				// paralelo number.
				for(int k=0;k<listaCalificaciones.size();k++){					
					String paralelo = new String(listaCalificaciones.get(k).getParalelo());	
					String paraleloSin = new String();
					for (int x = 0; x < paralelo.length(); x++) {				
						if (paralelo.charAt(x)!=' ')
							paraleloSin += paralelo.charAt(x);				
				    }
					for(int j=0;j<listaHorariosMateriaRest.size();j++){
						if(paraleloSin.equals(listaHorariosMateriaRest.get(j).getParalelo()+"")&&listaCalificaciones.get(k).getCod_materia_acad().trim().equals(listaHorariosMateriaRest.get(j).getCod_materia_acad().trim())){
							for(int j2=0;j2<listaHorariosMateriaRest.get(j).getListaHorarioExamenes().size();j2++){
								// Only exam entries marked "M" qualify. Because the map is a
								// LinkedHashMap, groups keep record order, and a subject with
								// several "M" entries still yields one group.
								if(listaHorariosMateriaRest.get(j).getListaHorarioExamenes().get(j2).getExamen().equals("M")){
                              List<String> subitem = new ArrayList<String>();
                                 subitem.add("");    

                            expandableListDetail.put( listaCalificaciones.get(k).getNombreMateria(), subitem);;								
								}
							}
					}}}
				}else{
					// Reached only when the list is non-null and empty, so this inner test always
					// holds here.
					if((listaCalificaciones==null)||(listaCalificaciones.size()==0)){
						nomateriasreg.setVisibility(View.VISIBLE);
						nomateriasreg.setText("No tiene materias registradas para el período "+periodoAcademico.getAnio()+" - "+periodoAcademico.getTermino()+" Término");
						
						showAlert(
								"No tiene materias registradas");
					}}	
			}
			return expandableListDetail;
			}
			
			// Must run on the UI thread because it sets adapters and visibility; it is called from
			// onPostExecute. The practical list is built first so that the filtered static list is
			// in place before its visibility checks.
			public void LoadmateriasRegistradas(){
				/// clases practicas
				 expandableListDetailPract = getTituloMateriaPractica();
				 expandableListTitlePract = new ArrayList<String>(expandableListDetailPract.keySet());
				 expandableListAdapterPract = new HorarioExamenMejoraPractCustomExpandableListAdapter(getActivity(), expandableListTitlePract, expandableListDetailPract);
				// After getTituloMateriaPractica the static list holds only kept records and is
				// never null at this point.
				System.out.println("Fecha Par "+listaMateriasPracticasRegistradas.size());
					expandableListViewPract.setAdapter(expandableListAdapterPract);	
					
					if((listaMateriasPracticasRegistradas!=null)&&(listaMateriasPracticasRegistradas.size()>0)){
						// The practical heading is decided by the first kept record alone: it is
						// shown when that record's date is real, then hidden again when the only
						// record has no name.
						if((getYearFromDate(listaMateriasPracticasRegistradas.get(0).getFecha_mejoram())==1) || (getYearFromDate(listaMateriasPracticasRegistradas.get(0).getFecha_mejoram())==-1)){
							System.out.println("Gust ");
						}
						else{
							textMatPract.setVisibility(View.VISIBLE);
							if(listaMateriasPracticasRegistradas.size()==1){
								if(listaMateriasPracticasRegistradas.get(0).getNombre_materia()==null){
									textMatPract.setVisibility(View.GONE);

								}
							}
						}																	
					}
			    /// clases teoricas
				expandableListDetail = getTituloMateria();			    
			    expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
			    expandableListAdapter = new HorarioExamenMejoramiCustomExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail);
				expandableListView.setAdapter(expandableListAdapter);	
				// The theory list becomes visible whenever grade records exist, even if no subject
				// had an "M" exam; in that case it simply has no groups.
				if((listaCalificaciones!=null)&&(listaCalificaciones.size()>0)){
				expandableListView.setVisibility(View.VISIBLE);}				
			}
	
			
			
			// Shows a modal note with a single OK button that dismisses it. setCancelable(false)
			// means the back button does not close the dialog.
			private void showAlert(String message){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
				alertDialogBuilder.setTitle("Nota:");
				alertDialogBuilder.setMessage(message).setCancelable(false).setNegativeButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {dialog.dismiss();}});
				
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
				
			}
			
			
			
			// Fetches the current period first, since the grade and practical-subject queries both
			// need its year and term. It then hands control to LoadmateriasRegistradas on the UI
			// thread.
			private class AsyncCargarRegistradasn extends  AsyncTask<String, Void, String> {
				
				@Override
				protected void onPreExecute() {		
					// The overlay covers the screen during the load and is hidden again at the end
					// of onPostExecute.
					transparentView.setVisibility(View.VISIBLE);
				}
			
				@Override
				protected String doInBackground(String... params) {		
					
					try {
						leerWebService = new LeerWebService();
						periodoAcademico = leerWebService.mostrarPeriodoActual();
						System.err.println("MateriasRegistradas"+periodoAcademico.toString());

						listaCalificaciones = leerWebService.consultarCalificaciones(periodoAcademico.getAnio()+"", periodoAcademico.getTermino()+"", decomat);
						listaMateriasPracticasRegistradas = leerWebService.consultarMateriasPracticasRegistradas(decomat, periodoAcademico.getAnio()+"", periodoAcademico.getTermino()+"");

					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;				
				}
				@Override
				protected void onPostExecute(String result) {
					// Stops if the fragment was detached during the load, because the dialogs and
					// adapters below need the Activity.
					if(getActivity()==null) return;
					// A null year is treated as a failed connection; otherwise the lists are built
					// from the fetched data.
					if(periodoAcademico.getAnio()==null){
						showAlert("No se pudo establecer la conexión con el servidor, vuelva a intentar");
					}else{
						LoadmateriasRegistradas();
					}
					transparentView.setVisibility(View.GONE);
				}
			
				
				
			}
			
			// Exposed to page JavaScript as "android"; download shows the id it receives as a
			// short toast.
			class JavaScriptInterface {
				public void download(String id) {
					Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
				}
			}
			
			// Fetches the period, grades, available subjects and registered subjects. For each
			// grade record it then finds the matching paralelo and, when that paralelo has at
			// least three exam entries, appends one JavaScript object literal built from the third
			// entry (index 2) to horario. Afterwards it configures mWebView and loads the calendar
			// page.
			private class LongOperation extends  AsyncTask<String, Void, String> {
				
				@Override
				protected void onPreExecute() {		
					transparentView.setVisibility(View.VISIBLE);
				}
				
				@Override
				protected String doInBackground(String... params) {					
					try {
						leerWebService = new LeerWebService();
						periodoAcademico = leerWebService.mostrarPeriodoActual();
						listaCalificaciones = leerWebService.consultarCalificaciones(periodoAcademico.getAnio(), periodoAcademico.getTermino(), decomat);
						listaMateriaDisponibles = leerWebService.materiasDisponibles(decomat);
						listaMateriaHorarios = leerWebService.materiasRegistradas(decomat);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}
	
				@Override
				protected void onPostExecute(String result) {	
					
					if(listaCalificaciones!=null){
						if(listaCalificaciones.size()>0){
							
					getDayOfTheWeek(new Date());
							
					horario = new String("");
					for(int h = 0; h<listaCalificaciones.size(); h++){
						
						String paralelo = new String(listaCalificaciones.get(h).getParalelo());	
						String paraleloSin = new String();
						for (int x = 0; x < paralelo.length(); x++) {				
							if (paralelo.charAt(x)!=' ')
								paraleloSin += paralelo.charAt(x);				
					    }
					
						int i=0;
						String paraleloObjString = leerWebService.mostrarHorariosMaterias(periodoAcademico.getAnio(), periodoAcademico.getTermino(), listaCalificaciones.get(h).getCod_materia_acad()+"");
						Log.e("Mostrar Horarios materias Lis", paraleloObjString);
						
		                List<ParaleloObj> list = null;
						try {
						TypeReference<List<ParaleloObj>> typeRef 
								   = new TypeReference<List<ParaleloObj>>() {};
								ObjectMapper mapper = new ObjectMapper();
								list = mapper.readValue(paraleloObjString, typeRef);
								Log.e("Mostrar Horarios materias Lis", list.toString());				
						} catch (IOException e) {
								e.printStackTrace();
								Log.e("Dispo", e.toString());					
						}
						for(ParaleloObj item: list){
							if(item.getParalelo() == Integer.parseInt(paraleloSin)){
								// Each match replaces the list with a fresh one holding only that
								// item, so index 0 ends up as the last matching paralelo for this
								// record.
								listaHorariosMateriaRest = new ArrayList<ParaleloObj>();	
								listaHorariosMateriaRest.add(0, item);
								System.out.println("Gusta "+item.getParalelo());					
							}					
						}		
						
						
						// Requires at least three entries, because the entry at index 2 is read
						// below.
						if(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().size()>2){						
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
							Utility u = new Utility();
						
							// The service date carries a "T00:00:00" suffix, which is removed
							// before parsing with the deprecated Date(String) constructor.
							java.util.Date date= new Date(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getFecha()
											.replace("T00:00:00", ""));
							Calendar cal = Calendar.getInstance();
						    cal.setTime(date);
						    int year = cal.get(Calendar.YEAR);
						    int month = cal.get(Calendar.MONTH);
						    int day = cal.get(Calendar.DAY_OF_MONTH);
						    
							// cantidadDias is the value Utility.calcularDiasHorario returns for
							// fechaActual and the exam's year, zero-based month and day; the
							// result is spliced into the event's start and end text.
							int cantidadDias=Integer.parseInt(u.calcularDiasHorario(fechaActual,year, month, day)+"");
											
							// The first object gets no leading comma and later ones do, so the
							// string forms a comma-separated list. The id is h+1 because i stays
							// 0. Hours come from fixed positions, so "08:30" yields "08" and "30".
							if(horario.equals("")){
							
								horario = " {'id':"+(i+h+1)+", 'start': new Date(year, month+1, day+"+cantidadDias+", "+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getHorainicio().substring(0, 2)+","+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getHorainicio().substring(3, 5)+"), 'end': new Date(year, month+1, day+"+cantidadDias+", "+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getHorafin().substring(0, 2)+", "+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getHorafin().substring(3, 5)+"),'title':'"+
								listaHorariosMateriaRest.get(0).getNombre_materia()+" "+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getBloque()+"  "+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getAula()+" '}";			
							} else{
								Log.e("FechaActualSistema+","df2");
								horario = horario+",{'id':"+(i+h+1)+", 'start': new Date(year, month+1, day+"+cantidadDias+", "+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getHorainicio().substring(0, 2)+","+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getHorainicio().substring(3, 5)+"), 'end': new Date(year, month+1, day+"+cantidadDias+", "+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getHorafin().substring(0, 2)+", "+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getHorafin().substring(3, 5)+"),'title':'"+
										listaHorariosMateriaRest.get(0).getNombre_materia()+" "+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getBloque()+"  "+listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(2).getAula()+" '}";
		
							}
						}
					}
					
					// JavaScript is enabled, and file URLs get universal access, so the asset page
					// can load other asset scripts.
					mWebView.getSettings().setJavaScriptEnabled(true);
					mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
					mWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
					mWebView.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							// Returning false lets the WebView load every URL itself.
							return false;
						}
						
						@Override
						public void onPageFinished(WebView view, String url) {
							// After each page load, the calendar script asset is read through
							// injectScriptFile, and loadUrl is then called with an empty string.
							injectScriptFile(view, "examen/jquery.weekcalendar.js");
							String javascript = new String();
							mWebView.loadUrl(javascript);
					}
					
					@Override
					public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
						// A request for the calendar script has its query string cut off at '?',
						// and the first line of the file is logged and returned as a JavaScript
						// response. On IOException the method falls through to null, and the
						// WebView then loads the URL normally.
						if(url.contains("examen/jquery.weekcalendar.js")){
							String urlfile=url.substring(0,url.indexOf('?'));
							try{
								BufferedReader in = new BufferedReader(new InputStreamReader(new URL(urlfile).openStream()));
								String js = in.readLine();
								writeLog(js);
								return new WebResourceResponse("text/javascript", "UTF-8", new ByteArrayInputStream(js.getBytes()));
								
							} catch (IOException e) { }
						}
						return null;
					}
					
					// Reads the named asset into a byte array whose size comes from available().
					private void injectScriptFile(WebView view, String scriptFile) {
						InputStream input;
						
						try {
							input = getActivity().getAssets().open(scriptFile);
							byte[] buffer = new byte[input.available()];
							input.read(buffer);
							input.close();
							
							// String-ify the script byte-array using BASE64 encoding
							Base64.encodeToString(buffer, Base64.NO_WRAP);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						});
					refreshWebView();
					transparentView.setVisibility(View.GONE);
						}else{
							// Reached only for a non-null, empty grade list; the message and alert
							// appear only when the registered-subject list is also null.
							if(listaMateriaHorarios==null){
								layouthorario.setVisibility(View.VISIBLE);
								nomateriasreghorarioexam.setText("No tiene materias registradas para el período "+periodoAcademico.getAnio()+" - "+periodoAcademico.getTermino()+" Término");
								showAlert(
										"No tiene materias registradas para el período "+periodoAcademico.getAnio()+" - "+periodoAcademico.getTermino()+" Término");
								transparentView.setVisibility(View.GONE);
						
							}}}}
					}
}
