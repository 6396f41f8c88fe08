/*
 * Drives a two-level expandable list of available courses. Each group is a header string of the
 * form name//credits//unit, and its single child row is a ViewPager that pages through the
 * course's parallels. getChildView picks one of three nested pager adapters: a plain one when the
 * course has no practical parallels, and otherwise one for theory parallels or one for the
 * practical parallels tied to the theory page last shown. Two radio buttons switch between the
 * last two by updating shared counters and calling notifyDataSetChanged. The pagers read the
 * parallel lists, the page count and the current header from outer-adapter fields when each page
 * is built, so getChildView or a click listener must set those fields before paging happens.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.MateriaPractica;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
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

public class MateriasDisponiblesSecondLevelAdapter extends BaseExpandableListAdapter {


    /**
     * Static, so each construction overwrites it. getChildView and getGroupView of every instance
     * then inflate with the context passed last, while each nested pager keeps its own copy in a
     * field of the same name.
     */
    public static Context mContext;
    /**
     * Header keys of the form name//credits//unit, for example "Algebra//3//A". The full key
     * indexes mListDataChild, while only the part before the first "//" indexes
     * mListDataChild_practicas. Being static, the list is replaced for all instances whenever the
     * constructor or setNewItems assigns it.
     */
    private  static List<String> mListDataHeader;
    /**
     * Theory parallels of each course, keyed by the full header string.
     */
    private Map<String, List<ParaleloObj>> mListDataChild;
    /**
     * Practical parallels keyed by course name alone. getChildView calls size() on the entry for
     * the current course, so each name reached there needs a list, which is empty when the course
     * has no practicals.
     */
    private Map<String, List<MateriaPractica>> mListDataChild_practicas;

    /**
     * Theory parallels of the group whose child view was built last; every pager reads it by page
     * position when it instantiates a page.
     */
    List<ParaleloObj> detalle= null;
    /**
     * Practical parallels of that same group. CustomPagerAdapter_Practica_one and the practical
     * radio listener both filter it by parent course id.
     */
    List<MateriaPractica> detalle_practicas= null;

    static int numparalelo_teoricos = 0; //TODOS LOS PARALELOS DE LA MATERIA SIN PRACTICAS - TAMAÑO DEL DETALLE
    static int numparalelo_practicos= 0;//TODOS LOS PARALELOS DE LAS PRACTICAS ESCOGIDAS PARA LA MATERIA - TAMAÑO DEL DETALLE_PRACTICAS
    /**
     * Every pager's getCount returns this shared value, so it has to hold the right count before
     * notifyDataSetChanged or setAdapter makes a pager ask for pages.
     */
    static int tamanio_view_pages = 0; //NUMERO DE PARALELOS (CON U SIN PRACTICAS, SEGUN EL CASO)
    /**
     * Filled by the practical radio button's listener with the practicals whose parent id equals
     * the id of the theory parallel at seleccionado_one. CustomPagerAdapter_Practica_two indexes
     * it by page position, so it must be built before selector becomes 2.
     */
    List<MateriaPractica> detalle_practicas_hijos;
    /**
     * Full header of the group rendered last. Pages split it on "//" and take index 1 for the
     * credits text and index 0 for the dialog title.
     */
    static String nombremateriaactual;

    /**
     * These refer to the views of the most recently built practical child row, and they are
     * reassigned on each build.
     */
    RadioButton radioButton_teoria;
    RadioButton radioButton1_practica;
    RadioGroup  group;
    /**
     * Both are reset to 0 when a course with practicals is opened while the parent's counter is
     * zero.
     */
    int paralelo_teorico_seleccionado = 0;
    int paralelo_practico_seleccionado =  0;

    /**
     * 0 right after a course with practicals is opened, 1 after the theory radio button is tapped,
     * and 2 after the practical one is tapped. getChildView chooses the pager adapter from this
     * value.
     */
    int selector = 0;
    /**
     * Number of practicals matched for the selected theory parallel. The practical listener copies
     * it into tamanio_view_pages, so it becomes the page count in practical mode.
     */
    int numeropageprecticosdeteoricoselect;
    /**
     * Page index last reported by the pager's onPageSelected. The practical listener uses it as an
     * index into detalle, and the theory radio button resets it to 0.
     */
    int seleccionado_one = 0;

    /**
     * Stores references to the caller's collections. The third map is the one keyed by course name
     * only, so its keys differ from those of listChildData.
     */
    public MateriasDisponiblesSecondLevelAdapter(Context context, List<String> listDataHeader,
                                          Map<String, List<ParaleloObj>> listChildData, LinkedHashMap<String, List<MateriaPractica>> mListData_ThirdLevel_Map_practicas) {
        this.mContext = context;
        this.mListDataHeader = listDataHeader;
        this.mListDataChild = listChildData;
        this.mListDataChild_practicas = mListData_ThirdLevel_Map_practicas;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.mListDataChild.get(this.mListDataHeader.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, this is 0 for every call the list makes.
        return childPosition;
    }

    /**
     * Builds the single child row of a group. A course with no practicals gets a pager of its
     * theory parallels. A course with practicals gets a radio group plus a pager whose adapter
     * follows selector. convertView is not used, so every call inflates a new row and a new pager
     * adapter. Before choosing, it stores the header and both parallel lists in fields, because
     * the pages built later read them from there.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        // Sets the sliding menu's touch mode above the content to none, so drags on the content
        // area do not open the menu while this row's pager is on screen.
        SlidingActivity.pssm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        // For header "Algebra//3//A", index 0 gives "Algebra", which is the key into the
        // practicals map.
        nombremateriaactual = mListDataHeader.get(groupPosition);
        String[] separated = nombremateriaactual.split("//");
        String nombremateria = separated[0]; // Nombre de la materia

        detalle_practicas = this.mListDataChild_practicas.get(nombremateria);
        // The size of the practicals list decides the layout: zero leads to the plain theory
        // pager, and any other size leads to the radio-button layout.
        numparalelo_practicos = detalle_practicas.size();

        // The theory list is looked up by the full header string, not by the name part used just
        // above.
        detalle = this.mListDataChild.get(this.mListDataHeader.get(groupPosition));

        if (!(numparalelo_practicos > 0)){
        LayoutInflater infalInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final View childView_tab = infalInflater.inflate(R.layout.tabsprincipal_materia_disponible, parent, false);
            ViewPager viewPager= (ViewPager) childView_tab.findViewById(R.id.viewpager);
            // The plain adapter builds one page per entry of detalle, up to the count held in
            // tamanio_view_pages.
            viewPager.setAdapter(new CustomPagerAdapter(mContext));



        //INDEICADOR DESLIZAMIENTO
            final LinearLayout swipe = (LinearLayout) childView_tab.findViewById(R.id.swipe_indicator_teorica);

         // The page count equals the number of theory parallels; with 3 parallels the pager offers
         // pages 0 to 2.
         numparalelo_teoricos = detalle.size(); //total de paralelos
            tamanio_view_pages = numparalelo_teoricos;

            // The hint is shown only when there is another page to swipe to. The Handler is
            // created on the thread running getChildView and hides the hint 1000 ms later.
            if (tamanio_view_pages > 1){
                swipe.setVisibility(View.VISIBLE);
                // oculta el indicador despues de 1 segundo
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        swipe.setVisibility(View.GONE);
                    }
                }, 1000);
            }



            // When the parent's counter is 0, one extra notifyDataSetChanged is issued, which
            // makes the list call getChildView again. Incrementing the counter right after keeps
            // that second call from notifying once more.
            if(MateriasDisponiblesParentLevelAdapter.materiaabierta == 0){
                notifyDataSetChanged();
                System.out.println("Notify");
            }

            MateriasDisponiblesParentLevelAdapter.materiaabierta ++;

            System.out.println("TAMAÑO: " + tamanio_view_pages);
            return childView_tab;
        }else{ // SI TIENE PRACTICAS

            // A course with practicals is shown in this branch, which has its own layout, radio
            // group and pager.
            LayoutInflater infalInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final View childView_tab_practica = infalInflater.inflate(R.layout.tabsprincipal_materia_disponible_practica, parent, false);
           final LinearLayout swipe_practica_disponibles = (LinearLayout) childView_tab_practica.findViewById(R.id.swipe_indicator_practica_disponibles) ;

            // USO DEL RadioButton
            group =(RadioGroup)childView_tab_practica.findViewById(R.id.rdogrp);
            radioButton_teoria = (RadioButton) childView_tab_practica.findViewById(R.id.radio_teorica);
            radioButton1_practica = (RadioButton) childView_tab_practica.findViewById(R.id.radio_practica);

            ViewPager viewPager_practica= null;

            // Selector values 0 and 1 give the same result. Each builds a pager of theory
            // parallels that also lists the practical parallel numbers tied to each one.
            if (selector ==0) //SI ESTA EN 0 : QUIERE DECIR QUE APENAS SE ENTRÓ
            {
                group.check(R.id.radio_teorica);
              viewPager_practica = (ViewPager) childView_tab_practica.findViewById(R.id.viewpager_practicas);
                viewPager_practica.setAdapter(new CustomPagerAdapter_Practica_one(mContext));
            }

            if (selector==1) // ESTA EN 1: SI ESTA EN TEORIA
            {
                group.check(R.id.radio_teorica);
                viewPager_practica = (ViewPager) childView_tab_practica.findViewById(R.id.viewpager_practicas);
                viewPager_practica.setAdapter(new CustomPagerAdapter_Practica_one(mContext));
            }
            if (selector== 2) //ESTA EN 2: SI ESTA EN PRACTICA
            {
                // Practical mode checks the second radio button so the visible choice matches the
                // pager built from detalle_practicas_hijos.
                group.check(R.id.radio_practica);
                viewPager_practica = (ViewPager) childView_tab_practica.findViewById(R.id.viewpager_practicas);
                viewPager_practica.setAdapter(new CustomPagerAdapter_Practica_two(mContext));
            }

            // Refreshed on every build. tamanio_view_pages is reset to it only in the first-open
            // case below; otherwise it keeps the value set by the last radio tap.
            numparalelo_teoricos = detalle.size();

            if(MateriasDisponiblesParentLevelAdapter.materiaabierta == 0){ // SI ES LA PRIMERA VEZ QUE SE ABRE LA MATERIA

               // Opening a course while the parent's counter is 0 returns to theory mode at page
               // 0, whatever mode an earlier course was left in.
               paralelo_teorico_seleccionado = 0;
               paralelo_practico_seleccionado = 0;
               selector = 0;
                 group.check(R.id.radio_teorica);

               tamanio_view_pages = numparalelo_teoricos;


            }

            // The counter rises on every build, so the reset above runs once until the parent's
            // counter is 0 again.
            MateriasDisponiblesParentLevelAdapter.materiaabierta ++;

            // The theory tap resets the remembered page to 0, restores the theory page count and
            // sets selector 1. notifyDataSetChanged then makes the list rebuild this row with a
            // CustomPagerAdapter_Practica_one pager.
            radioButton_teoria.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    seleccionado_one = 0;
                    tamanio_view_pages = numparalelo_teoricos;
                    selector = 1;
                    notifyDataSetChanged();
                    System.out.println("teoria");

                }
            });

            // The practical tap keeps the practicals whose getIdcursopadre equals getIdcurso of
            // the theory parallel at index seleccionado_one. For example, theory ids 10 and 20 on
            // pages 0 and 1, practicals with parent ids 10, 10 and 20, and page 1 selected give
            // one match. The page count then becomes 1, selector becomes 2 and the row is rebuilt.
            radioButton1_practica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        System.out.println("seleccionado_one" + seleccionado_one);
                        numeropageprecticosdeteoricoselect = 0;


                    // A new list is made on each tap, so matches from an earlier tap do not carry
                    // over.
                    detalle_practicas_hijos  = new ArrayList<MateriaPractica>();
                    for (int w = 0; w < detalle_practicas.size(); w++ )
                    {

                        // seleccionado_one indexes detalle here, so it must be below
                        // detalle.size() when this runs.
                        if (detalle.get(seleccionado_one).getIdcurso() == detalle_practicas.get(w).getIdcursopadre())
                        {
                            numeropageprecticosdeteoricoselect ++;
                            detalle_practicas_hijos.add(detalle_practicas.get(w));
                        }

                    }
                    System.out.println("check teorica: " + detalle_practicas_hijos.toString());
                    // With zero matches the rebuilt practical pager reports no pages.
                    tamanio_view_pages = numeropageprecticosdeteoricoselect;

                    selector = 2;

                    notifyDataSetChanged();
                    System.out.println("practica");
                }
            });

            // Each page change is stored in seleccionado_one. In practical mode the positions
            // reported are indexes into detalle_practicas_hijos, and they overwrite the stored
            // value just the same. A later practical tap then uses that number as a theory index
            // until the theory button resets it.
            viewPager_practica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    System.out.println("position: " + position);
                    // This is read by the practical radio listener, so it has to point at the
                    // theory page on screen when the practical button is tapped.
                    seleccionado_one = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });



            //INDEICADOR DESLIZAMIENTO
            if (tamanio_view_pages > 1){
                // The hint uses the page count of the mode just rendered, so in practical mode it
                // depends on the number of matched practicals rather than on theory parallels.
                swipe_practica_disponibles.setVisibility(View.VISIBLE);
                // oculta el indicador despues de 1 segundo
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        swipe_practica_disponibles.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            System.out.println("TAMAÑO: " + tamanio_view_pages);
            return childView_tab_practica;

        }
    }

    /**
     * Pager over the theory parallels of a course with no practicals. Each page shows one
     * parallel's figures and a button that opens its class and exam schedule in a dialog.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        /**
         * Shadows the outer static context; inflation and dialogs inside this pager use the
         * context given to its constructor.
         */
        private Context mContext;


        public CustomPagerAdapter(Context context) {
            mContext = context;


        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            // The page is inflated with attachToRoot false and then added by hand. The layout
            // itself is returned as the page key, which isViewFromObject compares by identity and
            // destroyItem removes from the container.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.list_item_mat_disponibles_three, collection, false);

            collection.addView(layout);
            TextView paralelocenterregistrosettext = (TextView) layout.findViewById ( R.id.paralelo_registro_online_three_center_settext );
            TextView nombre_profesortv = (TextView) layout.findViewById ( R.id.nombre_profesor_registro_online_normal_three );
            TextView cupomaximotv = (TextView) layout.findViewById ( R.id.Cupomaximo_registro_online_normal_three );
            TextView cupodisponibletv = (TextView) layout.findViewById ( R.id.Diponible_cantidad_registro_online_normal_three );
            TextView num_creditostv = (TextView) layout.findViewById ( R.id.Nro_creditos_registro_online_normal_three );
            TextView codigo_materiatv = (TextView) layout.findViewById (R.id.codigo_registro_online_normal_three);



            // The "" + prefix turns numbers into strings. TextView.setText with a bare int would
            // be read as a string resource id instead of text.
            paralelocenterregistrosettext.setText(""+detalle.get(position).getParalelo());
            cupomaximotv.setText(""+detalle.get(position).getCapacidad());
            cupodisponibletv.setText(""+detalle.get(position).getCupo_disponible());
            nombre_profesortv.setText(""+detalle.get(position).getNombre_profesor());
            codigo_materiatv.setText(""+detalle.get(position).getCod_materia_acad());
            // The credits come from index 1 of the header most recently stored by getChildView,
            // for example "3" from "Algebra//3//A".
            String[] separated = nombremateriaactual.split("//");
            String numcreditos = separated[1]; // número de créditos
            num_creditostv.setText(numcreditos);


            // The listener captures position, so each page's button opens the schedule of its own
            // parallel.
            Button button_horarios = (Button) layout.findViewById(R.id.btn_horarios_materia_registro_online_three);
            button_horarios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new builder and dialog layout are made on every tap, so rows added to the
                    // layout do not pile up across taps.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                    LayoutInflater factory = LayoutInflater.from(mContext);
                    final View view = factory.inflate(R.layout.customdialog, null);

                    builder.setView(view);


                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layoudhorarioclases);


                    // getWeekdays returns 8 names in the default locale. Index 0 is empty and
                    // indexes 1 to 7 run from Sunday to Saturday, following the Calendar
                    // constants.
                    String[] namesOfDays = DateFormatSymbols.getInstance().getWeekdays();


                    // Each class meeting adds five rows to layoudhorarioclases: day, hour, room,
                    // block and a blank spacer. The backgrounds alternate between the par and
                    // impar cells.
                    for (int i=0 ;i < detalle.get(position).getListaHorarioClases().size() ; i ++) {

                        final String aula = detalle.get(position).getListaHorarioClases().get(i).getAula();
                        System.out.println(aula);
                        final String bloquecampus = detalle.get(position).getListaHorarioClases().get(i).getBloquecampus();
                        final String horainicio = detalle.get(position).getListaHorarioClases().get(i).getHorainicio();
                        final String horafin = detalle.get(position).getListaHorarioClases().get(i).getHorafin();
                        final int dia = detalle.get(position).getListaHorarioClases().get(i).getDia();



                        LinearLayout layoutdia = new LinearLayout(mContext);
                        layoutdia.setOrientation(LinearLayout.HORIZONTAL);
                        layoutdia.setId(i);
                        // Top padding of 30 px opens a gap above each meeting's group of rows.
                        layoutdia.setPadding(0,30,0,0);


                        TextView diatxtv = new TextView(mContext);
                        diatxtv.setText("Día: ");
                        diatxtv.setId(i);

                        diatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        diatxtv.setTypeface(null, Typeface.BOLD);

                        layoutdia.addView(diatxtv);
                        // getLayoutParams is read after addView because addView gives the child
                        // default LinearLayout params; before that the call returns null. The
                        // fixed 230 px width keeps the value column lined up.
                        ViewGroup.LayoutParams params = diatxtv.getLayoutParams();
                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        params.width = 230;
                        diatxtv.setLayoutParams(params);




                        TextView valuediatxtv = new TextView(mContext);
                        // getDia() is shifted by one into the weekday array. A value of 0 gives
                        // Sunday and 1 gives Monday in an English locale, so getDia() has to lie
                        // in 0..6.
                        valuediatxtv.setText("" + namesOfDays[detalle.get(position).getListaHorarioClases().get(i).getDia() + 1]);
                        valuediatxtv.setId(i);
                        layoutdia.addView(valuediatxtv);
                        layoutdia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                        linearLayout.addView(layoutdia);



                        LinearLayout layoutaHora = new LinearLayout(mContext);
                        layoutaHora.setOrientation(LinearLayout.HORIZONTAL);
                        layoutaHora.setId(i);

                        TextView horatxtv = new TextView(mContext);
                        horatxtv.setText("Hora: ");
                        horatxtv.setId(i);
                        horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        horatxtv.setTypeface(null, Typeface.BOLD);

                        layoutaHora.addView(horatxtv);
                        ViewGroup.LayoutParams paramshora = horatxtv.getLayoutParams();
                        paramshora.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramshora.width = 230;
                        horatxtv.setLayoutParams(paramshora);
                        horatxtv.setGravity(Gravity.LEFT);

                        TextView valueHoratxtv = new TextView(mContext);
                        // The hour row shows start and end as "start - end".
                        valueHoratxtv.setText("" + horainicio + " - " +horafin);
                        valueHoratxtv.setId(i);
                        layoutaHora.addView(valueHoratxtv);
                        layoutaHora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                        linearLayout.addView(layoutaHora);



                        // The room row uses the same label-plus-value layout as the rows above,
                        // with the even-row background.
                        LinearLayout layoutaula = new LinearLayout(mContext);
                        layoutaula.setOrientation(LinearLayout.HORIZONTAL);
                        layoutaula.setId(i);

                        TextView aulatxtv = new TextView(mContext);
                        aulatxtv.setText("Aula: ");
                        aulatxtv.setId(i);
                        aulatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        aulatxtv.setTypeface(null, Typeface.BOLD);


                        layoutaula.addView(aulatxtv);
                        ViewGroup.LayoutParams paramsau = aulatxtv.getLayoutParams();
                        paramsau.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramsau.width = 230;
                        aulatxtv.setLayoutParams(paramsau);
                        aulatxtv.setGravity(Gravity.LEFT);


                        TextView valueaulatxtv = new TextView(mContext);
                        valueaulatxtv.setText("" + aula);
                        valueaulatxtv.setId(i);
                        layoutaula.addView(valueaulatxtv);
                        layoutaula.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                        linearLayout.addView(layoutaula);




                        // The block row closes the meeting's data with the odd-row background.
                        LinearLayout layoutbloquec = new LinearLayout(mContext);
                        layoutbloquec.setOrientation(LinearLayout.HORIZONTAL);
                        layoutbloquec.setId(i);

                        TextView bloquectv = new TextView(mContext);
                        bloquectv.setText("Bloque: ");
                        bloquectv.setId(i);
                        bloquectv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        bloquectv.setTypeface(null, Typeface.BOLD);


                        layoutbloquec.addView(bloquectv);
                        ViewGroup.LayoutParams paramsbloq = bloquectv.getLayoutParams();
                        paramsbloq.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramsbloq.width = 230;
                        bloquectv.setLayoutParams(paramsbloq);
                        bloquectv.setGravity(Gravity.LEFT);


                        TextView valuebloquectv = new TextView(mContext);
                        valuebloquectv.setText("" + bloquecampus);
                        valuebloquectv.setId(i);
                        layoutbloquec.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                        layoutbloquec.addView(valuebloquectv);
                        linearLayout.addView(layoutbloquec);




                        // fila vacia como separacion entre horarios
                        LinearLayout layoutespacio = new LinearLayout(mContext);
                        layoutespacio.setOrientation(LinearLayout.HORIZONTAL);
                        layoutespacio.setId(i);
                        // Bottom padding of 40 px leaves a gap before the next meeting. Both
                        // TextViews in this row stay empty.
                        layoutespacio.setPadding(0,0,0,40);
                        TextView espacio_blanco = new TextView(mContext);

                        espacio_blanco.setId(i);

                        espacio_blanco.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        espacio_blanco.setTypeface(null, Typeface.BOLD);


                        layoutespacio.addView(espacio_blanco);

                        ViewGroup.LayoutParams paramsespacio = espacio_blanco.getLayoutParams();
                        paramsespacio.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramsespacio.width = 230;
                        espacio_blanco.setLayoutParams(paramsespacio);
                        espacio_blanco.setGravity(Gravity.LEFT);


                        TextView valueblanco = new TextView(mContext);
                        valueblanco.setId(i);
                        layoutespacio.addView(valueblanco);
                        linearLayout.addView(layoutespacio);


                    }

                    // The exam rows go into a separate container of the same dialog layout.
                    LinearLayout linearLayoutex = (LinearLayout) view.findViewById(R.id.layouthorarioexamens);

                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

                    // Each exam adds two rows: type label with date, then hour range.
                    for (int i=0 ;i < detalle.get(position).getListaHorarioExamenes().size() ; i ++) {

                        final String horainicioex = detalle.get(position).getListaHorarioExamenes().get(i).getHorainicio();
                        final String horafinex = detalle.get(position).getListaHorarioExamenes().get(i).getHorafin();
                        String tipoexamen = detalle.get(position).getListaHorarioExamenes().get(i).getExamen();
                        // The codes "1", "2" and "M" become readable labels. Any other code is
                        // shown as it is. Since no label equals a later code, at most one of these
                        // checks changes the value.
                        if (tipoexamen.equals("1")) {
                            tipoexamen = "Parcial: ";
                        }
                        if(tipoexamen.equals("2")){
                            tipoexamen = "Final: ";
                        }
                        if(tipoexamen.equals("M")){
                            tipoexamen = "Mejoram.: ";
                        }

                        LinearLayout layoutdia = new LinearLayout(mContext);
                        layoutdia.setOrientation(LinearLayout.HORIZONTAL);
                        layoutdia.setId(i);
                        layoutdia.setPadding(0,0,0,0);



                        TextView diatxtv = new TextView(mContext);
                        diatxtv.setText(tipoexamen);
                        diatxtv.setId(i);
                        diatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        diatxtv.setTypeface(null, Typeface.BOLD);

                        layoutdia.addView(diatxtv);
                        ViewGroup.LayoutParams params = diatxtv.getLayoutParams();
                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        params.width = 230;
                        diatxtv.setLayoutParams(params);
                        diatxtv.setGravity(Gravity.LEFT);



                        TextView valuediatxtv = new TextView(mContext);
                        // Removing the "T00:00:00" suffix leaves just the date part of a midnight
                        // timestamp. A value with any other time keeps its time text.
                        valuediatxtv.setText(""+ detalle.get(position).getListaHorarioExamenes().get(i).getFecha().replace("T00:00:00", ""));
                        valuediatxtv.setId(i);
                        layoutdia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                        layoutdia.addView(valuediatxtv);
                        linearLayoutex.addView(layoutdia);



                        LinearLayout layouthora = new LinearLayout(mContext);
                        layouthora.setOrientation(LinearLayout.HORIZONTAL);
                        layouthora.setId(i);

                        TextView horatxtv = new TextView(mContext);
                        horatxtv.setText("Hora: ");
                        horatxtv.setId(i);
                        horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        horatxtv.setTypeface(null, Typeface.BOLD);

                        layouthora.addView(horatxtv);
                        ViewGroup.LayoutParams paramshora = horatxtv.getLayoutParams();

                        paramshora.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramshora.width = 230;
                        horatxtv.setLayoutParams(paramshora);
                        horatxtv.setGravity(Gravity.LEFT);

                        TextView valuehoratxtv = new TextView(mContext);
                        valuehoratxtv.setText("" + horainicioex + " - " + horafinex);
                        valuehoratxtv.setId(i);
                        layouthora.addView(valuehoratxtv);
                        layouthora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                        linearLayoutex.addView(layouthora);


                    }


                    // The listener is empty because an AlertDialog button dismisses the dialog on
                    // its own.
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    String[] separated = nombremateriaactual.split("//");
                    String nombremateria = separated[0]; // Nombre de la materia

                    // The title joins the course name with the parallel number, for example
                    // "Algebra paralelo 2".
                    builder.setTitle(nombremateria + " paralelo " + detalle.get(position).getParalelo() );

                    builder.create().show();

                }
            });

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Removes the view that instantiateItem added and returned for this position.
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            // Read each time the pager asks, so it reflects whatever getChildView or a radio tap
            // stored last.
            return  tamanio_view_pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, so identity is enough.
            return view == object;
        }


    }

    //CUSTOMPAGERADAPTER PARA PRACTICAS-ONE: PARALELOS TEORICOS DE LA MATERIA

    public class CustomPagerAdapter_Practica_one extends PagerAdapter {

        /**
         * Theory pages for a course that has practicals. Beside the usual figures, each page lists
         * the practical parallel numbers tied to that theory parallel.
         */
        private Context mContext;

        public CustomPagerAdapter_Practica_one(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.list_item_mat_disponible_three_practica_one, collection, false);
            collection.addView(layout);
            TextView paralelocenterregistrosettext = (TextView) layout.findViewById ( R.id.paralelo_registro_online_three_center_settext_practica_one );
            TextView nombre_profesortv = (TextView) layout.findViewById ( R.id.nombre_profesor_registro_online_normal_three_practica_one );
            TextView cupomaximotv = (TextView) layout.findViewById ( R.id.Cupomaximo_registro_online_normal_three_practica_one );

            TextView num_creditostv = (TextView) layout.findViewById ( R.id.Nro_creditos_registro_online_normal_three_practica_one );
            TextView codigo_materiatv = (TextView) layout.findViewById (R.id.codigo_registro_online_normal_three_practica_one);
            TextView cupodisponibletv = (TextView) layout.findViewById ( R.id.Diponible_cantidad_registro_online_normal_three_practica_one );
            TextView paralelosasociados = (TextView) layout.findViewById(R.id.paralelosasociados_disponibles);

            // paralelos de practica asociados al paralelo teorico
            int pract = 0;
            // Two passes over the practicals: the first counts matches to size the array exactly,
            // and the second fills it in list order. For a theory parallel with practicals 101 and
            // 102, the array becomes {101, 102}.
            for(int w = 0 ; w < detalle_practicas.size(); w++){
                if (detalle.get(position).getIdcurso() == detalle_practicas.get(w).getIdcursopadre()){
                    pract++;
                }
            }
            final int []intArray = new int[pract];
            int index = 0;
            for(int w = 0 ; w < detalle_practicas.size(); w++){
                if (detalle.get(position).getIdcurso()== detalle_practicas.get(w).getIdcursopadre()){

                    intArray[index] = detalle_practicas.get(w).getParalelo();
                    index++;


                }
            }
            // Arrays.toString gives " [101, 102]" with the leading space, or " []" when no
            // practical matches.
            paralelosasociados.setText(" " + Arrays.toString(intArray));

            paralelocenterregistrosettext.setText(""+detalle.get(position).getParalelo());
            cupomaximotv.setText(""+detalle.get(position).getCapacidad());
            cupodisponibletv.setText(""+detalle.get(position).getCupo_disponible());
            nombre_profesortv.setText(""+detalle.get(position).getNombre_profesor());
            codigo_materiatv.setText(""+detalle.get(position).getCod_materia_acad());

            String[] separated = nombremateriaactual.split("//");
            String numcreditos = separated[1]; // número de créditos
            // Same credits source as in CustomPagerAdapter: index 1 of the last stored header.
            num_creditostv.setText("" + numcreditos);

            Button button_horarios = (Button) layout.findViewById(R.id.btn_horarios_materia_registro_online_three_practica_one);

            // The dialog built here matches the plain pager's one, covering the theory parallel's
            // meetings and exams.
            button_horarios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                    LayoutInflater factory = LayoutInflater.from(mContext);
                    final View view = factory.inflate(R.layout.customdialog, null);

                    builder.setView(view);


                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layoudhorarioclases);


                    String[] namesOfDays = DateFormatSymbols.getInstance().getWeekdays();


                    // Each meeting again adds day, hour, room, block and spacer rows to the class
                    // container.
                    for (int i=0 ;i < detalle.get(position).getListaHorarioClases().size() ; i ++) {

                        final String aula = detalle.get(position).getListaHorarioClases().get(i).getAula();
                        System.out.println(aula);
                        final String bloquecampus = detalle.get(position).getListaHorarioClases().get(i).getBloquecampus();
                        final String horainicio = detalle.get(position).getListaHorarioClases().get(i).getHorainicio();
                        final String horafin = detalle.get(position).getListaHorarioClases().get(i).getHorafin();
                        final int dia = detalle.get(position).getListaHorarioClases().get(i).getDia();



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
                        // The child must already be inside layoutdia at this point, or
                        // getLayoutParams would return null.
                        ViewGroup.LayoutParams params = diatxtv.getLayoutParams();


                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        params.width = 230;
                        diatxtv.setLayoutParams(params);
                        diatxtv.setGravity(Gravity.LEFT);


                        TextView valuediatxtv = new TextView(mContext);
                        // The same +1 shift into the weekday names applies, so a meeting day of 0
                        // shows Sunday.
                        valuediatxtv.setText("" + namesOfDays[detalle.get(position).getListaHorarioClases().get(i).getDia() + 1]);
                        valuediatxtv.setId(i);
                        layoutdia.addView(valuediatxtv);
                        layoutdia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                        linearLayout.addView(layoutdia);



                        LinearLayout layoutaHora = new LinearLayout(mContext);
                        layoutaHora.setOrientation(LinearLayout.HORIZONTAL);
                        layoutaHora.setId(i);

                        TextView horatxtv = new TextView(mContext);
                        horatxtv.setText("Hora: ");
                        horatxtv.setId(i);
                        horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        horatxtv.setTypeface(null, Typeface.BOLD);

                        layoutaHora.addView(horatxtv);
                        ViewGroup.LayoutParams paramshora = horatxtv.getLayoutParams();
                        paramshora.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramshora.width = 230;
                        horatxtv.setLayoutParams(paramshora);
                        horatxtv.setGravity(Gravity.LEFT);

                        TextView valueHoratxtv = new TextView(mContext);
                        // The hour text is read straight from the schedule entry, giving the same
                        // "start - end" text as the locals above.
                        valueHoratxtv.setText("" + detalle.get(position).getListaHorarioClases().get(i).getHorainicio() + " - " + detalle.get(position).getListaHorarioClases().get(i).getHorafin());
                        valueHoratxtv.setId(i);
                        layoutaHora.addView(valueHoratxtv);
                        layoutaHora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                        linearLayout.addView(layoutaHora);



                        LinearLayout layoutaula = new LinearLayout(mContext);
                        layoutaula.setOrientation(LinearLayout.HORIZONTAL);
                        layoutaula.setId(i);

                        TextView aulatxtv = new TextView(mContext);
                        aulatxtv.setText("Aula: ");
                        aulatxtv.setId(i);
                        aulatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        aulatxtv.setTypeface(null, Typeface.BOLD);


                        layoutaula.addView(aulatxtv);
                        ViewGroup.LayoutParams paramsau = aulatxtv.getLayoutParams();
                        paramsau.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramsau.width = 230;
                        aulatxtv.setLayoutParams(paramsau);
                        aulatxtv.setGravity(Gravity.LEFT);


                        TextView valueaulatxtv = new TextView(mContext);
                        valueaulatxtv.setText("" + aula);
                        valueaulatxtv.setId(i);
                        layoutaula.addView(valueaulatxtv);
                        layoutaula.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                        linearLayout.addView(layoutaula);




                        LinearLayout layoutbloquec = new LinearLayout(mContext);
                        layoutbloquec.setOrientation(LinearLayout.HORIZONTAL);
                        layoutbloquec.setId(i);

                        TextView bloquectv = new TextView(mContext);
                        bloquectv.setText("Bloque: ");
                        bloquectv.setId(i);
                        bloquectv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        bloquectv.setTypeface(null, Typeface.BOLD);


                        layoutbloquec.addView(bloquectv);
                        ViewGroup.LayoutParams paramsbloq = bloquectv.getLayoutParams();
                        paramsbloq.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramsbloq.width = 230;
                        bloquectv.setLayoutParams(paramsbloq);
                        bloquectv.setGravity(Gravity.LEFT);


                        TextView valuebloquectv = new TextView(mContext);
                        valuebloquectv.setText("" + bloquecampus);
                        valuebloquectv.setId(i);
                        layoutbloquec.addView(valuebloquectv);
                        layoutbloquec.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                        linearLayout.addView(layoutbloquec);





                        // fila vacia como separacion entre horarios
                        LinearLayout layoutespacio = new LinearLayout(mContext);
                        layoutespacio.setOrientation(LinearLayout.HORIZONTAL);
                        layoutespacio.setId(i);
                        // Padding on the empty row provides the spacing between meetings.
                        layoutespacio.setPadding(0,0,0,40);
                        TextView espacio_blanco = new TextView(mContext);

                        espacio_blanco.setId(i);

                        espacio_blanco.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        espacio_blanco.setTypeface(null, Typeface.BOLD);


                        layoutespacio.addView(espacio_blanco);

                        ViewGroup.LayoutParams paramsespacio = espacio_blanco.getLayoutParams();
                        paramsespacio.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramsespacio.width = 230;
                        espacio_blanco.setLayoutParams(paramsespacio);
                        espacio_blanco.setGravity(Gravity.LEFT);


                        TextView valueblanco = new TextView(mContext);
                        valueblanco.setId(i);
                        layoutespacio.addView(valueblanco);
                        linearLayout.addView(layoutespacio);


                    }

                    LinearLayout linearLayoutex = (LinearLayout) view.findViewById(R.id.layouthorarioexamens);

                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

                    // The exam rows follow the same pattern as the plain pager: a type label and
                    // date, then the hour range.
                    for (int i=0 ;i < detalle.get(position).getListaHorarioExamenes().size() ; i ++) {

                        final String horainicioex = detalle.get(position).getListaHorarioExamenes().get(i).getHorainicio();
                        final String horafinex = detalle.get(position).getListaHorarioExamenes().get(i).getHorafin();
                        String tipoexamen = detalle.get(position).getListaHorarioExamenes().get(i).getExamen();
                        // Codes outside "1", "2" and "M" pass through unchanged as the row label.
                        if (tipoexamen.equals("1")) {
                            tipoexamen = "Parcial: ";
                        }
                        if(tipoexamen.equals("2")){
                            tipoexamen = "Final: ";
                        }
                        if(tipoexamen.equals("M")){
                            tipoexamen = "Mejoram.: ";
                        }

                        LinearLayout layoutdia = new LinearLayout(mContext);
                        layoutdia.setOrientation(LinearLayout.HORIZONTAL);
                        layoutdia.setId(i);
                        layoutdia.setPadding(0,0,0,0);



                        TextView diatxtv = new TextView(mContext);
                        diatxtv.setText(tipoexamen);
                        diatxtv.setId(i);
                        diatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        diatxtv.setTypeface(null, Typeface.BOLD);

                        layoutdia.addView(diatxtv);
                        ViewGroup.LayoutParams params = diatxtv.getLayoutParams();


                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        params.width = 230;
                        diatxtv.setLayoutParams(params);
                        diatxtv.setGravity(Gravity.LEFT);



                        TextView valuediatxtv = new TextView(mContext);
                        // Only a literal "T00:00:00" suffix is removed from the exam date.
                        valuediatxtv.setText(""+ detalle.get(position).getListaHorarioExamenes().get(i).getFecha().replace("T00:00:00", ""));
                        valuediatxtv.setId(i);
                        layoutdia.addView(valuediatxtv);
                        layoutdia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                        linearLayoutex.addView(layoutdia);



                        LinearLayout layouthora = new LinearLayout(mContext);
                        layouthora.setOrientation(LinearLayout.HORIZONTAL);
                        layouthora.setId(i);

                        TextView horatxtv = new TextView(mContext);
                        horatxtv.setText("Hora: ");
                        horatxtv.setId(i);
                        horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                        horatxtv.setTypeface(null, Typeface.BOLD);

                        layouthora.addView(horatxtv);
                        ViewGroup.LayoutParams paramshora = horatxtv.getLayoutParams();
                        paramshora.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        paramshora.width = 230;
                        horatxtv.setLayoutParams(paramshora);
                        horatxtv.setGravity(Gravity.LEFT);

                        TextView valuehoratxtv = new TextView(mContext);
                        valuehoratxtv.setText("" + horainicioex + " - " + horafinex);
                        valuehoratxtv.setId(i);
                        layouthora.addView(valuehoratxtv);
                        layouthora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                        linearLayoutex.addView(layouthora);


                    }


                    // Dismissal needs no code in the listener.
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    String[] separated = nombremateriaactual.split("//");
                    String nombremateria = separated[0]; // Nombre de la materia

                    // The title uses the theory parallel's number at this page's position.
                    builder.setTitle(nombremateria + " paralelo " +detalle.get(position).getParalelo());

                    builder.create().show();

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
            // In selector modes 0 and 1 this equals the number of theory parallels.
            return  tamanio_view_pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }

    //CUSTOMPAGERADAPTER PARA PRACTICAS-TWO: PARALELOS DE PRACTICA ASOCIADOS AL TEORICO SELECCIONADO
    public class CustomPagerAdapter_Practica_two extends PagerAdapter {

        /**
         * Pages over detalle_practicas_hijos, the practicals matched to the chosen theory
         * parallel. Each page's button opens a dialog with that practical's one meeting and its
         * exam date.
         */
        private Context mContext;

        public CustomPagerAdapter_Practica_two(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.list_item_mat_disponible_three_practica_two, collection, false);
            collection.addView(layout);

            TextView paralelocenterregistrosettext = (TextView) layout.findViewById ( R.id.paralelo_registro_online_three_center_settext_practica_two );
            TextView nombre_profesortv = (TextView) layout.findViewById ( R.id.nombre_profesor_registro_online_normal_three_practica_two );
            TextView cupomaximotv = (TextView) layout.findViewById ( R.id.Cupomaximo_registro_online_normal_three_practica_two );
            TextView cupodisponibletv = (TextView) layout.findViewById ( R.id.Diponible_cantidad_registro_online_normal_three_practica_two );
            TextView numcreditostv = (TextView) layout.findViewById ( R.id.Nro_creditos_registro_online_normal_three_practica_two);
            TextView codigo_materiatv = (TextView) layout.findViewById (R.id.codigo_registro_online_normal_three_practica_two);
            TextView disponibletv = (TextView)layout.findViewById(R.id.DisponibleTxt_practica_two );


            // position indexes detalle_practicas_hijos. The count comes from the same listener run
            // that built that list, so positions stay within it.
            paralelocenterregistrosettext.setText(""+ detalle_practicas_hijos.get(position).getParalelo());
            cupomaximotv.setText(""+ detalle_practicas_hijos.get(position).getCapacidad());
            cupodisponibletv.setText(""+ detalle_practicas_hijos.get(position).getCupo_disponible());
            nombre_profesortv.setText("" + detalle_practicas_hijos.get(position).getNombre_profesor());
            codigo_materiatv.setText(""+detalle_practicas_hijos.get(position).getCod_materia_acad());

            Button button_horarios = (Button) layout.findViewById(R.id.btn_horarios_materia_registro_online_three_practica_two);

            button_horarios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                    LayoutInflater factory = LayoutInflater.from(mContext);
                    // A separate dialog layout is used for practicals, with its own exam container
                    // id read further down.
                    final View view = factory.inflate(R.layout.customdialog_horario_practica, null);

                    builder.setView(view);


                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layoudhorarioclases);


                    // Each practical carries one schedule entry, so no loop is needed and the
                    // fixed id 0 is used for every view.
                    final String aula = detalle_practicas_hijos.get(position).getHorarioPracticaClase().getCod_aula();
                    System.out.println(aula);
                    final String horainicio = detalle_practicas_hijos.get(position).getHorarioPracticaClase().getHora_inicial();
                    final String horafin = detalle_practicas_hijos.get(position).getHorarioPracticaClase().getHora_final();
                    final int dia = detalle_practicas_hijos.get(position).getHorarioPracticaClase().getNum_dia();

                    // Practical days are numbered 1 for Monday through 7 for Sunday, unlike the
                    // theory dialogs that shift into the weekday names with 0 as Sunday. Any other
                    // number leaves the day blank; for example, 3 gives "Miércoles".
                    String day = "";
                    if(dia == 1){
                        day="Lunes";
                    }
                    if(dia == 2){
                        day="Martes";
                    }
                    if(dia == 3){
                        day="Miércoles";
                    }
                    if(dia == 4){
                        day="Jueves";
                    }
                    if(dia == 5){
                        day="Viernes";
                    }
                    if(dia == 6){
                        day="Sábado";
                    }
                    if(dia == 7){
                        day="Domingo";
                    }

                    LinearLayout layoutdia = new LinearLayout(mContext);
                    layoutdia.setOrientation(LinearLayout.HORIZONTAL);
                    layoutdia.setId(0);
                    layoutdia.setPadding(0,10,0,0);


                    TextView diatxtv = new TextView(mContext);
                    diatxtv.setText("Día: ");
                    diatxtv.setId(0);
                    diatxtv.setGravity(Gravity.LEFT);

                    diatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                    diatxtv.setTypeface(null, Typeface.BOLD);

                    layoutdia.addView(diatxtv);
                    // setWidth fixes the TextView's own width in pixels, so no LayoutParams have
                    // to be read or changed here.
                    diatxtv.setWidth(230);


                    TextView valuediatxtv = new TextView(mContext);
                    valuediatxtv.setText(""+ day);
                    valuediatxtv.setId(0);
                    // The day value is right-aligned inside its TextView.
                    valuediatxtv.setGravity(Gravity.RIGHT);
                    layoutdia.addView(valuediatxtv);
                    layoutdia.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                    linearLayout.addView(layoutdia);



                    LinearLayout layoutaHora = new LinearLayout(mContext);
                    layoutaHora.setOrientation(LinearLayout.HORIZONTAL);
                    layoutaHora.setId(0);

                    TextView horatxtv = new TextView(mContext);
                    horatxtv.setText("Hora: ");
                    horatxtv.setId(0);
                    horatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                    horatxtv.setTypeface(null, Typeface.BOLD);

                    layoutaHora.addView(horatxtv);

                    horatxtv.setWidth(230);

                    TextView valueHoratxtv = new TextView(mContext);
                    valueHoratxtv.setText(""+ horainicio + " - " + horafin);
                    valueHoratxtv.setId(0);
                    layoutaHora.addView(valueHoratxtv);
                    layoutaHora.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                    linearLayout.addView(layoutaHora);



                    LinearLayout layoutaula = new LinearLayout(mContext);
                    layoutaula.setOrientation(LinearLayout.HORIZONTAL);
                    layoutaula.setId(0);

                    TextView aulatxtv = new TextView(mContext);
                    aulatxtv.setText("Aula: ");
                    aulatxtv.setId(0);
                    aulatxtv.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                    aulatxtv.setTypeface(null, Typeface.BOLD);

                    layoutaula.addView(aulatxtv);
                    // Bottom padding of 10 px goes on both cells of the room row, which is the
                    // last class row.
                    aulatxtv.setPadding(0,0,0,10);

                    aulatxtv.setWidth(230);


                    TextView valueaulatxtv = new TextView(mContext);
                    valueaulatxtv.setText("" + aula);
                    valueaulatxtv.setPadding(0,0,0,10);
                    valueaulatxtv.setId(0);
                    layoutaula.addView(valueaulatxtv);
                    layoutaula.setBackgroundResource(R.drawable.tabla_celda_par_horario);
                    linearLayout.addView(layoutaula);


                    // The container id used here differs from the one in the theory dialog layout.
                    LinearLayout linearLayoutex = (LinearLayout) view.findViewById(R.id.layoudhorarioexamenes);

                    // A practical has a single exam date, taken from getFecha_exam2.
                    final String fechaex = detalle_practicas_hijos.get(position).getFecha_exam2();

                    LinearLayout layoutexamen = new LinearLayout(mContext);
                    layoutexamen.setOrientation(LinearLayout.HORIZONTAL);
                    layoutexamen.setId(0);

                    TextView fechaextxt = new TextView(mContext);
                    fechaextxt.setText("Fecha de exámen:  ");
                    fechaextxt.setId(0);
                    fechaextxt.setTextColor(ContextCompat.getColor(mContext, R.color.azul_espol));
                    fechaextxt.setTypeface(null, Typeface.BOLD);

                    layoutexamen.addView(fechaextxt);
                    fechaextxt.setPadding(0,10,0,10);

                    TextView valuefechatxtv = new TextView(mContext);

                    // The text is parsed and then formatted again with the same pattern.
                    // parse(String) reads from the start and ignores trailing text, so a value
                    // with a time part keeps only its date. On a ParseException, for example when
                    // a null becomes the text "null", the date stays null and an empty string is
                    // shown.
                    SimpleDateFormat dateformato = new SimpleDateFormat("yyyy-MM-dd");
                    Date fechaRegistro1 = null;

                    try {
                        fechaRegistro1 = dateformato.parse(""+fechaex);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    valuefechatxtv.setText(fechaRegistro1 == null ? "" : dateformato.format(fechaRegistro1));
                    valuefechatxtv.setId(0);
                    layoutexamen.addView(valuefechatxtv);
                    layoutexamen.setBackgroundResource(R.drawable.tabla_celda_impar_horario);
                    linearLayoutex.addView(layoutexamen);



                    // The OK button closes the dialog without further action.
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    String[] separated = nombremateriaactual.split("//");
                    String nombremateria = separated[0]; // Nombre de la materia

                    // The title uses the practical parallel's number, not the theory one.
                    builder.setTitle(nombremateria + " paralelo " + detalle_practicas_hijos.get(position).getParalelo() );

                    builder.create().show();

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
            // In practical mode this equals the size of detalle_practicas_hijos set by the last
            // practical tap.
            return  tamanio_view_pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child: the row that hosts the pager.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the raw header string, separators included.
        return this.mListDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.mListDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions, and hasStableIds below reports them as stable.
        return groupPosition;
    }


    /**
     * Reuses convertView when the list passes one and otherwise inflates the header row. The
     * header is then split into name and unit, the row is striped by parity, and a right or down
     * arrow marks the expanded state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item_registro_online, parent, false);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);

        // The header must have at least three "//" parts, since index 2 is read for the unit.
        String[] separated = headerTitle.split("//");
        String nombremateria = separated[0]; // Nombre de la materia
        String unidadmateria = separated[2]; // unidad

        // The unit is added only when the parent adapter's itinerario_abierto flag equals 1;
        // "Algebra//3//A" then shows as "Algebra - A".
        if(MateriasDisponiblesParentLevelAdapter.itinerario_abierto == 1){
            lblListHeader.setText(nombremateria + " - " + unidadmateria);
        }
        else{
            lblListHeader.setText(nombremateria);
        }

        // Even positions get the par background and odd ones the impar background, striping the
        // list.
        if(Par(groupPosition)) {
            lblListHeader.setBackgroundResource(R.drawable.tabla_celda_par);
        }else{
            lblListHeader.setBackgroundResource(R.drawable.tabla_celda_impar);
        }

        // Both arrows are fetched on every call, because the row shows one or the other depending
        // on isExpanded.
        Drawable arrright = convertView.getResources().getDrawable(R.drawable.arrowright);
        Drawable arrdown = convertView.getResources().getDrawable(R.drawable.arrowdown);

        if (arrright != null) {

            // setCompoundDrawables draws with the drawable's current bounds, so both arrows are
            // given a 40 by 40 px box first.
            arrright.setBounds(0,0,40,40);
            arrdown.setBounds(0,0,40,40);
        }


        // A down arrow marks an expanded group and a right arrow a collapsed one.
        if (isExpanded) { lblListHeader.setCompoundDrawables(null, null, arrdown, null);}
        else{lblListHeader.setCompoundDrawables(null,null,arrright,null);}

        return convertView;
    }

    /**
     * Returns true for even numbers. For example, 4 gives true and 7 gives false; a negative odd
     * number gives a remainder of -1 and therefore false.
     */
    static boolean Par(int n){
        if(n%2 == 0)
            return true;
        else
            return false;

    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, and the list is told they are stable.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows can be selected, so touches on the row are handled as selection.
        return true;
    }

    /**
     * Replaces the header list and the theory map and keeps the practicals map. The header list is
     * static, so every instance sees the new list. notifyDataSetChanged then makes the list
     * rebuild its rows.
     */
    public void setNewItems(List<String> listDataHeader, Map<String, List<ParaleloObj>> listChildData) {
        mListDataHeader = listDataHeader;
        mListDataChild = listChildData;
        notifyDataSetChanged();
    }
}
