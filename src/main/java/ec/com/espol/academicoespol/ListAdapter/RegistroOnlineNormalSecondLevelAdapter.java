/*
 * Renders the second level of an expandable list for course registration: each group is a subject
 * header packed as "name//credits//unit" whose single child is a ViewPager of its sections.
 * Subjects without practical sections get one pager of theory sections with REGISTRAR or AMPLIAR;
 * the rest get three radio tabs (theory pick, practical child pick, confirmation) whose choices
 * sit in instance fields across rebuilds. getChildView must run first, since it sets the static
 * page count and header plus the section lists the pagers read. Requests run in AsyncTasks calling
 * LeerWebService, then reload lists through overridable hooks or show Gson-parsed clash and status
 * dialogs.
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
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.objetos.MateriaItinerariaDispo;
import ec.com.espol.academicoespol.objetos.MateriaPractica;
import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.objetos.PeriodoAcademico;
import ec.com.espol.academicoespol.objetos.ResultadoRegistroOnline;
import ec.com.espol.academicoespol.objetos.TablaCruce;
import ec.com.espol.academicoespol.objetos.TablaVerificarEstadoAprueba;
import ec.com.espol.academicoespol.objetos.VerificacionesRegistros;
import ec.com.espol.academicoespol.principales.RegistroOnlineNormal;
import ec.com.espol.academicoespol.principales.SlidingActivity;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Selection state is kept per instance, but the context, header list, page count and current
 * header are static, so a second live instance shares and overwrites them; the last constructed
 * adapter decides which context the dialogs use.
 */
public class RegistroOnlineNormalSecondLevelAdapter extends BaseExpandableListAdapter {

    /**
     * Static and reassigned by every constructor call, so outer-class dialogs and toasts use the
     * context of the most recently built adapter; each pager adapter declares its own mContext
     * field that shadows this one.
     */
    public static Context mContext;
    /**
     * Header strings in "name//credits//unit" form; getGroupView reads index 2 and the pagers read
     * index 1 after splitting on "//", so every entry needs at least three parts or the split
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    private static List<String> mListDataHeader;
    /**
     * Maps a full header string to the theory sections (ParaleloObj) of that subject; getChildView
     * copies the list for the rendered group into detalle.
     */
    private Map<String, List<ParaleloObj>> mListDataChild;
    /**
     * Both counts are refreshed in getChildView: theory sections of the current group and
     * practical sections of the same subject name; a practical count above zero switches the child
     * view to the three-tab layout.
     */
    static int numparalelo_teoricos = 0;
    static int numparalelo_practicos = 0;
    /**
     * Page count returned by getCount of all four pager adapters; set to the theory count, to
     * numeropageprecticosdeteoricoselect for the practical tab, or to 1 for the confirmation tab,
     * and only takes effect once the pager is rebuilt.
     */
    static int tamanio_view_pages=0;

    /**
     * Replaced with a fresh web-service result each time a theory page or the confirmation page is
     * built, and scanned to tell whether a section is already registered.
     */
    public static List<Calificacion> listaCalificaciones;
    /**
     * Filled only when the confirmation page is built with both sections chosen; it answers
     * whether the chosen practical section is already registered.
     */
    public static List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradas;
    /**
     * Full header of the group last rendered by getChildView; pages and click handlers split it
     * when they run, so they read whichever group was rendered most recently rather than a value
     * captured when the page was made.
     */
    static String nombremateriaactual;
    /**
     * Theory sections of the group last rendered; pager positions index straight into it, so page
     * N shows detalle.get(N).
     */
    List<ParaleloObj> detalle=null;

    /**
     * Practical sections looked up by subject name only (the part before the first "//"), not by
     * the full header.
     */
    List<MateriaPractica> detalle_practicas=null;
    /**
     * Practical sections whose getIdcursopadre equals getIdcurso of the checked theory section;
     * built in the theory checkbox listener and indexed by page position on the practical and
     * confirmation tabs, so it stays null until a theory section has been checked.
     */
    List<MateriaPractica> detalle_practicas_hijos;

    /**
     * Page position of the checked theory section, starting at -1; the confirmation tab reads
     * detalle.get(seleccionado_one) for seats, codes and the request.
     */
    int seleccionado_one=-1;
    /**
     * Page position of the checked practical section inside detalle_practicas_hijos, not inside
     * detalle_practicas.
     */
    int seleccionado_two;
    /**
     * Section numbers the user has picked; 0 means nothing chosen, which the practical tab and
     * confirmation page test for. Both reset to 0 when the parent counter materiaabierta is 0, and
     * the practical one also resets whenever a new theory section is checked.
     */
    int paralelo_teorico_seleccionado=0;
    int paralelo_practico_seleccionado=0;
    /**
     * Number of practical children of the checked theory section; clicking the practical tab
     * copies it into tamanio_view_pages, so it stays 0 and the tab shows no pages until a theory
     * section is checked.
     */
    int numeropageprecticosdeteoricoselect;
    /**
     * Reassigned by every theory-tab page as it is built, so it ends up pointing at the checkbox
     * of the last page instantiated, not necessarily the visible one.
     */
    CheckBox check_teorico;
    /**
     * Active tab of the practical layout: 0 initial, 1 theory clicked, 2 practical, 3
     * confirmation. getChildView reads it to re-check the right radio and choose the pager
     * adapter, because notifyDataSetChanged inflates a brand new RadioGroup each time.
     */
    int selector=0;


    /**
     * Point at the widgets of the most recently inflated practical layout; overwritten on every
     * getChildView call that takes that branch.
     */
    RadioGroup group;
    RadioButton radioButton_teoria;
    RadioButton  radioButton1_practica;
    RadioButton  radioButton1_confirm;

    /**
     * Keyed by subject name alone. getChildView calls size() on the lookup result, so every
     * subject name in the headers needs an entry here, possibly an empty list, or a
     * NullPointerException follows.
     */
    private Map<String, List<MateriaPractica>> mListDataChild_practicas;
    /**
     * Keeps references to the caller's list and maps rather than copies, and overwrites the static
     * context and header list shared with any other instance.
     */
    public RegistroOnlineNormalSecondLevelAdapter(Context context, List<String> pListDataHeader, Map<String, List<ParaleloObj>> pListChildData,LinkedHashMap<String, List<MateriaPractica>> mListData_ThirdLevel_Map_practicas) {
        mContext = context;
        mListDataHeader = pListDataHeader;
        mListDataChild = pListChildData;
        mListDataChild_practicas = mListData_ThirdLevel_Map_practicas;
    }

    /*Puntos de extensión: esta pantalla lee RegistroOnlineNormal; RegistroFormaComplementaCustomExpandableListAdapter los cambia*/
    protected VerificacionesRegistros verificacionesRegistro() {
        // Callers read getMostrarperiodo for the year and term, and compare
        // getEsperiodoextraordinario and getEsperiododeampliacion against the string "true".
        return RegistroOnlineNormal.verificaionesregobj;
    }

    protected MateriaItinerariaDispo[] listaItinerario() {
        // Scanned by every theory page to find a course code match and show its program and
        // itinerary rows.
        return RegistroOnlineNormal.materiaDispoCItineraria.getListaItinirario();
    }

    protected void recargarMateriasDisponibles() {
        // A new task object is created on each call because an AsyncTask instance can be executed
        // only once.
        new RegistroOnlineNormal.CargarMateriasDisponiblesRegistro().execute();
    }

    protected void recargarMateriasRegistradas() {
        // Paired with recargarMateriasDisponibles after a successful registration, and also after
        // a page build that fails to obtain a period year.
        new RegistroOnlineNormal.AsyncCargarRegistradasn().execute();
    }

    /*Se llama con el botón REGISTRAR/AMPLIAR ya configurado (visible solo si el paralelo admite esa acción); aquí no cambia nada*/
    protected void ajustarBotonRegistro(Button boton, ParaleloObj paraleloTeorico, MateriaPractica paraleloPractico) {
    }

    /**
     * Returns the whole section list of the group and ignores childPosition, matching
     * getChildrenCount, which reports exactly one child per group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.mListDataChild.get(mListDataHeader.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position doubles as id; hasStableIds claims stability, which holds only while the
        // group's data does not change order.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Turns the sliding menu's touch handling off over the content whenever a child pager is
        // drawn; nothing in this adapter turns it back on.
        SlidingActivity.pssm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // Example: header "Física I//4//U1" splits into "Física I", "4" and "U1"; only the name is
        // used here, to find the practical sections.
        nombremateriaactual = mListDataHeader.get(groupPosition);
        String[] separated = nombremateriaactual.split("//");
        String nombremateria = separated[0];

        detalle_practicas=mListDataChild_practicas.get(nombremateria);
        // With no entry for the subject name the lookup returns null and size() throws, so the
        // practicas map must cover every name in the headers.
        numparalelo_practicos=detalle_practicas.size();
        // Fetched by full header, unlike the practical list, which is fetched by name only.
        detalle = this.mListDataChild.get(mListDataHeader.get(groupPosition));

        // Zero practical sections selects the plain theory pager; any practical section selects
        // the three-tab layout in the else branch.
        if(numparalelo_practicos<=0){/*No exiten practicas*/

            /*HORARIOS PREDIOS PARA PASTAÑAS*/
            LayoutInflater layoutInflater =
                    (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh layout is inflated on every call and the recycled convertView is dropped, so
            // the pager, its adapter and every listener are rebuilt each time the list refreshes.
            convertView = layoutInflater.inflate(R.layout.tabsprincipal_materia, parent,false);
            ViewPager viewPager = (ViewPager)convertView.findViewById(R.id.viewpager);
            // The adapter keeps no copy of the data; its pages read detalle, nombremateriaactual
            // and tamanio_view_pages from this object when they are instantiated.
            viewPager.setAdapter(new CustomPagerAdapter(mContext));/*LEEMOS EL ADAPTER*/

            /*VISUALIZADOR SLIDE*/
            final LinearLayout swipe_horizontal = (LinearLayout)convertView.findViewById(R.id.swipe_indicator_teorica);
            numparalelo_teoricos=detalle.size();
            // One page per theory section: with three sections the pager offers pages 0, 1 and 2.
            tamanio_view_pages=numparalelo_teoricos;
            // With two or more pages, the swipe hint is shown and hidden again after 1000 ms by a
            // Handler on the current thread's looper.
            if(tamanio_view_pages>1){
                swipe_horizontal.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        System.out.println("run xD");
                        swipe_horizontal.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            /*Realizamos el Notify, por defecto de forma automática*/
            if(RegistroOnlineNormalParentLevelAdapter.materiaabierta==0){
                notifyDataSetChanged();
                System.out.println("Notify");
            }
            RegistroOnlineNormalParentLevelAdapter.materiaabierta++;


        }else{

            /*NALISIS TAB 1 IN PRACTICA*/
            LayoutInflater layoutInflater =
                    (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Layout with the theory, practical and confirmation radio buttons above a single
            // ViewPager whose adapter changes with the selected tab.
            convertView = layoutInflater.inflate(R.layout.tabsprincipal_materia_practica, parent,false);
            group = (RadioGroup) convertView.findViewById(R.id.rdogrp);
            radioButton_teoria = (RadioButton) convertView.findViewById(R.id.radio_teorica);
            radioButton1_practica = (RadioButton) convertView.findViewById(R.id.radio_practica);
            radioButton1_confirm = (RadioButton) convertView.findViewById(R.id.radio_confirmacion);
            final LinearLayout swipe_horizontal_practica = (LinearLayout)convertView.findViewById(R.id.swipe_indicator_teorica_one);
            ViewPager viewPager = (ViewPager)convertView.findViewById(R.id.viewpager_practicas);
/*Para que cuando refresque opciones mantenta el estado seleccionado*/
            if(selector==0){
                group.check(R.id.radio_teorica);
                viewPager.setAdapter(new CustomPagerAdapter_Practica_one(mContext));
            }
            if(selector==1){
                group.check(R.id.radio_teorica);
                viewPager.setAdapter(new CustomPagerAdapter_Practica_one(mContext));
            }
            if(selector==2){
                group.check(R.id.radio_practica);
                viewPager.setAdapter(new CustomPagerAdapter_Practica_two(mContext));
            }
            if(selector==3){
                group.check(R.id.radio_confirmacion);
                viewPager.setAdapter(new CustomPagerAdapter_Practica_confirm(mContext));
            }
            /*Para que cuando refresque opciones*/

            numparalelo_teoricos=detalle.size();

            // On the first render after the parent counter is 0, both chosen sections, the tab and
            // the page count go back to their initial values; the pager adapter was already picked
            // above from the old selector, so the reset shows up fully on the next rebuild.
            if(RegistroOnlineNormalParentLevelAdapter.materiaabierta==0){
                paralelo_teorico_seleccionado=0;
                paralelo_practico_seleccionado=0;
                selector=0;
                group.check(R.id.radio_teorica);
                tamanio_view_pages=numparalelo_teoricos;
                System.out.println("swipe_horizontal_practica.setVisibility(View.VISIBLE) 1 ");
                System.out.println("tamanio_view_pages: "+tamanio_view_pages);

            }
            RegistroOnlineNormalParentLevelAdapter.materiaabierta++;

            // Each click sets the page count and selector, then notifyDataSetChanged rebuilds this
            // child view, and getChildView installs the matching pager adapter.
            radioButton_teoria.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back to one page per theory section.
                    tamanio_view_pages=numparalelo_teoricos;
                    selector=1;
                    notifyDataSetChanged();
                    System.out.println("teoria");
                    System.out.println("tamanio_view_pages: "+tamanio_view_pages);
                }
            });

            radioButton1_practica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pages equal the practical children of the checked theory section; with none
                    // checked this is 0 and the pager is empty.
                    tamanio_view_pages=numeropageprecticosdeteoricoselect;
                    selector=2;
                    notifyDataSetChanged();
                    System.out.println("practica");
                    System.out.println("tamanio_view_pages: "+tamanio_view_pages);
                }
            });

            radioButton1_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation tab always has exactly one page.
                    tamanio_view_pages=1;
                    selector=3;
                    notifyDataSetChanged();
                    System.out.println("confirmación");
                }
            });

            /*VISUALIZADOR SLIDE*/

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    System.out.println("position: "+position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Uses whatever page count the current tab set, so the hint appears for the theory tab
            // with several sections or the practical tab with several children.
            if(tamanio_view_pages>1){
                swipe_horizontal_practica.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        swipe_horizontal_practica.setVisibility(View.GONE);
                    }
                }, 1000);
            }

        }

        System.out.println("TAMAÑO: "+tamanio_view_pages);
        // Always a newly inflated view, never the recycled one passed in.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each subject has exactly one child row, the tab-and-pager view.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // One group per header string in the static list.
        return mListDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Unlike getChildView this one reuses convertView, inflating list_item_registro_online only
     * when none is passed.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item_registro_online, parent,false);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);

        // Needs three "//" parts: "Química//3//U2" shows "Química - U2" when the parent has
        // itinerario_abierto set to 1 and just "Química" otherwise.
        String[] separated = headerTitle.split("//");
        String nombremateria = separated[0];
        String unidadmateria = separated[2];

        if(RegistroOnlineNormalParentLevelAdapter.itinerario_abierto==1){
            lblListHeader.setText(nombremateria + " - " + unidadmateria);
        }else{
            lblListHeader.setText(nombremateria);
        }

        // Alternating row backgrounds: positions 0, 2, 4 get the even cell drawable, 1, 3, 5 the
        // odd one.
        if (Par(groupPosition)){
            lblListHeader.setBackgroundResource(R.drawable.tabla_celda_par);

        }else{
            lblListHeader.setBackgroundResource(R.drawable.tabla_celda_impar);
        }

        Drawable arrright = convertView.getResources().getDrawable(R.drawable.arrowright);
        Drawable arrdown = convertView.getResources().getDrawable(R.drawable.arrowdown);

        // setCompoundDrawables draws with the bounds already set on each drawable, so both arrows
        // get a 40×40 px box here; only arrright is null-checked before both are sized.
        if (arrright != null) {
            arrright.setBounds(0, 0, 40, 40);
            arrdown.setBounds(0, 0, 40, 40);
        }

        // Resorte Para decidir la flechita
        if (isExpanded) {
            lblListHeader.setCompoundDrawables(null, null, arrdown, null);
        } else {
            lblListHeader.setCompoundDrawables(null, null, arrright, null);
        }

        return convertView;
    }

    /**
     * Even test by remainder: Par(4) is true, Par(7) false and Par(-2) true, since -2 % 2 is 0 in
     * Java.
     */
    static boolean Par(int pNum){
        return pNum % 2 == 0;
    }

    /* PASTAÑAS TEORICA */
    public class CustomPagerAdapter extends PagerAdapter {
        /**
         * Shadows the outer static mContext; every view and dialog this pager makes uses the
         * context passed at construction.
         */
        private Context mContext;
        public CustomPagerAdapter(Context context) {
            mContext = context;
        }

        /**
         * Builds the theory page for section detalle.get(position): fills its data, decides from
         * seats, registration status and period flags whether the button offers REGISTRAR, AMPLIAR
         * or nothing, and wires the schedule dialog. Web-service calls run inside this method as
         * the page is created.
         */
        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.list_item_registro_online_normal_three, collection, false);
            // The page is attached before it is filled; the same object is returned, and
            // isViewFromObject matches page and key by identity.
            collection.addView(layout);

            TextView paralelocenterregistrosettext = (TextView) layout.findViewById(R.id.paralelo_registro_online_three_center_settext);
            TextView nombre_profesortv= (TextView) layout.findViewById(R.id.nombre_profesor_registro_online_normal_three);
            TextView cupomaximotv= (TextView) layout.findViewById(R.id.Cupomaximo_registro_online_normal_three);
            TextView cupodisponibletv= (TextView) layout.findViewById(R.id.Diponible_cantidad_registro_online_normal_three);
            TextView cupodisponibletvtxt= (TextView) layout.findViewById(R.id.DisponibleTxt);
            TextView num_creditostv = (TextView) layout.findViewById(R.id.Nro_creditos_registro_online_normal_three);
            TextView codigo_materiatv = (TextView) layout.findViewById(R.id.codigo_registro_online_normal_three);
            TextView yaregistrado = (TextView) layout.findViewById(R.id.yaregistrado_paralelo);

            LinearLayout linearProgram = (LinearLayout)layout.findViewById(R.id.linearprograma);
            LinearLayout linearItinerario = (LinearLayout)layout.findViewById(R.id.linearItinerario);
            TextView programa= (TextView) layout.findViewById(R.id.Nro_programa_three);
            TextView itinerario= (TextView) layout.findViewById(R.id.Nro_itinenerario_three);
            Button button_registrar_ampliar = (Button) layout.findViewById(R.id.btn_registro_online_normal);

            int j=0;

            // The value stored under the fixed key in "MyPrefs" is Base64-decoded; the decoded
            // text is what gets sent to the web service as the student argument.
            SharedPreferences sharedpreferences = mContext.getSharedPreferences("MyPrefs",
                    Context.MODE_PRIVATE);
            String numeroMatricula = sharedpreferences.getString(
                    "00m010101k00", "");
            byte[] decoded = Base64.decode(numeroMatricula, Base64.DEFAULT);
            String decomat=new String(decoded);
            // Stays null if anything throws before the period fetch near the end of the try, which
            // then triggers the reloads after the catch.
            PeriodoAcademico periodoactual=null;
            try{

                // Course codes are compared after trim(); when several itinerary entries match,
                // the last one's program and itinerary stay in the text views, and with no match
                // the two rows keep their layout visibility.
                for(j=0;j<listaItinerario().length;j++){
                    if(listaItinerario()[j].getCod_materia_acad().trim().equals(detalle.get(position).getCod_materia_acad().trim())){
                        linearProgram.setVisibility(View.VISIBLE);
                        linearItinerario.setVisibility(View.VISIBLE);
                        programa.setText(listaItinerario()[j].getPrograma());
                        itinerario.setText(listaItinerario()[j].getItinerario());
                    }
                }

                // Values are prefixed with "" so numeric getters become strings for setText
                // instead of being taken as resource ids.
                paralelocenterregistrosettext.setText(""+detalle.get(position).getParalelo());
                cupomaximotv.setText(""+detalle.get(position).getCapacidad());
                cupodisponibletv.setText(""+detalle.get(position).getCupo_disponible());

                nombre_profesortv.setText(""+detalle.get(position).getNombre_profesor());
                codigo_materiatv.setText(""+detalle.get(position).getCod_materia_acad());


                String[] separated = nombremateriaactual.split("//");
                // Credits come from the header's second part: "Física I//4//U1" gives "4".
                String numcreditos = separated[1];
                num_creditostv.setText(numcreditos);

                // Year and term of the period to query come from the shared
                // VerificacionesRegistros object.
                periodoactual= verificacionesRegistro().getMostrarperiodo();

                listaCalificaciones=new ArrayList<>();
                // The fresh list replaces the shared static one, which the REGISTRAR click handler
                // later logs.
                listaCalificaciones=LeerWebService.consultarCalificaciones(""+periodoactual.getAnio(),""+periodoactual.getTermino(),decomat);

                System.out.println("Registro "+listaCalificaciones.toString());

                Boolean validarMatRegistra=false;

                // Strips every space from the record's section, the record's course code and this
                // section's code before comparing. Example: record "ICM 01" with section " 3"
                // becomes "ICM01" and "3", which matches section 3 of course "ICM01", so the
                // section counts as already registered.
                for(j=0;j<listaCalificaciones.size();j++){

                    String paralelo=new String(listaCalificaciones.get(j).getParalelo());
                    String paraleloSin= new String();
                    int x=0;
                    for(x=0; x < paralelo.length(); x++) {
                        if(paralelo.charAt(x) != ' ')
                            paraleloSin += paralelo.charAt(x);
                    }

                    String materiaCon = new String(listaCalificaciones.get(j).getCod_materia_acad());
                    String materiaSin = new String();
                    for(x=0; x < materiaCon.length(); x++) {
                        if(materiaCon.charAt(x) != ' ')
                            materiaSin += materiaCon.charAt(x);
                    }

                    String materiaCon2 = new String(detalle.get(position).getCod_materia_acad());
                    String materiaSin2 = new String();
                    for(x=0; x < materiaCon2.length(); x++) {
                        if(materiaCon2.charAt(x) != ' ')
                            materiaSin2 += materiaCon2.charAt(x);
                    }

                    if(materiaSin.equals(materiaSin2) && paraleloSin.equals(detalle.get(position).getParalelo()+""))
                        validarMatRegistra=true;
                }

                // True as soon as any theory section of the subject has a seat; this picks between
                // the registration path and the extension path for every page.
                Boolean haycupo=false;
                for (int x=0;x<detalle.size();x++){
                    int paral = detalle.get(x).getCupo_disponible();
                    if(paral>0){
                        haycupo=true;
                        break;
                    }
                }

                if(haycupo){

                    // This section is full while another still has seats: the seat count turns red
                    // and bold and the button is hidden, with no click handler attached.
                    if(detalle.get(position).getCupo_disponible()<1) {
                        cupodisponibletvtxt.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                        cupodisponibletv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                        cupodisponibletvtxt.setTypeface(cupodisponibletvtxt.getTypeface(), Typeface.BOLD);
                        cupodisponibletv.setTypeface(cupodisponibletv.getTypeface(), Typeface.BOLD);
                        button_registrar_ampliar.setVisibility(View.GONE);
                        if (validarMatRegistra) {
                            yaregistrado.setText("Paralelo ya registrado");
                            button_registrar_ampliar.setVisibility(View.GONE);

                        }
                    }else{
                        //Si ya se registró el paralelo o no
                        if(validarMatRegistra==false) {

                            button_registrar_ampliar.setText("REGISTRAR");
                            button_registrar_ampliar.setBackgroundResource(R.color.button_registrar);

                        }else{//Entonces ya se registró y SI hay capacidad
                             yaregistrado.setText("Paralelo ya registrado");
                             button_registrar_ampliar.setVisibility(View.GONE);

                        }


                        //Entramos a Registrar
                        button_registrar_ampliar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

                                // The subject name is taken from nombremateriaactual at click
                                // time, so it reflects the group rendered last.
                                String[] separated = nombremateriaactual.split("//");
                                String nombremateria = separated[0];

                                SharedPreferences sharedpreferences = mContext.getSharedPreferences("MyPrefs",
                                        Context.MODE_PRIVATE);
                                String numeroMatricula = sharedpreferences.getString(
                                        "00m010101k00", "");
                                byte[] decoded = Base64.decode(numeroMatricula, Base64.DEFAULT);
                                final String decomat=new String(decoded);

                                //Cargan las materias registradas
                                PeriodoAcademico periodoactual=new PeriodoAcademico();

                                System.out.println("Registro "+listaCalificaciones.toString());

                                String mensaje_periodo_ordinario_estraordinario;
                                // In an extraordinary period the confirmation text includes an
                                // amount fetched for this course from the web service before the
                                // dialog opens.
                                if(verificacionesRegistro().getEsperiodoextraordinario().equals("true")){
                                    String valorApagar = LeerWebService.asynCalcularValorApagarMatricula(decomat,detalle.get(position).getCod_materia_acad());

                                    mensaje_periodo_ordinario_estraordinario =   "¿Desea registrarse en "+nombremateria+" paralelo "+detalle.get(position).getParalelo() +"?" +
                                                                                 " El registro de esta materia generará una deuda de "+valorApagar+" debido a que está en periodo Extraordinario de registros.";
                                }else{
                                    mensaje_periodo_ordinario_estraordinario = "¿Desea registrarse en "+nombremateria+" paralelo "+detalle.get(position).getParalelo() +"?";
                                }

                                System.out.println("mensaje_periodo_ordinario_estraordinario: "+mensaje_periodo_ordinario_estraordinario);

                                alertDialogBuilder.setTitle("Confirmación:");
                                // The negative button is labelled "Si" and confirms; the positive
                                // one is labelled "Cancelar" and only dismisses.
                                alertDialogBuilder.setMessage(""+mensaje_periodo_ordinario_estraordinario).setCancelable(false)
                                        .setNegativeButton("Si",new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                AsynGuardarRegistroMateria mytask=new AsynGuardarRegistroMateria();
                                                // Five strings in the order doInBackground reads
                                                // them: student value, course code, section number,
                                                // empty practical section and the type "Teorico".
                                                mytask.execute(decomat,detalle.get(position).getCod_materia_acad(),detalle.get(position).getParalelo()+"","","Teorico");

                                            }
                                        }).setPositiveButton("Cancelar",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();

                            }
                        });

                    }

                }else{
                        //Si el periodo de ampliación esta activado
                    if(verificacionesRegistro().getEsperiododeampliacion().equals("true")) {

                        if (validarMatRegistra == false) {

                            // AMPLIAR appears only for sections not already registered; registered
                            // ones show the note and hide the button.
                            button_registrar_ampliar.setText("AMPLIAR");
                            button_registrar_ampliar.setBackgroundResource(R.color.button_ampliar);

                        }else{//ya registrado
                            yaregistrado.setText("Paralelo ya registrado");
                            button_registrar_ampliar.setVisibility(View.GONE);

                        }

                                // Opens a dialog that collects a reason before sending an
                                // extension request for this section.
                                button_registrar_ampliar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                                        String[] separated = nombremateriaactual.split("//");
                                        String nombremateria = separated[0];
                                        final EditText edittext = new EditText(mContext);
                                        edittext.setHint("Ingrese motivo de solicitud para ampliación en "+nombremateria+" paralelo " + detalle.get(position).getParalelo()+"...");
                                        // The reason is limited to 200 characters by an
                                        // InputFilter.LengthFilter.
                                        int maxLength = 200;
                                        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

                                        SharedPreferences sharedpreferences = mContext.getSharedPreferences("MyPrefs",
                                                Context.MODE_PRIVATE);
                                        String numeroMatricula = sharedpreferences.getString(
                                                "00m010101k00", "");
                                        byte[] decoded = Base64.decode(numeroMatricula, Base64.DEFAULT);
                                        String decomat = new String(decoded);
                                        // Stored in the outer field so the send handler below can
                                        // pass it to the task.
                                        numeroMatriculaG = decomat;

                                        alertDialogBuilder.setTitle("Solicitud de ampliación: ");

                                        alertDialogBuilder.setView(edittext).setCancelable(false)
                                                .setNegativeButton("Enviar",new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                       // An empty reason only shows a toast; AlertDialog
                                                       // closes on any button click, so the user has to tap
                                                       // AMPLIAR again to retry.
                                                       if(!edittext.getText().toString().equals("")){

                                                            motivosolicitud=edittext.getText().toString();
                                                            codMateriaG=detalle.get(position).getCod_materia_acad();
                                                            paraleloG=detalle.get(position).getParalelo()+"";
                                                           motivosolicitud=edittext.getText().toString();
                                                           codMateriaG=detalle.get(position).getCod_materia_acad();
                                                           paraleloG=detalle.get(position).getParalelo()+"";

                                                           // Nine strings in doInBackground order: student
                                                           // value, course code, section, empty practical
                                                           // section, "Teorico", "T", empty unit, reason and
                                                           // empty observation.
                                                           AsynSolitudAmpliRegistroMateria mytask=new AsynSolitudAmpliRegistroMateria();
                                                           mytask.execute(numeroMatriculaG,codMateriaG,paraleloG,"","Teorico","T","",motivosolicitud,"");


                                                        }else{
                                                           Toast toastregistroex = Toast.makeText(mContext, "Debe ingresar el motivo de la solicitud antes de enviar", Toast.LENGTH_SHORT);
                                                           toastregistroex.show();
                                                       }
                                                    }
                                                }).setPositiveButton("Cancelar",new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        AlertDialog alertDialog = alertDialogBuilder.create();
                                        alertDialog.show();

                                           }
                                       });

                    }else{

                        // No seats anywhere and extension closed: the seat count turns red and
                        // bold, the note says the extension period has ended and the button is
                        // hidden.
                        cupodisponibletvtxt.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                        cupodisponibletv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                        cupodisponibletvtxt.setTypeface(cupodisponibletvtxt.getTypeface(), Typeface.BOLD);
                        cupodisponibletv.setTypeface(cupodisponibletv.getTypeface(), Typeface.BOLD);
                        yaregistrado.setText("Periodo de ampliación a terminado");
                        button_registrar_ampliar.setVisibility(View.GONE);

                        }

                    }
                // Runs after every branch above has configured the button; the null argument marks
                // that no practical section is involved on this tab.
                ajustarBotonRegistro(button_registrar_ampliar, detalle.get(position), null);



                // Builds a dialog listing this section's class slots and exam dates from the
                // ParaleloObj, with no network call.
                Button button_horarios = (Button) layout.findViewById(R.id.btn_horarios_materia_registro_online_three);
                button_horarios.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View view = inflater.inflate(R.layout.customdialog, null);
                        builder.setView(view);

                        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.layoudhorarioclases);

                        /*HORARIOS CLASES*/
                       String[] namesOfDays = DateFormatSymbols.getInstance().getWeekdays();
                       // Each class slot adds five rows in order: day, hour, room, block and a
                       // padded blank spacer.
                       for(int i=0;i<detalle.get(position).getListaHorarioClases().size();i++  ){
                       String aula=detalle.get(position).getListaHorarioClases().get(i).getAula();
                        System.out.println(aula);
                       String bloquecampus=detalle.get(position).getListaHorarioClases().get(i).getBloquecampus();
                       String horainicio=detalle.get(position).getListaHorarioClases().get(i).getHorainicio();
                       String horafin=detalle.get(position).getListaHorarioClases().get(i).getHorafin();
                       int dia=detalle.get(position).getListaHorarioClases().get(i).getDia();


                       /*DIA*/
                            LinearLayout layoutdia = new LinearLayout(mContext);
                            layoutdia.setOrientation(LinearLayout.HORIZONTAL);
                            layoutdia.setId(i);
                            layoutdia.setPadding(0,30,0,0);

                            TextView diatxtv = new TextView(mContext);
                            diatxtv.setText("Día: ");
                            diatxtv.setId(i);

                            layoutdia.addView(diatxtv);
                            // getLayoutParams is non-null only because addView already gave the
                            // label default LinearLayout params; the fixed 230 px width lines the
                            // labels up in one column.
                            ViewGroup.LayoutParams params=diatxtv.getLayoutParams();
                            params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            params.width=230;
                            diatxtv.setLayoutParams(params);
                            diatxtv.setGravity(Gravity.LEFT);

                            diatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            diatxtv.setTypeface(null, Typeface.BOLD);

                            /*VALOR DIA*/
                            TextView valuediatxtv = new TextView(mContext);
                            valuediatxtv.setText(""+namesOfDays[detalle.get(position).getListaHorarioClases().get(i).getDia()+1]);
                            valuediatxtv.setId(i);
                            layoutdia.addView(valuediatxtv);
                            layoutdia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                            linearLayout.addView(layoutdia);

                       /*HORA*/
                            LinearLayout layoutaHora = new LinearLayout(mContext);
                            layoutaHora.setOrientation(LinearLayout.HORIZONTAL);
                            layoutaHora.setId(i);

                            TextView horatxtv = new TextView(mContext);
                            horatxtv.setText("Hora: ");
                            horatxtv.setId(i);
                            horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            horatxtv.setTypeface(null, Typeface.BOLD);

                            layoutaHora.addView(horatxtv);
                            ViewGroup.LayoutParams paramshora=horatxtv.getLayoutParams();
                            paramshora.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramshora.width=230;
                            horatxtv.setLayoutParams(paramshora);

                            horatxtv.setGravity(Gravity.LEFT);
                            /*VALOR HORA*/
                            TextView valueHoratxtv = new TextView(mContext);
                            valueHoratxtv.setText(""+detalle.get(position).getListaHorarioClases().get(i).getHorainicio()+" - "+
                                    detalle.get(position).getListaHorarioClases().get(i).getHorafin());
                            valueHoratxtv.setId(i);
                            layoutaHora.addView(valueHoratxtv);
                            layoutaHora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);

                            linearLayout.addView(layoutaHora);

                        /*AULA*/
                            LinearLayout layoutaula = new LinearLayout(mContext);
                            layoutaula.setOrientation(LinearLayout.HORIZONTAL);
                            layoutaula.setId(i);

                            TextView aulatxtv = new TextView(mContext);
                            aulatxtv.setText("Aula: ");
                            aulatxtv.setId(i);

                            aulatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            aulatxtv.setTypeface(null, Typeface.BOLD);

                            layoutaula.addView(aulatxtv);
                            ViewGroup.LayoutParams paramsau=aulatxtv.getLayoutParams();
                            paramsau.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsau.width=230;
                            aulatxtv.setLayoutParams(paramsau);

                            aulatxtv.setGravity(Gravity.LEFT);

                            /*VALOR AULA*/
                           TextView valueaulatxtv = new TextView(mContext);
                            valueaulatxtv.setText(""+aula);
                            valueaulatxtv.setId(i);
                           layoutaula.addView(valueaulatxtv);

                            layoutaula.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                            linearLayout.addView(layoutaula);

                        /*BLOQUE*/
                            LinearLayout layoutbloquec= new LinearLayout(mContext);
                            layoutbloquec.setOrientation(LinearLayout.HORIZONTAL);
                            layoutbloquec.setId(i);

                            TextView bloquectv = new TextView(mContext);
                            bloquectv.setText("Bloque: ");
                            bloquectv.setId(i);

                            bloquectv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            bloquectv.setTypeface(null, Typeface.BOLD);

                            layoutbloquec.addView(bloquectv);
                            ViewGroup.LayoutParams paramsbloq=bloquectv.getLayoutParams();
                            paramsbloq.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsbloq.width=230;
                            bloquectv.setLayoutParams(paramsbloq);

                            bloquectv.setGravity(Gravity.LEFT);

                            /*VALOR BLOQUE*/
                            TextView valuebloquectv = new TextView(mContext);
                            valuebloquectv.setText(""+bloquecampus);
                            valuebloquectv.setId(i);
                            layoutbloquec.addView(valuebloquectv);
                            layoutbloquec.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                            linearLayout.addView(layoutbloquec);


                            /*agregamos un espacio con layout*/
                            LinearLayout layoutespacio= new LinearLayout(mContext);
                            layoutespacio.setOrientation(LinearLayout.HORIZONTAL);
                            layoutespacio.setId(i);
                            layoutespacio.setPadding(0,0,0,40);
                            TextView espacio_blanco = new TextView(mContext);

                            espacio_blanco.setId(i);
                            espacio_blanco.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            espacio_blanco.setTypeface(null, Typeface.BOLD);
                            layoutespacio.addView(espacio_blanco);
                            ViewGroup.LayoutParams paramsespacio=espacio_blanco.getLayoutParams();
                            paramsespacio.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsespacio.width=230;
                            espacio_blanco.setLayoutParams(paramsespacio);
                            espacio_blanco.setGravity(Gravity.LEFT);
                            TextView valueblanco = new TextView(mContext);
                            valueblanco.setId(i);

                            layoutespacio.addView(valueblanco);
                            linearLayout.addView(layoutespacio);

                        }

                       /*HORARIO EXAMENES*/
                        LinearLayout linearLayoutex=(LinearLayout)view.findViewById(R.id.layouthorarioexamens);


                        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd/MM/yyyy");

                        for(int i =0;i<detalle.get(position).getListaHorarioExamenes().size();i++){
                        String horainicioex=detalle.get(position).getListaHorarioExamenes().get(i).getHorainicio();
                        String horafinex=detalle.get(position).getListaHorarioExamenes().get(i).getHorafin();
                        String tipoexamen=detalle.get(position).getListaHorarioExamenes().get(i).getExamen();

                        // Exam codes "1", "2" and "M" become Parcial, Final and Mejoram. labels;
                        // any other code is shown as received.
                        if(tipoexamen.equals("1")){
                            tipoexamen = "Parcial: ";
                        }
                        if(tipoexamen.equals("2")){
                            tipoexamen = "Final: ";
                        }
                        if(tipoexamen.equals("M")){
                            tipoexamen = "Mejoram.: ";
                        }



                        /*DIA*/
                        LinearLayout layoutdia = new LinearLayout(mContext);
                        layoutdia.setOrientation(LinearLayout.HORIZONTAL);
                        layoutdia.setId(i);
                        layoutdia.setPadding(0,0,0,0);

                        TextView diatxtv = new TextView(mContext);
                        diatxtv.setText(""+tipoexamen);
                        diatxtv.setId(i);

                        diatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        diatxtv.setTypeface(null, Typeface.BOLD);

                        layoutdia.addView(diatxtv);
                        ViewGroup.LayoutParams params=diatxtv.getLayoutParams();
                        params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                        params.width=230;
                        diatxtv.setLayoutParams(params);
                        diatxtv.setGravity(Gravity.LEFT);


                        /*VALOR DIA*/
                        TextView valuediatxtv = new TextView(mContext);
                        // Drops the time suffix from ISO date-times, so a "yyyy-MM-ddT00:00:00"
                        // value shows as "yyyy-MM-dd".
                        valuediatxtv.setText(""+detalle.get(position).getListaHorarioExamenes().get(i).getFecha().replace("T00:00:00",""));
                        valuediatxtv.setId(i);
                        layoutdia.addView(valuediatxtv);
                        layoutdia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                        linearLayoutex.addView(layoutdia);

                        /*HORA*/
                        LinearLayout layouthora = new LinearLayout(mContext);
                        layouthora.setOrientation(LinearLayout.HORIZONTAL);
                        layouthora.setId(i);

                        TextView horatxtv = new TextView(mContext);
                        horatxtv.setText("Hora: ");
                        horatxtv.setId(i);
                        horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        horatxtv.setTypeface(null, Typeface.BOLD);

                        layouthora.addView(horatxtv);
                        ViewGroup.LayoutParams paramshora=horatxtv.getLayoutParams();
                        paramshora.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramshora.width=230;
                        horatxtv.setLayoutParams(paramshora);
                        horatxtv.setGravity(Gravity.LEFT);

                        /*VALOR HORA*/
                        TextView valuehoratxtv = new TextView(mContext);
                        valuehoratxtv.setText(""+horainicioex+" - "+
                                horafinex);
                        valuehoratxtv.setId(i);
                        layouthora.addView(valuehoratxtv);
                        layouthora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                        linearLayoutex.addView(layouthora);
                        
                        }

                        // OK does nothing extra; AlertDialog dismisses itself on any button click.
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int arg1) {
                            }
                        });

                        String[] separated = nombremateriaactual.split("//");
                        String nombremateria = separated[0];
                        builder.setTitle(nombremateria+" paralelo "+detalle.get(position).getParalelo()+"");
                        android.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();


                    }
                });

                // The period fetched here is checked right after the catch; a null period or a
                // null year triggers both reload hooks.
                periodoactual = new LeerWebService().mostrarPeriodoActual();



            }catch(Exception ex){
                ex.printStackTrace();
            }

            // Reloads both lists when the period could not be obtained, including when an
            // exception skipped the fetch and left periodoactual null.
            if (periodoactual == null || periodoactual.getAnio() == null) {
                recargarMateriasDisponibles();
                recargarMateriasRegistradas();
            }


            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Pages are removed when the pager drops them and built again by instantiateItem when
            // revisited, so each revisit repeats the web-service calls.
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            // Reads the shared static count, so a tab change must update tamanio_view_pages before
            // notifyDataSetChanged rebuilds the pager.
            return tamanio_view_pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity match, since instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }

    @Override
    public boolean hasStableIds() {
        // Ids are group and child positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /*Actualiza la lista con los nuevo datos de la busqueda o lo que venga necesario ;)*/
    public void setNewItems(List<String> pListDataHeader, Map<String, List<ParaleloObj>> pListChildData) {
        mListDataHeader = pListDataHeader;
        mListDataChild = pListChildData;
        notifyDataSetChanged();
    }


    /**
     * Shows one dialog listing every clash row (type, subject, section, date for exams only, day
     * and time), then a second warning dialog shown after it; with an empty table neither dialog
     * appears.
     */
    public void  mostrarMensajeCruceHorariosMatTe(TablaCruce tablaCruce){

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.customdialog_cruce_horario, null);
        builder.setView(view);

        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.layoudCruceHorario);

        if(tablaCruce.getTable().length>0){

            for (int i=0; i < tablaCruce.getTable().length; i++){

                //Subtitulo 1 --> Horario

                LinearLayout layoutSubTi = new LinearLayout(mContext);
                layoutSubTi.setOrientation(LinearLayout.VERTICAL);
                layoutSubTi.setLayoutParams(new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                layoutSubTi.setGravity(Gravity.LEFT);

                TextView textViewSubti = new TextView(mContext);
                textViewSubti.setLayoutParams(new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                textViewSubti.setGravity(Gravity.LEFT);
                textViewSubti.setTextColor(ContextCompat.getColor(mContext, R.color.naranja_espol_suave));
                textViewSubti.setTypeface(null, Typeface.BOLD);
                textViewSubti.setTextSize(16);
                textViewSubti.setPadding(0,20,0,10);

                // The type "Examen" is displayed with an accent; other types are shown as
                // received.
                if("Examen".equals(tablaCruce.getTable()[i].getTIPOHORARIO())){
                    textViewSubti.setText("Examén");
                }else{
                    textViewSubti.setText(tablaCruce.getTable()[i].getTIPOHORARIO());
                }

                layoutSubTi.addView(textViewSubti);
                linearLayout.addView(layoutSubTi);
                /*NOMBRE DE MATERIA*/
                LinearLayout layoutaula = new LinearLayout(mContext);
                layoutaula.setOrientation(LinearLayout.HORIZONTAL);
                layoutaula.setPadding(0,30,0,0);


                // Label and value rows follow the schedule dialog pattern: a 230 px bold label
                // column beside a wrap-content value.
                TextView aulatxtv = new TextView(mContext);
                aulatxtv.setText("Materia: ");
                aulatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                aulatxtv.setTypeface(null, Typeface.BOLD);

                layoutaula.addView(aulatxtv);
                ViewGroup.LayoutParams paramsau=aulatxtv.getLayoutParams();
                paramsau.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                paramsau.width=230;
                aulatxtv.setLayoutParams(paramsau);

                aulatxtv.setGravity(Gravity.LEFT);

                /*VALOR MATERIA*/
                TextView valueaulatxtv = new TextView(mContext);
                ViewGroup.LayoutParams paramsaula=aulatxtv.getLayoutParams();
                paramsaula.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                paramsaula.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                valueaulatxtv.setText(""+tablaCruce.getTable()[i].getNOMBREMATERIA());
                layoutaula.addView(valueaulatxtv);
                layoutaula.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                linearLayout.addView(layoutaula);

                /*PARALELO*/
                LinearLayout layoutparalelo = new LinearLayout(mContext);
                layoutparalelo.setOrientation(LinearLayout.HORIZONTAL);
                layoutparalelo.setPadding(0,0,0,0);
                TextView paralelotxtv = new TextView(mContext);
                paralelotxtv.setText("Paralelo: ");
                paralelotxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                paralelotxtv.setTypeface(null, Typeface.BOLD);

                layoutparalelo.addView(paralelotxtv);
                ViewGroup.LayoutParams paramsparalelo=paralelotxtv.getLayoutParams();
                paramsparalelo.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                paramsparalelo.width=230;
                paralelotxtv.setLayoutParams(paramsparalelo);

                paralelotxtv.setGravity(Gravity.LEFT);

                /*VALOR PARALELO*/
                TextView valueparalelotxtv = new TextView(mContext);
                ViewGroup.LayoutParams paramsparalelos=paralelotxtv.getLayoutParams();
                paramsparalelos.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                paramsparalelos.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                valueparalelotxtv.setText(""+tablaCruce.getTable()[i].getPARALELO());
                layoutparalelo.addView(valueparalelotxtv);
                layoutparalelo.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                linearLayout.addView(layoutparalelo);


                /*****EN CASO DE QUE SEA EXAMEN SE AGREGA EL CAMPO FECHA*/


                if("Examen".equals(tablaCruce.getTable()[i].getTIPOHORARIO())){
                    /*FECHA*/
                    LinearLayout layoutFecha= new LinearLayout(mContext);
                    layoutFecha.setOrientation(LinearLayout.HORIZONTAL);
                    layoutFecha.setPadding(0,0,0,0);
                    TextView fechatxtv = new TextView(mContext);
                    fechatxtv.setText("Fecha: ");
                    fechatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                    fechatxtv.setTypeface(null, Typeface.BOLD);
                    layoutFecha.addView(fechatxtv);
                    ViewGroup.LayoutParams paramsFecha=fechatxtv.getLayoutParams();
                    paramsFecha.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                    paramsFecha.width=230;
                    fechatxtv.setLayoutParams(paramsFecha);
                    fechatxtv.setGravity(Gravity.LEFT);

                    /*VALOR FECHA*/
                    TextView valuefechatxtv = new TextView(mContext);
                    ViewGroup.LayoutParams paramsfechaT=fechatxtv.getLayoutParams();
                    paramsfechaT.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                    paramsfechaT.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                    valuefechatxtv.setText(""+tablaCruce.getTable()[i].getFECHA());
                    layoutFecha.addView(valuefechatxtv);
                    layoutFecha.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                    linearLayout.addView(layoutFecha);
                }


                /*DIA*/
                LinearLayout layoutdDia= new LinearLayout(mContext);
                layoutdDia.setOrientation(LinearLayout.HORIZONTAL);
                layoutdDia.setPadding(0,0,0,0);
                TextView diatxtv = new TextView(mContext);
                diatxtv.setText("Día: ");
                diatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                diatxtv.setTypeface(null, Typeface.BOLD);
                layoutdDia.addView(diatxtv);
                ViewGroup.LayoutParams paramsDia=diatxtv.getLayoutParams();
                paramsDia.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                paramsDia.width=230;
                diatxtv.setLayoutParams(paramsDia);
                diatxtv.setGravity(Gravity.LEFT);

                /*VALOR DIA*/
                TextView valuediatxtv = new TextView(mContext);
                ViewGroup.LayoutParams paramsdiaT=diatxtv.getLayoutParams();
                paramsdiaT.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                paramsdiaT.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                valuediatxtv.setText(""+tablaCruce.getTable()[i].getNAMEDIA());
                layoutdDia.addView(valuediatxtv);
                layoutdDia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                linearLayout.addView(layoutdDia);

                /*HORARIO*/
                LinearLayout layoutdHora= new LinearLayout(mContext);
                layoutdHora.setOrientation(LinearLayout.HORIZONTAL);
                // The bottom padding of 40 on the last row of each clash separates it from the
                // next entry.
                layoutdHora.setPadding(0,0,0,40);

                TextView horatxtv = new TextView(mContext);
                horatxtv.setText("Horario: ");
                horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                horatxtv.setTypeface(null, Typeface.BOLD);
                layoutdHora.addView(horatxtv);
                ViewGroup.LayoutParams paramsFecha1=horatxtv.getLayoutParams();
                paramsFecha1.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                paramsFecha1.width=230;
                horatxtv.setLayoutParams(paramsFecha1);
                horatxtv.setGravity(Gravity.LEFT);

                /*VALOR HORARIO*/
                TextView valuehortxtv = new TextView(mContext);
                ViewGroup.LayoutParams paramshoraT=horatxtv.getLayoutParams();
                paramshoraT.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                paramshoraT.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                valuehortxtv.setText(""+tablaCruce.getTable()[i].getHORAINICIO()+" - "+tablaCruce.getTable()[i].getHORAFIN());
                layoutdHora.addView(valuehortxtv);
                layoutdHora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                linearLayout.addView(layoutdHora);

            }

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                }
            });

            builder.setTitle(" Cruce de horario ");
            android.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();


            // Created and shown after the clash dialog, so this warning appears on top of it.
            android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(mContext);
            LayoutInflater inflater2 = LayoutInflater.from(mContext);
            View view2 = inflater2.inflate(R.layout.customdialog_cruce_horario_warning, null);
            builder2.setView(view2);

            builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                }
            });
            android.app.AlertDialog alertDialog2 = builder2.create();
            alertDialog2.show();

        }

    }

    /**
     * Lists each description returned by the status check in its own TextView inside one dialog;
     * an empty table shows nothing.
     */
    public void  mostrarMensajeVerificarEstadoAprueba(TablaVerificarEstadoAprueba tabla){

        int  sizeEstadoAprueba=tabla.getTable().length;
        if(sizeEstadoAprueba>0){

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.customdialog_verficar_estado_aprueba, null);
            builder.setView(view);
            LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.layoudVerificarEstadoAprueba);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                }
            });

            for (int ij=0; ij<sizeEstadoAprueba; ij++){

                TextView valueMensajetxtv = new TextView(mContext);

                // Exact text match: only this co-requisite message gets the "(FORMACIÓN BÁSICA)"
                // suffix appended.
                if ("Debe registrarse en el co-requisito INGLÉS IV".equals(tabla.getTable()[ij].getDESCRIPCION())) {

                    valueMensajetxtv.setText(tabla.getTable()[ij].getDESCRIPCION()+" (FORMACIÓN BÁSICA)");
                }else{
                    valueMensajetxtv.setText(tabla.getTable()[ij].getDESCRIPCION());
                }

                linearLayout.addView(valueMensajetxtv);
            }

            builder.setTitle(" Verificación Estado ");
            android.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }

    /**
     * Vibrates for 500 ms, which needs the VIBRATE permission, then shows the connection-failure
     * alert.
     */
    public void err_post(){
        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(500);
        final String message="No se pudo establecer la conexión con el servidor, vuelva a intentar";
        showAlert(message);

    }

    /**
     * Single-button alert that cannot be dismissed by back or outside touch, only by OK.
     */
    private void showAlert(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle("Nota:");
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sends a registration for a theory section or a theory-practical pair and reacts to the
     * server's answer. The field starts as an empty result, so onPostExecute has an object to read
     * even when the call throws.
     */
    private class AsynGuardarRegistroMateria extends AsyncTask<String,Void, ResultadoRegistroOnline> {
        ResultadoRegistroOnline verificar=new ResultadoRegistroOnline();


        @Override
        protected void onPreExecute() {


        }

        @Override
        protected ResultadoRegistroOnline doInBackground(String... params) {
            String matricula = params[0];
            // Kept in the outer field because the success branch passes it to
            // RegistroOnlineNormal.mostrarMensajeRegular.
            numeroMatriculaG = matricula;
            String codigo = params[1];
            String paralelo = params[2];
            String paraleloPrac = params[3];
            String tipoRegistro = params[4];

            LeerWebService aw = new LeerWebService();

            try{

                // All whitespace is removed from the code before sending: "ICM 01" goes out as
                // "ICM01".
                String codigosinspaces = codigo.replaceAll("\\s+","");
                System.out.println("Matricula: "+ matricula +" Código: " + codigosinspaces+ " paralelo: " + paralelo);
                // The call's result replaces the initial empty object; if it throws, the empty
                // object stays and onPostExecute treats it as a connection failure.
                verificar=LeerWebService.asyn_addRegistroMateria(matricula,codigosinspaces,paralelo,paraleloPrac,tipoRegistro);

            }catch(Exception e){
                e.printStackTrace();
            }

            System.out.println("Retornando desde Asyntask (Registro Materia): " + verificar);
            return verificar;
        }

        @Override
        protected void onPostExecute(ResultadoRegistroOnline result) {

            // Reads the field, which holds the same object doInBackground returned; a null
            // resultado means no usable answer and leads to the vibrate-and-alert path.
            if(verificar.getResultado()==null){
                err_post();
            }else{

                // The result name picks the handler: "AddRegistroMateria" carries a status
                // message, while the Verificar names carry a JSON table for a dialog.
                if(verificar.getNombreResultado().equals("AddRegistroMateria")) {

                    if (verificar.getResultado().equals("Datos Guardados")) {

                        // After "Datos Guardados" both lists reload through the hooks, then a
                        // toast and the regular-student message follow.
                        recargarMateriasDisponibles();

                        recargarMateriasRegistradas();

                        Toast toastregistroex = Toast.makeText(mContext, "Materia registrada", Toast.LENGTH_SHORT);
                        toastregistroex.show();
                        
                        RegistroOnlineNormal.mostrarMensajeRegular(numeroMatriculaG, mContext);


                        } else {

                        if (verificar.getResultado().equals("No se puede registrar, esta a prueba")) {

                            Toast toastregistroex = Toast.makeText(mContext, "No se puede registrar, esta a prueba", Toast.LENGTH_SHORT);
                            toastregistroex.show();
                        } else {

                            if (verificar.getResultado().equals("No es periodo de registro")) {

                                // "No es periodo de registro" shows an alert whose OK restarts
                                // SlidingActivity and finishes the current one, which requires
                                // mContext to be that activity or the cast throws.
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                                alertDialogBuilder.setTitle("Notificación:");
                                alertDialogBuilder
                                        .setMessage("No se pudo registrar. " + verificar.getResultado())
                                        .setCancelable(false)
                                        .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,int id) {

                                                Intent i = new Intent(mContext,SlidingActivity.class);
                                                mContext.startActivity(i);
                                                ((SlidingActivity)mContext).finish();
                                                dialog.cancel();
                                            }
                                        });

                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            } else {
                                Toast toastregistroex = Toast.makeText(mContext, "No se pudo registrar, vuelva a intentar", Toast.LENGTH_SHORT);
                                toastregistroex.show();
                            }

                        }
                    }

                } else {
                    // Theory clashes and practical clashes share one dialog builder, since both
                    // parse into TablaCruce.
                    if (verificar.getNombreResultado().equals("VerificarCruceHorarios")) {

                        Gson gson = new Gson();
                        TablaCruce tablaCruce = gson.fromJson(verificar.getResultado(), TablaCruce.class);
                        mostrarMensajeCruceHorariosMatTe(tablaCruce);

                    } else {
                        // Separate ifs rather than else-if, but the names differ, so at most one
                        // of the two dialogs opens.
                        if(verificar.getNombreResultado().equals("VerificarEstadoAprueba")) {
                            Gson gson = new Gson();
                            TablaVerificarEstadoAprueba tabla=gson.fromJson(verificar.getResultado(), TablaVerificarEstadoAprueba.class);
                            mostrarMensajeVerificarEstadoAprueba(tabla);

                        }

                        if (verificar.getNombreResultado().equals("VerificarCruceHorariosPract")) {
                            Gson gson = new Gson();
                            TablaCruce tablaCruce = gson.fromJson(verificar.getResultado(), TablaCruce.class);
                            mostrarMensajeCruceHorariosMatTe(tablaCruce);

                        }
                    }
                }

            }
        }
    }

    /* pastaña practica teorica */

    public class CustomPagerAdapter_Practica_one extends PagerAdapter {
        /**
         * Shadows the outer static mContext for everything this pager creates.
         */
        private Context mContext;
        public CustomPagerAdapter_Practica_one(Context context) {
            mContext = context;
        }

        /**
         * Builds the theory tab page for detalle.get(position): section data, the practical
         * sections tied to it and a checkbox that records it as the chosen theory section.
         * Registration itself happens later on the confirmation tab.
         */
        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.list_item_registro_online_normal_three_practica_one, collection, false);
            collection.addView(layout);

            TextView paralelocenterregistrosettext = (TextView) layout.findViewById(R.id.paralelo_registro_online_three_center_settext_practica_one);
            TextView nombre_profesortv= (TextView) layout.findViewById(R.id.nombre_profesor_registro_online_normal_three_practica_one);
            TextView cupomaximotv= (TextView) layout.findViewById(R.id.Cupomaximo_registro_online_normal_three_practica_one);
            TextView num_creditostv = (TextView) layout.findViewById(R.id.Nro_creditos_registro_online_normal_three_practica_one);
            TextView codigo_materiatv = (TextView) layout.findViewById(R.id.codigo_registro_online_normal_three_practica_one);
            TextView paraleloselecttv = (TextView) layout.findViewById(R.id.paraleloselect_one);
            TextView cupodisponibletv = (TextView) layout.findViewById(R.id.Diponible_cantidad_registro_online_normal_three_practica_one);
            TextView labelparalelotv = (TextView) layout.findViewById(R.id.DisponibleTxt_practica_one);

            TextView paraleloasociado = (TextView) layout.findViewById(R.id.paralelosasociados);

            LinearLayout linearProgram = (LinearLayout) layout.findViewById(R.id.linearprograma_practica_one);
            LinearLayout linearItinerario = (LinearLayout) layout.findViewById(R.id.linearItinerario_practica_one);
            TextView programa= (TextView) layout.findViewById(R.id.Nro_programa_three_practica_one);
            TextView itinerario= (TextView) layout.findViewById(R.id.Nro_itinenerario_three_practica_one);
            // The outer field is overwritten by each page built, so it refers to the last
            // instantiated page's checkbox.
            check_teorico = (CheckBox) layout.findViewById(R.id.checkBox_one);

            // Starts as a new object so the check after the catch has something to call getAnio on
            // when an exception skips the fetch.
            PeriodoAcademico periodoactualac = new PeriodoAcademico();
            try{

                for(int j=0;j< listaItinerario().length;j++){

                    if(listaItinerario()[j].getCod_materia_acad().trim().equals(detalle.get(position).getCod_materia_acad().trim())){

                        linearProgram.setVisibility(View.VISIBLE);
                        linearItinerario.setVisibility(View.VISIBLE);
                        programa.setText(listaItinerario()[j].getPrograma());
                        itinerario.setText(listaItinerario()[j].getItinerario());

                    }

                }

                // Checking a page records its section number and position, rebuilds
                // detalle_practicas_hijos and its count, and clears the practical choice;
                // unchecking only logs, so the earlier choice stays recorded.
                check_teorico.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if(buttonView.isChecked()){
                        SharedPreferences sharedpreferences = mContext.getSharedPreferences("MyPrefs",
                                Context.MODE_PRIVATE);
                        String numeroMatricula = sharedpreferences.getString(
                        "00m010101k00", "");
                        byte[] decoded = Base64.decode(numeroMatricula, Base64.DEFAULT);
                        String decomat=new String(decoded);

                        System.out.println("check_teorico "+detalle.get(position).getParalelo());

                        paralelo_teorico_seleccionado=detalle.get(position).getParalelo();
                        seleccionado_one=position;
                        System.out.println("Posición check teorica: " + position);
                        codMateriaG=detalle.get(position).getCod_materia_acad();
                        paraleloG=detalle.get(position).getParalelo()+"";

                        System.out.println("seleccionado_one"+ seleccionado_one);

                        numeropageprecticosdeteoricoselect=0;

                        detalle_practicas_hijos= new ArrayList<MateriaPractica>();

                        // Example: theory idcurso 15 with practical parents 15, 16 and 15 gives
                        // two children and a practical page count of 2.
                        for (int w=0; w<detalle_practicas.size();w++){

                            if(detalle.get(seleccionado_one).getIdcurso()==detalle_practicas.get(w).getIdcursopadre()) {
                                numeropageprecticosdeteoricoselect++;
                                detalle_practicas_hijos.add(detalle_practicas.get(w));
                            }

                        }

                        System.out.println("check teorica: "+detalle_practicas_hijos.toString());
                        // A new theory choice invalidates any practical section picked under the
                        // previous one.
                        paralelo_practico_seleccionado=0;

                    }else{
                        System.out.println("UN check_teorico");

                    }

                }
            });

                /*Seleccionamos los paralelos prácticos hijos del paralelo teórico*/
                int pract=0;

                // Two passes over the practical list, first counting the children to size the
                // array, then filling it with their section numbers.
                for (int w=0; w<detalle_practicas.size();w++){

                    if(detalle.get(position).getIdcurso()==detalle_practicas.get(w).getIdcursopadre()) {
                        pract++;
                       }

                }

                int[] intArray = new int[pract];
                int index = 0;

                for (int w=0; w<detalle_practicas.size();w++){

                    if(detalle.get(position).getIdcurso()==detalle_practicas.get(w).getIdcursopadre()) {

                        intArray[index] = detalle_practicas.get(w).getParalelo();
                        index++;
                    }
                }

                // Arrays.toString output, so children 101 and 102 show as " [101, 102]".
                paraleloasociado.setText(" "+Arrays.toString(intArray));
//Se terminó de cargar el arreglo
                paralelocenterregistrosettext.setText(""+detalle.get(position).getParalelo());
                cupomaximotv.setText(""+detalle.get(position).getCapacidad());
                cupodisponibletv.setText(""+detalle.get(position).getCupo_disponible());

                // True if any theory section of the subject has a seat.
                Boolean haycupoteo=false;
                for (int x=0;x<detalle.size();x++){
                    int paral = detalle.get(x).getCupo_disponible();
                    if(paral>0){
                        haycupoteo=true;
                        break;
                    }
                }

                // A full section is made unselectable (checkbox and label hidden) only while
                // another theory section still has seats; when all are full the checkbox stays, so
                // the confirmation tab can still reach AMPLIAR.
                if(detalle.get(position).getCupo_disponible()==0&&haycupoteo==true){
                    labelparalelotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                    cupodisponibletv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                    labelparalelotv.setTypeface(labelparalelotv.getTypeface(), Typeface.BOLD);
                    cupodisponibletv.setTypeface(cupodisponibletv.getTypeface(), Typeface.BOLD);
                    check_teorico.setVisibility(View.GONE);
                    paraleloselecttv.setVisibility(View.GONE);

                }
                 // Every full section gets the red bold seat count, whether or not it remains
                 // selectable.
                 if(detalle.get(position).getCupo_disponible()==0){
                     labelparalelotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                     cupodisponibletv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                     labelparalelotv.setTypeface(labelparalelotv.getTypeface(), Typeface.BOLD);
                     cupodisponibletv.setTypeface(cupodisponibletv.getTypeface(), Typeface.BOLD);

                }
                nombre_profesortv.setText(""+detalle.get(position).getNombre_profesor());
                codigo_materiatv.setText(""+detalle.get(position).getCod_materia_acad());
                paraleloselecttv.setText("Paralelo: "+detalle.get(position).getParalelo());

                String[] separated = nombremateriaactual.split("//");
                // Credits again come from the second "//" part of the current header.
                String numcreditos = separated[1];
                num_creditostv.setText(""+numcreditos);

                // Same class and exam schedule dialog as the plain theory pager, built from the
                // same ParaleloObj getters.
                Button button_horarios = (Button) layout.findViewById(R.id.btn_horarios_materia_registro_online_three_practica_one);
                button_horarios.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View view = inflater.inflate(R.layout.customdialog, null);
                        builder.setView(view);

                        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.layoudhorarioclases);

                                        /*HORARIOS CLASES*/
                        String[] namesOfDays = DateFormatSymbols.getInstance().getWeekdays();
                        for(int i=0;i<detalle.get(position).getListaHorarioClases().size();i++  ){
                            String aula=detalle.get(position).getListaHorarioClases().get(i).getAula();
                            System.out.println(aula);
                            String bloquecampus=detalle.get(position).getListaHorarioClases().get(i).getBloquecampus();
                            String horainicio=detalle.get(position).getListaHorarioClases().get(i).getHorainicio();
                            String horafin=detalle.get(position).getListaHorarioClases().get(i).getHorafin();
                            int dia=detalle.get(position).getListaHorarioClases().get(i).getDia();


                       /*DIA*/
                            LinearLayout layoutdia = new LinearLayout(mContext);
                            layoutdia.setOrientation(LinearLayout.HORIZONTAL);
                            layoutdia.setId(i);
                            layoutdia.setPadding(0,30,0,0);

                            TextView diatxtv = new TextView(mContext);
                            diatxtv.setText("Día: ");
                            diatxtv.setId(i);

                            diatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            diatxtv.setTypeface(null, Typeface.BOLD);

                            layoutdia.addView(diatxtv);
                            ViewGroup.LayoutParams params=diatxtv.getLayoutParams();
                            params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            params.width=230;
                            diatxtv.setLayoutParams(params);
                            diatxtv.setGravity(Gravity.LEFT);


                            /*VALOR DIA*/
                            TextView valuediatxtv = new TextView(mContext);
                            valuediatxtv.setText(""+namesOfDays[detalle.get(position).getListaHorarioClases().get(i).getDia()+1]);
                            valuediatxtv.setId(i);
                            layoutdia.addView(valuediatxtv);
                            layoutdia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                            linearLayout.addView(layoutdia);

                       /*HORA*/
                            LinearLayout layoutaHora = new LinearLayout(mContext);
                            layoutaHora.setOrientation(LinearLayout.HORIZONTAL);
                            layoutaHora.setId(i);

                            TextView horatxtv = new TextView(mContext);
                            horatxtv.setText("Hora: ");
                            horatxtv.setId(i);
                            horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            horatxtv.setTypeface(null, Typeface.BOLD);

                            layoutaHora.addView(horatxtv);
                            ViewGroup.LayoutParams paramshora=horatxtv.getLayoutParams();
                            paramshora.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramshora.width=230;
                            horatxtv.setLayoutParams(paramshora);
                            horatxtv.setGravity(Gravity.LEFT);

                            /*VALOR HORA*/
                            TextView valueHoratxtv = new TextView(mContext);
                            valueHoratxtv.setText(""+detalle.get(position).getListaHorarioClases().get(i).getHorainicio()+" - "+
                                    detalle.get(position).getListaHorarioClases().get(i).getHorafin());
                            valueHoratxtv.setId(i);
                            layoutaHora.addView(valueHoratxtv);
                            layoutaHora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);

                            linearLayout.addView(layoutaHora);

                        /*AULA*/
                            LinearLayout layoutaula = new LinearLayout(mContext);
                            layoutaula.setOrientation(LinearLayout.HORIZONTAL);
                            layoutaula.setId(i);

                            TextView aulatxtv = new TextView(mContext);
                            aulatxtv.setText("Aula: ");
                            aulatxtv.setId(i);

                            aulatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            aulatxtv.setTypeface(null, Typeface.BOLD);

                            layoutaula.addView(aulatxtv);
                            ViewGroup.LayoutParams paramsau=aulatxtv.getLayoutParams();
                            paramsau.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsau.width=230;
                            aulatxtv.setLayoutParams(paramsau);

                            aulatxtv.setGravity(Gravity.LEFT);


                            /*VALOR AULA*/
                            TextView valueaulatxtv = new TextView(mContext);
                            valueaulatxtv.setText(""+aula);
                            valueaulatxtv.setId(i);
                            layoutaula.addView(valueaulatxtv);

                            layoutaula.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                            linearLayout.addView(layoutaula);

                        /*BLOQUE*/
                            LinearLayout layoutbloquec= new LinearLayout(mContext);
                            layoutbloquec.setOrientation(LinearLayout.HORIZONTAL);
                            layoutbloquec.setId(i);

                            TextView bloquectv = new TextView(mContext);
                            bloquectv.setText("Bloque: ");
                            bloquectv.setId(i);

                            bloquectv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            bloquectv.setTypeface(null, Typeface.BOLD);

                            layoutbloquec.addView(bloquectv);
                            ViewGroup.LayoutParams paramsbloq=bloquectv.getLayoutParams();
                            paramsbloq.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsbloq.width=230;
                            bloquectv.setLayoutParams(paramsbloq);

                            bloquectv.setGravity(Gravity.LEFT);


                            /*VALOR BLOQUE*/
                            TextView valuebloquectv = new TextView(mContext);
                            valuebloquectv.setText(""+bloquecampus);
                            valuebloquectv.setId(i);
                            layoutbloquec.addView(valuebloquectv);
                            layoutbloquec.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                            linearLayout.addView(layoutbloquec);

                            /*agregamos un espacio con layout*/
                            LinearLayout layoutespacio= new LinearLayout(mContext);
                            layoutespacio.setOrientation(LinearLayout.HORIZONTAL);
                            layoutespacio.setId(i);
                            layoutespacio.setPadding(0,0,0,40);

                            TextView espacio_blanco = new TextView(mContext);
                            espacio_blanco.setId(i);

                            espacio_blanco.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            espacio_blanco.setTypeface(null, Typeface.BOLD);

                            layoutespacio.addView(espacio_blanco);
                            ViewGroup.LayoutParams paramsespacio=espacio_blanco.getLayoutParams();
                            paramsespacio.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsespacio.width=230;
                            espacio_blanco.setLayoutParams(paramsespacio);
                            espacio_blanco.setGravity(Gravity.LEFT);

                            TextView valueblanco = new TextView(mContext);
                            valueblanco.setId(i);

                            layoutespacio.addView(valueblanco);

                            linearLayout.addView(layoutespacio);

                        }

                        /*HORARIO EXAMENES*/
                        LinearLayout linearLayoutex=(LinearLayout)view.findViewById(R.id.layouthorarioexamens);


                        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd/MM/yyyy");

                        for(int i =0;i<detalle.get(position).getListaHorarioExamenes().size();i++){
                            String horainicioex=detalle.get(position).getListaHorarioExamenes().get(i).getHorainicio();
                            String horafinex=detalle.get(position).getListaHorarioExamenes().get(i).getHorafin();
                            String tipoexamen=detalle.get(position).getListaHorarioExamenes().get(i).getExamen();

                            if(tipoexamen.equals("1")){
                                tipoexamen = "Parcial: ";
                            }
                            if(tipoexamen.equals("2")){
                                tipoexamen = "Final: ";
                            }
                            if(tipoexamen.equals("M")){
                                tipoexamen = "Mejoram.: ";
                            }



                        /*DIA*/
                            LinearLayout layoutdia = new LinearLayout(mContext);
                            layoutdia.setOrientation(LinearLayout.HORIZONTAL);
                            layoutdia.setId(i);
                            layoutdia.setPadding(0,0,0,0);

                            TextView diatxtv = new TextView(mContext);
                            diatxtv.setText(""+tipoexamen);
                            diatxtv.setId(i);

                            diatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            diatxtv.setTypeface(null, Typeface.BOLD);

                            layoutdia.addView(diatxtv);
                            ViewGroup.LayoutParams params=diatxtv.getLayoutParams();
                            params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            params.width=230;
                            diatxtv.setLayoutParams(params);
                            diatxtv.setGravity(Gravity.LEFT);


                            /*VALOR DIA*/
                            TextView valuediatxtv = new TextView(mContext);
                            valuediatxtv.setText(""+detalle.get(position).getListaHorarioExamenes().get(i).getFecha().replace("T00:00:00",""));
                            valuediatxtv.setId(i);
                            layoutdia.addView(valuediatxtv);
                            layoutdia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                            linearLayoutex.addView(layoutdia);

                            /*HORA*/
                            LinearLayout layouthora = new LinearLayout(mContext);
                            layouthora.setOrientation(LinearLayout.HORIZONTAL);
                            layouthora.setId(i);

                            TextView horatxtv = new TextView(mContext);
                            horatxtv.setText("Hora: ");
                            horatxtv.setId(i);
                            horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            horatxtv.setTypeface(null, Typeface.BOLD);

                            layouthora.addView(horatxtv);
                            ViewGroup.LayoutParams paramshora=horatxtv.getLayoutParams();
                            paramshora.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramshora.width=230;
                            horatxtv.setLayoutParams(paramshora);
                            horatxtv.setGravity(Gravity.LEFT);

                            /*VALOR HORA*/
                            TextView valuehoratxtv = new TextView(mContext);
                            valuehoratxtv.setText(""+horainicioex+" - "+
                                    horafinex);
                            valuehoratxtv.setId(i);
                            layouthora.addView(valuehoratxtv);
                            layouthora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                            linearLayoutex.addView(layouthora);

                        }

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int arg1) {
                            }
                        });
                        String[] separated = nombremateriaactual.split("//");
                        String nombremateria=separated[0];
                        builder.setTitle(nombremateria+" paralelo "+detalle.get(position).getParalelo()+"");
                        android.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });

                // A null year in the fetched period triggers both reloads after the catch.
                periodoactualac=new LeerWebService().mostrarPeriodoActual();

        }catch(Exception ex){
                ex.printStackTrace();
            }
            if(periodoactualac.getAnio()==null){
                recargarMateriasDisponibles();
                recargarMateriasRegistradas();
            }

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return tamanio_view_pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Practical tab: one page per child in detalle_practicas_hijos, each with a checkbox recording
     * it as the chosen practical section and a schedule dialog for its single class slot and exam
     * date. Pages exist only after a theory section has been checked, because the page count comes
     * from that child count.
     */
    public class CustomPagerAdapter_Practica_two extends PagerAdapter {
        private Context mContext;
        public CustomPagerAdapter_Practica_two(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.list_item_registro_online_normal_three_practica_two, collection, false);
            collection.addView(layout);


            // A page built while no theory section is chosen is hidden rather than filled.
            if(paralelo_teorico_seleccionado==0){
                layout.setVisibility(View.GONE);
            }else{
                layout.setVisibility(View.VISIBLE);
            }

            TextView paralelocenterregistrosettext = (TextView) layout.findViewById(R.id.paralelo_registro_online_three_center_settext_practica_two);
            TextView nombre_profesortv= (TextView) layout.findViewById(R.id.nombre_profesor_registro_online_normal_three_practica_two);
            TextView cupomaximotv= (TextView) layout.findViewById(R.id.Cupomaximo_registro_online_normal_three_practica_two);
            TextView cupodisponibletv= (TextView) layout.findViewById(R.id.Diponible_cantidad_registro_online_normal_three_practica_two);
            TextView codigo_materiatv = (TextView) layout.findViewById(R.id.codigo_registro_online_normal_three_practica_two);
            TextView paraleloselecttv = (TextView) layout.findViewById(R.id.paraleloselect_two);
            TextView labelparalelotv = (TextView) layout.findViewById(R.id.DisponibleTxt_practica_two);

            CheckBox check_practico = (CheckBox) layout.findViewById(R.id.checkBox_two);
            Button button_horarios = (Button) layout.findViewById(R.id.btn_horarios_materia_registro_online_three_practica_two);

/*Agregar la relación con el paralelo seleccionado del teorico con las practicas*/
        /*seleccionar paralelo practico*/
                check_practico.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if(buttonView.isChecked()){
                            SharedPreferences sharedpreferences = mContext.getSharedPreferences("MyPrefs",
                                    Context.MODE_PRIVATE);
                            String numeroMatricula = sharedpreferences.getString(
                                    "00m010101k00", "");
                            byte[] decoded = Base64.decode(numeroMatricula, Base64.DEFAULT);
                            String decomat=new String(decoded);

                            System.out.println("check_practico "+detalle_practicas_hijos.get(position).getParalelo());

                            paralelo_practico_seleccionado=detalle_practicas_hijos.get(position).getParalelo();
                            matriculaSeleccionda=detalle_practicas_hijos.get(position).getCod_materia_acad();
                            seleccionado_two=position;
                            System.out.println("Posición check practica: " + position);
                            // Reads the model's cod_materia_acad field directly instead of its
                            // getter.
                            codMateriaGPract=detalle_practicas_hijos.get(position).cod_materia_acad;
                            paraleloGPract=detalle_practicas_hijos.get(position).getParalelo()+"";


                        }else{
                            System.out.println("UN check_practico");

                        }

                    }
                });

                /*en caso de que practicas se encuentre completa*/


                paralelocenterregistrosettext.setText(""+detalle_practicas_hijos.get(position).getParalelo());
                cupomaximotv.setText(""+detalle_practicas_hijos.get(position).getCapacidad());
                cupodisponibletv.setText(""+detalle_practicas_hijos.get(position).getCupo_disponible());

                // True if any practical child of the chosen theory section has a seat.
                Boolean haycupoprac=false;

                for (int x=0;x<detalle_practicas_hijos.size();x++){
                    int paral = detalle_practicas_hijos.get(x).getCupo_disponible();
                    if(paral>0){
                        haycupoprac=true;
                        break;
                    }
                }

                // A full practical section is hidden from selection only while a sibling still has
                // seats, mirroring the theory tab.
                if(detalle_practicas_hijos.get(position).getCupo_disponible()==0&&haycupoprac==true){
                    cupodisponibletv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                    labelparalelotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                    labelparalelotv.setTypeface(labelparalelotv.getTypeface(), Typeface.BOLD);
                    cupodisponibletv.setTypeface(cupodisponibletv.getTypeface(), Typeface.BOLD);
                    check_practico.setVisibility(View.GONE);
                    paraleloselecttv.setVisibility(View.GONE);

                }
                if(detalle_practicas_hijos.get(position).getCupo_disponible()==0){
                    cupodisponibletv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                    labelparalelotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                    labelparalelotv.setTypeface(labelparalelotv.getTypeface(), Typeface.BOLD);
                    cupodisponibletv.setTypeface(cupodisponibletv.getTypeface(), Typeface.BOLD);

                }

                nombre_profesortv.setText(""+detalle_practicas_hijos.get(position).getNombre_profesor());
                codigo_materiatv.setText(""+detalle_practicas_hijos.get(position).getCod_materia_acad());
                paraleloselecttv.setText("Paralelo: "+detalle_practicas_hijos.get(position).getParalelo());
                // Practical sections carry one class slot and one exam date, so this dialog builds
                // a fixed set of rows rather than looping.
                button_horarios.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                        LayoutInflater inflater = LayoutInflater.from(mContext);

                        View view = inflater.inflate(R.layout.customdialog_horario_practica, null);
                        builder.setView(view);

                        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.layoudhorarioclases);

                                        /*HORARIOS CLASES*/

                            String aula = detalle_practicas_hijos.get(position).getHorarioPracticaClase().getCod_aula();
                            System.out.println(aula);
                            String horainicio = detalle_practicas_hijos.get(position).getHorarioPracticaClase().getHora_inicial();
                            String horafin = detalle_practicas_hijos.get(position).getHorarioPracticaClase().getHora_final();
                            int dia = detalle_practicas_hijos.get(position).getHorarioPracticaClase().getNum_dia();
                            String day = "";

                            // Day numbers 1 to 7 map to Lunes through Domingo; any other value
                            // leaves the day blank. This differs from the theory dialogs, which
                            // take names from DateFormatSymbols with an offset of 1.
                            if (dia == 1) {
                                day = "Lunes";
                            }
                            if (dia == 2) {
                                day = "Martes";
                            }
                            if (dia == 3) {
                                day = "Miércoles";
                            }
                            if (dia == 4) {
                                day = "Jueves";
                            }
                            if (dia == 5) {
                                day = "Viernes";
                            }
                            if (dia == 6) {
                                day = "Sábado";
                            }
                            if (dia == 7) {
                                day = "Domingo";
                            }

                       /*DIA*/
                            LinearLayout layoutdia = new LinearLayout(mContext);
                            layoutdia.setOrientation(LinearLayout.HORIZONTAL);
                            layoutdia.setId(0);



                            TextView diatxtv = new TextView(mContext);
                            diatxtv.setText("Día: ");
                            diatxtv.setId(0);

                            diatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            diatxtv.setTypeface(null, Typeface.BOLD);

                            layoutdia.addView(diatxtv);
                            ViewGroup.LayoutParams params=diatxtv.getLayoutParams();
                            params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            params.width=70;
                            diatxtv.setLayoutParams(params);

                            diatxtv.setPadding(0, 10, 0,0);
                            diatxtv.setGravity(Gravity.LEFT);
                            diatxtv.setWidth(230);

                            /*VALOR DIA*/
                            TextView valuediatxtv = new TextView(mContext);
                            ViewGroup.LayoutParams paramsV=diatxtv.getLayoutParams();
                            paramsV.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsV.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                            valuediatxtv.setText(""+ day);
                            valuediatxtv.setId(0);
                            layoutdia.addView(valuediatxtv);
                            layoutdia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                            linearLayout.addView(layoutdia);

                       /*HORA*/
                            LinearLayout layouthora = new LinearLayout(mContext);
                            layouthora.setOrientation(LinearLayout.HORIZONTAL);
                            layouthora.setId(0);

                            TextView horatxtv = new TextView(mContext);
                            horatxtv.setText("Hora: ");
                            horatxtv.setId(0);
                            horatxtv.setWidth(230);
                            horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            horatxtv.setTypeface(null, Typeface.BOLD);

                            layouthora.addView(horatxtv);
                            /*VALOR HORA*/
                            TextView valuehoratxtv = new TextView(mContext);
                            valuehoratxtv.setText(""+ horainicio +" - "+ horafin);
                            valuehoratxtv.setId(0);
                            layouthora.addView(valuehoratxtv);
                            layouthora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);

                            linearLayout.addView(layouthora);

                        /*AULA*/
                            LinearLayout layoutaula = new LinearLayout(mContext);
                            layoutaula.setOrientation(LinearLayout.HORIZONTAL);
                            layoutaula.setId(0);



                            TextView aulatxtv = new TextView(mContext);
                            aulatxtv.setText("Aula: ");
                            aulatxtv.setId(0);

                            aulatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            aulatxtv.setTypeface(null, Typeface.BOLD);

                            layoutaula.addView(aulatxtv);
                            ViewGroup.LayoutParams paramsau=aulatxtv.getLayoutParams();
                            paramsau.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsau.width=70;
                            aulatxtv.setLayoutParams(paramsau);
                            aulatxtv.setPadding(0, 0, 0,10);

                            aulatxtv.setGravity(Gravity.LEFT);
                            aulatxtv.setWidth(230);


                            /*VALOR AULA*/
                            TextView valueaulatxtv = new TextView(mContext);
                            ViewGroup.LayoutParams paramsaula=aulatxtv.getLayoutParams();
                            paramsaula.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsaula.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                            valueaulatxtv.setText(""+aula);
                            valueaulatxtv.setId(0);
                            layoutaula.addView(valueaulatxtv);
                            layoutaula.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                            linearLayout.addView(layoutaula);

                        /*HORARIO EXAMENES*/
                        LinearLayout linearLayoutex=(LinearLayout)view.findViewById(R.id.layoudhorarioexamenes);

                            String fechaex=detalle_practicas_hijos.get(position).getFecha_exam2();


                        /*EXAMENES*/
                            LinearLayout layoutexamen= new LinearLayout(mContext);
                            layoutexamen.setOrientation(LinearLayout.HORIZONTAL);
                            layoutexamen.setId(0);


                            TextView fechaextxt = new TextView(mContext);
                            fechaextxt.setText("Fecha de exámen:  ");
                            fechaextxt.setId(0);
                            fechaextxt.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                            fechaextxt.setTypeface(null, Typeface.BOLD);
                            layoutexamen.addView(fechaextxt);
                            ViewGroup.LayoutParams paramsnfecha=fechaextxt.getLayoutParams();
                            paramsnfecha.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsnfecha.width=70;
                            fechaextxt.setLayoutParams(paramsnfecha);
                            fechaextxt.setPadding(0, 10, 0,10);
                            fechaextxt.setGravity(Gravity.LEFT);
                            TextView valuefechatxtv = new TextView(mContext);
                            ViewGroup.LayoutParams paramsfecha=fechaextxt.getLayoutParams();
                            paramsfecha.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                            paramsfecha.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                            // parse reads only the leading "yyyy-MM-dd" and ignores any time
                            // suffix; a null date becomes the string "null", fails to parse and
                            // shows blank.
                            SimpleDateFormat dateformato = new SimpleDateFormat("yyyy-MM-dd");
                            Date fechaRegistro1 = null;
                            try {
                                fechaRegistro1 = dateformato.parse(fechaex+"");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            valuefechatxtv.setText(fechaRegistro1 == null ? "" : dateformato.format(fechaRegistro1));
                            valuefechatxtv.setId(0);

                            layoutexamen.addView(valuefechatxtv);
                            layoutexamen.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                            linearLayoutex.addView(layoutexamen);

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int arg1) {
                            }
                        });
                            String[] separated = nombremateriaactual.split("//");
                            String nombremateria = separated[0];

                        builder.setTitle(nombremateria+" paralelo "+ detalle_practicas_hijos.get(position).getParalelo()+"");
                        android.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return tamanio_view_pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Request parameters shared between dialog handlers and the tasks; the extension handlers fill
     * them just before executing AsynSolitudAmpliRegistroMateria.
     */
    private String numeroMatriculaG;
    private String codMateriaG;
    private String paraleloG;
    String matriculaSeleccionda;
    private String motivosolicitud;
    private String codMateriaGPract;
    private String paraleloGPract;
    private String paraleloPractG;
    /**
     * Sends an extension request for a full section or pair, with a reason, and reacts to the
     * server's answer. It expects nine string parameters in a fixed order and, on success, reloads
     * only the available-subjects list.
     */
    protected class AsynSolitudAmpliRegistroMateria extends AsyncTask<String,Void, ResultadoRegistroOnline> {
        ResultadoRegistroOnline verificar=new ResultadoRegistroOnline();


        @Override
        protected void onPreExecute() {


        }

        @Override
        protected ResultadoRegistroOnline doInBackground(String... params) {

            String matricula = params[0];
            String codigo = params[1];
            String paralelo = params[2];
            String paraleloPrac = params[3];
            String tipoRegistro = params[4];
            String tipo = params[5];
            String cod_unid = params[6];
            String motivosolicitud=params[7];
            String observacion=params[8];

            LeerWebService aw = new LeerWebService();


            try{
                String codigosinspaces = codigo.replaceAll("\\s+","");
                System.out.println("Matricula: "+ matricula +" Código: " + codigosinspaces+ " paralelo: " + paralelo);
                // Argument order differs from the params array: "PNORMAL" is inserted after the
                // type, and params[5] is passed last.
                verificar=LeerWebService.asyn_AmpliacionRegistroMateria(matricula,codigo,paralelo,paraleloPrac,tipoRegistro,"PNORMAL",cod_unid,motivosolicitud,observacion,tipo);
            }catch(Exception e){
                e.printStackTrace();
            }

            System.out.println("Retornando desde Asyntask (Registro Materia): " + verificar);
            return verificar;
        }

        @Override
        protected void onPostExecute(ResultadoRegistroOnline result) {

            System.out.println("resultadoGuardar "+result.toString());

            // A null result name ends the method silently; unlike the registration task, no
            // connection-error alert is shown.
            if(result.getNombreResultado()!=null){

                // Either of these two names means the answer carries a status message instead of a
                // clash or status table.
                if(verificar.getNombreResultado().equals("AddRegMateriaLibreOpcion") || verificar.getNombreResultado().equals("VerificacionAmpliacionMateriaTeoricaPractica")) {

                    if(verificar.getResultado().equals("Datos Guardados")){

                        recargarMateriasDisponibles();

                        Toast toastregistroex = Toast.makeText(mContext, "Solicitud enviada", Toast.LENGTH_SHORT);
                        toastregistroex.show();

                    }else if(verificar.getResultado().equals("No se puede registrar, esta a prueba")){

                        Toast toastregistroex = Toast.makeText(mContext, "No se puede registrar, esta a prueba", Toast.LENGTH_SHORT);
                        toastregistroex.show();
                    } else if(verificar.getResultado().equals("No es periodo de ampliación")){

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                        alertDialogBuilder.setTitle("Notificación:");
                        alertDialogBuilder
                                .setMessage("No se pudo guardar la solicitud. "+verificar.getResultado())
                                .setCancelable(false)
                                .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {

                                        Intent i = new Intent(mContext,SlidingActivity.class);
                                        mContext.startActivity(i);
                                        ((SlidingActivity)mContext).finish();
                                        dialog.cancel();
                                    }
                                });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                    }else{

                        Toast toastregistroex = Toast.makeText(mContext, "No se pudo registrar, vuelva a intentar", Toast.LENGTH_SHORT);
                        toastregistroex.show();
                    }

                }else{

                    // Clash and status tables are handled the same way as in the registration
                    // task.
                    if(verificar.getNombreResultado().equals("VerificarCruceHorarios")) {
                        Gson gson = new Gson();
                        TablaCruce tablaCruce=gson.fromJson(verificar.getResultado(), TablaCruce.class);
                        mostrarMensajeCruceHorariosMatTe(tablaCruce);


                    }else{

                        if(verificar.getNombreResultado().equals("VerificarEstadoAprueba")) {
                            Gson gson = new Gson();
                            TablaVerificarEstadoAprueba tabla=gson.fromJson(verificar.getResultado(), TablaVerificarEstadoAprueba.class);
                            mostrarMensajeVerificarEstadoAprueba(tabla);
                        }

                        if(verificar.getNombreResultado().equals("VerificarCruceHorariosPract")) {
                            Gson gson = new Gson();
                            TablaCruce tablaCruce=gson.fromJson(verificar.getResultado(), TablaCruce.class);
                            mostrarMensajeCruceHorariosMatTe(tablaCruce);

                        }
                    }
                }

            }
        }
    }


    /**
     * Confirmation tab with one page that checks the chosen theory and practical sections against
     * each other, against registrations fetched from the web service and against seats and period
     * flags. It ends with REGISTRAR, AMPLIAR or a red message explaining why neither is offered.
     */
    public class CustomPagerAdapter_Practica_confirm extends PagerAdapter {
        private Context mContext;

        public CustomPagerAdapter_Practica_confirm(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated without attaching; the page is added to the collection only after all
            // checks have run.
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.list_item_registro_online_normal_three_practica_confirmacion, collection, false);
            TextView teoricoelegidotv= (TextView) layout.findViewById(R.id.txt_teoricoelegido);
            TextView practicoelegidotv = (TextView) layout.findViewById(R.id.txt_practicoelegido);
            TextView elegidoinvalidotv = (TextView) layout.findViewById(R.id.txt_practicoelegido_invalidos);
            Button button_registrar_ampliar = (Button) layout.findViewById(R.id.btn_registro_online_practica_confirmacion);
            // Reset to enabled on every build, because the one-full-section branches below disable
            // it.
            button_registrar_ampliar.setEnabled(true);

            // A section number of 0 means no choice and shows "--".
            if(paralelo_teorico_seleccionado !=0){
                teoricoelegidotv.setText(""+paralelo_teorico_seleccionado);
            }else{
                teoricoelegidotv.setText("--");
            }

            if(paralelo_practico_seleccionado !=0){
                practicoelegidotv.setText(""+paralelo_practico_seleccionado);
            }else{
                practicoelegidotv.setText("--");
            }

            // With nothing chosen, or only the theory section chosen, a message replaces the
            // button.
            if(paralelo_teorico_seleccionado ==0 && paralelo_practico_seleccionado ==0){

                elegidoinvalidotv.setText("No tiene paralelos seleccionados");
                elegidoinvalidotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                button_registrar_ampliar.setVisibility(View.GONE);

            }

            if(paralelo_teorico_seleccionado !=0 && paralelo_practico_seleccionado ==0){

                elegidoinvalidotv.setText("Seleccione paralelo práctico");
                elegidoinvalidotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                button_registrar_ampliar.setVisibility(View.GONE);

            }

            // Both sections chosen: fetch this period's registered theory sections and practical
            // sections, then decide.
            if(paralelo_teorico_seleccionado !=0 && paralelo_practico_seleccionado !=0){

                LeerWebService aw = new LeerWebService();

                listaCalificaciones=new ArrayList<>();
                SharedPreferences sharedpreferences = mContext.getSharedPreferences("MyPrefs",
                        Context.MODE_PRIVATE);
                String numeroMatricula = sharedpreferences.getString(
                        "00m010101k00", "");
                byte[] decoded = Base64.decode(numeroMatricula, Base64.DEFAULT);
                String decomat=new String(decoded);
                PeriodoAcademico periodoactual= verificacionesRegistro().getMostrarperiodo();
                listaCalificaciones=aw.consultarCalificaciones(""+periodoactual.getAnio(),""+periodoactual.getTermino(),decomat);

                            listaMateriasPracticasRegistradas=new ArrayList<>();
                listaMateriasPracticasRegistradas=aw.consultarMateriasPracticasRegistradas(decomat,""+periodoactual.getAnio(),""+periodoactual.getTermino());

                boolean validarTeorica=false;
                boolean validarPractico=false;

                // Spaces are stripped from both course codes and the section; the section must
                // parse as an integer, otherwise NumberFormatException escapes instantiateItem,
                // since this adapter has no try block.
                for(int xt=0;xt<listaCalificaciones.size();xt++){

                    String codMatri = new String(listaCalificaciones.get(xt).getCod_materia_acad());
                    String codMatriSin= new String();

                    for(int x=0; x < codMatri.length(); x++) {
                        if(codMatri.charAt(x) != ' ')
                            codMatriSin += codMatri.charAt(x);
                    }

                    System.out.println(codMatriSin+"Paralelo"+listaCalificaciones.get(xt).getParalelo()+"gus");

                    // matriculaSeleccionda is rewritten without spaces on each pass, so "ICM 01"
                    // becomes "ICM01" on the first pass and stays the same afterwards.
                    String codMatri1 = new String(matriculaSeleccionda);
                    matriculaSeleccionda= new String();

                    for(int x=0; x < codMatri1.length(); x++) {
                        if(codMatri1.charAt(x) != ' ')
                            matriculaSeleccionda += codMatri1.charAt(x);
                    }

                    System.out.println(matriculaSeleccionda+"Paralelo"+paralelo_teorico_seleccionado+"gus");

                    String paralelo = new String(listaCalificaciones.get(xt).getParalelo());
                    String paraleloSin= new String();

                    for(int x=0; x < paralelo.length(); x++) {
                        if(paralelo.charAt(x) != ' ')
                            paraleloSin += paralelo.charAt(x);
                    }

                    if(codMatriSin.equals(matriculaSeleccionda) && Integer.parseInt(paraleloSin)==paralelo_teorico_seleccionado){

                        validarTeorica = true;

                    }

                }

                // Same comparison against the registered practical sections, using the chosen
                // practical section number.
                for(int xt=0;xt<listaMateriasPracticasRegistradas.size();xt++){

                    String codMatri = new String(listaMateriasPracticasRegistradas.get(xt).getCod_materia_acad());
                    String codMatriSin= new String();

                    for(int x=0; x < codMatri.length(); x++) {
                        if(codMatri.charAt(x) != ' ')
                            codMatriSin += codMatri.charAt(x);}

                    System.out.println(codMatriSin+"Paralelo"+listaMateriasPracticasRegistradas.get(xt).getParalelo()+"gus");


                    String paralelo = new String(listaMateriasPracticasRegistradas.get(xt).getParalelo());
                    String paraleloSin= new String();

                    for(int x=0; x < paralelo.length(); x++) {
                        if(paralelo.charAt(x) != ' ')
                            paraleloSin += paralelo.charAt(x);
                    }

                    String codMatri1 = new String(matriculaSeleccionda);
                    matriculaSeleccionda= new String();

                    for(int x=0; x < codMatri1.length(); x++) {
                        if(codMatri1.charAt(x) != ' ')
                            matriculaSeleccionda += codMatri1.charAt(x);
                    }

                    if(codMatriSin.equals(matriculaSeleccionda) && Integer.parseInt(paraleloSin)==paralelo_practico_seleccionado){
                        validarPractico=true;
                    }

                    System.out.println(matriculaSeleccionda+"Paralelo"+paralelo_practico_seleccionado+"gus");

                }

                // Only when both the theory and the practical section are already registered is
                // the pair reported as registered.
                if(validarTeorica==true&&validarPractico==true){

                    elegidoinvalidotv.setText("Paralelos ya registrados");
                    elegidoinvalidotv.setTextColor(mContext.getResources().getColor(R.color.rojo_editText));
                    button_registrar_ampliar.setVisibility(View.GONE);
                }else{

                    // padre takes the idcurso of the theory section with the chosen number and
                    // hijo the parent id of the practical section with the chosen number; equal
                    // values mean the practical section belongs to that theory section.
                    int padre = 0;
                    int hijo = 0;

                    for (int p = 0; p < detalle.size(); p++) {

                        if (detalle.get(p).getParalelo() == paralelo_teorico_seleccionado)
                            padre = detalle.get(p).getIdcurso();

                    }

                    for (int p = 0; p < detalle_practicas_hijos.size(); p++) {

                        if (detalle_practicas_hijos.get(p).getParalelo() == paralelo_practico_seleccionado)
                            hijo = detalle_practicas_hijos.get(p).getIdcursopadre();

                    }

                    System.out.println("paralelo_teorico_seleccionado: " + paralelo_teorico_seleccionado);
                    System.out.println("paralelo_practico_seleccionado: " + paralelo_practico_seleccionado);
                    System.out.println("padre: " + padre);
                    System.out.println("hijo: " + hijo);

                    if (padre == hijo) {

                        // Seats are read through the stored positions seleccionado_one and
                        // seleccionado_two, not by searching for the section numbers.
                        if (detalle.get(seleccionado_one).getCupo_disponible() > 0 && detalle_practicas_hijos.get(seleccionado_two).getCupo_disponible() > 0) {

                            button_registrar_ampliar.setVisibility(View.VISIBLE);
                            button_registrar_ampliar.setText("REGISTRAR");
                            button_registrar_ampliar.setBackgroundResource(R.color.button_registrar);

                            button_registrar_ampliar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

                                    SharedPreferences sharedpreferences = mContext.getSharedPreferences("MyPrefs",
                                            Context.MODE_PRIVATE);
                                    String numeroMatricula = sharedpreferences.getString(
                                            "00m010101k00", "");
                                    byte[] decoded = Base64.decode(numeroMatricula, Base64.DEFAULT);
                                    final String decomat = new String(decoded);

                                    String mensaje_periodo_ordinario_estraordinario;
                                    if (verificacionesRegistro().getEsperiodoextraordinario().equals("true")) {
                                        // In an extraordinary period the amount is fetched for the
                                        // course at detalle.get(position) before the dialog opens.
                                        String valorApagar = LeerWebService.asynCalcularValorApagarMatricula(decomat, detalle.get(position).getCod_materia_acad());
                                        mensaje_periodo_ordinario_estraordinario = "¿Desea registrarse en los paralelos seleccionados? El registro de estas materias generará una deuda de " + valorApagar + " debido a que está en periodo Extraordinario de registros.";
                                    } else {
                                        mensaje_periodo_ordinario_estraordinario = "¿Desea registrarse en los paralelos seleccionados?";
                                    }

                                    alertDialogBuilder.setTitle("Confirmación:");
                                    alertDialogBuilder.setMessage("" + mensaje_periodo_ordinario_estraordinario).setCancelable(false)
                                            .setNegativeButton("Si", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                    AsynGuardarRegistroMateria mytask = new AsynGuardarRegistroMateria();
                                                    // Sends the practical child's course code, the
                                                    // theory section number, the practical section
                                                    // number and the type "TeoricoPractico", in the
                                                    // order doInBackground reads them.
                                                    mytask.execute(decomat, detalle_practicas_hijos.get(seleccionado_two).getCod_materia_acad()
                                                            , "" + detalle.get(seleccionado_one).getParalelo(), "" +
                                                                    detalle_practicas_hijos.get(seleccionado_two).getParalelo(), "TeoricoPractico");

                                                }
                                            }).setPositiveButton("Cancelar", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                }
                            });
                        }

                        Boolean haycupo=false;
                        for (int x=0;x<detalle.size();x++){
                            int paral = detalle.get(x).getCupo_disponible();
                            if(paral>0){
                                haycupo=true;
                                break;
                            }
                        }

                        // Both chosen sections full: AMPLIAR only if no theory section has a seat
                        // and the extension flag equals "true"; otherwise a message explains why.
                        if (detalle.get(seleccionado_one).getCupo_disponible() == 0 && detalle_practicas_hijos.get(seleccionado_two).getCupo_disponible() == 0)
                        {

                            if(haycupo==false) {

                                if(verificacionesRegistro().getEsperiododeampliacion().equals("true")){

                                    button_registrar_ampliar.setVisibility(View.VISIBLE);
                                    button_registrar_ampliar.setText("AMPLIAR");
                                    button_registrar_ampliar.setBackgroundResource(R.color.button_ampliar);

                                    button_registrar_ampliar.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                                            final EditText edittext = new EditText(mContext);
                                            edittext.setHint("Ingrese motivo de solicitud para ampliación en materias seleccionadas");
                                            int maxLength = 200;
                                            edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

                                            SharedPreferences sharedpreferences = mContext.getSharedPreferences("MyPrefs",
                                                    Context.MODE_PRIVATE);
                                            String numeroMatricula = sharedpreferences.getString(
                                                    "00m010101k00", "");
                                            byte[] decoded = Base64.decode(numeroMatricula, Base64.DEFAULT);
                                            final String decomat = new String(decoded);

                                            alertDialogBuilder.setTitle("Solicitud de ampliación: ");
                                            alertDialogBuilder.setView(edittext).setCancelable(false)
                                                    .setNegativeButton("Enviar", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            if (!edittext.getText().toString().equals("")) {

                                                                numeroMatriculaG= decomat;
                                                                motivosolicitud = edittext.getText().toString();
                                                                codMateriaG = detalle.get(seleccionado_one).getCod_materia_acad();
                                                                paraleloG = detalle.get(seleccionado_one).getParalelo() + "";
                                                                paraleloPractG = detalle_practicas_hijos.get(seleccionado_two).getParalelo()+"";

                                                                AsynSolitudAmpliRegistroMateria mytask = new AsynSolitudAmpliRegistroMateria();
                                                                // Same nine-slot order as the single-section
                                                                // request, with the practical section filled in and
                                                                // the type "TeoricoPractica".
                                                                mytask.execute(numeroMatriculaG, codMateriaG, paraleloG,paraleloPractG, "TeoricoPractica","T","",motivosolicitud,"");

                                                                // Hides RegistroOnlineNormal's shared transparent
                                                                // overlay right after the request starts.
                                                                RegistroOnlineNormal.transparentView.setVisibility(View.GONE);


                                                            } else {
                                                                Toast toastregistroex = Toast.makeText(mContext, "Debe ingresar el motivo de la solicitud antes de enviar", Toast.LENGTH_SHORT);
                                                                toastregistroex.show();
                                                            }
                                                        }
                                                    }).setPositiveButton("Cancelar", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            alertDialog.show();
                                        }
                                    });

                                }else{

                                    elegidoinvalidotv.setText("Periodo de ampliación a terminado");
                                    elegidoinvalidotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                                    button_registrar_ampliar.setVisibility(View.GONE);

                                }

                            }else if(haycupo==true){
                                elegidoinvalidotv.setText("Aún hay paralelos con cupos");
                                elegidoinvalidotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                                button_registrar_ampliar.setVisibility(View.GONE);
                            }
                        }

                        // Exactly one of the pair full: a message names which one, and the button
                        // is hidden and disabled.
                        if (detalle.get(seleccionado_one).getCupo_disponible() == 0 && detalle_practicas_hijos.get(seleccionado_two).getCupo_disponible() > 0)
                        {
                            elegidoinvalidotv.setText("Paralelo teórico - No tiene cupo");
                            elegidoinvalidotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                            button_registrar_ampliar.setVisibility(View.GONE);
                            button_registrar_ampliar.setEnabled(false);
                        }
                        if (detalle.get(seleccionado_one).getCupo_disponible() > 0 && detalle_practicas_hijos.get(seleccionado_two).getCupo_disponible() == 0)
                        {
                            elegidoinvalidotv.setText("Paralelo práctico - No tiene cupo");
                            button_registrar_ampliar.setVisibility(View.GONE);
                            elegidoinvalidotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                            button_registrar_ampliar.setEnabled(false);

                        }
                        // Runs after seats and flags have configured the button, now with both
                        // chosen sections.
                        ajustarBotonRegistro(button_registrar_ampliar, detalle.get(seleccionado_one), detalle_practicas_hijos.get(seleccionado_two));

                    } else {
                        // The practical section's parent id differs from the chosen theory
                        // section's id.
                        elegidoinvalidotv.setText("Paralelo práctico no pertenece al paralelo teórico relacionado");
                        elegidoinvalidotv.setTextColor(ContextCompat.getColor(mContext, R.color.rojo_editText));
                        button_registrar_ampliar.setVisibility(View.GONE);
                    }


                    }

            }

            // Added last so the page is attached only after every check above has finished.
            collection.addView(layout);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            // Always 1 when this tab was selected through its radio button.
            return tamanio_view_pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
