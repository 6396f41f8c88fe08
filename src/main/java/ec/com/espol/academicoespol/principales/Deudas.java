/*
 * Shows two expandable lists of debts, one for debts with a value and one for debts without, for
 * the identifier kept in shared preferences. onCreateView reads and Base64-decodes that
 * identifier, binds the views and starts DeudasAsyncTask. The task shows a covering view, then
 * fetches both lists from LeerWebService off the UI thread into static fields. Back on the UI
 * thread it builds each list's adapter through LoadDeudasValor and LoadDeudasnoValor and hides the
 * cover. The get methods turn the static lists into ordered maps of one-row groups, or reveal a
 * message in the activity's layout when a list is null or empty.
 */
package ec.com.espol.academicoespol.principales;

import android.content.Context;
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

import ec.com.espol.academicoespol.ListAdapter.DeudaNovalorCustomExpandableListAdapter;
import ec.com.espol.academicoespol.ListAdapter.DeudavalorCustomExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.DeudaNoValor;
import ec.com.espol.academicoespol.objetos.DeudaValor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Deudas extends Fragment {
	
	public Deudas() {
	}
	/*Componentes graficos*/
	TextView deudavalor,deudanovalor;
	View transparentView;
	
	ExpandableListView valorexpandableListView,novalorexpandableListView;
    ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    HashMap<String, List<String>> expandableListDetail;
    
    View linenotienedeuvavalor;
    
    /**
     * Static, so the fetched lists are shared by every instance of this fragment and outlive the
     * view; doInBackground writes them and the get methods read them afterwards.
     */
    public static List<DeudaValor> listdeudaValor;
    public static List<DeudaNoValor> listdeudaNoValor;
    
    LeerWebService leerWebService;
    
  //numero de Matricula compartida
    String numeroMatricula;
    String decomat;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.deudas_panel, container, false);
	          
		//numero de Matricula compartida
        SharedPreferences settings = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Falls back to an empty string when nothing was saved under this key; the stored value is
        // Base64 text decoded below.
        numeroMatricula = settings.getString("00m010101k00", "");
      //decode
             byte[] dataAD = Base64.decode(numeroMatricula,Base64.DEFAULT); 
             // decomat is what both web service calls receive; new String uses the platform
             // default charset.
             decomat = new String (dataAD);
        /*Componentes graficos*/
        valorexpandableListView = (ExpandableListView) rootView.findViewById(R.id.valorexpandableListView);
        novalorexpandableListView = (ExpandableListView) rootView.findViewById(R.id.novalorexpandableListView);
        
        // Made visible only by getDeudasvalor when there are no debts with value to list.
        linenotienedeuvavalor = rootView.findViewById(R.id.linenotienedeuda1);
        
        deudavalor = (TextView) rootView.findViewById(R.id.deudavalor);
        deudanovalor = (TextView) rootView.findViewById(R.id.deudanovalor);
        
        transparentView = rootView.findViewById(R.id.transpView);
        
		
        // A new task is started on every view creation, so the data is fetched again each time the
        // view is built.
        DeudasAsyncTask mytask = new DeudasAsyncTask(); 
 	   mytask.execute();
	
        return rootView;
    }
	//----async task---//
	
	private class DeudasAsyncTask extends AsyncTask<String, Void, String>{
   	
			  	@Override
	            protected void onPreExecute() {
	            	transparentView.setVisibility(View.VISIBLE);
	            	
	            } 
			  	@Override
			    protected String doInBackground(final String... args) {
			  		try{			  		
			  			leerWebService = new LeerWebService();
			  			// If this call throws, the second call is skipped and the exception is
			  			// only printed, so both static lists keep whatever they held before, null
			  			// if nothing was ever fetched.
			  			listdeudaValor = leerWebService.deudaValor(decomat);
			  			System.out.println("Lista deudas valor: "+ listdeudaValor);
			  	
			  			listdeudaNoValor = leerWebService.deudaNoValor(decomat);
			  			
			  	 }catch(Exception e){
				     		e.printStackTrace();
				     }
				     // The result is unused; onPostExecute reads the static lists instead.
				     return null;   
		  	}
			 @Override
			    protected void onPostExecute(final String success) {
				 // The fragment may be detached before the task finishes; without an activity the
				 // getActivity().findViewById lookups and adapter constructors below cannot run.
				 if (getActivity() == null) return;
				 
				 deudavalor.setText("Deuda de valor");
				 LoadDeudasValor();
				 
				 deudanovalor.setText("Deuda de no valor");
				 LoadDeudasnoValor();
				 
				 transparentView.setVisibility(View.GONE);

			 }
		 } 
	
	//-----Listas expandible---//
	public HashMap<String, List<String>> getDeudasvalor() {
        // LinkedHashMap keeps the list order, which LoadDeudasValor copies from keySet as the
        // group titles.
        HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
       
        if(listdeudaValor != null && listdeudaValor.size()>0){
        for(int i=0;i<listdeudaValor.size();i++){
        	List<String> subitem = new ArrayList<String>();
        	subitem.add("");
        	
        	// Each debt becomes a group titled "type : value" with one empty child; for example a
        	// debt of type X with value 10 gives the key "X : 10", and two debts with the same
        	// title collapse into a single group.
        	expandableListDetail.put(listdeudaValor.get(i).getTipoDeuda() + " : " + listdeudaValor.get(i).getValor(), subitem);
	        
        	System.out.println("i="+i+" Deuda valor="+listdeudaValor.get(i).getTipoDeuda()+" "+listdeudaValor.get(i).getValor());
        }
        }else{
        	if(listdeudaValor != null && listdeudaValor.size()>0){}else{
        		// Looked up in the activity's view tree rather than rootView; a null list gets the
        		// connection-failure text and an empty list the no-debts text.
        		TextView nodudasvalor = (TextView)getActivity().findViewById(R.id.notienedeuda1);
        		 nodudasvalor.setVisibility(View.VISIBLE);
        		 nodudasvalor.setText(listdeudaValor == null ? "No se pudo establecer la conexión con el servidor, vuelva a intentar" : "No tiene deudas");
        		 
        		 linenotienedeuvavalor.setVisibility(View.VISIBLE);
        	}
        }
 
        return expandableListDetail;
    }
	
	public HashMap<String, List<String>> getDeudasNovalor() {
        HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
       
        if(listdeudaNoValor != null && listdeudaNoValor.size()>0){
        for(int i=0;i<listdeudaNoValor.size();i++){
        	List<String> subitem = new ArrayList<String>();
        	subitem.add("");
        	// Groups are keyed by getCod_unidad alone, so debts sharing a unit code end up as one
        	// group.
        	expandableListDetail.put(listdeudaNoValor.get(i).getCod_unidad(), subitem);
	        
        	System.out.println("i="+i+" Deuda No valor="+listdeudaNoValor.toString());   	
        }
        
        }else{
        	if(listdeudaNoValor != null && listdeudaNoValor.size()>0 ){ }else{
        		// Same message logic as the valued list, but no divider is revealed here.
        		TextView txtNodeudasNovalor = (TextView)getActivity().findViewById(R.id.notienedeuda2);
        		txtNodeudasNovalor.setVisibility(View.VISIBLE);
        		txtNodeudasNovalor.setText(listdeudaNoValor == null ? "No se pudo establecer la conexión con el servidor, vuelva a intentar" : "No tiene deudas");
        		
        	}	
        }
        
        return expandableListDetail;
    }
	public void LoadDeudasValor(){
		// Writes the shared title and detail fields; LoadDeudasnoValor overwrites them right
		// after, while each adapter keeps the map and title list it was built with.
		expandableListDetail = getDeudasvalor();
	        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
	        expandableListAdapter = new DeudavalorCustomExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail); 
	        valorexpandableListView.setAdapter(expandableListAdapter);
	}
	public void LoadDeudasnoValor(){
		expandableListDetail = getDeudasNovalor();
	        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
	        expandableListAdapter = new DeudaNovalorCustomExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail); 
	        novalorexpandableListView.setAdapter(expandableListAdapter);
	}
	
}
