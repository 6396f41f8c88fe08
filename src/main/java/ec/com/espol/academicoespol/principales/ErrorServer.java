/*
 * Portrait-only, untitled screen that shows the no_ws_espol layout, vibrates once for 500
 * milliseconds on creation and closes itself when the OK button is pressed.
 */
package ec.com.espol.academicoespol.principales;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import ec.com.espol.academicoespol.R;

public class ErrorServer extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.no_ws_espol);
		Button b = (Button) findViewById(R.id.btnokws);
		
		err_conectionServer();
		
		b.setOnClickListener(new View.OnClickListener() {     
            public void onClick(View v) {                
            	finish();
                
            }   
        });
		
	}
	public void err_conectionServer(){
	   	Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	   	// Duration is in milliseconds; the app needs the VIBRATE permission.
	   	v.vibrate(500);
	   }
}
