/*
 * Shows a wall page inside a pull-to-refresh WebView. A connectivity check chooses between the
 * live wall URL and a bundled asset page that receives the wall address as a query parameter.
 * Links under the wall prefix load in place, other links go to an external viewer, and any load
 * error switches to the asset page. A custom WebChromeClient shows full-screen content by hiding
 * the WebView and placing the supplied view in a separate container. The static mCustomView and
 * mWebChromeClient let the static inCustomView and hideCustomView be called without a fragment
 * reference.
 */
package ec.com.espol.academicoespol.principales;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.ConstanteUtiliazadas;
import ec.com.espol.academicoespol.logica.ConexionDeteccion;

public class PrincipalFragment extends Fragment{

	
	
	PullToRefreshWebView mPullRefreshWebView;
    private WebView webView;
    // In order to go full-screen, these will be necessary
    private static View mCustomView;
    /**
     * Holds the full-screen view while it is shown; it is visible only between onShowCustomView
     * and onHideCustomView.
     */
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Static and reassigned on every onCreateView, so hideCustomView acts on the client of the
     * most recently created view and needs onCreateView to have run first.
     */
    private static myWebChromeClient mWebChromeClient;
	    
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	View view = inflater.inflate(R.layout.principal_panel, container, false);
        
    	String mainpage_url = ConstanteUtiliazadas.urlMuro;
    	String myurl = "";
    	ConexionDeteccion cd = new ConexionDeteccion(getActivity());
    	
    	// The check is made against the service URL, not the wall URL, and decides only the first
    	// page loaded.
    	if(cd.hasActiveInternetConnection(getActivity(), ConstanteUtiliazadas.urlServicioSaac)){
    		myurl = mainpage_url;
    	}else{
    		myurl = "file:///android_asset/noInternetWall/index.html?currUrl=" + mainpage_url.substring(7);
    	}
    	
        mPullRefreshWebView = (PullToRefreshWebView) view.findViewById(R.id.pull_refresh_webview);
        
       
       

        customViewContainer = (FrameLayout) view.findViewById(R.id.customViewContainer);

        webView = mPullRefreshWebView.getRefreshableView();
        
        WebSettings webSettings = webView.getSettings();
		  // JavaScript, app cache and saved form data are turned on before loadUrl so the first
		  // page already gets them.
		  webSettings.setJavaScriptEnabled(true);
		  webSettings.setAppCacheEnabled(true);
		  webSettings.setSaveFormData(true);
		
	    webView.setWebViewClient(new webClient());
	    mWebChromeClient = new myWebChromeClient();
	    webView.setWebChromeClient(mWebChromeClient);
	    webView.loadUrl(myurl);       

        return view;
    }
    
    public static boolean inCustomView() {

        return (mCustomView != null);

    }

    public static void hideCustomView() {

        // Routes through the chrome client so the same restore steps run as when the WebView
        // itself ends full screen.
        mWebChromeClient.onHideCustomView();

    }
		    
    class myWebChromeClient extends WebChromeClient {

        Bitmap      mDefaultVideoPoster;

        View mVideoProgressView;

        @Override

        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback){

            // The requested orientation is ignored and the call goes to the two-argument version,
            // so both entry points share one code path.
            onShowCustomView(view,callback);

        }



        @Override

        public void onShowCustomView(View view, CustomViewCallback callback) {



            if (mCustomView != null)

            {

                // If a custom view is already shown, the new one is refused at once by reporting
                // it hidden, and the current one stays.
                callback.onCustomViewHidden();

                return;

            }



            	mCustomView = view;

                // The WebView is hidden while the container is shown, so only the full-screen view
                // is visible; onHideCustomView reverses both.
                webView.setVisibility(View.GONE);

                customViewContainer.setVisibility(View.VISIBLE);

                customViewContainer.addView(view);

                customViewCallback = callback;



        }



        @Override

        public View getVideoLoadingProgressView() {



            // Inflated on the first request and then reused for later videos.
            if (mVideoProgressView == null) {



                LayoutInflater inflater = LayoutInflater.from(getActivity());

                mVideoProgressView = inflater.inflate(R.layout.video_progress, null);



            }       



            return mVideoProgressView;



        }



        @Override 

        public void onHideCustomView() {

            super.onHideCustomView();



            // Returns early when nothing is shown, so a second call, such as the one from onStop
            // after playback already ended, does nothing.
            if (mCustomView == null)

                return;

            else

            {

                webView.setVisibility(View.VISIBLE);

                customViewContainer.setVisibility(View.GONE);

                mCustomView.setVisibility(View.GONE);

                

                // Remove the custom view from its container. 

                customViewContainer.removeView(mCustomView);

                // The callback is told only after the view is removed, then mCustomView is cleared
                // so inCustomView reports false.
                customViewCallback.onCustomViewHidden();



                mCustomView = null;

            }        



        }

    }
    
    @Override

    public void onPause() {

        super.onPause();

        // Forwards the fragment lifecycle so the WebView pauses and resumes with it.
        webView.onPause();  

    }



    @Override

    public void onResume() {

        super.onResume();

        webView.onResume();   

       

    } 
   
    private class webClient extends WebViewClient{        
    	@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean valor = true;
			if(url.startsWith("http://portal.example/academico/wall/")){
				valor = false;
				return valor;
			}else{
				Intent b = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				view.getContext().startActivity(b);
			}
			return valor;
		}
	    
	    @Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Every load error replaces the page with the asset page, this time without a currUrl
			// parameter.
			webView.loadUrl("file:///android_asset/noInternetWall/index.html");
		}
	}


    @Override 

    public void onStop() {       

         super.onStop();         

         // Leave the full-screen custom view before the fragment stops
         if (inCustomView()) {
             hideCustomView();
         }
    }

   
    
}
