/*
 * Shows the student's registered practical courses in an expandable list and runs the flow for
 * dropping one of them. Each group is a title, and its child rows are filled from the static
 * course, grade and check lists held by MateriaRegistradasFragment, indexed by the group position.
 * When the fragment's check object says the removal period is open, each row gets a delete button.
 * Pressing it decodes the stored student number, waits for a background check that returns a
 * confirmation message and a period flag, and then asks the user to confirm. On confirmation
 * AsynEliminarMateriaR calls the delete web service, reports the outcome in a toast or dialog, and
 * starts the fragment's reload task.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.ElminarMateriaResultado;
import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.objetos.ResultadoRegistroOnline;
import ec.com.espol.academicoespol.objetos.SolicitudListaEspera;
import ec.com.espol.academicoespol.objetos.TablaVerificarEstadoAprueba;
import ec.com.espol.academicoespol.objetos.Verificaciones_Mat_Registradas;
import ec.com.espol.academicoespol.principales.MateriaRegistradasFragment;
import ec.com.espol.academicoespol.principales.SlidingActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Group titles come from expandableListTitle, and each title is the key into expandableListDetail
 * for that group's child strings.
 */
public class MatPracticasRegistradasCustomExpandableListAdapter extends BaseExpandableListAdapter {

	public static  List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradas;
	private Context context;
	private List<String> expandableListTitle;

	private HashMap<String, List<String>> expandableListDetail;
	/**
	 * Holds the student number decoded on a delete click; the verification task reads it in the
	 * background and it is also passed to the delete task.
	 */
	String decomat;
	/**
	 * Reassigned from MateriaRegistradasFragment on every getChildView call, so rows follow the
	 * fragment's current object.
	 */
	Verificaciones_Mat_Registradas verificaionesmatrobj;
	LeerWebService leerWebService;
	/**
	 * Set by the blocking verification call in the delete click handler, then read again later by
	 * the "Si" handler of the confirmation dialog.
	 */
	ElminarMateriaResultado elminarMateriaResultado=null;
	/**
	 * cod_materia_eliminar and paraleloGlo are written in the click handler before
	 * AsynVerificarRegExtraorElimanarExtraor runs, because that task reads them from these fields
	 * rather than from its parameters.
	 */
	String cod_materia_eliminar;
	String paraleloGlo;

	public MatPracticasRegistradasCustomExpandableListAdapter(Context context, List<String> expandableListTitle,
															  HashMap<String, List<String>> expandableListDetail) {
		this.context = context;
		this.expandableListTitle = expandableListTitle;
		this.expandableListDetail = expandableListDetail;

		decomat = null;
	}

	/**
	 * Looks the group's title up in the detail map and takes the child at that index; a title with
	 * no map entry makes get return null and the chained call throws.
	 */
	@Override
	public Object getChild(int listPosition, int expandedListPosition) {
		return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
				.get(expandedListPosition);
	}

	@Override
	public long getChildId(int listPosition, int expandedListPosition) {
		// The id is only the index inside the group, so two groups can report the same child id;
		// hasStableIds returning false matches this.
		return expandedListPosition;
	}

	@Override
	public View getChildView(final int listPosition, final int expandedListPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String child = (String) getChild(listPosition, expandedListPosition);
		//obtenemos el obrjeto verificacionesmatr registradas
		verificaionesmatrobj =MateriaRegistradasFragment.verificaionesmatrobj;
		System.out.println("List position:"+listPosition);
		// The layout is chosen only when a row is first inflated; a recycled convertView keeps
		// whichever layout it was built with.
		if (convertView == null) {
			if(verificaionesmatrobj.getEs_periodo_eliminacion().equals("true")){
				LayoutInflater layoutInflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(R.layout.list_item_materia_practica_eliminar, null);

			}else{
				LayoutInflater layoutInflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(R.layout.list_item_materia_practica, null);

			}

		}
		//si estamos en periodo de eliminadr, desplegamos la otra vista
		if(verificaionesmatrobj.getEs_periodo_eliminacion().equals("true")){
			System.out.println("Está en periodo de eliminar - elementos");
			TextView paraleloenregistros = (TextView) convertView.
					findViewById(R.id.paralelo_registrada_practico_ListExp);

			TextView vezenregistros = (TextView) convertView.
					findViewById(R.id.vez_tomada_practico_ListExp);
			//obtenemos el boton de elimanr
			Button eliminarmateria_btn = (Button) convertView.findViewById(R.id.btn_eliminar_materia_practica);

			vezenregistros.setText(""+MateriaRegistradasFragment.listaMateriasPracticasRegistradas.
					get(listPosition).getVez_tomada());
			paraleloenregistros.setText(""+MateriaRegistradasFragment.listaMateriasPracticasRegistradas.
					get(listPosition).getParalelo());
			eliminarmateria_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);

					//obtenemos el numero de matriculas
					SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
					// The student number is kept Base64-encoded in preferences and is decoded here
					// into the shared decomat field.
					String numeroMatricula = prefs.getString("00m010101k00", ""); //obtenemos la matricula
					decomat = new String(Base64.decode(numeroMatricula, Base64.DEFAULT));
					cod_materia_eliminar= MateriaRegistradasFragment.
							listaMateriasPracticasRegistradas.get(listPosition).getCod_materia_acad();

					paraleloGlo= MateriaRegistradasFragment.
							listaMateriasPracticasRegistradas.get(listPosition).getParalelo();

					//consumir el web service de eliminaci´n

					elminarMateriaResultado=new ElminarMateriaResultado();

					// obtenemos la verificaci´n de eliminaci´n para saber si es pext o nor
					try {
						// get() waits until the background check finishes; on interruption or
						// failure the field keeps the new object created just above.
						elminarMateriaResultado=new AsynVerificarRegExtraorElimanarExtraor().execute().get();
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
					// A null result, which the task returns when its web call throws, or a result
					// without a message is reported as a connection failure.
					if(elminarMateriaResultado!=null && elminarMateriaResultado.getMensaje()!=null){

							alertDialogBuilder.setTitle("Confirmación:");
							// set dialog message
						alertDialogBuilder
								.setMessage(MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(listPosition).getNombre_materia()+
										" Paralelo "+MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(listPosition).getParalelo()+
										". "+elminarMateriaResultado.getMensaje())
										.setCancelable(false)
										.setNegativeButton("Si",new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int id) {


												//obtenemos la verificaci´n para saber si es periodo nro pextraor
												String tipoPeiodo="";
												// The flag "true" maps to PEXTRAOR and "false" to
												// PNORMAL; any other value sends an empty period
												// type.
												if(elminarMateriaResultado.getVerificacionRegExtraorEliminarExtraor().trim().equals("true")){
													tipoPeiodo="PEXTRAOR";
												}else if(elminarMateriaResultado.getVerificacionRegExtraorEliminarExtraor().trim().equals("false")){
													tipoPeiodo="PNORMAL";
												}
												// The overlay is hidden again by this adapter only
												// when the delete task gets no server result.
												MateriaRegistradasFragment.transparentView.setVisibility(View.VISIBLE);
												AsynEliminarMateriaR mytask = new AsynEliminarMateriaR();
												// Parameter order must match doInBackground: student
												// number, course code, group, practical group,
												// registration type, period type; the two blank
												// strings fill the practical group and registration
												// type.
												mytask.execute(decomat,
														MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(listPosition).getCod_materia_acad(),
														MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(listPosition).getParalelo(),
														"",
														"",
														tipoPeiodo);


											}
										})
										.setPositiveButton("Cancelar",new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int id) {
												// if this button is clicked, just
												// close
												// the dialog box and do nothing
												dialog.dismiss();
											}
										});

							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();

							// show it
							alertDialog.show();

					}else{
						Toast toastregistroex = Toast.makeText(context,
								"No se pudo establecer conexion, vuelva intentar ", Toast.LENGTH_SHORT);
						toastregistroex.show();
					}

				}
			});
		}
		else{

			TextView promedio = (TextView) convertView
					.findViewById(R.id.promedioRegistradasListExp);

			TextView parelelo = (TextView) convertView
					.findViewById(R.id.pareleloRegistradasListExp);

			TextView vez = (TextView) convertView
					.findViewById(R.id.vezRegistradasListExp);

			TextView estado= (TextView) convertView
					.findViewById(R.id.estadoRegistradasListExp);
			TextView porcentajevalor= (TextView) convertView
					.findViewById(R.id.porcentaje_valor);
			//recorrere la lista de calificaciones (la fila puede ser de otra materia: sin calificación quedan vacíos)
			promedio.setText("");
			estado.setText("");
			// Codes are compared after trimming; if several grades match, the last match is the
			// one displayed.
			for(int i=0;i<MateriaRegistradasFragment.listaCalificaciones.size();i++){
				if(MateriaRegistradasFragment.listaCalificaciones.get(i).getCod_materia_acad().trim().
						equals(MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(listPosition).
								getCod_materia_acad().trim())){
					promedio.setText(MateriaRegistradasFragment.listaCalificaciones.get(i).getNota2_p()+"");
					// A grade state equal to the HTML non-breaking space entity is shown as an
					// empty field.
					if(MateriaRegistradasFragment.listaCalificaciones.get(i).getEstado_mat_tomada().equals("&nbsp;")){
						estado.setText("");
					}else{
						estado.setText(MateriaRegistradasFragment.listaCalificaciones.get(i).getEstado_mat_tomada());
					}

				}


			}

			vez.setText(""+MateriaRegistradasFragment.listaMateriasPracticasRegistradas.
					get(listPosition).getVez_tomada());
			parelelo.setText(""+MateriaRegistradasFragment.listaMateriasPracticasRegistradas.
					get(listPosition).getParalelo());

			//añadiendo el porcentaje práctico
			porcentajevalor.setText(MateriaRegistradasFragment.listaMateriasPracticasRegistradas.get(listPosition).getPorcPractico()+"%");
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int listPosition) {
		return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
				.size();
	}

	@Override
	public Object getGroup(int listPosition) {
		return this.expandableListTitle.get(listPosition);
	}

	@Override
	public int getGroupCount() {
		return this.expandableListTitle.size();
	}

	@Override
	public long getGroupId(int listPosition) {
		return listPosition;
	}

	@Override
	public View getGroupView(int listPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String listTitle = (String) getGroup(listPosition);
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this.context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.list_group, null);
		}
		TextView listTitleTextView = (TextView) convertView
			.findViewById(R.id.listTitle);
		listTitleTextView.setTypeface(null, Typeface.BOLD);
		listTitleTextView.setText(listTitle);
		// Groups alternate backgrounds by position: 0, 2, 4 use the even cell drawable and 1, 3, 5
		// the odd one.
		if(Par(listPosition)){
			listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_par);
		}else{
			listTitleTextView.setBackgroundResource(R.drawable.tabla_celda_impar);
		}
		//icono flecha
		Drawable arrright = context.getResources().getDrawable(R.drawable.arrowright);
		Drawable arrdown = context.getResources().getDrawable(R.drawable.arrowdown);
		// Only arrright is checked before both drawables get their bounds.
		if(arrright != null)
		{
			// setCompoundDrawables draws nothing sensible without bounds, so both arrows are given
			// a 40 by 40 pixel box.
			arrright.setBounds(0, 0, 40, 40);
			arrdown.setBounds(0, 0, 40, 40);

		}


		// An expanded group shows the down arrow and a collapsed one the right arrow, at the right
		// edge of the title.
		if(isExpanded == true) {//change arrow on down show
			listTitleTextView.setCompoundDrawables(null, null, arrdown, null);
		}
		else {//on up arrow
			listTitleTextView.setCompoundDrawables(null, null, arrright, null);
		}
		return convertView;
	}
	static boolean Par(int n){
		return n%2==0;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int listPosition, int expandedListPosition) {
		return true;
	}

	/**
	 * Calls the delete web service off the UI thread and on completion either shows the outcome
	 * and reloads the fragment's lists, or reports a connection failure.
	 */
	private class AsynEliminarMateriaR extends AsyncTask<String, Void, ResultadoRegistroOnline> {
		/**
		 * Starts as an empty result and is returned unchanged when the web call throws, which
		 * leaves its result name as set by that object's constructor.
		 */
		ResultadoRegistroOnline verificar = new ResultadoRegistroOnline();

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected ResultadoRegistroOnline doInBackground(String... params) {
			String matricula = params[0];
			String codigo = params[1];
			String paralelo = params[2];
			String paraleloPrac = params[3];
			String tipoRegistro =params[4];
			String tipoPeriodo = params[5];

			LeerWebService leerWebService = new LeerWebService();


			try {
				//Elimininando los espacios en blanco del código de materia
				String codigosinspaces =  codigo.replaceAll("\\s+", "");;
				System.out.println("Matricula: "+matricula+" Código: "+ codigosinspaces+ " paralelo: "+paralelo);
				verificar = leerWebService.asyn_DeleteRegistroMateria(matricula,
						codigosinspaces, paralelo, paraleloPrac, tipoRegistro,tipoPeriodo);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("Retornando desde Asyntask (Registro Materia): "+verificar);
			return verificar;

		}

		@Override
		protected void onPostExecute(ResultadoRegistroOnline result) {

			// result is the same object as the verificar field, since doInBackground returns that
			// field.
			if(result.getNombreResultado() != null){
				// For EliminarMateriaRegistrada three result texts get their own message; any
				// other text shows nothing, but the reload below still runs.
				if(verificar.getNombreResultado().equals("EliminarMateriaRegistrada")){
					if(verificar.getResultado().equals("OK")){
						Toast eliminar = Toast.makeText(context,
								"Materia eliminada", Toast.LENGTH_SHORT);
						eliminar.show();
					}else if(verificar.getResultado().equals("No se puede registrar, esta a prueba")){
						Toast toastregistroex = Toast.makeText(context,
								"No se puede eliminadar, esta a prueba", Toast.LENGTH_SHORT);
						toastregistroex.show();
					}
					else if(verificar.getResultado().equals("Se termino el periodo de registro")){
						// Aqui enviamos como mensaje verificar.getResultado ya que este
						//extrae lo que debo de mostrar aqui
						AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
						builder1.setMessage("No se pudo eliminadar la materia. "+verificar.getResultado());
						builder1.setCancelable(true);

						builder1.setPositiveButton(
								"OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}

								});


						AlertDialog alert11 = builder1.create();
						alert11.show();

					}
					//Luego de eliminar la materia
					MateriaRegistradasFragment.textMatTeo.setVisibility(View.GONE);
					MateriaRegistradasFragment.textMatPract.setVisibility(View.GONE);

					MateriaRegistradasFragment.expandableListView.setVisibility(View.GONE);
					MateriaRegistradasFragment.expandableListViewPract.setVisibility(View.GONE);

					//Llamar nuevamente que cargue las materias registradas

					MateriaRegistradasFragment.AsyncCargarRegistradasn  mytask = new MateriaRegistradasFragment.AsyncCargarRegistradasn();
					mytask.execute();
				}else{
					// Other result names are treated as refusals; their message comes from the
					// server's result text.
					if(verificar.getNombreResultado().equals("DeleteRegistroMateria")){
						// Aqui enviamos como mensaje verificar.getResultado ya que este
						//extrae lo que debo de mostrar aqui
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								context);

						alertDialogBuilder.setTitle("Notificación:");

						// set dialog message
						alertDialogBuilder
								.setMessage("No se puede eliminadar, " +verificar.getResultado())
								.setCancelable(false)
								.setNegativeButton("OK",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										// Restarts SlidingActivity and finishes the current one,
										// which requires the adapter's context to be a
										// SlidingActivity or the cast throws.
										Intent i = new Intent(context, SlidingActivity.class);
										context.startActivity(i);
										((SlidingActivity)context).finish();
										dialog.cancel();
									}
								});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();

					}else if(verificar.getNombreResultado().equals("VerificarCorrequisitosAnular")){
						// For co-requisite refusals the result text is JSON that Gson maps to a
						// TablaVerificarEstadoAprueba table shown by mostrarMensaje.
						Gson gson = new Gson();
						TablaVerificarEstadoAprueba verificacion = gson.fromJson(verificar.getResultado(), TablaVerificarEstadoAprueba.class);
						mostrarMensaje(verificacion);
					}
					//Luego de eliminar la materia
					MateriaRegistradasFragment.textMatTeo.setVisibility(View.GONE);
					MateriaRegistradasFragment.textMatPract.setVisibility(View.GONE);

					MateriaRegistradasFragment.expandableListView.setVisibility(View.GONE);
					MateriaRegistradasFragment.expandableListViewPract.setVisibility(View.GONE);

					//Llamar nuevamente que cargue las materias registradas

					MateriaRegistradasFragment.AsyncCargarRegistradasn  mytask = new MateriaRegistradasFragment.AsyncCargarRegistradasn();
					mytask.execute();
				}
			}else{
				// Sin respuesta del servidor: no se eliminó nada
				MateriaRegistradasFragment.transparentView.setVisibility(View.GONE);
				Toast toastregistroex = Toast.makeText(context,
						"No se pudo establecer conexion, vuelva intentar ", Toast.LENGTH_SHORT);
				toastregistroex.show();
			}

		}

	}
	//	nuevo metodo asyntask para las verificaiones del registro de materia reparadas
	public class AsynVerificacionesMatRegistradas extends AsyncTask<String, Void, Verificaciones_Mat_Registradas>{
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Verificaciones_Mat_Registradas doInBackground(String... params) {
			// params[0] is read, so execute must receive at least one argument or this throws
			// before the web call.
			String s=params[0];
			Verificaciones_Mat_Registradas verificar = new Verificaciones_Mat_Registradas();
			leerWebService=new LeerWebService();
			try {
				// On any exception the empty Verificaciones_Mat_Registradas created above is
				// returned; this also replaces the adapter's shared leerWebService field.
				verificar=leerWebService.verificaciones_materias_registradas();
				System.out.println("AsynVerificacionesRegistro: "+verificar.toString());
			}catch(Exception e){
				e.printStackTrace();
			}
			return verificar;
		}

		protected void onPostExecute(String result) {

		}

	}

	/**
	 * Builds a dialog from a custom layout and adds one TextView per row of the verification table
	 * into its LinearLayout; OK only closes it.
	 */
	public void mostrarMensaje(TablaVerificarEstadoAprueba verificacion) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		View view = LayoutInflater.from(context).inflate(R.layout.customdialog_verficar_estado_aprueba, null);
		builder.setView(view);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layoudVerificarEstadoAprueba);

		// 1. Add the buttons
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				// User clicked OK button
			}
		});

		for (int ij = 0; ij < verificacion.getTable().length; ij++) {
			TextView valueMensajetxtv = new TextView(context);
			// This exact co-requisite description gets a suffix naming its area; it is shown
			// without re-decoding.
			if("Debe registrarse en el co-requisito INGLÉS IV".equals(verificacion.getTable()[ij].getDESCRIPCION())){
				valueMensajetxtv.setText(verificacion.getTable()[ij].getDESCRIPCION()+" (FORMACIÓN BÁSICA)");
			}else{
				String unreadable="";
				try {
					// Other descriptions are turned back into bytes as ISO-8859-15 and read as
					// UTF-8; if that charset is unsupported the row stays an empty string.
					unreadable = new String(verificacion.getTable()[ij].getDESCRIPCION().getBytes("ISO-8859-15"),"UTF-8");
				} catch (UnsupportedEncodingException e) {
				}
				valueMensajetxtv.setText(unreadable);
			}
			linearLayout.addView(valueMensajetxtv);
		}
		builder.setTitle(" Verificación Estado " );
		AlertDialog dialog = builder.create();
		dialog.show();

	}


	/**
	 * Asks the server, using the decomat, cod_materia_eliminar and paraleloGlo fields, for the
	 * confirmation message and the flag telling which period type applies.
	 */
	private class AsynVerificarRegExtraorElimanarExtraor extends AsyncTask<String, Void, ElminarMateriaResultado>{
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected ElminarMateriaResultado doInBackground(String... params) {


			// Stays null when the web call throws, which the click handler reports as a connection
			// failure.
			ElminarMateriaResultado verificar = null;
			leerWebService=new LeerWebService();
			try {
				verificar=leerWebService.asynVerificarRegExtraorElimanarExtraor(decomat,cod_materia_eliminar,paraleloGlo);
			}catch(Exception e){
				e.printStackTrace();
			}
			return verificar;


		}

		protected void onPostExecute(List<SolicitudListaEspera> result) {

		}
	}

}
