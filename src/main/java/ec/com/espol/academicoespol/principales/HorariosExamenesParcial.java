/*
 * Loads the student's registered subjects for the current academic period and shows, in two
 * expandable lists, the theory and practical subjects that have a partial-exam schedule. A
 * background task fetches the period, the grade records and the practical subjects from
 * LeerWebService into static lists, and its onPostExecute builds both lists on the main thread.
 * For theory subjects, each grade record's group is matched against the schedules fetched per
 * subject code, and the matches collect in the static listaHorariosMateriaRest. Radio buttons swap
 * this fragment for the final or improvement exam fragments, or for a fresh copy of itself. A
 * second task turns the matched schedules into JavaScript event objects and passes them to a
 * week-calendar page in a WebView, injecting the calendar script from assets.
 */
package ec.com.espol.academicoespol.principales;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import ec.com.espol.academicoespol.ListAdapter.HorarioExamenParcialCustomExpandableListAdapter;
import ec.com.espol.academicoespol.ListAdapter.HorarioExamenParcialPractCustomExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.ExpandableMultiAdapter;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.logica.Utility;
import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.objetos.FechaActualSistema;
import ec.com.espol.academicoespol.objetos.Materia;
import ec.com.espol.academicoespol.objetos.MateriaInf;
import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.objetos.PeriodoAcademico;

import java.io.BufferedReader;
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
import java.util.Locale;

/**
 * Fragment whose view is filled in two stages: onCreateView binds widgets and starts
 * AsyncCargarRegistradasn, and that task's onPostExecute fills the lists once the data is back.
 */
@SuppressLint({ "NewApi", "JavascriptInterface" })
public class HorariosExamenesParcial extends Fragment { 
	// Holds the fragment picked by the last radio-button click; it is reassigned before each
	// replace.
	Fragment fragment = null;
	private WebView webView;
	private RadioButton rbOpcion1,rbOpcion2,rbOpcion3;
	// numeroMatricula keeps the stored Base64 text and decomat its decoded form, which is passed
	// as the student argument to the grade and practical-subject queries.
	String numeroMatricula,decomat;
	LeerWebService leerWebService;
	PeriodoAcademico periodoAcademico;
	private ArrayList<Materia> listaMateriaDisponibles;
	// Static, so every instance shares it and it keeps the last fetched values across fragment
	// swaps; doInBackground writes it and onPostExecute reads it, which AsyncTask orders one after
	// the other.
	public static List<Calificacion> listaCalificaciones;
	// getTituloMateriaPractica replaces this with its filtered copy, so once the list is built it
	// holds only the entries shown.
	public static List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradas;
	private ArrayList<MateriaInf> listaMateriaHorarios;
	// Calendar page in the app's assets, loaded by refreshWebView.
	private static final String URL = "file:///android_asset/examen/index.html";

    private  final static String URL2 = "file:///android_asset/examen/jquery.weekcalendar.js";

	// Schedules whose group matches one of the student's groups; onCreateView resets it,
	// getTituloMateria appends to it, and LongOperation replaces it with a one-item list.
	public static ArrayList<ParaleloObj> listaHorariosMateriaRest; 
		
		private WebView mWebView;
	  // Comma-separated JavaScript object literals, one per calendar event, spliced into an array
	  // in onPageFinished.
	  private String horario;
	  String yearr;
	  String monthh;
	  int year;
	  String diaa;
	  int month;
	  int dia;
	  // JavaScript declarations of year, month and day that the event start and end expressions in
	  // horario refer to by name.
	  String variableYMD;
	  Date fechaActual ;
	  // Exam date as year/month/day with a 1-based month; it declares dateGoblal in the injected
	  // script and is matched in the intercepted script text.
	  String fecha;
	  LinearLayout layouthorario;
	  TextView nomateriasreg;
	  ProgressDialog progressDialog;
	  TextView nomateriasreghorarioexam;
		
		// Overlay shown while a task runs and hidden at the end of its onPostExecute.
		View transparentView;
	  ProgressDialog pd;
	TextView textMatTeo,textMatPract;
	 // Reads the stored id, binds the widgets, wires the three radio buttons and starts the load
	 // task, then returns at once; the lists stay empty until that task finishes.
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Value kept under this key in the private MyPrefs preferences, later Base64-decoded.
		numeroMatricula = 	getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("00m010101k00", "");
		// Base64.decode throws IllegalArgumentException on malformed input; the bytes become a
		// String in the platform default charset.
		decomat= new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
	View rootView = inflater.inflate(R.layout.horario_examen_parcial, container, false);
	

		// Reset here because getTituloMateria only appends, so schedules from an earlier instance
		// would otherwise stay in this static list.
		listaHorariosMateriaRest = new ArrayList<>(); 
			expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
			expandableListViewPract = (ExpandableListView) rootView.findViewById(R.id.expandableListViewPractica);
			nomateriasreg = (TextView) rootView.findViewById(R.id.Nomateriasregistradas);
			transparentView = rootView.findViewById(R.id.transpView);
			textMatTeo = (TextView) rootView.findViewById(R.id.textMatTeo);
			textMatPract = (TextView) rootView.findViewById(R.id.textMatPract);
			 rbOpcion1=(RadioButton)rootView.findViewById(R.id.RbOpcion1);
			    rbOpcion2=(RadioButton)rootView.findViewById(R.id.RbOpcion2);
			    rbOpcion3=(RadioButton)rootView.findViewById(R.id.RbOpcion3);
		    
			    // One listener serves all three buttons and dispatches on the view id; each case
			    // replaces R.id.container with a new fragment, and picking the first option
			    // rebuilds this fragment, which reloads all data.
			    View.OnClickListener list=new View.OnClickListener() {							
					@Override
					public void onClick(View v) {
						
						switch (v.getId()) {
						
						case R.id.RbOpcion1:
							
						
							Toast toast = Toast.makeText(getActivity(), "Cargando horario de exámen parcial", Toast.LENGTH_SHORT);
							toast.show();
							fragment = new HorariosExamenesParcial();
							if (fragment != null) {

						        FragmentManager fragmentManager = getFragmentManager();
						        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();    
						  }
							
							break;
							
						case R.id.RbOpcion2:
							Toast toast2 = Toast.makeText(getActivity(), "Cargando horario de exámen final", Toast.LENGTH_SHORT);
							toast2.show();
							fragment  = new HorariosExamenesFinal();
							if (fragment != null) {

						        FragmentManager fragmentManager = getFragmentManager();
						        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();    
						  }
							
							break;
							
						case R.id.RbOpcion3:
							
							Toast toast3 = Toast.makeText(getActivity(), "Cargando horario de exámen mejoramiento", Toast.LENGTH_SHORT);
							toast3.show();
							fragment  = new HorariosExamenesMejoramiento();
							if (fragment != null) {

						        FragmentManager fragmentManager = getFragmentManager();
						        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();    
						  }
							
							break;
						default:
							break;
						}
					}
				};
				 rbOpcion1.setOnClickListener(list);
				    rbOpcion2.setOnClickListener(list);
				    rbOpcion3.setOnClickListener(list);
					
			 // An AsyncTask instance can run only once, so each view creation makes a new one.
			 AsyncCargarRegistradasn mytask =new AsyncCargarRegistradasn();
			  mytask.execute();
			return rootView;
	    }
	   
	

	 HashMap<String, List<String>> expandableListDetail;

	    // The WebViewClient must be set before this load so that onPageFinished can inject the
	    // calendar script into the page.
	    @SuppressLint("NewApi")
	    private void refreshWebView()
		{
			mWebView.loadUrl(URL);
		}
	    ExpandableListView expandableListView;

	ExpandableListView expandableListViewPract;

		ExpandableListAdapter expandableListAdapter;

	ExpandableListAdapter expandableListAdapterPract;

	HashMap<String, List<String>> expandableListDetailPract;

	List<String> expandableListTitlePract;

	List<String> expandableListTitle;
		
		// Registered under the name android in LongOperation; download shows the passed id as a
		// short toast.
		class JavaScriptInterface
		{
			public void download(String id) {
				Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
			}
		}
		@SuppressLint("SimpleDateFormat")
		public static int getDayOfTheWeek(Date d) {
            GregorianCalendar cal = new GregorianCalendar();
           cal.setTime(d);

            int day = cal.get(Calendar.DAY_OF_WEEK);
           
            return day;
      }
     // Overwrites output.txt at the root of external storage with the text in the default charset;
     // each call replaces earlier content, and an IOException is only printed.
     public void writeLog(String text) {
		    try {
		        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "output.txt");
		        // createNewFile returns false when the file already exists, and the exists check
		        // below still lets the write go ahead.
		        file.createNewFile();
		        if(file.exists())
		        {
		            OutputStream fo = new FileOutputStream(file);
		            fo.write(text.getBytes());
		            fo.close();
		        }
		    } catch (IOException ioe) {
		        ioe.printStackTrace();
		    }

}

         // Maps each shown practical subject's name to a one-item list holding "" and, as a side
         // effect, narrows the static practical list to those same entries.
         public HashMap<String, List<String>> getTituloMateriaPractica() {
    
       
          HashMap<String, List<String>> expandableListDetail = new 
                  LinkedHashMap<String, List<String>>();
        
          List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradasTemp = new ArrayList<MateriasPracticasRegistradas>();
          if(listaMateriasPracticasRegistradas!=null)
          {
            if(listaMateriasPracticasRegistradas.size()>0)
              {
                          for (int i=0; i<listaMateriasPracticasRegistradas.size(); i++) 
                        {
                  List<String> subitem = new ArrayList<String>();
                  subitem.add("");
                   
                   // getYearFromDate gives -1 for a null date, so entries with no first exam date
                   // or with year 1 are left out.
                   if(getYearFromDate(listaMateriasPracticasRegistradas.get(i).getFecha_exam1())==1
                         ||getYearFromDate(listaMateriasPracticasRegistradas.get(i).getFecha_exam1())==-1)
                  {
                   System.out.println("no FechaExamenPar");
                  }
                   else if(listaMateriasPracticasRegistradas.get(i).getNombre_materia()!=null)
                   {
                    // LinkedHashMap keeps server order; a repeated name keeps its first position,
                    // while the filtered list keeps both entries.
                    expandableListDetail.put(listaMateriasPracticasRegistradas.get(i).getNombre_materia(), subitem);
                    listaMateriasPracticasRegistradasTemp.add(listaMateriasPracticasRegistradas.get(i));
                    
                   }
                   
              
                
              }
            }
          }
         // A null static list becomes an empty one here.
         listaMateriasPracticasRegistradas=listaMateriasPracticasRegistradasTemp;
           return expandableListDetail;
      }
// Returns -1 for null, otherwise the calendar year in the default time zone.
public static int getYearFromDate(Date date){
	int result=-1;
	if(date != null){
	Calendar cal = Calendar.getInstance();
	cal.setTime(date);
	result= cal.get(Calendar.YEAR);
	}
	return result;
	}
	private static String escapeJsString(String value) {
		if (value == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int c = 0; c < value.length(); c++) {
			char ch = value.charAt(c);
			if (Character.isLetterOrDigit(ch) || ch == ' ') {
				sb.append(ch);
			} else {
				// Locale.ROOT keeps the hex digits ASCII on any device locale; a char outside the
				// BMP arrives as two surrogates, each escaped alone, which JavaScript rejoins.
				sb.append(String.format(Locale.ROOT, "\\u%04x", (int) ch));
			}
		}
		return sb.toString();
	}
	    // Runs two passes on the main thread: the first fetches and parses each subject's
	    // schedules and collects the ones for the student's group, and the second keeps a
	    // subject's name as a title when its matched schedule holds an exam entry marked "1".
	    public HashMap<String, List<String>> getTituloMateria() {
	   
	     	        HashMap<String, List<String>> expandableListDetail = new 
	                LinkedHashMap<String, List<String>>();
	      
	    
	    
		      if(listaCalificaciones!=null)
		      {
			      if(listaCalificaciones.size()>0)
			          {
			        	  String paraleloObjString;
						
			    	  for(int i=0;i<listaCalificaciones.size();i++)
			    	  {
			    		  // Strips every space from the group, e.g. " 2 " becomes "2".
			    		  String paralelo = new String(listaCalificaciones.get(i).getParalelo());
							String paraleloSin = new String();
							for(int x=0;x<paralelo.length();x++)
							{
								if(paralelo.charAt(x)!=' ')
								{
									paraleloSin = paraleloSin+paralelo.charAt(x);
								}
							}
			    		  
			    		  paraleloObjString=leerWebService.mostrarHorariosMaterias(periodoAcademico.getAnio(), periodoAcademico.getTermino(), listaCalificaciones.get(i).getCod_materia_acad()+"");
								Log.e("Mostrar Horarios materias Lis", paraleloObjString);
								// Starts empty so that a parse failure leaves no schedules for
								// this subject instead of null.
								List<ParaleloObj> list = new ArrayList<>();
									try {
										TypeReference<List<ParaleloObj>> typeRef = new TypeReference<List<ParaleloObj>>() {};
									     ObjectMapper mapper = new ObjectMapper();
									     list = mapper.readValue(paraleloObjString, typeRef);
									     Log.e("Mostrar Horarios materias Lis", list.toString());
									} catch (IOException  e) {
										e.printStackTrace();
										Log.e("Dispo", e.toString());
									}
									
									  for(ParaleloObj item: list){
		    		    			 
		    		    			 // Numeric match: group "2" matches paralelo 2. parseInt
		    		    			 // throws NumberFormatException when the stripped group is
		    		    			 // empty or not digits, which ends the whole method.
		    		    			 if(item.getParalelo()==Integer.parseInt(paraleloSin))
		    		    			 {
		    		    				 
		    		    				 // Only appended here, so the list grows with each call
		    		    				 // until onCreateView resets it.
		    		    				 listaHorariosMateriaRest.add(item);
		    		    				 System.out.println("Gust "+item.getParalelo());
		    		    			 }
		    		    			 
		    		    		 }	 
									
									 System.out.println("i="+i+" NOMBRE MATERIA="+listaCalificaciones.get(i).getNombreMateria());
			    	  }
			    	  for(int k=0;k<listaCalificaciones.size();k++)
	    		  {
	    			  
	    			  String paralelo = new String(listaCalificaciones.get(k).getParalelo());
						String paraleloSin = new String();
						for(int x=0;x<paralelo.length();x++)
						{
							if(paralelo.charAt(x)!=' ')
							{
								paraleloSin = paraleloSin+paralelo.charAt(x);
							}
						}
						  
	    			  for(int i=0; i<listaHorariosMateriaRest.size(); i++)
		    		  {  
		    			    // Textual match of the stripped group plus the trimmed subject codes,
		    			    // so the group must read as the plain decimal number: "2" matches 2,
		    			    // "02" does not.
		    			    if(paraleloSin.equals(listaHorariosMateriaRest.get(i).getParalelo()+"")&&listaCalificaciones.get(k).getCod_materia_acad().trim().equals(listaHorariosMateriaRest.get(i).getCod_materia_acad().trim()))
					    	{
					    		  
					    		for(int j=0; j<listaHorariosMateriaRest.get(i).getListaHorarioExamenes().size(); j++)
								  {
								      
									   // Several entries marked "1" just put the same key again;
									   // the grade record's name is the key, so two records with
									   // one name give a single row.
									   if(listaHorariosMateriaRest.get(i).getListaHorarioExamenes().get(j).getExamen().equals("1")){
								    	  
								    	  List<String> subitem = new ArrayList<String>();
								    	  subitem.add("");
								    	 
								    	  expandableListDetail.put(listaCalificaciones.get(k).getNombreMateria(), subitem);
								
							       }
								  }    
		    		    	 
		    		    	 }
		    			  
		    		  }	  
		    	  
	    			  
	    		  }
			    	  
			          }
			           else if(listaCalificaciones==null||listaCalificaciones.size()==0){
			            	
			        	  nomateriasreg.setVisibility(View.VISIBLE);
				            nomateriasreg.setText("No tiene materias registradas para el período "+periodoAcademico.getAnio()+" - "+periodoAcademico.getTermino()+" Término");
			            	showAlert("No tiene materias registradas");
				            		
                    }
		      }
		  
	       
	           return expandableListDetail;
	  }
	    // Builds the practical list first, because getTituloMateriaPractica filters the static
	    // list that the label check below reads, then builds the theory list.
	    public void LoadmateriasRegistradas() {
	    	 ExpandableMultiAdapter adapter;
				
				 
				
				/* materias practicas*/
				 adapter = new ExpandableMultiAdapter();
				 expandableListDetailPract = getTituloMateriaPractica();
			expandableListTitlePract = new ArrayList<String>(expandableListDetailPract.keySet());
			expandableListAdapterPract = new HorarioExamenParcialPractCustomExpandableListAdapter(getActivity(), expandableListTitlePract, expandableListDetailPract);
			expandableListViewPract.setAdapter(expandableListAdapterPract);
			if(listaMateriasPracticasRegistradas!=null)
			{
				if(listaMateriasPracticasRegistradas.size()>0)
				{
					    // After filtering, every remaining entry has a non-null name and an exam
					    // year other than 1 or -1, so any non-empty list shows the practical
					    // label.
					    if(getYearFromDate(listaMateriasPracticasRegistradas.get(0).getFecha_exam1())==1
						         ||getYearFromDate(listaMateriasPracticasRegistradas.get(0).getFecha_exam1())==-1)
						{
						          System.out.println("Gust ");
						}
					    else
						{
						     textMatPract.setVisibility(View.VISIBLE);
						     
						     if(listaMateriasPracticasRegistradas.size()==1&&listaMateriasPracticasRegistradas.get(0).getNombre_materia()==null)
						     {
						          textMatPract.setVisibility(View.GONE);
						     }
						}
				}
			}
			
			  /* materias teoricas*/
			expandableListDetail = getTituloMateria();
			expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
			expandableListAdapter = new HorarioExamenParcialCustomExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail);
			expandableListView.setAdapter(expandableListAdapter);
			if(listaCalificaciones!=null)
			{
			  if(listaCalificaciones.size()>0)
				{
					 
					// Shown only when grade records exist; otherwise the list keeps its layout
					// visibility.
					expandableListView.setVisibility(View.VISIBLE);
					
				}
			}
			
				
						
		}
	    // Not cancelable, so only OK closes it; the builder needs an attached activity from
	    // getActivity.
	    private void showAlert(String message) {
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
	        alertDialogBuilder.setTitle("Nota:");
	        // set dialog message
	        alertDialogBuilder
	                .setMessage(message)
	                .setCancelable(false)
	                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int id) {
	                       dialog.dismiss();
	                    }
	                });


	        // create alert dialog
	        AlertDialog alertDialog = alertDialogBuilder.create();

	        // show it
	        alertDialog.show();
	    }
	    // Fetches the period, grade records and practical subjects off the main thread, then
	    // builds both lists.
	    private class AsyncCargarRegistradasn extends AsyncTask<String, Void, String> {
			@Override
			protected void onPreExecute() {
				                   
				transparentView.setVisibility(View.VISIBLE);
				
			}
			@Override
			protected String doInBackground(String... param) {
				try {					 
		    		 leerWebService = new LeerWebService();  
					// The period comes first because both queries need its year and term; any
					// exception stops the rest and is only printed, leaving fields at earlier
					// values.
					periodoAcademico = leerWebService.mostrarPeriodoActual();
					System.err.println("MateriasRegistradas"+periodoAcademico.toString());
					
			    	
			    	// Year and term go in as strings via +""; a null year becomes the text null.
			    	listaCalificaciones = leerWebService.consultarCalificaciones(periodoAcademico.getAnio()+"",periodoAcademico.getTermino()+"",decomat);
			    	listaMateriasPracticasRegistradas=leerWebService.consultarMateriasPracticasRegistradas(decomat,periodoAcademico.getAnio()+"", periodoAcademico.getTermino()+"");
			    	System.out.println("Lista Materia Practica"+listaMateriasPracticasRegistradas.toString());
			      	  	
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return null;
			}
			@Override
			protected void onPostExecute(String result) {
				// The fragment may already be detached when the task ends, e.g. after a radio
				// switch, so no UI work is done then.
				if(getActivity()==null) return;
				// A null year counts as a failed connection; this relies on periodoAcademico
				// having been assigned in doInBackground.
				if(periodoAcademico.getAnio()==null)
				{
					showAlert("No se pudo establecer la conexión con el servidor, vuelva a intentar");
				}
				else
				{
					LoadmateriasRegistradas();
				}
				transparentView.setVisibility(View.GONE);
			}
		}
	// Fetches the period and grade records, then builds the calendar events and the WebView setup
	// that shows them.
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
		    	listaCalificaciones = leerWebService.consultarCalificaciones(periodoAcademico.getAnio(),periodoAcademico.getTermino(),decomat);
		    	listaMateriaHorarios = new ArrayList<>();
		    	Log.e("PedroRuiz","Hola Mundo");
		    	Log.e("PedroRuiz","Hola Mundo"+String.valueOf(listaMateriaHorarios));
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	return null;
	    }
	    @Override
	    protected void onPostExecute(String result) {
	    	
	    	String paraleloObjString;
	    	if(listaCalificaciones!=null)
		      {
			      if(listaCalificaciones.size()>0){
			    	  variableYMD=new String("");
			    	  getDayOfTheWeek(new Date());
			    	  horario= new String ("");
			    	  
			    	  
			    	  
			    	  for(int h=0;h<listaCalificaciones.size();h++)
					      {
						  
			    
			    	  String paralelo = new String(listaCalificaciones.get(h).getParalelo());
					  String paraleloSin = new String();
					  for(int x=0;x<paralelo.length();x++)
						{
						  if(paralelo.charAt(x)!=' ')
							{
								paraleloSin = paraleloSin+paralelo.charAt(x);
							}
						}
			    	// i stays 0, so only the first exam entry of each schedule is used and each
			    	// event id comes out as h+1.
			    	int i = 0;
					 paraleloObjString=leerWebService.mostrarHorariosMaterias(periodoAcademico.getAnio(), periodoAcademico.getTermino(), listaCalificaciones.get(h).getCod_materia_acad()+"");
					 	
									Log.e("Mostrar Horarios materias Lis", paraleloObjString);
									
									List<ParaleloObj> list = null;
									try {
										TypeReference<List<ParaleloObj>> typeRef = new TypeReference<List<ParaleloObj>>() {};
									     ObjectMapper mapper = new ObjectMapper();
									     list = mapper.readValue(paraleloObjString, typeRef);
									     Log.e("Mostrar Horarios materias Lis",list.toString());
									} catch (IOException  e) {
										e.printStackTrace();
										Log.e("Dispo",e.toString());
									}
								  for(ParaleloObj item: list){
								 
					    			if(item.getParalelo()==Integer.parseInt(paraleloSin))
					    			{
					    				// A new list on each match, so it holds only the last
					    				// matching schedule; with no match, the earlier content
					    				// stays.
					    				listaHorariosMateriaRest = new ArrayList<>();
					    				listaHorariosMateriaRest.add(0, item);
					    				 System.out.println("Gusta "+item.getParalelo());
					    			}
			    		    			 
			    		    		 }

			    	// Needs more than one exam entry; with one or none, no event is added for this
			    	// subject.
			    	if(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().size()>1)
					  {
						  
									  FechaActualSistema fechaActualSistema=leerWebService.mostrarFechaActualSistema();
			    	  				  // Date(String) parses the "year/month/day" text in local
			    	  				  // time.
			    	  				  fechaActual = new Date(fechaActualSistema.getAnioActual()+"/"+fechaActualSistema.getMesActual()+"/"+fechaActualSistema.getDiaActual());
									  SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
									  Utility utility = new Utility();
									  yearr = new String (fechaActualSistema.getAnioActual());
									  // Minus one gives the zero-based month JavaScript's Date
									  // uses, e.g. server month "3" becomes 2.
									  monthh = new String ((Integer.parseInt(fechaActualSistema.getMesActual())-1)+"");
									  diaa = new String (fechaActualSistema.getDiaActual());
									  // The "T00:00:00" suffix is removed before Date(String)
									  // parses the exam date.
									  Date date=new Date(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getFecha().replace("T00:00:00",""));
										   
									      Calendar cal = Calendar.getInstance(); 
										  cal.setTime(date);
										
										  int year = cal.get(Calendar.YEAR);
										  int month = cal.get(Calendar.MONTH);
										  int day = cal.get(Calendar.DAY_OF_MONTH);
										  // Plus one because Calendar.MONTH is zero-based.
										  fecha =new String (year+"/"+(month+1)+"/"+day);
										  // calcularDiasHorario's result becomes the offset added
										  // to day in the event's start and end expressions.
										  int dias = Integer.parseInt(utility.calcularDiasHorario(fechaActual, year, month, day)+"");
										    // The first event gets no leading comma and later ones
										    // do, so the joined text is a valid array body; the
										    // year, month and day declarations repeat each time,
										    // which JavaScript var allows.
										    if(horario.equals(""))
										   {		variableYMD = variableYMD+"var year = "+yearr+";var month = "+monthh+";var day = "+diaa+";";
										   			// substring(0,2) and (3,5) take hour and minute from
										   			// "HH:mm", e.g. "08:30" gives 08 and 30; a shorter
										   			// string throws.
										   			horario= horario+" {'id':"+(i+h+1)+", 'start': new Date(year, month+1, day+"+dias+", "+(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getHorainicio().substring(0, 2))+","+(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getHorainicio().substring(3, 5))+"),"+
												   " 'end': new Date(year, month+1, day+"+dias+", "+(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getHorafin().substring(0, 2))+", "+(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getHorafin().substring(3, 5))+")"+
												   ",'title':'"+ escapeJsString(listaHorariosMateriaRest.get(0).getNombre_materia())+" "+escapeJsString(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getBloque())+"  "+escapeJsString(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getAula())+" '}";
										   }
										   else
										   {   Log.e("FechaActualSistema+","df2");
											   variableYMD = variableYMD+"var year = "+yearr+";var month = "+monthh+";var day = "+diaa+";";
										   			 horario= horario+",{'id':"+(i+h+1)+", 'start': new Date(year, month+1, day+"+dias+", "+(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getHorainicio().substring(0, 2))+","+(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getHorainicio().substring(3, 5))+"),"+
													   " 'end': new Date(year, month+1, day+"+dias+", "+(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getHorafin().substring(0, 2))+", "+(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getHorafin().substring(3, 5))+")"+
													   ",'title':'"+ escapeJsString(listaHorariosMateriaRest.get(0).getNombre_materia())+" "+escapeJsString(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getBloque())+"  "+escapeJsString(listaHorariosMateriaRest.get(0).getListaHorarioExamenes().get(i).getAula())+" '}";
										   }				
									  
										  
									 	
							  			}
			    	  
			    	  }
			    	  mWebView.getSettings().setJavaScriptEnabled(true);
		  			  mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		  			  // Exposed to page scripts as window.android.
		  			  mWebView.addJavascriptInterface(new JavaScriptInterface(),"android");
		  			  mWebView.setWebViewClient(new WebViewClient(){

						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {
							
							// Returning false keeps every navigation inside this WebView.
							return false;
						}

						// Injects the calendar script before sending the config, so the plugin is
						// defined when the ready callback calls weekCalendar.
						public void onPageFinished(WebView view, String url)  
		  			  { 
							injectScriptFile(view,"examen/jquery.weekcalendar.js");
							String data;
							data = new String();
							Log.e("",variableYMD+horario);
		  			   // Four slots per hour gives 15-minute rows; eventRender greys events whose
		  			   // end is before now, and business hours 7 to 22 limit the view.
		  			   String javascript="javascript: "+variableYMD+"  var eventData = {"+"events : ["+horario+"]"+"};"+
		  			   "$(document).ready(function() {"+"$('#calendar').weekCalendar({"+
		  			   "timeslotsPerHour: 4,"+"height: function($calendar){return $(window).height() - $('h1').outerHeight();},"+
		  			  "eventRender : function(calEvent, $event) {if(calEvent.end.getTime() < new Date().getTime()) {$event.css('backgroundColor', '#5B5B5F');"+
		  			  "$event.find('.time').css({'backgroundColor': '#999', 'border':'1px solid #888'});}},"+"businessHours :{start: 7, end: 22, limitDisplay: true },"+
		  				"data:eventData});}); ";  
		  			   mWebView.loadUrl(javascript);
		  			} 
						
		  			   /** 
		  			   * To modify code in WebView 
		  			   */
		  			   @SuppressLint("NewApi")
		  			@Override
		  			public WebResourceResponse shouldInterceptRequest(
		  			    WebView view, String url) {
		  			    
		  			    // Only the calendar script request is replaced; every other URL loads
		  			    // normally.
		  			    if (url.contains("examen/jquery.weekcalendar.js")) {
		  			    // Cuts at the first '?', so the request must carry a query part: without
		  			    // one indexOf gives -1 and substring throws, which the IOException handler
		  			    // does not catch.
		  			    url = url.substring(0,url.indexOf('?'));
		  	try { 
		  			BufferedReader in = new BufferedReader(
													new InputStreamReader(
													new URL(url).openStream()));
						// Only the first line is read, and only it is served.
						String js = in.readLine();
						// Swaps the exact declaration built from fecha for a fixed date literal;
						// without that text the line is left unchanged.
						js = js.replace("var dateGoblal= new Date('"+fecha+"');", "var dateGoblal= new Date('2014/11/31');");
						
			writeLog(js);		
			return new WebResourceResponse("text/javascript", "UTF-8", new java.io.ByteArrayInputStream(js.getBytes()));
		  	} catch (IOException io){ 
					//Ignore 
			} 
		  			    }
		  			    // Null lets the WebView fetch the resource itself.
		  			    return null;
		  			  } 
		  			   // Copies an asset script into the page through a javascript: URL, defining
		  			   // dateGoblal first so the script can read it.
		  			   private void injectScriptFile(WebView view, String scriptFile) {
		  			    
		  			    InputStream input;
		  			    try {
		  			     input = getActivity().getAssets().open(scriptFile);
		  			     // available() sets the buffer size; for asset streams it usually gives
		  			     // the full length, so one read fills the buffer.
		  			     byte[] buffer = new byte[input.available()];
		  			    
		  			     input.read(buffer); 
		  			     input.close(); 
		  			     
		  			     
		  			     // String-ify the script byte-array using BASE64 encoding !!!
		  			     String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
		  			     view.loadUrl("javascript:" +
		  			       "var dateGoblal= new Date('"+fecha+"');" + 
		  			       "(function() {" +
		  			       "var parent = document.getElementsByTagName('head').item(0);" +
		  			       "var script = document.createElement('script');" +
		  			       "script.type = 'text/javascript';" +
		  			       // Tell the browser to BASE64-decode the string into your script !!!
		  			       "script.innerHTML = window.atob('" + encoded + "');" +
		  			       "parent.appendChild(script)" +
		  			       "})()");	
		  			      } catch (IOException e) {
		  		   	      e.printStackTrace();
		  		    }
		  		}
		  			   
		  	});
		  		   
		  		   // Loads only after the client is set, so the page-finished injection runs.
		  		   refreshWebView();
		  		      transparentView.setVisibility(View.GONE);
		      }
			      else if(listaCalificaciones==null|| listaMateriaHorarios==null){

			    	  layouthorario.setVisibility(View.VISIBLE);
			    	  nomateriasreghorarioexam.setText("No tiene materias registradas para el período "+periodoAcademico.getAnio()+" - "+periodoAcademico.getTermino()+" Término");
			    	  showAlert("No tiene materias registradas para el período "+periodoAcademico.getAnio() +" - "+periodoAcademico.getTermino()+" Término");
			                 transparentView.setVisibility(View.GONE);
			             }
		  			
	      }
	    }   
	    }
}
