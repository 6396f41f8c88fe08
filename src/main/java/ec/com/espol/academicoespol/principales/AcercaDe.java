/*
 * Inflates the about panel and gives five of its text views a LinkMovementMethod, so taps on the
 * links inside their text are followed. The fragment holds no state of its own and does nothing
 * beyond building and returning this view.
 */
package ec.com.espol.academicoespol.principales;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ec.com.espol.academicoespol.R;

public class AcercaDe extends Fragment  {
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {   
		
		View rootView = inflater.inflate(R.layout.acercade_panel, container, false);
		
		TextView web  = (TextView) rootView.findViewById(R.id.linkwebronny);
        // A TextView without a movement method draws link spans but ignores taps on them; the same
        // shared instance is attached to each of the views below as well.
        web.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView web02 = (TextView) rootView.findViewById(R.id.linkwebgustavo);
        web02.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView web03 = (TextView) rootView.findViewById(R.id.linkwebabraham);
        web03.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView jimera = (TextView) rootView.findViewById(R.id.link_rhinosystem);
        jimera.setMovementMethod(LinkMovementMethod.getInstance());
        
        
        TextView masinfo = (TextView) rootView.findViewById(R.id.textmasinfo);
        masinfo.setMovementMethod(LinkMovementMethod.getInstance());
        
        return rootView;
	}

}
