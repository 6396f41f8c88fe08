package ec.com.espol.academicoespol.principales;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.adapter.WebAppInterface;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends Activity{

	//variable control de sesion
	SharedPreferences sharedpreferences;
	String nombreusuarioposi;
	String KEY_LOGIN_NAME = "LoginStatus";


	// Set Duration of the Splash Screen
	private static final long SPLASH_SCREEN_DELAY = 3700;
	/**
	 * Zero delay: a remembered user skips the splash animation.
	 */
	private static final long SPLASH_SCREEN_DELAY2 = 0;

	// Timer del splash; se cancela al cerrar la actividad
	private Timer timer;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("Carlos dice: estás en el Splash! XD");
		super.onCreate(savedInstanceState);	

		//Set the Activity to Full Screen in Android
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//bloquear orientacion vertical
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//quitar barra de titulo

		//desing de activity
		setContentView(R.layout.splash);

		//CARGAMOS NUESTRO HTML
		WebView myWebView = (WebView) findViewById(R.id.webView);
		// The local page can call WebAppInterface methods through the JavaScript name "Android".
		myWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		//BLOQUEAR LA BARRA DE SCROLL
		myWebView.setVerticalScrollBarEnabled(false);
		myWebView.setHorizontalScrollBarEnabled(false);

		//BLOQUEAR EL MOVIMIENTO DEL WEBVIEW
		myWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for ACTION_MOVE consumes drags so the page can't scroll. Taps
				// still reach it.
				return(event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});


		//control de sesion
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);//el control de sesiones
		// A non-empty value here counts as a remembered session and picks the shorter delay.
		nombreusuarioposi = sharedpreferences.getString("nameKey", "");//llave donde guardo

		// Create a new Timer-TimerTask Object for the normal splash
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Log nuestro estado
				Log.d("Splash Activity ", "User not logged in so Login Screen will appear");

				// This runs on the Timer thread, not the UI thread. Both tasks open Inicio and
				// differ only in delay and log text.
				Intent i = new Intent(SplashScreenActivity.this, Inicio.class);			

				//poner el flag 
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivity(i);
				// Finish this Activity
				finish();

			}
		};

		// Create a new Timer-TimerTask Object for the remember me
		TimerTask task2 = new TimerTask() {
			@Override
			public void run() {
				// Log nuestro estado
				Log.d("Splash Activity ", "User is logged in so Main Screen will appear");

				Intent i = new Intent(SplashScreenActivity.this, Inicio.class);

				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivity(i);
				// Finish this Activity
				finish();

			}
		};



		if(nombreusuarioposi.isEmpty()){
			// Create a new Timer Object
			timer = new Timer();		
			// Schedule the timer task to execute after the delay specified
			timer.schedule(task, SPLASH_SCREEN_DELAY);
		}else{		
			// Create a new Timer object here
			timer = new Timer();
			// Schedule the timer task - default delay 0 milliseconds
			timer.schedule(task2, SPLASH_SCREEN_DELAY2);
		}

		//Cargar nuestro html local
		myWebView.loadUrl("file:///android_asset/intro/splashweb.html");


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Si el usuario sale del splash antes de tiempo, no se abre Inicio; y el hilo del timer termina
		timer.cancel();
	}

	public void err_conection() {
		//vibrador en el controlador de la app usando su variable	
		Vibrator vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(500);//mili segundos

		showAlert("Chequea la conexión a Internet e intenta nuevamente.");
	}

	public void err_conectionServer() {
		//vibrador en el controlador de la app usando su variable	
		Vibrator vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(500);//mili segundos

		showAlert("Servidor ESPOL no responde");
	}

	// mostrar el mensaje de error 
	private void showAlert(String mensaje){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);	      

		// set title
		alertDialogBuilder.setTitle("Nota:");



		// set dialog message
		alertDialogBuilder
		.setMessage(mensaje)
		.setCancelable(false)
		.setNegativeButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// if this button is clicked, close
				// the dialog box and the activity
				dialog.dismiss();


				// OK closes the splash itself. There is no retry path.
				finish();

			}

		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

}
