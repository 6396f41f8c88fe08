/*
 * Shows a student's available courses for registration, grouped by credit type in an expandable
 * list, or, when it is not yet their turn, the dates on which they may consult them. onCreateView
 * decodes the stored enrollment number and waits for a background call that fetches the
 * registration checks. It then derives static permission flags from the server's current date and
 * time through VerificarRangoPermitido and RangoPromedio. Those flags choose between two paths.
 * One starts CargarMateriasDisponiblesRegistro, which fetches the courses and groups them with
 * Ordenamiento before LoadmateriasRegistradas fills the list. The other calls
 * validaciones_registro, which draws the consultation schedule.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.TextView;

import ec.com.espol.academicoespol.ListAdapter.MateriasDisponiblesParentLevelAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.Carrera;
import ec.com.espol.academicoespol.objetos.FechaActualSistema;
import ec.com.espol.academicoespol.objetos.MateriaEstudiante;
import ec.com.espol.academicoespol.objetos.MateriaPractica;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.objetos.RangoFechaReg;
import ec.com.espol.academicoespol.objetos.VerificacionesRegistros;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public class MateriasDisponiblesFragment extends Fragment{

	/**
	 * Activity captured in onCreateView; validaciones_registro builds its dynamic views with it
	 * after onCreateView has returned.
	 */
	public static Context mrContext;
	/**
	 * Flags derived from the server's date and time; VerificarRangoPermitido clears all three
	 * before setting any. Only consulta_dispo is read in this class, to pick the branch in
	 * onCreateView.
	 */
	public static boolean registroPermitido_dispo = false,consulta_dispo= false, registroAdcional_dispo = false;
	static 	TextView fecha_registro;
	/**
	 * Container that validaciones_registro appends the consultation schedule rows to.
	 */
	static LinearLayout layout_verificaciones_registro_dispo;
	static LeerWebService leerWebService;
	/**
	 * Raw course list from the web service, in the order it arrives; Ordenamiento needs courses of
	 * one credit type to sit next to each other.
	 */
	public MateriaEstudiante [] materiasdisponiblesregistro;
	/**
	 * Maps each credit type name to a JSON array of course entries. Ordenamiento builds it as a
	 * LinkedHashMap, so the group order follows the server's order. It stays null until the first
	 * successful load.
	 */
	HashMap<String, JSONArray> materias;
	public static Carrera carrera;
	String  numeroMatricula;
	/**
	 * Enrollment number decoded from Base64 and passed to both web service calls.
	 */
	static String decomat;
	
	/**
	 * Registration checks returned by the server. It must be assigned before
	 * VerificarRangoPermitido, RangoPromedio or validaciones_registro run, since all three read
	 * it.
	 */
	public static VerificacionesRegistros verificaionesregobj_disp;
	TextView txtservidor500503, txtservidor500_503,nomateriashistor;
	ScrollView scroll;
	TextView tiene_deudas;
	/**
	 * Set by RangoPromedio. If parsing fails it keeps its previous value, which, being static, may
	 * come from an earlier opening.
	 */
	public static boolean registroporpromedio_dispo;
	ExpandableListAdapter expandableListAdapter;
	/**
	 * Maps each course name to its practice sessions; DetalleMaterias rebuilds it on each load.
	 */
	public static HashMap<String, List<MateriaPractica>> detalle_materias_practicas;
	/**
	 * Maps each course name to its parallel sections; it is rebuilt together with the practice
	 * map.
	 */
	public static HashMap<String, List<ParaleloObj>> detalle_materias;
	/**
	 * Group titles in the same order as the keys of expandableListDetail, so a group position maps
	 * back to its credit type.
	 */
	List<String> expandableListTitle; 
	private HashMap<String, List<String>> expandableListDetail;
	ExpandableListView expandableListView;
	/**
	 * Overlay shown while courses load. It is hidden when loading ends or when the consultation
	 * schedule is drawn.
	 */
	View transparentView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		
			View rootView= inflater.inflate(R.layout.materiasdisponiblesprincipal, container, false);
			expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView_Parent);
			// Kept in a static field so code that runs later, including validaciones_registro, can
			// build views with it.
			mrContext=getActivity();

			SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			// The stored value is the enrollment number encoded in Base64; an absent key yields an
			// empty string.
			numeroMatricula = prefs.getString("00m010101k00", "");
	    	byte[] decodedBytes=Base64.decode(numeroMatricula, Base64.DEFAULT);
	        // String(byte[]) decodes the bytes with the platform default charset.
	        decomat=new String(decodedBytes);
            carrera=new Carrera();
            transparentView = rootView.findViewById(R.id.transpView);
            nomateriashistor=(TextView) rootView.findViewById(R.id.Nomateriasdisponibles);
            layout_verificaciones_registro_dispo=(LinearLayout) rootView.findViewById(R.id.layout_verificaciones_registro);
            txtservidor500503=(TextView) rootView.findViewById(R.id.servidor500503);
	    	txtservidor500_503=(TextView) rootView.findViewById(R.id.servidor500_503);
	    	tiene_deudas=(TextView) rootView.findViewById(R.id.fecha_registro_promedio); 
	    	scroll=(ScrollView) rootView.findViewById(R.id.scrollViewverification);
	    	fecha_registro = (TextView) rootView.findViewById(R.id.tiene_matricula_activa);
	    
	    	try{
	    		// get() waits for the task's result, so the UI thread blocks here until the web
	    		// service answers or fails. On interruption or failure no assignment happens, and
	    		// the static field keeps whatever it held before.
	    		verificaionesregobj_disp =new AsynVerificacionesRegistro().execute(decomat).get();
	    	}catch (InterruptedException e1) {e1.printStackTrace();
			} catch (ExecutionException e1) {e1.printStackTrace();}
	    	// A missing current date is treated like no answer, because both range checks below
	    	// parse it. Returning early skips them and leaves the flags as any earlier opening set
	    	// them.
	    	if(verificaionesregobj_disp==null || verificaionesregobj_disp.getFecha_actual()==null){ //el servidor no respondió
	    		showAlert("No se pudo establecer la conexión con el servidor, vuelva a intentar");
	    		return rootView;
	    	}
	
	    	
	    	// Both calls read verificaionesregobj_disp. The first sets the consultation flag
	    	// tested below and the second sets the period flag.
	    	VerificarRangoPermitido(verificaionesregobj_disp.getRangos_registro_est());
			RangoPromedio(verificaionesregobj_disp.getRangos_registro_general());	
	    	
			// There are three outcomes. Inside the period by average with a consultation window
			// open now, the courses load. Inside the period but outside such a window, the
			// student's consultation dates are drawn instead. Outside the period, courses load for
			// everyone.
			if (registroporpromedio_dispo ){
				System.out.println("Registro por promedio");
				if(consulta_dispo){
					System.out.println("Le toca consultar");
					  CargarMateriasDisponiblesRegistro mytaskmaterias= new CargarMateriasDisponiblesRegistro();
			            mytaskmaterias.execute();	
				}else{
					System.out.println("No le toca consultar (por promedio) ");	
			 		validaciones_registro();
				}	
			}else{
				
				System.out.println("Sin promedio de registros - para todos");
				CargarMateriasDisponiblesRegistro mytaskmaterias= new CargarMateriasDisponiblesRegistro();
		           mytaskmaterias.execute();		
			}
		return rootView;
	}
	
	/**
	 * Builds group titles and child names from the static carrera: one group per credit entry, and
	 * one child per course name in it, in entry order. With carrera null the map is empty, and a
	 * repeated credit name replaces the earlier group.
	 */
	public HashMap<String, List<String>> getTituloHistorial(){
		HashMap<String, List<String>> expandableListDetail=new LinkedHashMap<String, List<String>>();
		
		if(carrera!=null){
		
		for(int i=0;i<carrera.getListaCreditos().size();i++)
		{	
			List<String> subitem = new ArrayList<String>();
			
			for(int j=0;j<carrera.getListaCreditos().get(i).getListaMateriaCreditos().size();j++){
				subitem.add(carrera.getListaCreditos().get(i).getListaMateriaCreditos().get(j).getNombreMateria());
			}
			expandableListDetail.put(carrera.getListaCreditos().get(i).getNombreCredito(), subitem);
			System.out.println("i="+i+ " Tipo credito="+carrera.getListaCreditos().get(i).getNombreCredito());
		}
		}
		return expandableListDetail;

	}
	
	
	/**
	 * Turns materias into the list model: each credit type key becomes a group whose children are
	 * the "materia" strings of its JSON array, in array order. Keys are read by index through
	 * keySet().toArray(), which follows insertion order for a LinkedHashMap. Any exception stops
	 * the walk and returns the groups built so far; with materias null the map is empty.
	 */
	public HashMap<String, List<String>> getTituloMaterias(){
		HashMap<String, List<String>> expandableListDetail=new LinkedHashMap<String, List<String>>();
		
		if(materias!=null){
		 
			 
			
		    try {
		    	for(int j=0;j<materias.keySet().size();j++)
				 {
		    		 List<String> subitem = new ArrayList<String>();
						System.out.println("key :"+materias.keySet().toArray()[j]);
				         for(int k=0;k<materias.get(materias.keySet().toArray()[j]).length();k++)
				         {

				        	 System.out.println("materia:"+materias.get(materias.keySet().toArray()[j]).getJSONObject(k).getString("materia"));	         
				    	     // Each child text has the form name//credits//unit code, as built in
				    	     // Ordenamiento.
				    	     subitem.add(materias.get(materias.keySet().toArray()[j]).getJSONObject(k).getString("materia"));
				         }
				         // Concatenating with "" turns the Object returned by toArray() into the
				         // String key.
				         expandableListDetail.put(""+materias.keySet().toArray()[j], subitem);
				 }
		    	 
		      } catch (Exception e) {
					e.printStackTrace();
				}  
		
		}
		
		return expandableListDetail;

	}
	
	
	 /**
	  * Rebuilds the adapter from materias and installs the expand, collapse and child-click
	  * listeners. It is called from CargarMateriasDisponiblesRegistro.onPostExecute on the UI
	  * thread once materias holds at least one group.
	  */
	 public void LoadmateriasRegistradas(){	  
		  
		  
		  if(expandableListView!=null){
				expandableListDetail = getTituloMaterias();
				// Copying keySet into a list gives the adapter and the expand listener positional
				// access in the same order as the map.
				expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
				MateriasDisponiblesParentLevelAdapter parentLevelAdapter = new MateriasDisponiblesParentLevelAdapter(getActivity(), expandableListTitle, expandableListDetail);
				expandableListView.setAdapter(parentLevelAdapter);
			}
			
			// Expanding one group collapses the others. For example, expanding group 2 in a list
			// of 4 collapses groups 0, 1 and 3, so at most one credit type is open at a time.
			expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {
	                //Get the selected item
	                String s = expandableListTitle.get(groupPosition);
	               
	                //Cast the expandable list view adapter
	                MateriasDisponiblesParentLevelAdapter customExpandAdapter  = (MateriasDisponiblesParentLevelAdapter) expandableListView.getExpandableListAdapter();
	                if (customExpandAdapter != null)
	                {
	                    //Collapse other groups
	                    for (int i = 0; i < customExpandAdapter.getGroupCount(); i++)
	                    {
	                        //Whenever expand another group, collapse other expanded groups
	                        if (i != groupPosition)
	                        {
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
			
			
			// Returning false leaves the click unconsumed, so the list's default child handling
			// still applies.
			expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    			
		    	  return false;
		      }
	    });

		} 
	 
	 
	/**
	 * Shows a modal note with a single OK button. Because it cannot be cancelled, the user must
	 * press OK, which dismisses it and opens the secondary menu of SlidingActivity.pssm.
	 */
	private void showAlert(String mensaje)
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			// set title
			alertDialogBuilder.setTitle("Nota:");
			// set dialog message
			alertDialogBuilder.setMessage(mensaje)
			.setCancelable(false)
	    		.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						dialog.dismiss();
						SlidingActivity.pssm.showSecondaryMenu();

					}
				});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			// show it
			alertDialog.show();
		}
	 

	/**Arma el detalle de paralelos y prácticas de cada materia, indexado por nombre de materia**/
	public HashMap<String, List<ParaleloObj>> DetalleMaterias(MateriaEstudiante[]  materiasdisponiblesreg){
			// Both maps are replaced rather than cleared on each call, and they keep the array
			// order. When two courses share a name, the later course's sections and practices win.
			// Only the sections map is returned; the practices map is reached through its static
			// field.
			detalle_materias = new LinkedHashMap<String,List<ParaleloObj>>();
			detalle_materias_practicas = new LinkedHashMap<String,List<MateriaPractica>>();
			int arraySize = materiasdisponiblesreg.length;
         	
		    for(int d=0;d<arraySize;d++){
		    	detalle_materias.put(materiasdisponiblesreg[d].getNombre_materia(), materiasdisponiblesreg[d].getListaParalelos());
		    	detalle_materias_practicas.put(materiasdisponiblesreg[d].getNombre_materia(), materiasdisponiblesreg[d].getListaMateriasPracticas());   		

		    }
		return detalle_materias;
	}
	
	/**Agrupa las materias por tipo de crédito para ser desplegadas posteriormente**/
	public HashMap<String,JSONArray> Ordenamiento(MateriaEstudiante[]  materiasdisponiblesreg){
			JSONObject json = new JSONObject();
			JSONArray array = new JSONArray();
			JSONObject n[];
	    	int arraySize = materiasdisponiblesreg.length;
         	n=new JSONObject[999999];
		    // Element 0 seeds the current credit type, so the array must hold at least one course.
		    String tipocredito=materiasdisponiblesreg[0].getNombreCredito();
		    HashMap<String,JSONArray> tipo_creditos_materias = new LinkedHashMap<String,JSONArray>();
        try {
		        // Fills the static detail maps from the same array before grouping.
		        DetalleMaterias(materiasdisponiblesreg);
		    	// The loop condition holds on every pass because tipocredito moves to the next
		    	// course's type before i advances. It is the explicit break at the last index that
		    	// ends the loop.
		    	for(int i=0;tipocredito.equals(materiasdisponiblesreg[i].getNombreCredito());i++)
		    	{  	      
		    		System.out.println(tipocredito+"=="+materiasdisponiblesreg[i].getNombreCredito() );
		    		       	
		    		json.put("materia", materiasdisponiblesreg[i].getNombre_materia()+"//"+materiasdisponiblesreg[i].getNumcreditos()+"//"+materiasdisponiblesreg[i].getCodunidad());
		    		
		    		n[i]=json;
		    		// A fresh object is needed for each course, since the one just stored is still
		    		// referenced by the array.
		    		json=new JSONObject();
		    		array.put(n[i]);	
		    		System.out.println("array2"+array.toString());
		    		
		    		if(i<arraySize-1){
			    		if(!tipocredito.equals(materiasdisponiblesreg[i+1].getNombreCredito())){
			    			System.out.println("No son iguales");
			    			tipocredito=materiasdisponiblesreg[i+1].getNombreCredito();
			    			// Stores the finished group under the type of the course just added,
			    			// then starts a new array for the next type.
			    			tipo_creditos_materias.put(materiasdisponiblesreg[i].getNombreCredito(), array);
			    			array=new JSONArray();
			    		}
		    		}
		    		// The last course closes whatever group is open, including a group of one.
		    		if(i==arraySize-1){
		    			tipo_creditos_materias.put(materiasdisponiblesreg[i].getNombreCredito(), array);
			    		array=new JSONArray();
		    		}
		    		System.out.println("i: "+i);   
		    		if(i==arraySize-1){
		    			break;
		    		}
		    		
		    	}

		    	
		System.out.println("LINKED"+tipo_creditos_materias);
		
		return tipo_creditos_materias;
        } catch (Exception e) {
			e.printStackTrace();
		}
        return tipo_creditos_materias;
	}
	
	
	/**
	 * Switches the screen from the course list to the scrolling schedule. For each range of type
	 * CONSULTA it appends rows labelled Día, Hora and Tipo, plus Observación when the range
	 * carries a message; ranges of other types are skipped. Earlier rows are not removed, so a
	 * second call adds another copy.
	 */
	public void validaciones_registro(){
		transparentView.setVisibility(View.GONE);
		expandableListView.setVisibility(View.GONE);
		scroll.setVisibility(View.VISIBLE);
		
		List<RangoFechaReg> list = verificaionesregobj_disp.getRangos_registro_est();
		System.out.println("Lista verificacion rango est:"+list.toString());
		
		 fecha_registro.setText("Fechas para consultar sus materias disponibles:");		 
	    		
		for(int l=0; list.size()>l;l++){
			  String dia=list.get(l).getDia();
	  	      String hora=list.get(l).getHora();
	  	      String tipo=list.get(l).getTipo();
	  	      String fecha=list.get(l).getFecha();
	  	      String horaini=list.get(l).getHoraini();
	  	      String horafin=list.get(l).getHorafin();
	  	      String mensajerango=list.get(l).getMensajeRango();
	  	        if(tipo.equals("CONSULTA")){
	  	      
		  	        	LinearLayout layoutdia= new LinearLayout(mrContext);
		  	        	layoutdia.setOrientation(LinearLayout.HORIZONTAL);
		  	        	// Every view built for one range gets the range's index l as its id, so
		  	        	// ids repeat within a range.
		  	        	layoutdia.setId(l);
		  	        	layoutdia.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		  	        	layoutdia.setGravity(Gravity.CENTER_HORIZONTAL);
		  	        	layoutdia.setPadding(0,10,0,0);
		  	        	
		  	        	TextView diatxtv =new TextView(mrContext);
		  	        	diatxtv.setText("Día: ");
		  	        	diatxtv.setId(l);
		  	        	layoutdia.addView(diatxtv);
		  	        	// getLayoutParams is non-null here only because addView on a LinearLayout
		  	        	// gives the child default params. Reading them before the view is added
		  	        	// would return null.
		  	        	ViewGroup.LayoutParams params = diatxtv.getLayoutParams();
		  	        	params.height=LayoutParams.WRAP_CONTENT;
		  	        	params.width=LayoutParams.WRAP_CONTENT;
			  	        diatxtv.setLayoutParams(params);
			  	        diatxtv.setPadding(0,10,0,10);
			  	        diatxtv.setGravity(Gravity.CENTER);
		  	        	
		  	        	TextView valuediatxtv =new TextView(mrContext);
		  	        	ViewGroup.LayoutParams paramsV = diatxtv.getLayoutParams();
		  	        	paramsV.height=LayoutParams.WRAP_CONTENT;
		  	        	paramsV.width=LayoutParams.WRAP_CONTENT;
		  	        	valuediatxtv.setText(""+dia);
		  	        	valuediatxtv.setId(l);
		  	        	layoutdia.addView(valuediatxtv);
			  	        
		  	        	layout_verificaciones_registro_dispo.addView(layoutdia);
			  	        
		  	        LinearLayout layoutaHora= new LinearLayout(mrContext);
		  	        layoutaHora.setOrientation(LinearLayout.HORIZONTAL);
		  	        layoutaHora.setId(l);
		  	        layoutaHora.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		  	        layoutaHora.setGravity(Gravity.CENTER_HORIZONTAL);
	
		  	        
		  	        	TextView horatxtv =new TextView(mrContext);
		  	        	horatxtv.setText("Hora: ");
		  	        	horatxtv.setId(l);
		  	        	layoutaHora.addView(horatxtv);
		  	        	ViewGroup.LayoutParams paramshora = horatxtv.getLayoutParams();
		  	        	paramshora.height=LayoutParams.WRAP_CONTENT;
		  	        	paramshora.width=LayoutParams.WRAP_CONTENT;
		  	        	horatxtv.setLayoutParams(paramshora);
		  	        	horatxtv.setPadding(0,10,0,10);
		  	        	horatxtv.setGravity(Gravity.CENTER);
		  	        	
		  	        	TextView valueHoratxtv =new TextView(mrContext);
		  	        	ViewGroup.LayoutParams paramsHora = horatxtv.getLayoutParams();
		  	        	paramsHora.height=LayoutParams.WRAP_CONTENT;
		  	        	paramsHora.width=LayoutParams.WRAP_CONTENT;
		  	        	valueHoratxtv.setText(""+hora);
		  	        	valueHoratxtv.setId(l);
		  	        	layoutaHora.addView(valueHoratxtv);
		  	        	
		  	        	layout_verificaciones_registro_dispo.addView(layoutaHora);
			  	       
		  	        LinearLayout layoutTipo= new LinearLayout(mrContext);
		  	        layoutTipo.setOrientation(LinearLayout.HORIZONTAL);
		  	        layoutTipo.setId(l);
		  	        layoutTipo.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		  	        layoutTipo.setGravity(Gravity.CENTER_HORIZONTAL);
	
		  	        
		  	        	TextView tipotxtv =new TextView(mrContext);
		  	        	tipotxtv.setText("Tipo: ");
		  	        	tipotxtv.setId(l);
		  	        	layoutTipo.addView(tipotxtv);
		  	        	ViewGroup.LayoutParams paramstipo = tipotxtv.getLayoutParams();
		  	        	paramstipo.height=LayoutParams.WRAP_CONTENT;
		  	        	paramstipo.width=LayoutParams.WRAP_CONTENT;
		  	        	tipotxtv.setLayoutParams(paramstipo);
		  	        	tipotxtv.setPadding(0,10,0,10);
		  	        	tipotxtv.setGravity(Gravity.CENTER);
		  	        	
		  	        	TextView valuetipotxtv =new TextView(mrContext);
		  	        	ViewGroup.LayoutParams paramstipos = tipotxtv.getLayoutParams();
		  	        	paramstipos.height=LayoutParams.WRAP_CONTENT;
		  	        	paramstipos.width=LayoutParams.WRAP_CONTENT;
		  	        	valuetipotxtv.setText(""+tipo);
		  	        	valuetipotxtv.setId(l);
		  	        	layoutTipo.addView(valuetipotxtv);
		  	        	
		  	        	layout_verificaciones_registro_dispo.addView(layoutTipo);
		  	        	 // The observation row is added only when the range has a message.
		  	        	 if(mensajerango!=null){
				  	        	LinearLayout layoutMensaje= new LinearLayout(mrContext);
				  	        	layoutMensaje.setOrientation(LinearLayout.HORIZONTAL);
				  	        	layoutMensaje.setId(l);
				  	        	layoutMensaje.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				  	        	layoutMensaje.setGravity(Gravity.CENTER_HORIZONTAL);
			
				  	        	
				  	        	TextView mensajetxtv =new TextView(mrContext);
				  	        	mensajetxtv.setText("Observación: ");
				  	        	mensajetxtv.setId(l);
				  	        	layoutMensaje.addView(mensajetxtv);
				  	        	ViewGroup.LayoutParams paramstipomen = mensajetxtv.getLayoutParams();
				  	        	paramstipomen.height=LayoutParams.WRAP_CONTENT;
				  	        	paramstipomen.width=LayoutParams.WRAP_CONTENT;
				  	        	mensajetxtv.setLayoutParams(paramstipomen);
				  	        	mensajetxtv.setPadding(0,10,0,10);
				  	        	mensajetxtv.setGravity(Gravity.CENTER);
				  	        	
				  	        	TextView valuemensajetxtv =new TextView(mrContext);
				  	        	ViewGroup.LayoutParams paramstiposmen = mensajetxtv.getLayoutParams();
				  	        	paramstiposmen.height=LayoutParams.WRAP_CONTENT;
				  	        	paramstiposmen.width=LayoutParams.WRAP_CONTENT;
				  	        	valuemensajetxtv.setText(""+mensajerango);
				  	        	valuemensajetxtv.setId(l);
				  	        	layoutMensaje.addView(valuemensajetxtv);
				  	        	
				  	        	layout_verificaciones_registro_dispo.addView(layoutMensaje);
		  	        	 }
	  	        }
		}
		
	}
	
	
	/**
	 * Clears the three flags, then sets each flag whose range type (REGISTRO, REGISTRO ADICIONAL
	 * or CONSULTA) has a range that meets two tests. The range must be dated today by the server,
	 * and its start and end hours, inclusive, must enclose the server's current hour. Example: a
	 * CONSULTA range dated today from 08:00 to 10:00, with server hour 09:15, sets consulta_dispo;
	 * the same range at 10:01, or on another date, leaves it false. Returns its argument
	 * unchanged.
	 */
	public List<RangoFechaReg> VerificarRangoPermitido(List<RangoFechaReg> rangodefechaparaestudiante){	
		List<RangoFechaReg> list= rangodefechaparaestudiante;		
		// Resetting first makes each opening depend only on the current server answer, not on a
		// flag left true by an earlier one.
		registroPermitido_dispo=consulta_dispo=registroAdcional_dispo=false; //cada apertura decide con la fecha del servidor
		try {				
			Log.e("FechaActualSistema from list ",list.toString());
			// Times parsed with HH:mm alone all fall on the same default day, so the getTime
			// comparisons below compare only the time of day. A range whose end hour comes before
			// its start, such as 22:00 to 01:00, matches no hour.
			SimpleDateFormat dateF    = new SimpleDateFormat("HH:mm"); 
			SimpleDateFormat dateF2= new SimpleDateFormat("yyyy-MM-dd"); 
						
			FechaActualSistema f_actual=verificaionesregobj_disp.getFecha_actual();
			// The server's year, month and day are joined as yyyy-MM-dd so the result can compare
			// equal to a range's parsed registration date.
			Date	fechaActual = dateF2.parse(f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());				
			Date    hora2 = dateF.parse(f_actual.getHoraActual());
			System.out.println("Fecha:"+fechaActual+"hora: "+hora2 );

			
			Date hora1,hora3 , fechaRegistro ;
			for(int l=0; list.size()>l;l++){
				
				// A range whose type matches none of the three strings is ignored. Any
				// ParseException ends the loop with the flags set so far.
				if(list.get(l).getTipo().equals("REGISTRO")){
							
					hora1 = dateF.parse(""+list.get(l).getHoraini());
					hora3 = dateF.parse(""+list.get(l).getHorafin());
					fechaRegistro = dateF2.parse(""+list.get(l).getFechaRegistro());
		
					System.out.println("Promedio - Fecha Registro estudiante:"+fechaRegistro);
				
			    	System.out.println("Desde: "+hora1+" Hasta: "+hora3+ "Hora actual: "+hora2);
					if( (hora1.getTime() <= hora2.getTime() && hora2.getTime() <= hora3.getTime()) ){
						
						if(fechaRegistro.compareTo(fechaActual)==0){
							
							Log.e("FechaActualSistema+","Fecha de REGISTRO");
							registroPermitido_dispo=true;
						
						}
					}	
				}
				
				if(list.get(l).getTipo().equals("REGISTRO ADICIONAL")){
					
					Date hora1Adcional = dateF.parse(""+list.get(l).getHoraini());
					Date hora3Adcional = dateF.parse(""+list.get(l).getHorafin());
					Date fechaRegistroAdcional = dateF2.parse(""+list.get(l).getFechaRegistro());
			
					System.out.println("Promedio - fechaRegistroAdcional estudiante: "+fechaRegistroAdcional);
			    	System.out.println("Desde: "+hora1Adcional+" Hasta: "+hora3Adcional+ "Hora actual: "+hora2);
					if( (hora1Adcional.getTime() <= hora2.getTime() && hora2.getTime() <= hora3Adcional.getTime()) ){
	
						if(fechaRegistroAdcional.compareTo(fechaActual)==0){
							Log.e("FechaActualSistema+","Fecha de REGISTRO ADICIONAL");
							registroAdcional_dispo=true;
						
						}
					}	
				}
				
				if(list.get(l).getTipo().equals("CONSULTA")){
					
					Date hora1Adcional = dateF.parse(""+list.get(l).getHoraini());
					Date hora3Adcional = dateF.parse(""+list.get(l).getHorafin());
					Date fechaRegistroAdcional = dateF2.parse(""+list.get(l).getFechaRegistro());
			
					System.out.println("Promedio - Fecha consulta estudiante: "+fechaRegistroAdcional);
			    	System.out.println("Desde: "+hora1Adcional+" Hasta: "+hora3Adcional+ "Hora actual: "+hora2);
					if( (hora1Adcional.getTime() <= hora2.getTime() && hora2.getTime() <= hora3Adcional.getTime()) ){
	
						if(fechaRegistroAdcional.compareTo(fechaActual)==0){
							Log.e("FechaActualSistema+","Fecha de CONSULTA");
							consulta_dispo=true;

						
						}
					}	
				}
			
			}
			
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		return list;
		
	}
	
	/**
	 * Sets registroporpromedio_dispo to true when the server's current date falls between the
	 * earliest and latest dates of the general ranges, both inclusive. Example: ranges dated the
	 * 3rd, 5th and 9th of one month accept any current day from the 3rd to the 9th, including the
	 * 4th, which no range lists. Returns its argument unchanged.
	 */
	public List<RangoFechaReg> RangoPromedio(List<RangoFechaReg> rangogeneral){	
		List<RangoFechaReg> listrangos= rangogeneral;
		
		try {
			Log.e("FechaActualSistema from RangoPromedio: ",listrangos.toString());
			SimpleDateFormat horaformato    = new SimpleDateFormat("HH:mm"); 
			SimpleDateFormat dateformato= new SimpleDateFormat("yyyy-MM-dd"); 
			
			FechaActualSistema f_actual=verificaionesregobj_disp.getFecha_actual();
			// Built the same way as in VerificarRangoPermitido, so the time of day is midnight and
			// compareTo works on whole days.
			Date fechaActual = dateformato.parse(f_actual.getAnioActual()+"-"+f_actual.getMesActual()+"-"+f_actual.getDiaActual());				
			Date horaactual = horaformato.parse(f_actual.getHoraActual());
			System.out.println("Fecha:"+fechaActual+"hora: "+horaactual );
		
		
			List<Date> dates = new ArrayList<Date>();
			for(int l=0; listrangos.size()>l;l++){
			
				Date fechaRegistro1 = dateformato.parse(""+listrangos.get(l).getFecha());
				dates.add(fechaRegistro1);
			}
			// Returning early also avoids Collections.min and max, which throw on an empty
			// collection.
			if(dates.isEmpty()){ //sin rangos generales no hay registro por promedio
				registroporpromedio_dispo=false;
				return listrangos;
			}
			
			System.out.println("Minimum Element : " + dateformato.format(Collections.min(dates)));
			System.out.println("Max Element : " + dateformato.format(Collections.max(dates)));
			
			System.out.println("fechaActualej "+fechaActual);
			
			if( (fechaActual.compareTo(Collections.min(dates))>=0) && (fechaActual.compareTo(Collections.max(dates))<=0) ){			
				System.out.println("Esta en registros por promedio");
				registroporpromedio_dispo=true;					
			}
			else{
				System.out.println("No Esta en registros por promedio");
				registroporpromedio_dispo=false;
			}
		} catch (ParseException e) {	
			e.printStackTrace();
		}
		return listrangos;

	}
	/**
	 * Fetches the registration checks for the enrollment number passed to execute; onCreateView
	 * waits on it with get().
	 */
	public class AsynVerificacionesRegistro extends AsyncTask<String, Void, VerificacionesRegistros>{

	 	@Override
			protected void onPreExecute()
			{

       		
			}

			protected VerificacionesRegistros doInBackground(String... params){
				String matricula=params[0];  		
				// Starts from a default object, so the caller receives that object, not null, when
				// the call throws.
				VerificacionesRegistros verificar=new VerificacionesRegistros();
				// Replaces the shared static client on each run.
				leerWebService = new LeerWebService();
				
	 			try
	 			{    
	 				verificar=leerWebService.verificaciones_registros(matricula);
	 				
	 		   		System.out.println("AsynVerificacionesRegistro: "+verificar.toString());

	 				
	 			}

	 			catch (Exception e) {
	 				e.printStackTrace();

	 			} 		

	 			return verificar;
			}

			protected void onPostExecute(String result){

			}

		}
	    
	    
	    
	    /**
	     * Loads the available courses off the UI thread, then shows them or an empty-state
	     * message. onPreExecute and onPostExecute run on the UI thread, so the overlay is shown
	     * before the fetch and hidden after either outcome.
	     */
	    private class CargarMateriasDisponiblesRegistro extends AsyncTask<String, Void, String> {
	        @Override
	        protected void onPreExecute() {
	        		    	
	        	transparentView.setVisibility(View.VISIBLE);
	        }

	 	    @Override
	        protected String doInBackground(String... params) {
	        	
	    	
		    	try {
		   			leerWebService = new LeerWebService();
		   		    // If the call or the grouping throws, materias keeps its earlier value, which
		   		    // is null on the first load.
		   		    materiasdisponiblesregistro = leerWebService.mostrarMateriasDisponiblesRegistro(decomat);	
		   		    // Ordenamiento runs here in the background, so the static detail maps are also
		   		    // rebuilt off the UI thread.
		   		    materias=Ordenamiento(materiasdisponiblesregistro);		   		   		    
		   		    
		   		} catch (Exception e) {
		   			e.printStackTrace();
		   	    }
				return null;
	        }
	     	    	 
			@Override
	        protected void onPostExecute(String result) {
	        	// An empty or missing result hides the list, shows the message in its place and
	        	// repeats it in the modal note.
	        	if(materias==null || materias.size()==0){
	    			nomateriashistor.setVisibility(View.VISIBLE);
	    			expandableListView.setVisibility(View.GONE);
	    			nomateriashistor.setText("No hay información a mostrar");
	    			showAlert("No hay información a mostrar");
	    		}else{
	    			LoadmateriasRegistradas();
	    		}
	        	transparentView.setVisibility(View.GONE);
	        }
	        
	    }
}
