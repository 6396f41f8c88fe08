/*
 * Shows a subject registration screen for the student whose enrolment number is stored
 * Base64-encoded in shared preferences. In onCreateView two AsyncTasks fetch registration checks
 * and a date check, and get() waits for each before any view is chosen. The results go into
 * fields, one of them static, that the register button reads later. When both checks pass,
 * AsyncCargarRegistradasn loads the available subjects into the static listMateriasNovato and
 * builds the expandable list from them. Confirming the dialog runs AsynRegistroMateriaNovatos,
 * which shows the outcome and on success replaces the container with MateriaRegistradasFragment.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import ec.com.espol.academicoespol.ListAdapter.RegistroNovatosExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.MateriaNovato;
import ec.com.espol.academicoespol.objetos.ResultadoRegistroOnline;
import ec.com.espol.academicoespol.objetos.VerificacionesRegistros;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class RegistroNovatosFragment extends Fragment{
	
	Context mContext;
	LeerWebService leerWebService;
	
	String decomat;
	String numeroMatricula;
	
	ExpandableListAdapter expandableListAdapter;
	ExpandableListView expandableListView;
	
	/**
	 * Static, so it outlives this fragment instance; it is filled by AsyncCargarRegistradasn and
	 * read by getTituloMateria.
	 */
	public static List<MateriaNovato> listMateriasNovato;
	HashMap<String, List<String>> expandableListDetail;
	List<String> expandableListTitle;
	
	Button button_registrar;
	
	TextView nomActiExtCu,tiene_deudas;
	
	ScrollView scrolllistmateria,otrosDetalles;
	
	View transparentView;
	
	/**
	 * Stays false if a check throws before assignment; it is null only when the date service
	 * returned null.
	 */
	Boolean verificacioFechaNotavo;
	
	/**
	 * Static so the button's click handler and other code read the same checks fetched in
	 * onCreateView.
	 */
	public static VerificacionesRegistros verificaionesre_novatgobj;
	
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_registro_novatos, container, false);
		
		nomActiExtCu = (TextView) rootView.findViewById(R.id.activiExtCu);
		mContext = getContext();
		tiene_deudas = (TextView) rootView.findViewById(R.id.fecha_registro_promedio);
		numeroMatricula = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
		.getString("00m010101k00", "");
		// decomat holds the decoded number that every server call in this fragment receives.
		decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
		expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
		button_registrar = (Button) rootView.findViewById(R.id.btn_registro);	
		
		verificacioFechaNotavo = false;

		try {
			// get() blocks until each task finishes, so both results exist before the null check
			// and branch below; the date check starts only after the registration check has
			// returned.
			verificaionesre_novatgobj = new AsynVerificacionesRegistro().execute(decomat).get();
			verificacioFechaNotavo = new AsynVerificacionesFechaRegistro().execute(decomat).get();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
		System.out.println("Verificacion "+verificacioFechaNotavo);
		button_registrar.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View arg0) {
				String mensaje_periodo_ordinario_estraordinario="";
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
				
				String numeroMatricula = mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
						.getString("00m010101k00", "");
				// The number is re-read and decoded on each click so the dialog's task gets the
				// value stored at that moment.
				final String decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
				
				// The flag is a string, so only the exact text "true" selects the longer message
				// about the extra fee.
				if(verificaionesre_novatgobj.getEsperiodoextraordinario().equals("true")){
					mensaje_periodo_ordinario_estraordinario="¿Desea registrarse en las materias? El registro de estas materias "
							+ "generará una deuda de valor debido a que está en periodo Extraordinario de registros";
				}else{
					mensaje_periodo_ordinario_estraordinario="¿Desea registrarse en las materias ?";
				}		
				
				alertDialogBuilder.setTitle("Confirmación:");
					alertDialogBuilder.setMessage(mensaje_periodo_ordinario_estraordinario + "")
					.setCancelable(false)
					

					.setNegativeButton("Si",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							
								AsynRegistroMateriaNovatos mytask = new AsynRegistroMateriaNovatos();
								mytask.execute(decomat);
						}
					}).setPositiveButton("Cancelar",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.dismiss();	
						}
					});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			}
		});
			
		
		transparentView = rootView.findViewById(R.id.transpView);
		
		scrolllistmateria = (ScrollView) rootView.findViewById(R.id.scrollView6);
		otrosDetalles = (ScrollView) rootView.findViewById(R.id.scrollViewverification);
		
		
		
		
		// A missing date result or a missing current date from the registration checks is treated
		// as no server response, and the screen stops before showing anything else.
		if(verificacioFechaNotavo==null || verificaionesre_novatgobj.getFecha_actual()==null){ //el servidor no respondió
			showAlert("No se pudo establecer la conexión con el servidor, vuelva a intentar");
			return rootView;
		}
		if(verificacioFechaNotavo){
			// Only "OK" opens the subject list; any other text from the server is shown to the
			// student as the reason.
			if(verificaionesre_novatgobj.getVerifica_registro().equals("OK")){
				scrolllistmateria.setVisibility(View.VISIBLE);
				AsyncCargarRegistradasn mytask = new AsyncCargarRegistradasn();
				mytask.execute();
			}else{
				transparentView.setVisibility(View.GONE);
				nomActiExtCu.setVisibility(View.VISIBLE);
				nomActiExtCu.setText(verificaionesre_novatgobj.getVerifica_registro());
			}
		}else{
			transparentView.setVisibility(View.GONE);
			otrosDetalles.setVisibility(View.VISIBLE);
			// The date check failing hides the overlay and shows this note instead of the list.
			tiene_deudas.setText("No es periodo de registro");
			
		}
			
		return rootView;
	}
	
	
	
	
	/**
	 * Builds a LinkedHashMap that keeps the service order, keyed by subject name, with one empty
	 * string as each group's only child row. Duplicate names collapse into one group because put
	 * replaces the earlier entry; three subjects with two equal names give two groups.
	 */
	public HashMap<String, List<String>> getTituloMateria() {
		HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
		if(listMateriasNovato!=null){
			if (listMateriasNovato.size() > 0) {
				for (int i = 0; i < listMateriasNovato.size(); i++) {
					List<String> subitem = new ArrayList<String>();
					subitem.add("");
					expandableListDetail.put(listMateriasNovato.get(i).getNombremateria(), subitem);
				}

			} else{
				if(listMateriasNovato==null || listMateriasNovato.size()==0){
					nomActiExtCu.setVisibility(View.VISIBLE);
					nomActiExtCu.setText("No tiene materias disponibles para el registro");
					button_registrar.setVisibility(View.GONE);
					showAlert("No tiene disponibles para el registro");
				}
				
			}
		}
				
		return expandableListDetail;
	}
	
	public void LoadmateriasRegistradas() {
		expandableListDetail = getTituloMateria();
		// Group titles are taken from the map's keys, so they follow the same insertion order.
		expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
		expandableListAdapter = new RegistroNovatosExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail);
		expandableListView.setAdapter(expandableListAdapter);
	}
	
	//------------------------------------------------Mesage Alert----------------------
		private void showAlert(String message) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

			alertDialogBuilder.setTitle("Nota:");

			alertDialogBuilder
					.setMessage(message)
					.setCancelable(false)
					.setNegativeButton("OK",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.dismiss();
									// Every alert from this fragment, including the server-failure
									// one, opens the sliding secondary menu when dismissed.
									SlidingActivity.pssm.showSecondaryMenu();
								}
							});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
		
		// --------------------------Clases Tareas Asyncronicas ------------------------------------------------

				/** Tarea Asyncrónica para cargar Registradas de Novatos */
				private class AsyncCargarRegistradasn extends
						AsyncTask<String, Void, String> {
					@Override
					protected void onPreExecute() {
						// The overlay covers the screen while subjects load and is hidden again in
						// onPostExecute.
						transparentView.setVisibility(View.VISIBLE);
					}

					@Override
					protected String doInBackground(String... params) {

						try {
							leerWebService = new LeerWebService();						
							// Uses the decomat field, not the task parameters, so execute() is
							// called with no arguments; if the call throws, listMateriasNovato
							// keeps its previous value.
							listMateriasNovato = leerWebService.asynMateriasDisponiblesNovatos(decomat);
						} catch (Exception e) {
							e.printStackTrace();
						}

						return null;
					}

					@Override
					protected void onPostExecute(String result) {
						// Runs on the UI thread, so the adapter is built and set here rather than
						// in doInBackground.
						LoadmateriasRegistradas();
						transparentView.setVisibility(View.GONE);
					}
				}
				
				public class AsynVerificacionesRegistro extends  AsyncTask<String, Void, VerificacionesRegistros> {

					@Override
					protected void onPreExecute() {}

					@Override
					protected VerificacionesRegistros doInBackground(String... params) {
						
						String matricula = params[0];
						// Starts from an empty object so callers get a non-null result when the
						// service call throws; if the service returns null, the toString call
						// throws and null is returned.
						VerificacionesRegistros verificar = new VerificacionesRegistros();	
						
						leerWebService = new LeerWebService();
						
						try {
							verificar = leerWebService.verificaciones_registros(matricula);
							System.out.println("AsynVerificacionesRegistro: "+verificar.toString());
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						return verificar;
					}

					protected void onPostExecute(String result) {}	
				}
				
				public class AsynVerificacionesFechaRegistro extends  AsyncTask<String, Void, Boolean> {

					@Override
					protected void onPreExecute() {}

					@Override
					protected Boolean doInBackground(String... params) {
						
						String matricula = params[0];
						Boolean verificar = false;	
						
						leerWebService = new LeerWebService();
						
						try {
							verificar = leerWebService.verificaciones_fecha_registrosNovato(matricula);
							// A null service result makes toString throw, the catch swallows it,
							// and null is returned, which is the case onCreateView treats as no
							// server response.
							System.out.println("AsynVerificacionesRegistro cs: "+verificar.toString());
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						return verificar;
					}

					protected void onPostExecute(String result) {}	
				}
				
				/**
				 * Tarea Asyncrónica para registro de Materias
				 */
				
				private class AsynRegistroMateriaNovatos extends
						AsyncTask<String, Void, ResultadoRegistroOnline> {
					
					/**
					 * Pre-built so a failed service call still yields an object; doInBackground
					 * returns this same instance, so verificar and result in onPostExecute are one
					 * object.
					 */
					ResultadoRegistroOnline verificar = new ResultadoRegistroOnline();
					@Override
					protected void onPreExecute() {}

					@Override
					protected ResultadoRegistroOnline doInBackground(String... params) {

						String matricula = params[0];

						try {
							 
							// Reuses the leerWebService created by the check tasks in onCreateView
							// instead of making its own.
							verificar = leerWebService.asyn_registroNovatos(matricula);
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						System.out.println("Retornando desde Asyntask (Registro Materia): " + verificar);
						return verificar;
					}

					@Override
					protected void onPostExecute(ResultadoRegistroOnline result) {
						// getActivity() is null once the fragment is detached, and the code below
						// needs it for the fragment manager and dialogs.
						if (getActivity() == null) return; //el estudiante ya dejó la pantalla
						System.out.println("resultadoGuardar " + result.toString());
					
						// A result with no name, such as the default object after a failure, ends
						// here without any message.
						if (result.getNombreResultado() != null) {
							Toast toastregistroex = null;
							if (verificar.getNombreResultado().equals("AddRegistroNovatos")) {
								if (verificar.getResultado().equals("exito")) {
									
									toastregistroex = Toast.makeText(mContext,"Materias registradas", Toast.LENGTH_SHORT);
									toastregistroex.show();
									System.out.println("Registro Novato");
									
									Fragment newContent =new MateriaRegistradasFragment();
									FragmentManager manager = getActivity().getSupportFragmentManager();
									// On success the registration screen is replaced by the
									// registered subjects list in the same container.
									manager.beginTransaction().replace(R.id.container, newContent).commit();
									
								}else if(verificar.getResultado().equals("No es periodo de registro")){
									AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
									alertDialogBuilder.setTitle("Notificación:");
									alertDialogBuilder.setMessage("No se pudo registrar. " + verificar.getResultado())
									.setCancelable(false).setNegativeButton("OK",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int id) {
													// Starts a fresh SlidingActivity and finishes the
													// current one, which assumes mContext is that
													// activity.
													final Intent i = new Intent(mContext,
															SlidingActivity.class);
													mContext.startActivity(i);
													((SlidingActivity) mContext).finish();
													dialog.cancel();
												}
											});
									AlertDialog alertDialog = alertDialogBuilder.create();
									alertDialog.show();
								}else{
									// Any other result text for this operation counts as a failed
									// registration.
									toastregistroex = Toast.makeText(mContext,"No se pudo registrar", Toast.LENGTH_SHORT);
									toastregistroex.show();
								}

							} else {
								toastregistroex = Toast.makeText(mContext,"No se pudo registrar", Toast.LENGTH_SHORT);
								toastregistroex.show();
							}
						}
					}
				}

	
	
}
