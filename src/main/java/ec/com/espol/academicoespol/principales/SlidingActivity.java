package ec.com.espol.academicoespol.principales;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.List;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.GraduadoEgresadoEstudiante;

/**
 * Pantalla principal: el menu deslizable (MenuFragment) detras y las pantallas en R.id.container
 */
public class SlidingActivity extends FragmentActivity {

    public static SlidingMenu pssm;
    //Registro de graduado o egresado; vacio si el estudiante aun estudia
    public static List<GraduadoEgresadoEstudiante> verificargraduado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String matricula = new String(Base64.decode(sharedpreferences.getString("00m010101k00", ""), Base64.DEFAULT));
        //El menu lo lee al crearse
        verificargraduado = LeerWebService.verificargraduado(matricula);

        setContentView(R.layout.activity_sliding);
        pssm = (SlidingMenu) findViewById(R.id.slidingmenu);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.menu_frame, MenuFragment.newInstance())
                    .replace(R.id.container, new PrincipalFragment())
                    .commit();
        }
    }

    //Cada pantalla abierta desde el menu vuelve a permitir abrir el menu deslizando desde el borde
    public static void setSlideMotion(Context context, Fragment fragment) {
        pssm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    }

    public void transactionFragments(Fragment fragment, int container) {
        getSupportFragmentManager().beginTransaction().replace(container, fragment).commit();
        pssm.showContent();
    }
}
