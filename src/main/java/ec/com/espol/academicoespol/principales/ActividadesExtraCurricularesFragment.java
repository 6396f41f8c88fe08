/*
 * Loads the student's extracurricular activities and shows their names as groups of an expandable
 * list. onCreateView reads a Base64 value from the "MyPrefs" preferences, decodes it and starts an
 * AsyncTask. The task covers the screen with an overlay, fetches the list through LeerWebService
 * off the UI thread into a static field, then builds a name-to-children map on the UI thread and
 * installs the adapter. A null list and an empty list each show their own message in a text view
 * and in a dialog, whose OK button opens the sliding activity's secondary menu.
 */
package ec.com.espol.academicoespol.principales;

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

import ec.com.espol.academicoespol.ListAdapter.ActivExtCuCustomExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.ActividadExtracurricular;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ActividadesExtraCurricularesFragment extends Fragment {
	View transparentView;
	ExpandableListView expandableListView;
	ExpandableListAdapter expandableListAdapter;
	List<String> expandableListTitle;
	HashMap<String, List<String>> expandableListDetail;	
	TextView nomActiExtCu;
	LeerWebService leerWebService;
	String numeroMatricula;
	String decomat;
	
	/**
	 * Static, so every instance shares it; doInBackground writes it off the UI thread and
	 * getTituloMateria reads it afterwards on the UI thread, and it is null until a fetch returns
	 * a list.
	 */
	public static List<ActividadExtracurricular> listActividadesExtraCu;
	
	//comienzo cuando se abre el fragment de actividades extra curriculares
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {   
		View rootView = inflater.inflate(R.layout.fragment_actividades_extra_curriculares, container, false);
		nomActiExtCu = (TextView) rootView.findViewById(R.id.activiExtCu);
		
        SharedPreferences prefs = this.getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // An empty string is the default when the key is absent; the decoded text, not this stored
        // value, is what the web service receives.
        numeroMatricula = prefs.getString("00m010101k00", "");
        
        // Base64.decode throws IllegalArgumentException on malformed input, and new String uses
        // the platform default charset.
        decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
        transparentView = rootView.findViewById(R.id.transpView);
        
        AsyncCargarRegistradasn mytask = new AsyncCargarRegistradasn();
		// execute runs onPreExecute on the UI thread right away, doInBackground on a worker
		// thread, then onPostExecute back on the UI thread.
		mytask.execute();
		return rootView;
	
	}
	
	//sc:initAsync
	private class AsyncCargarRegistradasn extends AsyncTask<String, Void, String> {  
		
		protected void onPreExecute() {
			transparentView.setVisibility(View.VISIBLE);	
		}
		
		protected String doInBackground(String... arg1) {
		try {
			leerWebService = new LeerWebService();
			
			// Any exception is only printed, so onPostExecute still runs; with no earlier result
			// the list stays null and the connection message appears.
			listActividadesExtraCu = leerWebService.asynListPasantiasEstudiante(decomat);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		}
		
		protected void onPostExecute(String resultado) {
			// The fragment may already be detached when the fetch finishes, and the adapter and
			// alert both need a non-null activity.
			if (getActivity() == null) return;
			LoadmateriasRegistradas();
			transparentView.setVisibility(View.GONE);
		}

	}
	
	//popular listview
	public HashMap<String, List<String>> getTituloMateria() {
		// LinkedHashMap keeps groups in the order the service returned them; two activities with
		// the same name share one key, so only one group shows.
		HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
		
		if(listActividadesExtraCu != null){
			if(listActividadesExtraCu.size()>0){
				for(int i =0; i<listActividadesExtraCu.size();i++){
					List<String> subitem = new ArrayList<String>();
					// Each group gets exactly one empty-string child.
					subitem.add("");
					expandableListDetail.put(listActividadesExtraCu.get(i).getNombre_actividad(), subitem);
				}
			}else if(listActividadesExtraCu == null || listActividadesExtraCu.size() == 0){
				nomActiExtCu.setVisibility(View.VISIBLE);
				nomActiExtCu.setText("No tiene pasantías");
				showAlert("No tiene pasantías");
			}
		}else{
			nomActiExtCu.setVisibility(View.VISIBLE);
			nomActiExtCu.setText("No se pudo establecer la conexión con el servidor, vuelva a intentar");
			showAlert("No se pudo establecer la conexión con el servidor, vuelva a intentar");
		}
		
		return expandableListDetail;
	}
	
	
	//Generar listpasantias
	public void LoadmateriasRegistradas() {
		expandableListDetail = getTituloMateria();
		expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
		expandableListAdapter = new ActivExtCuCustomExpandableListAdapter(this.getActivity(),expandableListTitle, expandableListDetail);
		expandableListView.setAdapter(expandableListAdapter);
	}
	private void showAlert(String mensaje) 
	{
	  android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
	  alertDialogBuilder.setTitle("Nota:");
	  alertDialogBuilder.setMessage(mensaje).setCancelable(false).setNegativeButton("OK",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog,int id) 
			{
			    dialog.dismiss();
					// After closing, the dialog calls showSecondaryMenu on SlidingActivity.pssm,
					// so this alert also switches the screen to that menu.
					SlidingActivity.pssm.showSecondaryMenu();
			}
	     });
	      
		android.app.AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
