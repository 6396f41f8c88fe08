/*
 * Runs the login screen, including an automatic re-entry path for a saved session. onCreate checks
 * SharedPreferences for a saved user key and an active-session flag. If both are present, it works
 * out this device's code and asks the server, through AsynVerificaRegistroDispositivo_iniciado,
 * whether the device is blocked, unregistered or allowed. It then opens SlidingActivity,
 * ErrorServer or Nointernet, or shows a dialog that wipes the preferences and restarts this
 * activity. Otherwise it clears the preferences and shows the form, whose button leads to onClick,
 * validateFields and asynclogin. asynclogin authenticates, resolves the student code, checks or
 * registers the device through AsynVerificaRegistroDispositivo_verificacion, and only then saves
 * the session fields.
 */
package ec.com.espol.academicoespol.principales;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.ConstanteUtiliazadas;
import ec.com.espol.academicoespol.adapter.CircleTransform;
import ec.com.espol.academicoespol.logica.ConexionDeteccion;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.logica.SerialInfo;
import ec.com.espol.academicoespol.logica.Utility;
import ec.com.espol.academicoespol.objetos.ResultadoRegistroOnline;
import ec.com.espol.academicoespol.objetos.Usuario;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The activity is also the click listener of the login button, which initializeVariables attaches,
 * so every button press lands in onClick below.
 */
public class Inicio extends Activity  implements View.OnClickListener  {

	/**
	 * Its checked state is written under sessionPref after a successful login, and on the next
	 * launch that flag decides whether the form is skipped.
	 */
	CheckBox session_check;

	/**
	 * Assigned in onCreate before either branch runs; the success paths of asynclogin write the
	 * session through this same instance.
	 */
	SharedPreferences sharedpreferences;

	/**
	 * Device code sent to the server: replaced by the IMEI on phones, or by getPid2 followed by
	 * the student code when getIMEI reports "undefined".
	 */
	public String codDispositivo="00m010101k00";
	/**
	 * Overwritten after authentication with the result of getPublicIPAddress, which can be null or
	 * empty.
	 */
	public String ipPublica = "00m010101k00";
	/**
	 * Filled only after a successful password check, as getPid2 plus a space plus getINFALL, and
	 * then sent as the first verification parameter.
	 */
	public String descripciondispositivomovil="00m010101k00";

	//Declaracion de constantes para SharedPreferences
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Preference key under which the Base64 username is stored; together with sessionPref its
     * presence enables the automatic path in onCreate.
     */
    public static final String userprefe = "00n010101k00";
	/**
	 * Preference key holding the Base64-encoded student code, decoded on the automatic path to
	 * rebuild the tablet device code.
	 */
	public static final String matricula = "00m010101k00";
	/**
	 * Decoded from preferences on automatic entry, or fetched from the web service after a
	 * password login; an empty value stops device verification.
	 */
	private String numeroMatricula = "";
	/////////////////////////////
	private String tipoDispositivo = "";
	/**
	 * Created and shown in asynclogin.onPreExecute and dismissed at the start of onPostExecute, so
	 * it covers only the password check.
	 */
	ProgressDialog pDialog;
	EditText userET, passET;
	/**
	 * onClick sets both strings before it calls validateFields, which reads them; calling
	 * validateFields earlier would hit nulls.
	 */
	String usuariov, passwordv;
	//Para integrar la foto del perfil en el sharepreferences
	public static final String foto = "fotoKey";
	//variables para saber si el estado en shareprefenrences por defecto es false
	public static final String sessionPref = "activeSession";
	//Instancia para la clase Conectividades
	ConexionDeteccion connectionDetector;
	/**
	 * Replaced with a fresh instance on the automatic path; the login callbacks use their own
	 * local instance.
	 */
	LeerWebService leerWebService = new LeerWebService();

	/**
	 * Binds the form views. It is called only on the paths that show the form, so on the automatic
	 * path userET, passET and session_check stay null.
	 */
	public void initializeVariables(){
		userET = (EditText)findViewById(R.id.username);
		passET = (EditText)findViewById(R.id.password);
		session_check = (CheckBox) findViewById(R.id.session_checkbox);
		// Masks each typed character with an asterisk, using the inner class below.
		passET.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		Button button = (Button) findViewById(R.id.btnlogin);
		button.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initializeVariables can find the form views.
		setContentView(R.layout.login);
		//Permite las llamadas de red en el hilo principal
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		TelephonyManager tMgr =(TelephonyManager)this.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		tMgr.getLine1Number();

		AccountManager am = AccountManager.get(this);
		Account[] accounts = am.getAccounts();
		String cas ="";

		for (Account ac : accounts) {
			String acname = ac.name;
			String actype = ac.type;
			System.out.println("Accounts : " + acname +", "+actype);
			 cas = ac.toString()+cas;
			 if (actype.equals("com.whatsapp")) {
				 String name = ac.name;
			 }
			}

		//****************************Obtenemos la sesion guardada si el sharedpreferences ya existe*************************
 	 	sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
	 	// Both keys must be present; any other state falls through to clearing all preferences and
	 	// showing the form.
	 	if(sharedpreferences.contains(userprefe) && sharedpreferences.contains(sessionPref)){
			 // A missing or false flag means the user did not check the keep-session box, so this
			 // branch runs its else and wipes the stored data.
			 if (sharedpreferences.getBoolean(sessionPref, false)){
				 System.out.println("------------>THIS SHARED PREFS============>"+sharedpreferences.getString(userprefe, "")+" "+sharedpreferences.getBoolean(sessionPref, false));
				 connectionDetector = new ConexionDeteccion(this);
				 // Two levels of checks: no network at all opens Nointernet, while a network that
				 // cannot reach the service opens ErrorServer.
				 if (connectionDetector.isConnectingToInternet()) {
					 if (connectionDetector.hasActiveInternetConnection_rest(getApplicationContext())) {

						 String nombreusuarioposi = sharedpreferences.getString(userprefe, "");
						 // The username was stored as Base64 during login; it is decoded here only
						 // for the welcome toast and the blocked-account message.
						 byte[] deco = Base64.decode(nombreusuarioposi, Base64.DEFAULT);
						 String literalnombreusuario = new String(deco);
						 //Matricula
						 String matriCoposi = sharedpreferences.getString(matricula, "");
						 String[] imei = new String[1];
						 imei[0] = new String("");

						 SerialInfo serialInfo = new SerialInfo();
						 imei[0] = SerialInfo.getIMEI(this);
						 numeroMatricula = new String(Base64.decode(matriCoposi,Base64.DEFAULT));
						 // getIMEI returning "undefined" marks a tablet. Example: if getPid2 gives
						 // "ABC" and the stored code decodes to "201512345", the device code
						 // becomes "ABC201512345".
						 if (!imei[0].equals("undefined")) {
							 //Para celulares
							 codDispositivo = new String(""+ imei[0]);
							 tipoDispositivo = "CELULAR";
							 System.out.println("CELULAR");
								}else if (imei[0].equals("undefined")) {
									//Para Tablets
									tipoDispositivo = "TABLET";
									System.out.println("TABLET");
									codDispositivo = serialInfo.getPid2(getBaseContext())+numeroMatricula;
									}

						 // If execute().get() throws, this default instance is kept and the null
						 // check below sends the user to ErrorServer.
						 ResultadoRegistroOnline resultado_dispositivo_bloq = new ResultadoRegistroOnline();
						 try {
							 // get() waits for the background result before the branch below runs;
							 // the arguments match params[0] (student code) and params[1] (device
							 // code) in doInBackground.
							 resultado_dispositivo_bloq = new AsynVerificaRegistroDispositivo_iniciado().execute(numeroMatricula, codDispositivo).get();
						 } catch (ExecutionException | InterruptedException e) {
							 e.printStackTrace();
						 }
						 leerWebService = new LeerWebService();

						 // The server's answer is one of three known strings; a null answer or any
						 // other text is treated as a server error.
						 if (resultado_dispositivo_bloq.getResultado() == null) {

							 Intent i = new Intent(Inicio.this, ErrorServer.class);
							 startActivity(i);
							 finish();

						 }else if(resultado_dispositivo_bloq.getResultado().equals("dispositivo no bloqueado")){
							 Log.e("Estado del dispositivo", "No Bloqueado");
							 //Si esta no bloqueao se carga normalmente la sesion con los datso del shared prefences solo para dibujar
							 String fotostring = sharedpreferences.getString(foto, "");
							 System.out.println("------->THIS FOTO STRING----->"+fotostring);
							 CircleTransform imagencircular = new CircleTransform();
							 byte[] b = Base64.decode(fotostring, Base64.DEFAULT);
							 Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

								 // A custom toast layout carries the round photo and the greeting,
								 // and is shown just before switching screens.
								 LayoutInflater inflater = getLayoutInflater();
								 View layout = inflater.inflate(R.layout.supertoast,
										 (ViewGroup) findViewById(R.id.customizedToast));

								 try{
									 ((ImageView) layout.findViewById(R.id.imagentoast)).setImageBitmap(imagencircular.transform(bitmap));

								 }catch (Exception e){
									 e.getStackTrace();
								 }		
								 ((TextView)layout.findViewById(R.id.tVToast)).setText("Bienvenido "+literalnombreusuario+"");

								 Toast toast = new Toast(getApplicationContext());
								 toast.setDuration(Toast.LENGTH_SHORT);
								 toast.setView(layout);
								 toast.show();							 
							 // finish() removes the login screen from the back stack, so Back from
							 // SlidingActivity does not return here.
							 Intent i = new Intent(Inicio.this, SlidingActivity.class);
							 startActivity(i);
							 finish();
						 }else if(resultado_dispositivo_bloq.getResultado().equals("dispositivo bloqueado")){
							 Log.e("Estado del dispositivo", "Bloqueado");
							 //Mostrar el mensaje de Error de No podra Ingresar, Dispositivo bloqueado por seguridad.
							 dispositivo_bloqueado_sesion(literalnombreusuario);

						 }else if(resultado_dispositivo_bloq.getResultado().equals("dispositivo no registrado")){
							 //Mostrar el mensaje de Error de No podra Ingresar
							 dispositivo_sesion_iniciada_sin_autorizacion();

						 }else{
							 //Error al ingresar tecnico
							 Intent i = new Intent(Inicio.this, ErrorServer.class);
							 startActivity(i);
							 finish();
						 }
					 }else{
						 //No hay validez de rede para conectarse al servidor
						 Intent i = new Intent(Inicio.this, ErrorServer.class);
						 startActivity(i);
						 finish();
					 }
				 }else{
					 //No hay internet
					 Intent i = new Intent(Inicio.this, Nointernet.class);
					 startActivity(i);
					 finish();

				 }
	 		}else{
	 			// Clearing everything also drops the saved photo and student code, so the next
	 			// successful login must store them again.
	 			sharedpreferences.edit().clear().commit();
				//SI LA SESION esta # iniciada asi es la primera vez que ingresa ese dispositivo no validara nada solo mostrar el layout usual
	 			initializeVariables();
	 		}

		}else{
			// An incomplete set of keys is treated the same way: wipe everything and show the
			// empty form.
			sharedpreferences.edit().clear().commit();
			initializeVariables();
		}
		//*******************************VERIFICAR FECHAS Y HORA************************************
		//Instancia de calendario para establecer la fecha en distinto formato(Gregoriana)
		Calendar cal = new GregorianCalendar(2018, Calendar.MAY, 11); //(año,mes,dia)
		cal.setTimeZone(TimeZone.getDefault()); //Zona horaria segun el locale del usuario
		cal.set(Calendar.HOUR, 12);	//Hora
		cal.set(Calendar.MINUTE, 12); //Minutos
		System.out.println("-----> This time:"+cal.getTime().toString());
	}

	@Override
	public void onClick(View v) {

		// Reads the fields, hides the keyboard, validates, checks connectivity, and only then
		// starts asynclogin; each failure ends in its own alert.
		try
		{
			usuariov = userET.getText().toString();
			passwordv = passET.getText().toString();

			// Releases the button's pressed look before any dialog appears over it.
			v.setPressed(false);
			Utility.hideSoftKeyboard(this);

			//Pode si hause un campo vacio
			if(validateFields()){
			//Chequear conextion de internet
				connectionDetector = new ConexionDeteccion(this);
				if (connectionDetector.isConnectingToInternet()) {
					 // The reachability check here targets urlServicioSaac, unlike the automatic
					 // path, which uses the _rest variant.
					 if (connectionDetector.hasActiveInternetConnection(getApplicationContext(), ConstanteUtiliazadas.urlServicioSaac)) {
						 //El asynclogin es el encargado de hacer que acceda la situacion del dispositivo y el ingreso del usuario
						 new asynclogin().execute(usuariov, passwordv);
					 }else{
						 err_conectionServidor();
					 }
				 }else{
					//LLamar al method error internet//Dialogo
					err_conection();
				 }

			 }
		    } catch (Exception e) {
		    	// Any exception in this sequence is only printed, leaving the user on the form
		    	// with no message.
		    	e.printStackTrace();
		   }
		}

	//*************************Validar la no inserccion de campos vacios --Usuario y Contrasena***************************************************
		public boolean validateFields() {

		    // Returns true only when both fields are non-empty; each other case marks the empty
		    // fields red, shows an alert, and returns false.
		    boolean inspecionar = false;

				// Both fields empty: both borders turn red and a single combined message is shown,
				// with no focus change.
				if (usuariov.isEmpty() && passwordv.isEmpty()) {
					passET.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderedittextred));
					userET.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderedittextred));
					showAlert("Ingrese su usuario y contraseña");
				} else {
					// Borders are reset to grey first, so a field fixed since the last attempt no
					// longer stays red.
					passET.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderedittextplomo));
					userET.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderedittextplomo));

					if (usuariov.isEmpty()) {

						userET.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderedittextred));
						showAlert("Ingrese usuario");

						userET.requestFocus();
						//Fuerza el tecado al campo vacío
						InputMethodManager llamarteclado = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						// Focuses the empty field and asks for the soft keyboard, so the user can
						// type straight after dismissing the alert.
						llamarteclado.showSoftInput(userET,InputMethodManager.SHOW_IMPLICIT);

				    }else if (passwordv.isEmpty()) {

						passET.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderedittextred));
						showAlert("Ingrese contraseña");

						passET.requestFocus();
						//Fuerza el tecado al campo vacío
						InputMethodManager llamarteclado = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						llamarteclado.showSoftInput(passET,InputMethodManager.SHOW_IMPLICIT);

				    }else{
						inspecionar = true;
					}
				}

			return inspecionar;
	}
//***************************** FIN VALIDAR-CAMPOS VACIOS **********************************************************************
			//------------------------------------------DIALOGOS------------------------------------
	//--Dialogo de Advertencias LOGIN///////////
		private void showAlert(String message) {
			// The dialog cannot be cancelled with Back; only its OK button closes it, and nothing
			// else happens.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle("Nota:");
			alertDialogBuilder
					.setMessage(message)
					.setCancelable(false)
					.setNegativeButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.dismiss();
						}
					});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	///--Dialogo de Advertencias BLOQUEADO DE SESION///////////
	private void showAlertbloqueadosesion(String message) {
		// Unlike showAlert, OK here wipes the whole preference file and restarts the activity, so
		// onCreate finds no keys and shows the form.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Nota:");
		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setNegativeButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.dismiss();
						//SharedPreferences para guardar el estado de la sesion
						SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedpreferences.edit();
						editor.clear();
						editor.commit();
						finish();
						// finish() then startActivity(getIntent()) relaunches this activity with
						// its original intent, giving a fresh onCreate.
						startActivity(getIntent());
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}
	///////////////////////////
	//Advertencn porqur iniciar de nuevo sesion cuando caduca el tiempo para mantener la sesion abierta
	private void showAlertIniciarsesion_Noautorizado(String message) {
		// Same wipe-and-restart behaviour as the blocked dialog, with a title saying the session
		// has expired.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("La sesión ha caducado");
		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setNegativeButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.dismiss();
						//SharedPreferences para guardar el estado de la sesion
						SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedpreferences.edit();
						editor.clear();
						editor.commit();
						finish();
						startActivity(getIntent());
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}
	////////////////////////
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action; every other item goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	//--Error: llamado al mensaje del showAlert y pitido cuando falle el login s///
	public void err_login(){
		// Vibrate for 500 milliseconds
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Each error helper vibrates for 500 ms before showing a plain alert, giving the user a
		// tactile cue.
		v.vibrate(500);
		showAlert("Usuario o contraseña incorrecta");
	}

	public void err_conection(){
		
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(500);
        showAlert("Chequear la conexión a Internet");	//llamado al method error de conexión
		}
	public void err_conectionServidor(){
		// Vibrate for 500 milliseconds
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);
		showAlert("No se pudo conectar al servidor ");	//llamado al method error de conexión de servidor
	}

	/**
	 * Used when fetching the user record or the student code fails or returns nothing, and it
	 * shows the same text as the server-connection error.
	 */
	public void Error_de_acceso_Base_Datos_SQL0952N(){
		// Vibrate for 500 milliseconds
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);
		showAlert("No se pudo conectar al servidor ");	//llamado al method error de conexión de servidor
	}
	//************Quitar el dominio del correo institucional ************************/
	  public static String usuarioCorreo(String usuario){
	        if (usuario.length()>12) {
	            String busqueda = usuario.substring(usuario.length()-13, usuario.length());
	           if (busqueda.equals("@espol.edu.ec")) {
	              usuario = usuario.substring(0, usuario.length()-13);
	            }

	           }
	        return usuario;
	    }
	  //CLASE INTERNA PARA DIBUJAR  LOS ASTERISCOS
	public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod
	{
		/**
		 * Wraps the real text rather than copying it, so the length follows edits while every
		 * displayed character is an asterisk.
		 */
		@Override
		public CharSequence getTransformation(CharSequence source, View view) {
		return new PasswordCharSequence(source);
		}

		/**
		 * charAt always returns '*' and length mirrors the source; subSequence returns the real
		 * characters of the source.
		 */
		private class PasswordCharSequence implements CharSequence {
			private CharSequence mSource;
			public PasswordCharSequence(CharSequence source) {
				mSource = source; // Store char sequence
			}
			public char charAt(int index) {
				return '*'; // This is the important part
			}
			public int length() {
				return mSource.length(); // Return default
			}
			public CharSequence subSequence(int start, int end) {
				return mSource.subSequence(start, end); // Return default
			}
		}
	}


	/**
	 * The two execute arguments are the username and the password; doInBackground reduces the
	 * outcome to "ok" or "err" for onPostExecute.
	 */
	class asynclogin extends AsyncTask<String, String, String> {
		String usswithout, user, pass;
		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, which blocks input until onPostExecute dismisses it.
			pDialog = new ProgressDialog(Inicio.this);
			pDialog.setMessage("Autenticando....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... params) {
			
			user = params[0];
			pass = params[1];
			// Removes every whitespace character and then the institutional domain. Example: " abc
			// @espol.edu.ec" becomes "abc"; this cleaned name is reused for every later service
			// call.
			usswithout = usuarioCorreo(user.replaceAll("\\s",""));

				// Authentication succeeds only when the service returns exactly the string "true";
				// any other text counts as a wrong password.
				if (LeerWebService.Autentificacion(usswithout,pass).equals("true")) {
					return "ok"; // login valido
					}else{
						return "err"; // login invalido
				}	
		}

		@Override
		protected void onPostExecute(String result) {
			
			// Clears any red borders left by validation before the result is handled.
			passET.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderedittextplomo));
			userET.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderedittextplomo));

			// Dismissed before any branch, so the later dialogs and screen changes are not hidden
			// behind it.
			pDialog.dismiss();

			if (result.equals("ok")) {
				//************Verificar solo al que ingrese con las credenciales correctas*************
				//******************************VERIFICAR REGISTRO DE EQUIPO************************************
					String[] imei = new String[1];
					imei[0] = new String("");
					SerialInfo serialInfo = new SerialInfo();
					// The IMEI is read before the user lookup so that the phone and tablet branch
					// below can use it.
					imei[0] = SerialInfo.getIMEI(Inicio.this);
					//Descripción del dispositivo
					descripciondispositivomovil = serialInfo.getPid2(getBaseContext())+" "+serialInfo.getINFALL(getBaseContext());

				// Blocks until the IP lookup thread finishes, for up to the connection timeouts
				// set in getPublicIPAddress.
				String publicIPAddress = getPublicIPAddress(getApplicationContext());
				Log.e("IP_PUBLICA", String.valueOf(publicIPAddress));

					LeerWebService leerWebService = new LeerWebService();
					
					try {
						Usuario usuario = new Usuario();
						usuario = leerWebService.wsInfoUsuario(usswithout);
						

						// Users whose id type is "IDPROFESOR" get their student code from a
						// separate query; everyone else uses the id in the user record.
						if (usuario.getTipoId().equals("IDPROFESOR")) {
								String NumeroMatriculacompleto = leerWebService.wsConsultaCodigoEstudiante(usswithout);
								numeroMatricula = NumeroMatriculacompleto;
						}else{
								String NumeroMatriculacompleto = usuario.getId();
								numeroMatricula = NumeroMatriculacompleto;
							}
						//Sin la matricula del estudiante no se verifica el dispositivo
						if (numeroMatricula == null || numeroMatricula.isEmpty()) {
							Error_de_acceso_Base_Datos_SQL0952N();
							return;
						}
					
					} catch (Exception e) {
						Error_de_acceso_Base_Datos_SQL0952N();
						e.printStackTrace();
						return;
					}
					
					// Same phone and tablet rule as the automatic path, now using the freshly
					// fetched student code.
					if (!imei[0].equals("undefined")) {
						//Para celulares
						codDispositivo = new String(""+ imei[0]);
						Log.e("AELeo", codDispositivo);
						tipoDispositivo = "CELULAR";
						System.out.println("CELULAR");
						Log.e("AE", imei[0]);
							}else if (imei[0].equals("undefined")) {
								//Para Tablets
								
								tipoDispositivo = "TABLET";
								System.out.println("TABLET");
								
								codDispositivo = serialInfo.getPid2(getBaseContext())+numeroMatricula;
							} 

				System.out.println("Retornando"+numeroMatricula+codDispositivo);
				ipPublica = publicIPAddress;

				// Kept as is if execute().get() throws; the null check below then reports a server
				// connection error.
				ResultadoRegistroOnline resultado_dispositivo_add = new ResultadoRegistroOnline();
						try {

							// The ten values follow the order of params in
							// AsynVerificaRegistroDispositivo_verificacion; the last one,
							// "verificacion_true", selects the first check.
							resultado_dispositivo_add = new AsynVerificaRegistroDispositivo_verificacion().execute(descripciondispositivomovil,
									"Si",numeroMatricula, codDispositivo,ipPublica, "1", "ACADEMICOAPP", tipoDispositivo, "ANDROID","verificacion_true").get();

						} catch (ExecutionException | InterruptedException e) {
							e.printStackTrace();
						}
						
						// Three outcomes: null means no answer, "dispositivo no registrado" offers
						// registration, and anything else is handled as a registered device.
						if (resultado_dispositivo_add.getResultado() == null) {
							err_conectionServidor();
							
						}else if(resultado_dispositivo_add.getResultado().equals("dispositivo no registrado")){

								//Validar si no esta registrado se pueda registrar el dispositivo
								SerialInfo serialInfo1 = new SerialInfo();
								imei[0] = SerialInfo.getIMEI(Inicio.this);
								Log.e("AE", imei[0]);
								// This branch only logs the device type; the device code and type
								// were already set above.
								if (!imei[0].equals("undefined")) {
									//Para celulares
									System.out.println("CELULAR");
									Log.e("AE", imei[0]);
										}else if (imei[0].equals("undefined")) {
											//Para Tablets
											System.out.println("TABLET");
									 } 

								// The registration question lets the user authorize this device;
								// nothing is sent unless "Si" is pressed.
								AlertDialog.Builder alertDialogauth = new AlertDialog.Builder(Inicio.this);

								alertDialogauth.setTitle("Autorización");
								alertDialogauth.setMessage("¿Autoriza el registro de este dispositivo ("+serialInfo1.getPid()+")  para ingresar al sistema Académico móvil?");
								alertDialogauth.setIcon(R.drawable.ic_confirmaciondevice);
								// Connectivity is checked again because time may have passed while
								// the dialog was open; the request is then repeated with
								// "verificacion_false".
								alertDialogauth.setPositiveButton("Si", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										Toast.makeText(Inicio.this, "Autorizar equipo", Toast.LENGTH_SHORT).show();
										//Chequear la conectión a Internet antes del ejecute del AsyntaskVerificaRegistro
										connectionDetector = new ConexionDeteccion(Inicio.this);
										if (connectionDetector.isConnectingToInternet()) {
										 if (connectionDetector.hasActiveInternetConnection_rest(getApplicationContext())) {
											 //Ingreso RegistroDispositivo
											 ResultadoRegistroOnline resultado_dispositivo_add = new
													 ResultadoRegistroOnline();
											 try {
												 resultado_dispositivo_add = new
														 AsynVerificaRegistroDispositivo_verificacion()
														 .execute(descripciondispositivomovil, "Si",
																 numeroMatricula, codDispositivo, ipPublica,"1", "ACADEMICOAPP", tipoDispositivo, "ANDROID", "verificacion_false").get();
											 } catch (ExecutionException | InterruptedException e) {
												 e.printStackTrace();
											 }

											// A result named "AddRegistroAutorizacionDisp" means
											// registration failed; success requires the history
											// result together with "Datos Guardados", and anything
											// else shows the generic retry alert.
											if (resultado_dispositivo_add.getNombreResultado().equals("AddRegistroAutorizacionDisp")){
												//Error
												registro_dispositivo_fail();
											}else if(resultado_dispositivo_add.getNombreResultado().equals("AddHistorialIngresoDispositivo") &&
													resultado_dispositivo_add.getResultado().equals("Datos Guardados")){
												//Exito
												System.out.println("Historial guardado x2");
												// The username, session flag and student code go
												// into one editor, and commit is reached only after
												// the student code is put, so a failed lookup leaves
												// the stored preferences untouched.
												SharedPreferences.Editor editor = sharedpreferences.edit();
												String u = Base64.encodeToString(usswithout.getBytes(), Base64.DEFAULT);

												editor.putString(userprefe, u);

												//Cotrol del estado de la sesion
												editor.putBoolean(sessionPref, session_check.isChecked());
												new LeerWebService();
												//Obtener y mandar a guardar la infomacion del usuario cuando el dispositovo
												//sea autorizado

												try {
													Usuario usuario = new Usuario();
													usuario = leerWebService.wsInfoUsuario(usswithout);

													String NumeroMatriculacompleto;
													if (usuario.getTipoId().equals("IDPROFESOR")) {
														NumeroMatriculacompleto = leerWebService.wsConsultaCodigoEstudiante(usswithout);
														// Categoria de guardado
														String  encmatrici = Base64.encodeToString(NumeroMatriculacompleto.getBytes(), Base64.DEFAULT);
														numeroMatricula = NumeroMatriculacompleto;

														editor.putString(matricula, encmatrici);
														// The session is committed before SlidingActivity
														// starts, so that screen and the next launch can
														// read it.
														editor.commit();

														Intent i = new Intent(getApplicationContext(),SlidingActivity.class);
														startActivity(i);
														finish();
														}else{
															NumeroMatriculacompleto = usuario.getId();

														String encmatricin = Base64.encodeToString(NumeroMatriculacompleto.getBytes(), Base64.DEFAULT);
														numeroMatricula = NumeroMatriculacompleto;

														editor.putString(matricula, encmatricin);

														editor.commit();

														Intent i = new Intent(getApplicationContext(),SlidingActivity.class);
														startActivity(i);
														finish();
														}
													
												} catch (Exception e) {
													Error_de_acceso_Base_Datos_SQL0952N();
													e.printStackTrace();
												}
											}else{
												no_puede_ingresar();
											}
										}else{
											//Error de conexion al servidor
											err_conectionServidor();
										}
									}else{
										//Error connection a internet
										err_conection();
									}
								}
							});
					// Pressing "No" only closes the dialog; the user stays on the form and nothing
					// is stored.
					alertDialogauth.setNeutralButton("No",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							System.out.println( "NO Autorizar equipo");
						}
					});

					alertDialogauth.show();

						}else{
									System.out.println("Si esta registrado");
									//Verificar si esta bloqueado
									if (resultado_dispositivo_add.getResultado().equals("dispositivo bloqueado")) {
										System.out.println("Bloqueado");
										dispositivo_bloqueado(usswithout);
									}else {
										System.out.println("No Bloqueado");
								// Entry is granted only when the server confirms that the login
								// history was saved; then the same preference writes as in the
								// registration path follow.
								if (resultado_dispositivo_add.getNombreResultado().equals("AddHistorialIngresoDispositivo") &&
									resultado_dispositivo_add.getResultado().equals("Datos Guardados")) {
									//Exito
									System.out.println("Hisotorial Guardado");
									SharedPreferences.Editor editor = sharedpreferences.edit();
									String u = Base64.encodeToString(usswithout.getBytes(), Base64.DEFAULT);

									editor.putString(userprefe, u);

									//Cotrol del estado de la sesion
									editor.putBoolean(sessionPref, session_check.isChecked());
									new LeerWebService();
									//Obtener y mandar a guardar la infomacion del usuario cuando el dispositovo
									//sea autorizado

									try {
										Usuario usuario = new Usuario();
										usuario = leerWebService.wsInfoUsuario(usswithout);

										String NumeroMatriculacompleto;

										if (usuario.getTipoId().equals("IDPROFESOR")) {
											NumeroMatriculacompleto = leerWebService.wsConsultaCodigoEstudiante(usswithout);

											String  u2 = Base64.encodeToString(NumeroMatriculacompleto.getBytes(), Base64.DEFAULT);

											editor.putString(matricula, u2);

											editor.commit();
											Log.e("Hola", ""+NumeroMatriculacompleto);
											Intent i = new Intent(getApplicationContext(),SlidingActivity.class);

											startActivity(i);
											finish();
										}else {
											NumeroMatriculacompleto = usuario.getId();
											String  encmatricin = Base64.encodeToString(NumeroMatriculacompleto.getBytes(), Base64.DEFAULT);
											editor.putString(matricula, encmatricin);

											editor.commit();
											System.err.println("Hola"+NumeroMatriculacompleto);
											Log.e("Hola", ""+NumeroMatriculacompleto);

											Intent i = new Intent(getApplicationContext(),SlidingActivity.class);
											startActivity(i);
											finish();
										}
									} catch (Exception e) {
										Error_de_acceso_Base_Datos_SQL0952N();
										System.out.println("Pablo dice: ERROR [57014] [IBM][DB2/SUN64] SQL0952N xD");
										e.printStackTrace();
									}
								}else{
									// Any other registered-device answer shows a retry alert and
									// keeps the form.
									System.out.println("Historial no guardado");
									no_puede_ingresar();
									}
							}
						}

						//*****************************FIN-USO DE  REGISTRO DE EQUIPO ********************************************************************************************
					}else{ 
							//Clave incorrecta
						err_login();
					}

					//*****************************FIN VERIFICAR REGISTRO DE EQUIPO********************************************************************************************
				
				}

	}

	/**
	 * Reads ten positional string parameters and returns the service result; if the call throws,
	 * the empty default instance is returned.
	 */
	public class AsynVerificaRegistroDispositivo_verificacion extends AsyncTask<String, Void, ResultadoRegistroOnline> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected ResultadoRegistroOnline doInBackground(String... params) {
			ResultadoRegistroOnline verificar = new  ResultadoRegistroOnline();
			String descripciondispositivomovil = params[0];
			String descripcionautorizacion = params[1];
			String codestudiante = params[2];
			String coddispositivo = params[3];
			String ipubicacionautorizacion = params[4];
			String confirmacionauthregistro = params[5];
			String nombreaplicacionmovil = params[6];
			String tipodispositivo = params[7];
			String tiposistemaoperativo = params[8];
			String opcion = params[9];
			LeerWebService leerWebService = new LeerWebService();

			try
			{
				String codigosinspaces = coddispositivo.replaceAll("\\s+", "");
				System.out.println("Matricula: "+codestudiante+" Código: "+codigosinspaces);
				// All ten values go to the service in the order received; the whitespace-free code
				// computed above is used only in the log line.
				verificar = leerWebService.VerificaRegistroDispositivo_verificacion(descripciondispositivomovil, descripcionautorizacion, codestudiante, coddispositivo,ipubicacionautorizacion,confirmacionauthregistro,nombreaplicacionmovil,tipodispositivo,tiposistemaoperativo, opcion);
				System.out.println("Retornando desde Asyntask (AsynVerificaRegistroDispositivo_verificacion): "+verificar);

			}catch (Exception e){
				e.printStackTrace();
			}
			// The caller reads this value through execute().get(), not through a callback.
			return verificar;
		}

		protected void onPostExecute(String verificar) {
		}
	}

	//ASYNCTASK PARA VALIDAR AL MOMENTO DE INICAR LA APLCIACION CUANDO SE QUIERE PASAR LOS ALUMNOS SI EL DISPOSITIVO
	//FUE BLOQUEADO O NO PARA INICIAR NORMALMENTE EL CONTENIDO
	public class AsynVerificaRegistroDispositivo_iniciado extends AsyncTask<String, Void, ResultadoRegistroOnline> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected ResultadoRegistroOnline doInBackground(String... params) {
			// Reads the student code and the device code and asks the service for the state of an
			// already saved session; if the call throws, the default instance is returned.
			ResultadoRegistroOnline verificar = new  ResultadoRegistroOnline();

			String matricula = params[0];
			String codigo = params[1];

			LeerWebService leerWebService = new LeerWebService();

			try
			{
				String codigosinspaces = codigo.replaceAll("\\s+", "");
				System.out.println("Matricula: "+matricula+" Código: "+codigosinspaces);
				// The device code is sent exactly as received from onCreate.
				verificar = leerWebService.VerificaRegistroDispositivo_sesion_iniciada(matricula, codigo);
				System.out.println("Retornando desde Asyntask (AsynVerificaRegistroDispositivo_iniciado ): "+verificar);

			}catch (Exception e){
				e.printStackTrace();
			}
			return verificar;
		}

		protected void onPostExecute(String verificar) {
		}
	}

	/**
	 * Runs the HTTP request on a new thread through a FutureTask and blocks the caller until it
	 * finishes. It returns null when there is no connected network or the request throws, and an
	 * empty string when the response code is not 200.
	 */
	public static String getPublicIPAddress(final Context mcontext) {
		ConnectivityManager cm = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = cm.getActiveNetworkInfo();

		// you can't do this on the main thread
		FutureTask<String> futureRun = new FutureTask<String>(new Callable<String>() {
			@Override
			public String call() throws Exception {
				// A missing, unavailable or disconnected network returns null without opening a
				// connection.
				if (info != null && info.isAvailable() && info.isConnected()) {
					// nothing to do here
				}else {
					return null;
				}
				StringBuilder response = new StringBuilder();
				try {
					HttpURLConnection urlConnection = (HttpURLConnection) new URL("http://checkip.amazonaws.com/").openConnection();
					urlConnection.setRequestProperty("User-Agent", "Android-device");
					// The 15-second connect and read timeouts bound how long the caller can be
					// blocked by get() below.
					urlConnection.setReadTimeout(15000);
					urlConnection.setConnectTimeout(15000);
					urlConnection.setRequestMethod("GET");
					urlConnection.setRequestProperty("Content-type", "application/json");
					String result = null;

					urlConnection.connect();
					// Only a 200 response is read; the lines are joined without separators, so a
					// body with a trailing newline comes back as the bare address.
					if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = new BufferedInputStream(urlConnection.getInputStream());
						BufferedReader input = new BufferedReader(new InputStreamReader(in));
						String strLine = null;
						while ((strLine = input.readLine()) != null) {
							response.append(strLine);
						}
					}
					urlConnection.disconnect();
					result = response.toString();
					return result;
				}catch (Exception e) {
					e.printStackTrace();
				}

				return null;
			}
			});

			new Thread(futureRun).start();
			String result = null;
			try {
				// Interruption or an exception inside the task is printed, and null is returned.
				result = futureRun.get();  // this blocks, returns the result
				} catch (InterruptedException | ExecutionException e) {
				e.printStackTrace();
				}

			return result;
        }
	//Lugar para guardar los mensajes de error
	public void dispositivo_bloqueado_sesion(String usser){
		// Vibrate for 500 milliseconds
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Used on the automatic path; its dialog clears the preferences and restarts the activity.
		v.vibrate(500);
		showAlertbloqueadosesion("La cuenta de "+usser+" ha sido bloqueada para ingresar desde este dispositivo.");
	}

	public void dispositivo_sesion_iniciada_sin_autorizacion(){

		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);
		// Shown when the server no longer knows this device for the saved session; OK forces a
		// fresh login.
		showAlertIniciarsesion_Noautorizado("Vuelva a iniciar sesión para actualizarla");

	}


	public void dispositivo_bloqueado(String usser){
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Used after a password login; unlike dispositivo_bloqueado_sesion, it keeps the
		// preferences and the form as they are.
		v.vibrate(500);
		showAlert("El usuario "+usser+" ha bloqueado el ingreso desde este dispositivo");
	}

	public void no_puede_ingresar(){
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);
		// Generic retry message, shown when the server does not confirm that the login history was
		// saved.
		showAlert("No se pudo iniciar, vuelva a intentar.");
	}

	public void registro_dispositivo_fail(){
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);
		// Shown when the registration attempt returns the registration result name instead of a
		// saved history.
		showAlert("No se pudo registrar el dispositivo, vuelva a intentar.");
	}

}
