package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TextView;

import ec.com.espol.academicoespol.ListAdapter.SolicitudAmpliacionCustomExpandableListAdapter;
import ec.com.espol.academicoespol.ListAdapter.SolicitudRegistroCustomExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.adapter.TransparentProgressDialog;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.Periodo;
import ec.com.espol.academicoespol.objetos.SolicitudLibreOpcion;
import ec.com.espol.academicoespol.objetos.SolicitudListaEspera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/********************************************************
 * FUNCIONALIDAD:
 * En esta clase o fragmento se muestra las solicitudes de ampliacion y solicitud de registro
 * registradas en el SAE ESPOL
 * ******************************************************/

public class SolicitudAmpliacionFragment extends Fragment {
	

	 	//manejara todo el tema del WebService
	 	static LeerWebService leerWebService;
		
		//periodo actual
		static Periodo periodo;	
		
		//variable global
		public static Context contextSolic;
	
		
		/**
		 * Views, adapters and lists are static so the static LoadmateriasRegistradas and the
		 * static AsyncTask can reach them. Each onCreateView overwrites them with the newest
		 * layout.
		 */
		static ExpandableListView expandableListView;
		static ExpandableListView expandableListViewSR;
		
		static ExpandableListAdapter expandableListAdapter;
		static ExpandableListAdapter expandableListAdapterSR;
		
		static TextView solicitubRegis;
		static TextView tituloregistro;
		
		//numero Matricula
		static String numeroMatricula;
	
		//TITULOS DE CADA UNA DE LAS LISTA
		static List<String> expandableListTitle;
		static HashMap<String, List<String>> expandableListDetail;
		static List<String> expandableListTitleSR;
		static HashMap<String, List<String>> expandableListDetailSR;
		
		//Vista Transparente
		public static View transparentView;
		
		//TOTAL solicitudes REGISTRO
		public static List<SolicitudLibreOpcion> listaSolicitudRegistro;
		/**
		 * A null list is read by LoadmateriasRegistradas as no answer from the server, and both
		 * tabs are then hidden.
		 */
		public static List<SolicitudListaEspera> listaSolicitudListaEspera;
		
		
		
		private TransparentProgressDialog pdialreg;
		//TEXTOS de notificaciones			
		static TextView textSoliAmpl;
		static TextView textSolicitudAmpl;
		
		static TabHost tabs;
				
		
		
		
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		//Inflate the layout for this fragment
				View rootView =inflater.inflate(R.layout.solicitud_ampliacion, container, false);// los textView deben garantizar que se reconozca + -
					
				//obtenemos el numero de matricula guardado
				SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);//el control de sesiones
				// The matrícula is stored Base64-encoded under this key, and the decoded bytes are
				// turned back into text with the platform default charset.
				String mat = prefs.getString("00m010101k00", "");
				numeroMatricula=new String(Base64.decode(mat, Base64.DEFAULT));
							
				//Set layout on the current wall
				expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
				expandableListViewSR = (ExpandableListView) rootView.findViewById(R.id.expandableListViewSR);
				
				solicitubRegis= (TextView) rootView.findViewById(R.id.textSoliRegis);
				tituloregistro= (TextView) rootView.findViewById(R.id.textSoliRegis);
				
				
				textSoliAmpl=(TextView)rootView.findViewById(R.id.textSoliAmpl);
				textSolicitudAmpl=(TextView)rootView.findViewById(R.id.textSolicitudAmpliacion);
				// It stays hidden until showAlert writes an error or notice into it.
				textSolicitudAmpl.setVisibility(View.GONE);

				contextSolic = getActivity();
				
				transparentView=rootView.findViewById(R.id.transpView);
				
				
				

				Resources res = getResources();
				
				tabs=(TabHost)rootView.findViewById(android.R.id.tabhost);
				// setup() must run before addTab when the TabHost comes from a layout rather than
				// a TabActivity.
				tabs.setup();

				//agregar INFO AL TAB1
				TabHost.TabSpec spec=tabs.newTabSpec("mitab1");
				spec.setContent(R.id.tab1);
				spec.setIndicator(""+getResources().getString(R.string.solicituAmpliacion),res.getDrawable(R.drawable.shadow));
				tabs.addTab(spec);
				
				//agregar INFO AL TAB2
				spec=tabs.newTabSpec("mitab2");
				spec.setContent(R.id.tab2);
				spec.setIndicator(""+getResources().getString(R.string.solicituRegid),res.getDrawable(R.drawable.shadow));
				tabs.addTab(spec);
				
				
				
				tabs.setCurrentTab(0);
				// Children 0 and 1 are the two tabs in the order they were added, and both titles
				// take textSoliAmpl's colours.
				TextView x = (TextView) tabs.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
				x.setTextColor(textSoliAmpl.getTextColors());
				TextView xregistro = (TextView) tabs.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
				xregistro.setTextColor(textSoliAmpl.getTextColors());

			
				System.out.println("Solicitud +" + numeroMatricula);
				// The task reads numeroMatricula, so it must start only after the decoding above.
				AsyncCargarRegistradasn mytask = new AsyncCargarRegistradasn();
				mytask.execute();
						
				return rootView;
	}
	
	//funcionalidad para colocar los titulo de las solicitudes de AMPLIACION
	public static HashMap<String, List<String>> getTituloMateria() {
		// LinkedHashMap keeps insertion order, so groups show in list order. The (i+1) prefix also
		// keeps keys distinct, so two courses with the same name don't overwrite each other. For
		// example, a third item of type "G" named Física becomes "3. PRÁCTICA DE Física".
		HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
		
		// A null list gives an empty map, so adapters can still be built before the null check in
		// LoadmateriasRegistradas.
		if(listaSolicitudListaEspera!=null){
		for(int i=0;i<listaSolicitudListaEspera.size();i++){
						
			List<String> subitem = new ArrayList<String>();
			
			// Each group gets exactly one empty child row.
			subitem.add("");
					
			//aqui colocamos si es de alguna practica
            if("G".equals(listaSolicitudListaEspera.get(i).getTipocurso())){
            	expandableListDetail.put((i+1)+". "+"PRÁCTICA DE "+listaSolicitudListaEspera.get(i).getNombre(), subitem);
            }else{
            	expandableListDetail.put((i+1)+". "+listaSolicitudListaEspera.get(i).getNombre(), subitem);
            	
            	}
						
			System.out.println("i="+i+" NOMBRE MATERIA="+listaSolicitudListaEspera.get(i).getNombre());
		}
		
		  System.out.println("detalle_: "+ expandableListDetail.toString());
		}
				
		 return expandableListDetail;
	}
	


	//funcionalidad para colocar los titulo de las solicitudes de REGISTRO
	public static HashMap<String, List<String>> getTituloMateriaRS() {
		// Same scheme as getTituloMateria: ordered keys, numbered from 1, with a prefix for type
		// "G".
		HashMap<String, List<String>> expandableListDetailSR = new LinkedHashMap<String, List<String>>();
		if(listaSolicitudRegistro!=null){
		for(int i=0;i<listaSolicitudRegistro.size();i++){
						
			List<String> subitem = new ArrayList<String>();
			
			subitem.add("");
					
			//aqui colocamos si es de alguna practica
            if("G".equals(listaSolicitudRegistro.get(i).getTipocurso())){
            	expandableListDetailSR.put((i+1)+". "+"PRÁCTICA DE "+listaSolicitudRegistro.get(i).getNombre(), subitem);
            }else{
            	expandableListDetailSR.put((i+1)+". "+listaSolicitudRegistro.get(i).getNombre(), subitem);
            	
            	}
						
		}
		
		  System.out.println("detalle_: "+ expandableListDetailSR.toString());
		}
				
		 return expandableListDetailSR;
	}
	

	//metodo para LISTA REGISTROS
		public static void LoadmateriasRegistradas() {
		//COLOCAMOS LOS VALORES DE LOS NOMBRES DE LAS MATERIAS
		expandableListDetail = getTituloMateria();
		// Titles come from keySet, so they keep the map's insertion order.
		expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
		
		
		expandableListAdapter = new SolicitudAmpliacionCustomExpandableListAdapter(contextSolic, expandableListTitle, expandableListDetail);
		expandableListView.setAdapter(expandableListAdapter);
				
		//SOLICITUD DE REGISTROS
		expandableListDetailSR = getTituloMateriaRS();
		expandableListTitleSR = new ArrayList<String>(expandableListDetailSR.keySet());
		
		expandableListAdapterSR = new SolicitudRegistroCustomExpandableListAdapter(contextSolic, expandableListTitleSR, expandableListDetailSR);
		expandableListViewSR.setAdapter(expandableListAdapterSR);
		
			//sin respuesta del servidor
			if( listaSolicitudListaEspera==null ||  listaSolicitudRegistro==null ){
				showAlert("No se pudo establecer la conexión con el servidor, vuelva a intentar");
				tabs.setVisibility(View.GONE);
				return;
			}
			
			//sin ninguna solicitud
			if( listaSolicitudListaEspera.size()==0 &&  listaSolicitudRegistro.size()==0 ){
				
				showAlert("No tienes solicitudes registradas para el período "+periodo.getAnio()+" - "+periodo.getTermino()+" Término");
				
				tituloregistro.setVisibility(View.GONE);
				
				tabs.setVisibility(View.GONE);
			
				
			}
			
			//TABPANEL DE SOLICITUD REGISTRADAS 
			if(listaSolicitudRegistro.size()>0) {
				solicitubRegis.setVisibility(View.GONE);
				expandableListViewSR.setVisibility(View.VISIBLE);
				} 
				
				if(listaSolicitudRegistro.size()==0) {
					solicitubRegis.setVisibility(View.VISIBLE);
					solicitubRegis.setText("No tienes solicitudes de registro para el período "+periodo.getAnio()+" - "+periodo.getTermino()+" Término");
					expandableListViewSR.setVisibility(View.GONE);
					}
			////////FIN DE LISTA DE SOLICITUD DE REGISTROS!
			
			
			//TABPANEL DE SOLICITUD AMPLIACIONES
			if(listaSolicitudListaEspera.size()>0) {
				textSoliAmpl.setVisibility(View.GONE);
				expandableListView.setVisibility(View.VISIBLE);
				} 
				
				if(listaSolicitudListaEspera.size()==0) {
					textSoliAmpl.setVisibility(View.VISIBLE);
					textSoliAmpl.setText("No tienes solicitudes de ampliación para el período "+periodo.getAnio()+" - "+periodo.getTermino()+" Término");
					expandableListView.setVisibility(View.GONE);
					}
			////////FIN DE LISTA DE SOLICITUD DE AMPLIACIONES!
		
		}
	


	// mostrar el mensaje de error 
	private static void showAlert(String mensaje){
		// The message is also written to textSolicitudAmpl, so it stays on screen after the dialog
		// closes.
		textSolicitudAmpl.setVisibility(View.VISIBLE);
		textSolicitudAmpl.setText(mensaje);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contextSolic);	      
	      
	      // set title
	      alertDialogBuilder.setTitle("Nota:");
	      
	     			      	      
	      // set dialog message
	      alertDialogBuilder
	        .setMessage(mensaje)
	        .setCancelable(false)
	        .setNegativeButton("OK",new DialogInterface.OnClickListener() {
	          // The dialog can't be cancelled, so OK is the only way out, and it always opens the
	          // secondary menu of SlidingActivity.pssm.
	          public void onClick(DialogInterface dialog,int id) {
	            // if this button is clicked, close
	            // the dialog box
	        	  dialog.dismiss();
	        	
	        	  	//Mandamos a llamar a nuestro MENU!!!  	 
		    		SlidingActivity.pssm.showSecondaryMenu();	        	  	  
	 
	          }
	        });
	      
	      // create alert dialog
	      AlertDialog alertDialog = alertDialogBuilder.create();
	      
	      // show it
	      alertDialog.show();
	}
	
	
	
	//AsyncTask Interno
	public static class AsyncCargarRegistradasn extends AsyncTask<String, Void, String> {
		/**
		 * Runs on the UI thread: the transparent view covers the screen while data loads.
		 */
		@Override
		protected void onPreExecute() {
			//mostramos la vista transparente
			 transparentView.setVisibility(View.VISIBLE);
					
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Any exception ends the fetch. Fields assigned before the failure keep their new
			// values, later ones keep their old ones, and the result is always null.
			try {
				//variable para conectar
					leerWebService= new LeerWebService();
																	
							
					//obtenemos el periodo actual
					periodo= leerWebService.periodoActual();
							
					//obtenemos la lista de solicitudes de ampliación
					listaSolicitudListaEspera=leerWebService.consultarSolitudesListaEspera(numeroMatricula);
					
					//obtenemos la lista de solicitudes de registro
					listaSolicitudRegistro=leerWebService.consultarSolitudesRegistro(numeroMatricula);
					
					// If the registro list comes back null, this throws, the catch below handles
					// it, and the list stays null.
					System.out.println("Solicitud"+listaSolicitudRegistro.toString());

												
							
												
			}catch (Exception e){
				e.printStackTrace();				
				
			}
					
			return null;
			
		}

		/**
		 * Runs on the UI thread, so it can touch the views. The null result is ignored.
		 */
		@Override
		protected void onPostExecute(String resultado) {	
			//mandamos a cargar en nuestra lista 
			LoadmateriasRegistradas();
						
			transparentView.setVisibility(View.GONE);
											
		}
		
	}
}
