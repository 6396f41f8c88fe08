/*
 * Shows an academic history for the identifier kept in shared preferences as an expandable list:
 * one group per credit entry of a Carrera, with that entry's subject names as children.
 * onCreateView reads and decodes the identifier and starts CargahistorialAsyncTask, which fetches
 * the Carrera from LeerWebService off the UI thread into a static field. On completion the task
 * either binds the list through LoadmateriasRegistradas or shows an alert, plus an on-screen
 * message when the result is empty. Dismissing the alert opens the secondary menu of
 * SlidingActivity.pssm.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import ec.com.espol.academicoespol.ListAdapter.HistorialParentLevelAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.Carrera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class HistorialFragment extends Fragment {
    public HistorialFragment() {
    }
    
    /**
     * Static and shared by every instance; reset in onCreateView and replaced by the background
     * fetch.
     */
    public static Carrera carrera;
    
    ExpandableListAdapter expandableListAdapter;
    ExpandableListView expandableListView;
    List<String> expandableListTitle;
    private HashMap<String, List<String>> expandableListDetail;

    View transparentView;
    
    TextView nomateriashistor;
    
    //numero de Matricula compartida
     String numeroMatricula;
     String decomat;
     LeerWebService leerWebService;
     
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
          View rootView = inflater.inflate(R.layout.historial, container, false);
          expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView_Parent);
         
          //numero de Matricula compartida
          SharedPreferences settings = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
          numeroMatricula = settings.getString("00m010101k00", "");
        //decode
               byte[] dataAD = Base64.decode(numeroMatricula,Base64.DEFAULT); 
               decomat = new String (dataAD);
               // If the fetch throws, the exception is caught and this fresh Carrera stays in
               // place, since carrera is not reassigned.
               carrera = new Carrera();
          
          transparentView = rootView.findViewById(R.id.transpView);
          nomateriashistor = (TextView)rootView.findViewById(R.id.Nomateriasregistradashist);
               
          CargahistorialAsyncTask mytask = new CargahistorialAsyncTask(); 
          mytask.execute();
          
          return rootView;
    }
    
    //------historial-------//
    
    public HashMap<String, List<String>> getTituloHistorial() {
      	// LinkedHashMap keeps the credit order for the group titles; two credits with the same
      	// name merge into one key, and the later subject list wins.
      	HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
      	if(carrera != null){
	      	for(int i=0;i<carrera.getListaCreditos().size();i++){
	      		
	      		List<String> subitem = new ArrayList<String>();
	      			
	      		// Children keep the subject order, so a credit holding subjects A then B gets the
	      		// child list [A, B].
	      		for(int j=0;j<carrera.getListaCreditos().get(i).getListaMateriaCreditos().size();j++){
	      			
	      			subitem.add(carrera.getListaCreditos().get(i).getListaMateriaCreditos().get(j).getNombreMateria());
	      			
	      		}
	      		expandableListDetail.put(carrera.getListaCreditos().get(i).getNombreCredito(), subitem);
	      		
	      		System.out.println("i="+i+" Tipo credito="+carrera.getListaCreditos().get(i).getNombreCredito());
	      	}
      	}
      		
      	return expandableListDetail;
      }
	
	public void LoadmateriasRegistradas(){
	    
		if(expandableListView != null){
	        expandableListDetail = getTituloHistorial();
	        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
	        // The adapter receives the same title list and map that the child-click toast reads
	        // from below.
	        HistorialParentLevelAdapter parentLevelAdapter = new HistorialParentLevelAdapter(getActivity(), expandableListTitle, expandableListDetail); 
	        expandableListView.setAdapter(parentLevelAdapter);
	    }

		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

	        @Override
	        public void onGroupExpand(int groupPosition) {
	        	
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
		            	
		            	// Shows "group title -> subject name" for the tapped child.
		            	Toast.makeText(
		    					getActivity(),
		    					
		                        expandableListTitle.get(groupPosition)
		                                + " -> "
		                                + expandableListDetail.get(
		                                        expandableListTitle.get(groupPosition)).get(
		                                        childPosition), Toast.LENGTH_SHORT
		                		).show();
		                // Returning false reports the click as not consumed.
		                return false;
		            }
		        });
	    
	}
    //----async task---//
    
   private class CargahistorialAsyncTask extends AsyncTask<String, Void, String>{
    	
 	@Override
             protected void onPreExecute() {
            	 transparentView.setVisibility(View.VISIBLE);
            	
             } 
 	@Override
 	    protected String doInBackground(final String... args) {
 	  		try{
 	  			
 	  			leerWebService = new LeerWebService();
 	  			
 	  			// Runs on the background thread and overwrites the static carrera, so
 	  			// onPostExecute sees the fetched value.
 	  			carrera = leerWebService.historial(decomat);
 	  			
 	  	 }catch(Exception e){
	     		e.printStackTrace();
	     }
	     return null;   
 	}
		 @Override
		    protected void onPostExecute(final String success) {
			 // A detached fragment has no activity for the alert builder or the adapter, so
			 // nothing is shown.
			 if (getActivity() == null) return;
			 
			// Three outcomes: a Carrera with at least one credit is bound to the list; a null
			// result gets the connection-failure alert; an empty one gets both the on-screen
			// message and an alert.
			if(carrera != null && carrera.getListaCreditos().size() != 0){
				LoadmateriasRegistradas();
			}else if(carrera == null){
		 		showAlert("No se pudo establecer la conexi\u00f3n con el servidor, vuelva a intentar");
			}else{
				nomateriashistor.setVisibility(View.VISIBLE);
		 		nomateriashistor.setText("No hay informaci\u00f3n a mostrar");
		 		showAlert("No hay informaci\u00f3n a mostrar");
			}
			
			
            // The overlay is hidden in all three branches.
            transparentView.setVisibility(View.GONE);
			 
		 }
	 } 
   
    private void showAlert(String mensaje) {
    	// setCancelable(false) below means the dialog closes only through its OK button.
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
    	// set title
    	alertDialogBuilder.setTitle("Nota:");
    	// set dialog message
    	alertDialogBuilder
    		.setMessage(mensaje)
    		.setCancelable(false)
    		
    		.setNegativeButton("OK",new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog,int id) {
    				dialog.dismiss();
    				// After the dialog closes, the sliding menu's secondary panel is opened
    				// through the static SlidingActivity.pssm.
    				SlidingActivity.pssm.showSecondaryMenu();
    			}
    		});
    	 
    		// create alert dialog
    		AlertDialog alertDialog = alertDialogBuilder.create();
    	 
    		// show it
    		alertDialog.show();

      }
}
