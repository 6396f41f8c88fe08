/*
 * Builds the navigation drawer menu for a logged-in student and routes taps on it to content
 * fragments. onCreate reads the stored enrolment number and waits on a background web-service call
 * for menu flags. It uses those flags and the graduation record in
 * SlidingActivity.verificargraduado to pick one of three item lists: full, reduced or graduate.
 * onCreateView inflates the list under a header with the stored name and a circular profile photo,
 * which is cached in preferences after its first fetch. onActivityCreated then attaches the
 * adapter and the click listener whose switch positions match the chosen list, so list and
 * listener choices must stay in step.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.ConstanteUtiliazadas;
import ec.com.espol.academicoespol.adapter.CircleTransform;
import ec.com.espol.academicoespol.logica.ConexionDeteccion;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.Estudiante;
import ec.com.espol.academicoespol.objetos.PeriodoAcademico;
import ec.com.espol.academicoespol.objetos.VerificacionesMenu;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Drawer fragment shared by the student screens; it relies on its host being a SlidingActivity,
 * since every navigation path casts getActivity() to that type and reads its static graduation
 * list.
 */
public class MenuFragment extends Fragment {

    private static final String TAG = "MenuFragment";

    /**
     * Titles of whichever string-array resource onCreate picked; indexes line up with
     * navMenuIcons, so both arrays must always come from the same variant.
     */
    private String[] navMenuTitles;
    /**
     * Icon resource ids for the chosen variant; only read while building listMenuItems and
     * recycled at the end of onCreate, so later code must not touch it.
     */
    private TypedArray navMenuIcons;
    /**
     * Items shown in the drawer, in display order; stays null when the menu flags could not be
     * read, which setListViewAdapter uses to skip wiring the list.
     */
    private ArrayList<SlidingMenuItem> listMenuItems;

    private ListView listView;
    private View rootView;
    public static ListView mDrawerList;

    private String downloadUrl;
    private ImageView downloadedImg;
    /**
     * Bitmap decoded from the freshly fetched photo when no cached copy existed; kept as a field
     * but only used inside onCreateView.
     */
    Bitmap decodedByte;

    /**
     * Shared helper that turns the profile bitmap into the circular image shown in the header.
     */
    CircleTransform imagencircular;

    /**
     * Base64 photo text read from preferences under the foto key; an empty value means no cached
     * photo yet and triggers a fetch.
     */
    String fotostring;
    /**
     * Preferences key under which the Base64 profile photo is cached; cleared together with every
     * other key on logout.
     */
    public static final String foto = "fotoKey";

    PeriodoAcademico periodoAcademico;
    /**
     * Decoded enrolment number; set in onCreate and again in onCreateView, and passed to every
     * web-service call and to the menu-flag task.
     */
    public String numeroMatricula;

    /**
     * Latest menu flags from the web service; set in onCreate and replaced when items that need
     * fresh registration state are tapped.
     */
    VerificacionesMenu verificaionesmenuobj;

    /**
     * Recreated on every tap so each check uses the current activity as context.
     */
    ConexionDeteccion connectionDetector;

    /**
     * Web-service client; onCreate creates one, and each run of AsynVerificacionesMenu replaces it
     * with a new instance from its background thread.
     */
    LeerWebService leerWebService;

    /**
     * Decoded enrolment number from onCreate; onCreateView declares a local of the same name, so
     * this field keeps the onCreate value.
     */
    String decomat;

    /**
     * Factory used by the host; takes no arguments because all state is read from preferences and
     * the web service during the lifecycle callbacks.
     */
    public static Fragment newInstance() {
        MenuFragment fragment = new MenuFragment();
        return fragment;
    }

    /**
     * Chooses the menu variant before any view exists, so onCreateView and onActivityCreated can
     * rely on listMenuItems already being decided. The choice depends on graduation status,
     * whether registration is allowed, whether the server reports version V2, and whether an
     * ordinary or extraordinary period is open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("onCreate MENU");

        // The enrolment number is stored Base64-encoded; an absent key yields an empty string,
        // which decodes to an empty number.
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String mat = sharedpreferences.getString("00m010101k00", "");
        decomat = new String(Base64.decode(mat, Base64.DEFAULT));
        numeroMatricula = decomat;

        // Created here so the field exists even before the background task replaces it.
        leerWebService = new LeerWebService();

        System.out.println("MATRICULA MENU " + numeroMatricula);
        // get() blocks the calling thread until doInBackground returns, so the menu is fully
        // decided before onCreate finishes; interruption or task failure is only printed and
        // leaves the previous field value.
        try {
            verificaionesmenuobj = new AsynVerificacionesMenu().execute(numeroMatricula).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // A missing current-version value is treated as a failed fetch: the user is alerted,
        // listMenuItems stays null and the drawer stays empty.
        if (verificaionesmenuobj.getVersionActual() == null) {
            err_post();
        } else {
            System.out.println("EXTRAORDINARIO: " + verificaionesmenuobj.getEs_periodo_extraordinario());
            System.out.println("ORDINARIO: " + verificaionesmenuobj.getEs_periodo_ordinario());

            // An empty graduation list means no graduation record is known, handled by the
            // non-graduate branches below.
            if (SlidingActivity.verificargraduado.size() > 0) {
                // Only the first record is checked; the sentinel date string marks a student who
                // has not graduated, and any other value selects the graduate menu.
                if (SlidingActivity.verificargraduado.get(0).getFecha_graduacion().equals("0001-01-01T00:00:00")) {
                    // The four branches cover every combination of registration allowed and
                    // version V2; only the allowed-and-V2 case can get the full menu, and only
                    // when a period is open.
                    if (verificaionesmenuobj.getPermitirRegistro() && verificaionesmenuobj.getVersionActual().equals("V2")) {
                        // Period flags come back as text, so a match needs exactly the lowercase
                        // word true; any other spelling falls through to the reduced menu.
                        if ((verificaionesmenuobj.getEs_periodo_ordinario().equals("true")) || (verificaionesmenuobj.getEs_periodo_extraordinario().equals("true"))) {
                            // Full variant: both arrays must have at least sixteen entries, since
                            // indexes up to 15 are read below.
                            navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);   // load titles from strings.xml
                            navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);   // loading nav menu icons which icons from drawable

                            listMenuItems = new ArrayList<>();
                            // A -1 default means a missing icon index yields -1 rather than
                            // throwing; titles are indexed directly and would throw if the array
                            // were short.
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(6, -1), navMenuTitles[6]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(8, -1), navMenuTitles[8]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(9, -1), navMenuTitles[9]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(10, -1), navMenuTitles[10]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(11, -1), navMenuTitles[11]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(12, -1), navMenuTitles[12]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(13, -1), navMenuTitles[13]));
                            // Index 14 of the full arrays is left out, so the list has fifteen
                            // items: list positions 1 to 14 map to titles 0 to 13, and position 15
                            // maps to title 15, which onItemClickListener treats as logout.
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(15, -1), navMenuTitles[15]));
                        } else {
                            // Reduced variant used when no period is open;
                            // onItemClickListener_after is wired for it in setListViewAdapter.
                            navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_after);   // load titles from strings.xml
                            navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons_after);   // loading nav menu icons which icons from drawable

                            listMenuItems = new ArrayList<>();
                            // The reduced list takes titles 0 to 10 and then 12, giving twelve
                            // items; list position 11 (title 10) opens the principal screen and
                            // position 12 (title 12) logs out.
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(6, -1), navMenuTitles[6]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(8, -1), navMenuTitles[8]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(9, -1), navMenuTitles[9]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(10, -1), navMenuTitles[10]));
                            listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(12, -1), navMenuTitles[12]));
                        }
                    } else if (!verificaionesmenuobj.getPermitirRegistro() && verificaionesmenuobj.getVersionActual().equals("V2")) {
                        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_after);   // load titles from strings.xml
                        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons_after);   // loading nav menu icons which icons from drawable

                        listMenuItems = new ArrayList<>();
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(6, -1), navMenuTitles[6]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(8, -1), navMenuTitles[8]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(9, -1), navMenuTitles[9]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(10, -1), navMenuTitles[10]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(12, -1), navMenuTitles[12]));
                    } else if (verificaionesmenuobj.getPermitirRegistro() && !verificaionesmenuobj.getVersionActual().equals("V2")) {
                        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_after);   // load titles from strings.xml
                        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons_after);   // loading nav menu icons which icons from drawable

                        listMenuItems = new ArrayList<>();
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(6, -1), navMenuTitles[6]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(8, -1), navMenuTitles[8]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(9, -1), navMenuTitles[9]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(10, -1), navMenuTitles[10]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(12, -1), navMenuTitles[12]));
                        // The alert is shown during onCreate with the activity as context, before
                        // the drawer view exists.
                        showAlert("Para registro de materias, descargue la última versión en Google Play");
                    } else if (!verificaionesmenuobj.getPermitirRegistro() && !verificaionesmenuobj.getVersionActual().equals("V2")) {
                        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_after);   // load titles from strings.xml
                        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons_after);   // loading nav menu icons which icons from drawable

                        listMenuItems = new ArrayList<>();
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(6, -1), navMenuTitles[6]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(8, -1), navMenuTitles[8]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(9, -1), navMenuTitles[9]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(10, -1), navMenuTitles[10]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(12, -1), navMenuTitles[12]));
                        showAlert("Para registro de materias, descargue la última versión en Google Play");
                    }
                } else {
                    // graduated student
                    navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_graduados);   // load titles from strings.xml
                    // Graduate variant: the arrays must hold at least eight entries since index 7
                    // is read.
                    navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons_graduados);   // loading nav menu icons which icons from drawable

                    listMenuItems = new ArrayList<>();
                    // Titles 0 to 5 then 7 give seven items; list position 6 (title 5) opens the
                    // principal screen and position 7 (title 7) logs out, matching
                    // onItemClickListener_graduado.
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                }
            } else {
                // No graduation record at all: the same four-way decision as for a non-graduate,
                // repeated without the graduation check.
                if (verificaionesmenuobj.getPermitirRegistro() && verificaionesmenuobj.getVersionActual().equals("V2")) {
                    // As above, only an exact lowercase true on either period flag selects the
                    // full menu.
                    if ((verificaionesmenuobj.getEs_periodo_ordinario().equals("true")) || (verificaionesmenuobj.getEs_periodo_extraordinario().equals("true"))) {
                        // Full variant again, built with the same fifteen-item index pattern that
                        // leaves out index 14.
                        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);   // load titles from strings.xml
                        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);   // loading nav menu icons which icons from drawable

                        listMenuItems = new ArrayList<>();
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(6, -1), navMenuTitles[6]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(8, -1), navMenuTitles[8]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(9, -1), navMenuTitles[9]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(10, -1), navMenuTitles[10]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(11, -1), navMenuTitles[11]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(12, -1), navMenuTitles[12]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(13, -1), navMenuTitles[13]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(15, -1), navMenuTitles[15]));
                    } else {
                        // Reduced variant when no period is open, built with the same twelve-item
                        // pattern.
                        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_after);   // load titles from strings.xml
                        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons_after);   // loading nav menu icons which icons from drawable

                        listMenuItems = new ArrayList<>();
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(6, -1), navMenuTitles[6]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(8, -1), navMenuTitles[8]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(9, -1), navMenuTitles[9]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(10, -1), navMenuTitles[10]));
                        listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(12, -1), navMenuTitles[12]));
                    }
                } else if (!verificaionesmenuobj.getPermitirRegistro() && verificaionesmenuobj.getVersionActual().equals("V2")) {
                    navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_after);   // load titles from strings.xml
                    navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons_after);   // loading nav menu icons which icons from drawable

                    listMenuItems = new ArrayList<>();
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(6, -1), navMenuTitles[6]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(8, -1), navMenuTitles[8]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(9, -1), navMenuTitles[9]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(10, -1), navMenuTitles[10]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(12, -1), navMenuTitles[12]));
                } else if (verificaionesmenuobj.getPermitirRegistro() && !verificaionesmenuobj.getVersionActual().equals("V2")) {
                    navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_after);   // load titles from strings.xml
                    navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons_after);   // loading nav menu icons which icons from drawable

                    listMenuItems = new ArrayList<>();
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(6, -1), navMenuTitles[6]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(8, -1), navMenuTitles[8]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(9, -1), navMenuTitles[9]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(10, -1), navMenuTitles[10]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(12, -1), navMenuTitles[12]));
                    showAlert("Para registro de materias, descargue la última versión en Google Play");
                } else if (!verificaionesmenuobj.getPermitirRegistro() && !verificaionesmenuobj.getVersionActual().equals("V2")) {
                    navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_after);   // load titles from strings.xml
                    navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons_after);   // loading nav menu icons which icons from drawable

                    listMenuItems = new ArrayList<>();
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(0, -1), navMenuTitles[0]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(1, -1), navMenuTitles[1]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(2, -1), navMenuTitles[2]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(3, -1), navMenuTitles[3]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(4, -1), navMenuTitles[4]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(5, -1), navMenuTitles[5]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(6, -1), navMenuTitles[6]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(7, -1), navMenuTitles[7]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(8, -1), navMenuTitles[8]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(9, -1), navMenuTitles[9]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(10, -1), navMenuTitles[10]));
                    listMenuItems.add(new SlidingMenuItem(navMenuIcons.getResourceId(12, -1), navMenuTitles[12]));
                    showAlert("Para registro de materias, descargue la última versión en Google Play");
                }
            }
            // TypedArray must be recycled once read; every resource id was already copied into
            // SlidingMenuItem objects as an int, so nothing later depends on the array.
            navMenuIcons.recycle();
        }
    }

    /**
     * Builds the drawer view: a list with a non-selectable header showing the student's name and
     * photo. The list adapter is attached later in onActivityCreated, once onCreate has settled
     * the items.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        listView = (ListView) rootView.findViewById(R.id.list_slidermenu);

        // Inflated with a null parent because the header is handed to the ListView, which lays it
        // out itself.
        View header = getActivity().getLayoutInflater().inflate(R.layout.header, null); //Define el layout del header (foto y otros)
        // Passing false for selectable keeps the header out of item clicks while it still occupies
        // list position 0, which is why every listener switch starts at case 1.
        listView.addHeaderView(header, null, false); //Define el header con la foto y los valores
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The display name is stored Base64-encoded under its own key; an absent key decodes to an
        // empty name.
        String un = sharedpreferences.getString("00n010101k00", "");
        String deco = new String(Base64.decode(un, Base64.DEFAULT));
        String mat = sharedpreferences.getString("00m010101k00", "");
        String decomat = new String(Base64.decode(mat, Base64.DEFAULT));
        downloadUrl = "https://portal.example/imgEstudiante/" + decomat + ".jpg";

        // Refreshed from preferences here as well, so the header photo and later calls use the
        // stored number even if onCreate ran earlier.
        numeroMatricula = decomat;
        downloadedImg = (ImageView) header.findViewById(R.id.imageProfile); //-Define la variable imagen

        Estudiante leerperfil = new Estudiante(); //Declaracion de objeto leerperfil

        // Static profile call made with the enrolment number; its return value is not used by this
        // method.
        LeerWebService.perfilEstudiante(numeroMatricula);
        TextView txtUsuario = (TextView) header.findViewById(R.id.nombremenu); //Define el usuario
        // Shows the decoded name straight from preferences, not from the web service.
        txtUsuario.setText(deco); //Define el nombre del usuario

        imagencircular = new CircleTransform();

        // An empty string here means no photo has been cached since login, since logout clears all
        // preferences.
        fotostring = sharedpreferences.getString(foto, "");

        // Cached path: the stored Base64 text is decoded to bytes and then to a bitmap without any
        // network call.
        if (!fotostring.equalsIgnoreCase("")) {
            byte[] b = Base64.decode(fotostring, Base64.DEFAULT);
            // BitmapFactory returns null for bytes that are not a valid image; the transform below
            // then runs inside the try, so a failure is swallowed and the default header image
            // stays.
            Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

            try {
                downloadedImg.setImageBitmap(imagencircular.transform(bitmap));

            } catch (Exception e) {
                e.getStackTrace();
            }

        }
        // Fetch path: runs on the UI thread during onCreateView, so the screen waits for the
        // web-service reply before the drawer appears.
        if (fotostring.equalsIgnoreCase("")) {
            try {
                // The service returns the photo as Base64 text, or null when none is available.
                String imagen=leerWebService.imagen(numeroMatricula);
                if(imagen==null){
                    // Falls back to a Base64 image bundled as a string resource, so the header
                    // always gets some picture.
                    imagen=getString(R.string.iconperfil);
                }

                // Concatenating with an empty string turns the value into a String before
                // decoding; malformed Base64 throws and is caught below, leaving the photo blank.
                byte[] decodedString = Base64.decode("" + imagen, Base64.DEFAULT);

                // Re-encoding the decoded bytes stores the photo in a single normalized Base64
                // form for the cached path to read next time.
                String encodedImage = Base64.encodeToString(decodedString, Base64.DEFAULT);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(foto, encodedImage);

                // commit() writes synchronously, so the cached photo exists before this method
                // returns.
                editor.commit();
                // Decoded from the raw bytes, not from the stored text, so the first display does
                // not depend on the cache write.
                decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                downloadedImg.setImageBitmap(imagencircular.transform(decodedByte));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return rootView;
    }

    /**
     * Runs after onCreateView, so both listView and listMenuItems are ready when the adapter is
     * attached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListViewAdapter();
    }

    /**
     * Attaches the items and picks the click listener; the branch structure mirrors onCreate so
     * each listener's case numbers match the list it handles.
     */
    private void setListViewAdapter() {
        //Sin las verificaciones del menu no hay opciones (err_post ya avisó)
        if (listMenuItems == null) {
            return;
        }
        // The adapter is given the same list instance built in onCreate, so it never sees a partly
        // built menu.
        SlidingMenuAdapter adapter = new SlidingMenuAdapter(getActivity(), R.layout.item_menu, listMenuItems);
        listView.setAdapter(adapter);

        // Graduation check repeated from onCreate; it must give the same answer or the listener
        // cases would not match the rows.
        if (SlidingActivity.verificargraduado.size() > 0) {
            if (SlidingActivity.verificargraduado.get(0).getFecha_graduacion().equals("0001-01-01T00:00:00")) {
                if (verificaionesmenuobj.getPermitirRegistro() && verificaionesmenuobj.getVersionActual().equals("V2")) {
                    if ((verificaionesmenuobj.getEs_periodo_ordinario().equals("true")) || (verificaionesmenuobj.getEs_periodo_extraordinario().equals("true"))) {
                        // Full listener for the fifteen-item menu, where position 15 logs out.
                        listView.setOnItemClickListener(onItemClickListener());
                    } else {
                        // Allowed and V2 but no period open: onCreate built the reduced list, so
                        // the reduced listener is used.
                        listView.setOnItemClickListener(onItemClickListener_after());
                    }
                    System.out.println("create adapter menu: " + listMenuItems.size());
                } else {
                    // Every other flag combination built the reduced list in onCreate, so they all
                    // share the reduced listener.
                    listView.setOnItemClickListener(onItemClickListener_after());
                }
            } else {
                // Any graduation value other than the sentinel selects the graduate listener for
                // the seven-item list.
                listView.setOnItemClickListener(onItemClickListener_graduado());
            }
        } else {
            // No graduation record: same pairing of list and listener as for a non-graduate.
            if (verificaionesmenuobj.getPermitirRegistro() && verificaionesmenuobj.getVersionActual().equals("V2")) {
                if ((verificaionesmenuobj.getEs_periodo_ordinario().equals("true")) || (verificaionesmenuobj.getEs_periodo_extraordinario().equals("true"))) {
                    listView.setOnItemClickListener(onItemClickListener());
                } else {
                    listView.setOnItemClickListener(onItemClickListener_after());
                }
                System.out.println("create adapter menu: " + listMenuItems.size());
            } else {
                listView.setOnItemClickListener(onItemClickListener_after());
            }
        }
    }

    /**
     * Array adapter that draws each menu entry as an icon next to its title, reusing row views as
     * the list scrolls.
     */
    private class SlidingMenuAdapter extends ArrayAdapter<SlidingMenuItem> {
        private FragmentActivity activity;
        private ArrayList<SlidingMenuItem> items;

        /**
         * The activity is kept for its inflater; the list is handed to ArrayAdapter, which getItem
         * reads from.
         */
        public SlidingMenuAdapter(FragmentActivity activity, int resource, ArrayList<SlidingMenuItem> objects) {
            super(activity, resource, objects);
            this.activity = activity;
            this.items = objects;
        }

        /**
         * Inflates a row only when the list offers no recycled view; otherwise rebinds the
         * recycled row's cached children, which avoids repeated findViewById calls.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder;

            if (convertView == null) {
                // Inflated against the parent for layout parameters but not attached, as ListView
                // adds the row itself.
                convertView = inflater.inflate(R.layout.item_menu, parent, false);
                holder = new ViewHolder(convertView);
                // The holder rides on the view's tag so a recycled row can find its text and icon
                // views again.
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // Both fields are set on every call because a recycled row still shows the previous
            // item's text and icon.
            holder.itemName.setText(getItem(position).getMenuItemName());
            holder.itemImage.setImageResource(getItem(position).getImageResource());

            return convertView;
        }

        /**
         * Caches the title and icon views of one row layout.
         */
        private class ViewHolder {
            private TextView itemName;
            private ImageView itemImage;

            public ViewHolder(View v) {
                itemName = (TextView) v.findViewById(R.id.title);
                itemImage = (ImageView) v.findViewById(R.id.icon);
            }
        }
    }

    /**
     * Listener for the fifteen-item full menu. Position 0 is the header, so positions 1 to 14
     * follow titles 0 to 13 and position 15 is logout. Most entries first check device
     * connectivity and then server reachability, alerting instead of navigating when either fails.
     */
    private AdapterView.OnItemClickListener onItemClickListener() {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Built per tap so the connectivity checks use the current activity.
                connectionDetector = new ConexionDeteccion(getActivity());
                // Stays null unless a case picks a screen; failed checks, alerts and logout leave
                // it null so no fragment change happens.
                Fragment newContent = null;

                // Position 1 maps to title 0; for example a tap on position 9 shows calificaciones
                // from title 8.
                switch (position) {
                    case 1: // "Perfil"
                        try {
                            // Device-level check first; only if a network is present is the slower
                            // server check made.
                            if (connectionDetector.isConnectingToInternet()) {
                                // Server reachability is checked on each tap before opening a
                                // screen that needs it.
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new ProfileFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2: // "Deudas"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new Deudas();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 3 maps to title 2 of the full menu.
                    case 3:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new MateriasDisponiblesFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 4 maps to title 3 of the full menu.
                    case 4:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new MateriaRegistradasFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 5: // "Inscripción Online" (Materias)
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    // Registration state is fetched again, blocking until the task
                                    // ends, so the novice decision uses current data rather than
                                    // the flags read in onCreate.
                                    try {
                                        verificaionesmenuobj = new AsynVerificacionesMenu().execute(numeroMatricula).get();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }
                                    // A null novice flag is treated as a failed fetch: alert only,
                                    // no navigation.
                                    if (verificaionesmenuobj.getEsnovato() == null) {
                                        err_post();
                                    } else {
                                        // The novice flag must be exactly lowercase true; any
                                        // other value goes to normal online registration.
                                        if (verificaionesmenuobj.getEsnovato().equals("true")) {
                                            System.out.println("Registro Novato1");
                                            // The registration check is compared with a
                                            // capitalized False, so a novice whose registration is
                                            // not yet verified goes to the novice screen; any
                                            // other value, lowercase false included, gets normal
                                            // registration.
                                            if (verificaionesmenuobj.getVerifica_registro_novato().equals("False")) {
                                                System.out.println("Registro Novato");
                                                newContent = new RegistroNovatosFragment();
                                            } else {
                                                newContent = new RegistroOnlineNormal();
                                            }
                                        } else {
                                            newContent = new RegistroOnlineNormal();
                                        }
                                    }
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 6: // "Ampliación"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new SolicitudAmpliacionFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 7: // "Registro de Formación Complementaria"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    try {
                                        verificaionesmenuobj = new AsynVerificacionesMenu().execute(numeroMatricula).get();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    // Same fresh fetch and null check as case 5, here deciding
                                    // between the novice screen and complementary training
                                    // registration.
                                    if (verificaionesmenuobj.getEsnovato() == null) {
                                        err_post();
                                    } else if (verificaionesmenuobj.getEsnovato().equals("true")) {
                                        // For a novice whose registration check returns the
                                        // capitalized False, a notice is shown and the novice
                                        // registration screen opens behind it.
                                        if (verificaionesmenuobj.getVerifica_registro_novato().equals("False")) {
                                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                            alertDialogBuilder.setTitle("Notificación:");
                                            // set dialog message
                                            alertDialogBuilder.setMessage("No se a registro en ninguna materia.")
                                                    .setCancelable(false)
                                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                        }
                                                    });
                                            // The dialog is not cancelable and its OK button does
                                            // nothing, so tapping OK closes it and leaves the
                                            // novice screen in place.
                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            alertDialog.show();
                                            System.out.println("Registro Novato");
                                            newContent = new RegistroNovatosFragment();
                                        } else {
                                            newContent = new RegistroFormacionComplementaria();
                                        }
                                    } else {
                                        newContent = new RegistroFormacionComplementaria();
                                    }
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 8 maps to title 7 and opens CausaNoDisponible.
                    case 8:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new CausaNoDisponible();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 9: // "Calificaciones"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new ConsultarCalificaciones();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Historial uses a different server check, against the address in
                    // ConstanteUtiliazadas.urlServicioSaac rather than the REST check used
                    // elsewhere.
                    case 10: // "Historial Academico"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection(getActivity(), ConstanteUtiliazadas.urlServicioSaac)) {
                                    newContent = new HistorialFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 11 maps to title 10 of the full menu.
                    case 11:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new ActividadesExtraCurricularesFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 12 maps to title 11 of the full menu.
                    case 12:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new HorarioMateria();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 13 maps to title 12 of the full menu.
                    case 13:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new MenuHorariosExamenes();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 14 maps to title 13 and opens the principal screen without any
                    // connectivity check.
                    case 14:
                        try {
                            newContent = new PrincipalFragment();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 15 maps to title 15 because index 14 was left out of the list; it
                    // asks for confirmation before logging out.
                    case 15:
                        try {

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                            alertDialog.setTitle("Cerrar sesión");

                            alertDialog.setMessage("¿Desea cerrar sesión?");
                            alertDialog.setIcon(R.drawable.ic_exit);

                            // Confirming clears every stored preference, the enrolment number and
                            // cached photo included, then returns to the Inicio screen.
                            alertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // If the principal screen is showing a custom view it is
                                    // hidden first; apart from that and the toast text, both
                                    // branches do the same steps.
                                    if (PrincipalFragment.inCustomView()){
                                        PrincipalFragment.hideCustomView();
                                        Toast.makeText(getActivity(), "Sesión cerrada", Toast.LENGTH_SHORT).show();
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        // clear() drops every key in the MyPrefs file, so a later
                                        // onCreate would read an empty enrolment number.
                                        editor.clear();
                                        editor.commit();
                                        System.out.println("Mateo dice: sesión cerrada! XD");
                                        Intent intent = new Intent(getActivity(), Inicio.class);
                                        // FLAG_ACTIVITY_CLEAR_TOP plus finish() removes this
                                        // activity so back does not return to the logged-in menu.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }else{
                                        Toast.makeText(getActivity(), "Sesión Cerrada", Toast.LENGTH_SHORT).show();
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.clear();
                                        editor.commit();
                                        System.out.println("Mateo dice: sesión cerrada! XD");
                                        Intent intent = new Intent(getActivity(), Inicio.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                }
                            });

                            // The No button only closes the dialog.
                            alertDialog.setNeutralButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                            alertDialog.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                // Only a chosen screen is swapped in; setSlideMotion runs first to prepare the
                // transition, then the host replaces the R.id.container content.
                if (newContent != null) {
                    SlidingActivity.setSlideMotion(view.getContext(), newContent);
                    ((SlidingActivity) getActivity()).transactionFragments(newContent, R.id.container);
                }
            }
        };
    }

    /**
     * Listener for the twelve-item reduced menu. Position 0 is the header, positions 1 to 11
     * follow titles 0 to 10, and position 12 follows title 12 and logs out; the rest matches the
     * full listener but without the registration entries.
     */
    private AdapterView.OnItemClickListener onItemClickListener_after() {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                connectionDetector = new ConexionDeteccion(getActivity());
                Fragment newContent = null;

                // Same numbering rule as the full menu up to position 4, after which the reduced
                // list shifts; for example position 6 here opens calificaciones.
                switch (position) {
                    case 1: // "Perfil"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new ProfileFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2: // "Deudas"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new Deudas();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 3:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new MateriasDisponiblesFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 4:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new MateriaRegistradasFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 5 maps to title 4 of the reduced list and opens CausaNoDisponible.
                    case 5:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new CausaNoDisponible();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 6: // "Calificaciones"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new ConsultarCalificaciones();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Historial again uses the server check against urlServicioSaac instead of the
                    // REST check.
                    case 7: // "Historial Academico"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection(getActivity(), ConstanteUtiliazadas.urlServicioSaac)) {
                                    newContent = new HistorialFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 8:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new ActividadesExtraCurricularesFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 9 maps to title 8 of the reduced list and opens HorarioMateria.
                    case 9:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new HorarioMateria();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 10:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new MenuHorariosExamenes();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 11 maps to title 10 and opens the principal screen with no
                    // connectivity check.
                    case 11:
                        try {
                            newContent = new PrincipalFragment();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 12 maps to title 12, since index 11 was left out of the reduced
                    // list; the logout steps match the full menu.
                    case 12:
                        try {

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                            alertDialog.setTitle("Cerrar sesión");

                            alertDialog.setMessage("¿Desea cerrar sesión?");
                            alertDialog.setIcon(R.drawable.ic_exit);

                            // Same logout sequence: optional custom-view hide, clearing all
                            // preferences, then restarting at Inicio and finishing this activity.
                            alertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (PrincipalFragment.inCustomView()){
                                        PrincipalFragment.hideCustomView();
                                        Toast.makeText(getActivity(), "Sesión cerrada", Toast.LENGTH_SHORT).show();
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.clear();
                                        editor.commit();
                                        System.out.println("Mateo dice: sesión cerrada! XD");
                                        Intent intent = new Intent(getActivity(), Inicio.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }else{
                                        Toast.makeText(getActivity(), "Sesión Cerrada", Toast.LENGTH_SHORT).show();
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.clear();
                                        editor.commit();
                                        System.out.println("Mateo dice: sesión cerrada! XD");
                                        Intent intent = new Intent(getActivity(), Inicio.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                }
                            });

                            alertDialog.setNeutralButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                            alertDialog.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                // Same navigation step as the full menu, passing the activity rather than the
                // tapped view as context.
                if (newContent != null) {
                    SlidingActivity.setSlideMotion(getActivity(), newContent);
                    ((SlidingActivity) getActivity()).transactionFragments(newContent, R.id.container);
                }
            }
        };
    }

    /**
     * Listener for the seven-item graduate menu: positions 1 to 6 follow titles 0 to 5, and
     * position 7 follows title 7 and logs out; no registration or schedule screens are offered.
     */
    private AdapterView.OnItemClickListener onItemClickListener_graduado() {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                connectionDetector = new ConexionDeteccion(getActivity());
                Fragment newContent = null;

                // Position 3 here is calificaciones, not the subject list used by the other menus,
                // because the graduate list holds fewer entries.
                switch (position) {
                    case 1: // "Perfil"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new ProfileFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2: // "Deudas"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new Deudas();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 3: // "Calificaciones"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new ConsultarCalificaciones();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Historial uses the urlServicioSaac server check, as in the other menus.
                    case 4: // "Historial Academico"
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection(getActivity(), ConstanteUtiliazadas.urlServicioSaac)) {
                                    newContent = new HistorialFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 5:
                        try {
                            if (connectionDetector.isConnectingToInternet()) {
                                if (connectionDetector.hasActiveInternetConnection_rest(getActivity())) {
                                    newContent = new ActividadesExtraCurricularesFragment();
                                } else {
                                    err_conectionServer();
                                }
                            } else {
                                err_conection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 6 maps to title 5 and opens the principal screen without a
                    // connectivity check.
                    case 6:
                        try {
                            newContent = new PrincipalFragment();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Position 7 maps to title 7, since index 6 was left out of the graduate list;
                    // it runs the same confirmed logout.
                    case 7:
                        try {

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                            alertDialog.setTitle("Cerrar sesión");

                            alertDialog.setMessage("¿Desea cerrar sesión?");
                            alertDialog.setIcon(R.drawable.ic_exit);

                            // Confirming clears all preferences and restarts at Inicio; both
                            // branches do the same steps apart from hiding the principal custom
                            // view.
                            alertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (PrincipalFragment.inCustomView()){
                                        PrincipalFragment.hideCustomView();
                                        Toast.makeText(getActivity(), "Sesión cerrada", Toast.LENGTH_SHORT).show();
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.clear();
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), Inicio.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }else{
                                        Toast.makeText(getActivity(), "Sesión Cerrada", Toast.LENGTH_SHORT).show();
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.clear();
                                        editor.commit();
                                        System.out.println("Mateo dice: sesión cerrada! XD");
                                        Intent intent = new Intent(getActivity(), Inicio.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                }
                            });

                            alertDialog.setNeutralButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                            alertDialog.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                // Swaps in the chosen screen the same way as the other listeners.
                if (newContent != null) {
                    SlidingActivity.setSlideMotion(getActivity(), newContent);
                    ((SlidingActivity) getActivity()).transactionFragments(newContent, R.id.container);
                }
            }
        };
    }

    /**
     * Device has no network: short vibration and an alert asking the user to check the connection.
     */
    public void err_conection() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Needs the vibrate permission in the manifest; the duration is in milliseconds.
        vibrator.vibrate(100);
        showAlert("Chequear la conexión a Internet");
    }

    /**
     * Network present but the server check failed: short vibration and an offline-server alert.
     */
    public void err_conectionServer() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
        showAlert("Servidor Academia offline");
    }

    /**
     * Shared modal notice: it cannot be dismissed by back or an outside tap, only by its OK
     * button.
     */
    private void showAlert(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Nota:");
        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same modal notice as showAlert but titled as an update message.
     */
    private void showAlertRegistroOnline(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Actualización:");
        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Menu-flag fetch failed: a longer vibration than the connectivity errors, then a retry
     * message.
     */
    public void err_post() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // 500 ms, five times the connectivity alerts, so this failure feels different.
        vibrator.vibrate(500);
        showAlert("No se pudo establecer la conexión con el servidor, vuelva a intentar");
    }

    /**
     * Fetches the menu flags for one enrolment number off the main thread; callers block on get(),
     * so the task only serves to keep the network call off the calling thread.
     */
    private class AsynVerificacionesMenu extends AsyncTask<String, Void, VerificacionesMenu> {
        @Override
        protected void onPreExecute() {
        }

        /**
         * Takes the enrolment number as its first argument and returns the service's flags object,
         * or the default-constructed one made below if the call throws.
         */
        @Override
        protected VerificacionesMenu doInBackground(String... params) {

            // Only the first argument is used; callers always pass a single enrolment number.
            String matricula = params[0];
            // Pre-built so a failed call still returns an object instead of null; onCreate then
            // finds a missing version and shows err_post.
            VerificacionesMenu verificar = new VerificacionesMenu();

            // Replaces the fragment's shared client field from the background thread before the
            // call.
            leerWebService = new LeerWebService();

            try {
                // Any exception, network or parsing, is printed and the default object from above
                // is returned unchanged.
                verificar = leerWebService.verificaciones_menu(matricula);
                System.out.println("AsynVerificacionesMenu: " + verificar.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // This value is what get() hands back to onCreate or the click handlers.
            return verificar;
        }

        protected void onPostExecute(String result) {

        }
    }
}
