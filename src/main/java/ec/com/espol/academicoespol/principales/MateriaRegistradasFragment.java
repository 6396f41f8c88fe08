/*
 * Shows the student's registered subjects for the current academic period in expandable lists:
 * theory, practical, and those annulled in the extraordinary process, plus a separate list used
 * outside the elimination period. onCreateView first runs a verification task and waits for it,
 * which sets the shared web service client and the current period. It then starts a loading task
 * that fetches grades, practical subjects and annulled subjects in the background. On the main
 * thread, that task calls LoadmateriasRegistradas, which turns each list into an insertion-ordered
 * map and an adapter. The verification flag chooses between the tabbed layout and the
 * outside-elimination layout, and almost all state lives in static fields that the tasks and
 * static helpers read only after onCreateView has set them.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import ec.com.espol.academicoespol.ListAdapter.MatPracticasRegistradasCustomExpandableListAdapter;
import ec.com.espol.academicoespol.ListAdapter.MatRegistradasCustomExpandableListAdapter;
import ec.com.espol.academicoespol.ListAdapter.MatRegistradasEliminExtraCustomExpandableListAdapter;
import ec.com.espol.academicoespol.ListAdapter.MatRegistradasFueraCustomExpandableListAdapter;
import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.ExpandableMultiAdapter;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.objetos.MateriaRegistradacs;
import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.objetos.PerfilRest;
import ec.com.espol.academicoespol.objetos.PeriodoAcademico;
import ec.com.espol.academicoespol.objetos.Verificaciones_Mat_Registradas;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MateriaRegistradasFragment extends Fragment {
    /**
     * Student enrollment value decoded from Base64 in onCreateView; the loading task and the
     * profile query both read it, so it must be set before they run.
     */
    static String decomat;


    /**
     * Adapters are rebuilt on every LoadmateriasRegistradas call and attached to the matching list
     * views; as static fields they are shared by every instance of this fragment.
     */
    static ExpandableListAdapter expandableListAdapter;
    static ExpandableListAdapter expandableListAdapterPract;
    static ExpandableListAdapter expandableListAdapterElimindadas;
    static ExpandableListAdapter expandableListAdapter_fuera;
    public static ExpandableListView expandibleListViewFueraEliminacion;

    //Hash Map para las listas de registradas
    static HashMap<String, List<String>> expandableListDetail;
    static HashMap<String, List<String>> expandableListDetailPract;
    static HashMap<String, List<String>> expandableListDetailEliminadas;
    static HashMap<String, List<String>> expandableListDetail_fuera;

    /**
     * Group titles are copied from each map's key set, so they follow the insertion order of the
     * maps built by the getTitulo helpers.
     */
    static List<String> expandableListTitle;
    static List<String> expandableListTitlePract;
    static List<String> expandableListTitleElimindadas;
    static List<String> expandableListTitle_fuera;

    String numeroMatricula;
    public static View transparentView;
    static PeriodoAcademico periodoAcademico;
    static TextView noeliminadas;
    static TextView notieneteoricas;
    static TextView nomateriasreg;

    public static TextView textMatPract;
    public static TextView textMatElimiE;
    public static TextView textMatTeo;
    public static ExpandableListView expandableListViewPract;
    public static ExpandableListView expandableListViewEliminadas;
    public static ExpandableListView expandableListView;
    /**
     * Filled by AsyncCargarRegistradasn on a background thread and read on the main thread by the
     * getTitulo helpers; if a fetch throws, the lists not yet fetched keep whatever they held
     * before, possibly from an earlier visit since the fields are static.
     */
    public static List<Calificacion> listaCalificaciones;
    public  static List<MateriaRegistradacs> materiasnuladasenextraor;
    public  static List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradas;

    /**
     * Result of the verification task; its es_periodo_eliminacion text (null, "false" or another
     * value) chooses the layout, and its current period supplies year and term to every later
     * query.
     */
    public static Verificaciones_Mat_Registradas verificaionesmatrobj;
    /**
     * Created by the verification task and reused by the loading task, which is why the
     * verification must finish first.
     */
    static LeerWebService leerWebService;

    /**
     * Activity captured in onCreateView; the adapters and the static showAlert use it, so they
     * only work after a view has been created.
     */
    public static Context contextmR;
    static TextView tv_creditos;
    static TextView tv_regularidad;

    static TabHost tabs;

    public MateriaRegistradasFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.materias_registras, container, false);
        nomateriasreg= (TextView) rootView.findViewById(R.id.Nomateriasregistradas);
        noeliminadas=(TextView)rootView.findViewById(R.id.textMatElimiExtraornotiene);

        notieneteoricas=(TextView)rootView.findViewById(R.id.textMatteoricanotiene);


        //Obteniendo los preferences del celular
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Reads the enrollment value stored in Base64 form, falling back to the empty default when
        // the key is absent.
        numeroMatricula = sharedPreferences.getString("00m010101k00", "");
        //Decodificando la matricula del estudiante
        decomat=new String(Base64.decode(numeroMatricula,Base64.DEFAULT));

        //Cargar la vista de materia
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.expandableListView);
        expandableListViewPract = (ExpandableListView) rootView.findViewById(R.id.expandableListViewPractica);

        expandableListViewEliminadas=(ExpandableListView) rootView.findViewById(R.id.expandableListViewElimin);

        expandibleListViewFueraEliminacion = (ExpandableListView) rootView.findViewById(R.id.expandableListView_registradas_fuera_delete);


        contextmR=getActivity();

        // Overlay shown while AsyncCargarRegistradasn loads and hidden again when it finishes.
        transparentView=rootView.findViewById(R.id.transpView);

        textMatTeo=(TextView) rootView.findViewById(R.id.textMatTeo);
        textMatPract=(TextView) rootView.findViewById(R.id.textMatPract);
        textMatElimiE=(TextView) rootView.findViewById(R.id.textMatElimiExtra);


        tv_creditos = (TextView) rootView.findViewById(R.id.tv_creditos);
        tv_regularidad = (TextView) rootView.findViewById(R.id.tv_regularidad);
        LinearLayout layout_fuera_eliminacion = (LinearLayout) rootView.findViewById(R.id.layout_materias_fuera_eliminacion);
        try{
            // get() waits on this thread for the verification result, so verificaionesmatrobj and
            // the shared leerWebService exist before the loading task starts; the argument passed
            // here is not read by that task's doInBackground.
            verificaionesmatrobj = new AsynVerificacionesMatRegistradas().execute(decomat).get();
            //Acceso a la BD Web Service
            AsyncCargarRegistradasn mytask=new AsyncCargarRegistradasn();
            // Runs without parameters: it takes the period and enrollment from static fields,
            // fills the lists in the background, then builds the adapters in onPostExecute.
            mytask.execute();

            Resources res =getResources();

            tabs = (TabHost) rootView.findViewById(android.R.id.tabhost);
            // setup() is required before addTab when the TabHost is obtained through findViewById
            // rather than a TabActivity.
            tabs.setup();

            // Crea los componentes de la pestaña y los añade al widget
            TabHost.TabSpec spec = tabs.newTabSpec("mitab1");
            spec.setContent(R.id.tab1);
            spec.setIndicator(""+getResources().getString(R.string.materiaTeo),res.getDrawable(R.drawable.shadow));

            tabs.addTab(spec);

            spec = tabs.newTabSpec("mitab2");
            spec.setContent(R.id.tab2);
            spec.setIndicator(""+getResources().getString(R.string.materiaPract),res.getDrawable(R.drawable.shadow));
            tabs.addTab(spec);

            tabs.setCurrentTab(0);

            // Tab widget children are indexed in the order tabs were added, so only children 0 and
            // 1 exist at this point; their titles take the text colours of textMatTeo.
            TextView x = (TextView) tabs.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
            x.setTextColor(textMatTeo.getTextColors());


            TextView x2=(TextView)tabs.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
            x2.setTextColor(textMatTeo.getTextColors());


            spec = tabs.newTabSpec("mitab3");
            spec.setContent(R.id.tab3);
            spec.setIndicator(""+getResources().getString(R.string.materiaElimE),res.getDrawable(R.drawable.shadow));
            tabs.addTab(spec);

            // Child 2 exists only after the third tab has been added just above, so this colouring
            // has to stay after that addTab.
            TextView x3=(TextView)tabs.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
            x3.setTextColor(textMatElimiE.getTextColors());


            // A null flag shows the connection error and closes the activity; "false" shows only
            // the outside-elimination layout and hides the tabs; any other value, such as "true",
            // shows the tabs. The loading task is already running in each case, and its
            // onPostExecute stops early on the null flag.
            if(verificaionesmatrobj.getEs_periodo_eliminacion()==null){
                err_post();
                getActivity().finish();
            }
            else if (verificaionesmatrobj.getEs_periodo_eliminacion().equals("false")){
                layout_fuera_eliminacion.setVisibility(View.VISIBLE);
                tabs.setVisibility(View.GONE);
            }else{
                layout_fuera_eliminacion.setVisibility(View.GONE);
                tabs.setVisibility(View.VISIBLE);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return rootView;
    }
    /**
     * Vibrates for 500 ms and then shows the connection error in the non-cancelable note dialog.
     */
    public void err_post(){
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(500);
        showAlert("No se pudo establecer la conexión con el servidor, vuelva a intentar");
    }
    /**
     * Non-static inner task whose doInBackground makes the verification call; onCreateView waits
     * for its result through get().
     */
    public class AsynVerificacionesMatRegistradas extends AsyncTask<String, Void, Verificaciones_Mat_Registradas> {


        @Override
        protected void onPreExecute()
        {


        }

        @Override
        protected Verificaciones_Mat_Registradas doInBackground(String... params) {
                String s=params[0];
                // Defaults to a new object, so a thrown exception still yields a non-null result
                // to the caller.
                Verificaciones_Mat_Registradas verificar= new Verificaciones_Mat_Registradas();
                // Assigns the static client that AsyncCargarRegistradasn later reuses for all of
                // its queries.
                leerWebService = new LeerWebService();
                try {
                    verificar=leerWebService.verificaciones_materias_registradas();

                    System.out.println("AsynVerificacionesMatRegistradas: "+verificar.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            return verificar;
            }

        protected void onPostExecute(String result) {


        }
    }
    /**
     * Static task that loads the three subject lists; it depends on verificaionesmatrobj,
     * leerWebService, decomat and the view fields all having been set by onCreateView.
     */
    public static class AsyncCargarRegistradasn extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute()
        {
            // Runs on the main thread before doInBackground, covering the lists while they load.
            transparentView.setVisibility(View.VISIBLE);
        }


        @Override
        protected String doInBackground(String... params) {
            try {
                // The current period from the verification supplies year and term for all three
                // queries below.
                periodoAcademico = verificaionesmatrobj.getPeriodoactual();
                listaCalificaciones = new ArrayList<Calificacion>();
                listaCalificaciones = leerWebService.consultarCalificaciones(""+ periodoAcademico.getAnio(), ""+ periodoAcademico.getTermino(), decomat);
                //ordenando materias logica para clases tomar en cuenta el orden natural
                Collections.sort(listaCalificaciones, new Comparator<Calificacion>() {
                    @Override
                    public int compare(Calificacion o1, Calificacion o2) {
                        // Names are compared after NFD decomposition and trimming, so an accented
                        // initial sorts by its base letter: "Álgebra" becomes "A" plus a combining
                        // accent and sorts before "Física", whereas the raw 'Á' (U+00C1) is above
                        // 'F' and would sort last. Equal normalized names give 0; otherwise the
                        // sign of compareTo is turned into -1 or 1.
                        return  (Normalizer.normalize(o1.getNombreMateria(), Normalizer.Form.NFD).trim().equals(Normalizer.normalize(o2.getNombreMateria(),Normalizer.Form.NFD).trim()))
                                ? 0 : Normalizer.normalize(o1.getNombreMateria(), Normalizer.Form.NFD).trim().compareTo(Normalizer.normalize(o2.getNombreMateria(),Normalizer.Form.NFD).trim())<0?-1:1;
                    }
                });

                listaMateriasPracticasRegistradas = leerWebService.consultarMateriasPracticasRegistradas(decomat, ""+ periodoAcademico.getAnio(),""+ periodoAcademico.getTermino());

                //Ordenando lista materias practicas para que se cargen de mejor manera tomar en cuenta el orden natural
                Collections.sort(listaMateriasPracticasRegistradas, new Comparator<MateriasPracticasRegistradas>() {
                    @Override
                    public int compare(MateriasPracticasRegistradas o1, MateriasPracticasRegistradas o2) {
                        // Same NFD-and-trim ordering as the grades list, keyed here on the
                        // practical subject name.
                        return  (Normalizer.normalize(o1.getNombre_materia(), Normalizer.Form.NFD).trim().equals(Normalizer.normalize(o2.getNombre_materia(),Normalizer.Form.NFD).trim()))
                                ? 0 : Normalizer.normalize(o1.getNombre_materia(), Normalizer.Form.NFD).trim().compareTo(Normalizer.normalize(o2.getNombre_materia(),Normalizer.Form.NFD).trim())<0?-1:1;
                    }
                });
                System.out.println("Lista Materia Practica" + listaMateriasPracticasRegistradas.toString());

                // Annulled-in-extraordinary subjects are fetched last and not sorted, so they keep
                // the order the service returns.
                materiasnuladasenextraor = leerWebService.asynMateriasAnuladasExtraordin(decomat,""+ periodoAcademico.getAnio(),""+ periodoAcademico.getTermino());
                System.out.println("AsynMateriasElimadasExtraordinario:" +materiasnuladasenextraor.toString());

            }catch (Exception e){
                // Errors are only logged; onPostExecute still runs and builds the lists from
                // whatever was assigned.
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            //la verificación falló: err_post ya lo avisó y la actividad se cierra
            if (verificaionesmatrobj.getEs_periodo_eliminacion() == null) return;
            // Builds and attaches every adapter on the main thread, then hides the loading
            // overlay.
            LoadmateriasRegistradas();
            transparentView.setVisibility(View.GONE);
        }
    }

    //Obtiene el HashMap de Materias Regisadas (materias teoricas)
    public static HashMap<String, List<String>> getTituloMateria() {
        // The LinkedHashMap keeps the sorted order of listaCalificaciones; each subject maps to a
        // single empty child so that its group has one expandable row, and a repeated name
        // collapses into one group at its first position.
        final HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
        //Pasa al hashmap la lista que viene del Json, segun el nombre de cada materia
        if (listaCalificaciones != null){
            if (listaCalificaciones.size()>0){
                for (int i = 0; i < listaCalificaciones.size(); i++) {
                    //list cuando hay materia
                    List<String> subitem = new ArrayList<String>();

                    subitem.add("");
                    //Hash Map para los Nombres de Materias Registradas
                    expandableListDetail.put(listaCalificaciones.get(i).getNombreMateria(), subitem);
                    System.out.println("i=" + i + " NOMBRE MATERIA=" + listaCalificaciones.get(i).getNombreMateria());
                }
                System.out.println("detalle_: " + expandableListDetail.toString());
                LeerWebService leerWebService= new LeerWebService();
                // Queries the student profile with the decoded enrollment to derive the credit
                // line shown under the list.
                PerfilRest perfilEstudianteinfo = leerWebService.mostrarWSPerfil(decomat);

                String s = null;
                // Taken credits at or above the regular threshold read as regular: with 15
                // required, 18 taken gives "18 - Regular" and 12 taken gives "12 - NO Regular".
                if(perfilEstudianteinfo.getCreditosTomados()>= perfilEstudianteinfo.getCreditosregular()){
                    s= perfilEstudianteinfo.getCreditosTomados()+" - Regular";
                }else
                    s= perfilEstudianteinfo.getCreditosTomados()+" - NO Regular";

                tv_creditos.setText("Nº Créditos registrados ");
                tv_creditos.setVisibility(View.VISIBLE);
                tv_regularidad.setText(s);
                tv_regularidad.setVisibility(View.VISIBLE);

            }
            else if(listaCalificaciones == null || listaCalificaciones.size()==0){//verificacion si viene algo


                tv_creditos.setVisibility(View.GONE);
                tv_regularidad.setVisibility(View.GONE);

                // The flag is non-null here when called from onPostExecute, which returns first on
                // null. During the elimination period only the theory tab shows the message;
                // outside it the whole tab host is hidden, the general message appears and an
                // alert opens that leads to the secondary menu.
                if(verificaionesmatrobj.getEs_periodo_eliminacion().equals("true")){

                    notieneteoricas.setVisibility(View.VISIBLE);
                    notieneteoricas.setText("No tiene materias teóricas registradas para el período "
                            +periodoAcademico.getAnio()+" - "+periodoAcademico.getTermino()+" Término");
                }else{
                    nomateriasreg.setVisibility(View.VISIBLE);
                    nomateriasreg.setText("No tiene materias teóricas registradas para el período "
                            +periodoAcademico.getAnio()+" - "+periodoAcademico.getTermino()+" Término");
                    tabs.setVisibility(View.GONE);
                    showAlert("No tiene materias registradas");
                }

            }
        }

        return expandableListDetail;
    }

    //Carga las Materias Practicas del perioo  Academico Actual
    public static HashMap<String, List<String>> getTituloMateriaPractica() {
        // Keys follow the sorted order of the practical list; entries with a null name are skipped
        // and also left out of the list itself.
        HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

        List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradasTemp = new ArrayList<>();
        if (listaMateriasPracticasRegistradas != null) {
            if (listaMateriasPracticasRegistradas.size() > 0) {
                for (int i = 0; i < listaMateriasPracticasRegistradas.size(); i++) {
                    if (listaMateriasPracticasRegistradas.get(i).getNombre_materia() != null) {
                        List<String> subitem = new ArrayList<String>();
                        subitem.add("");
                        expandableListDetail.put(listaMateriasPracticasRegistradas.get(i).getNombre_materia(), subitem);
                        listaMateriasPracticasRegistradasTemp.add(listaMateriasPracticasRegistradas.get(i));
                        System.out.println("i=" + i + " lista" + listaMateriasPracticasRegistradas.get(i).getNombre_materia());
                    }
                }
            } else {
                // The message appears only for a list with no entries; a list whose entries all
                // lack names produces an empty map and no message.
                textMatPract.setVisibility(View.VISIBLE);
                textMatPract.setText("No tiene materias prá" + "ctica registradas para el período " + periodoAcademico.getAnio() + " - " + periodoAcademico.getTermino() + " Término");
            }
        }
        // Replaces the shared list with the filtered copy, so the checks in
        // LoadmateriasRegistradas see only named entries; a null list also becomes an empty list
        // here.
        listaMateriasPracticasRegistradas = listaMateriasPracticasRegistradasTemp;
        return expandableListDetail;
    }
    //Carga todas las Materias Eliminadas en el extramial
    public static HashMap<String, List<String>> getTituloMateriaEliminada() {
        HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

        if(materiasnuladasenextraor!=null){
            if(materiasnuladasenextraor.size()>0){
                for (int i = 0; i < materiasnuladasenextraor.size(); i++) {
                    List<String> subitem = new ArrayList<String>();

                    subitem.add("");

                    // The key joins subject name and parallel, e.g. "Física" with parallel 2
                    // becomes "Física Par: 2", so the same subject in two parallels yields two
                    // groups.
                    expandableListDetail.put(materiasnuladasenextraor.get(i).getNombre_materia()+" Par: "+materiasnuladasenextraor.get(i).getParalelo(), subitem);

                }
                System.out.println("detalle_: " + expandableListDetail.toString());
            }

            else if(materiasnuladasenextraor == null || materiasnuladasenextraor.size()==0){//verificacion si viene algo

                noeliminadas.setVisibility(View.VISIBLE);
            }
        }


        return expandableListDetail;
    }
    /**
     * Must run on the main thread after the lists are loaded, because it touches views. The
     * builders run in a fixed order, and the practical builder filters the shared practical list
     * before the visibility checks below read it.
     */
    public static void LoadmateriasRegistradas() {
        //Carga la lista de Materias Registradas
        new ExpandableMultiAdapter();

        //Inicializar la lista mediante get (Task)
        expandableListDetail =getTituloMateria();

        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter = new MatRegistradasCustomExpandableListAdapter(contextmR, expandableListTitle, expandableListDetail);

        //Cargar la Lista de Materia Practicas
        expandableListDetailPract =getTituloMateriaPractica();
        expandableListTitlePract = new ArrayList<String>(expandableListDetailPract.keySet());
        expandableListAdapterPract = new MatPracticasRegistradasCustomExpandableListAdapter(contextmR,expandableListTitlePract, expandableListDetailPract);

        //Carga la Lista de Materias Eliminadas en E Extramial
        expandableListDetailEliminadas =getTituloMateriaEliminada();
        expandableListTitleElimindadas = new ArrayList<String>(expandableListDetailEliminadas.keySet());
        expandableListAdapterElimindadas = new MatRegistradasEliminExtraCustomExpandableListAdapter(contextmR,expandableListTitleElimindadas, expandableListDetailEliminadas);

        //AÑADIENDO LISTA DE MATREGISTRADAS PARA FUERA DE PERIODO DE ELIMIANCION
        //Inicializar la lista mediante get (Task)
        expandableListDetail_fuera =getTituloMateria();
        expandableListTitle_fuera = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter_fuera = new MatRegistradasFueraCustomExpandableListAdapter(contextmR, expandableListTitle, expandableListDetail);


        // Each view gets its adapter even when its list is empty; the checks below decide which
        // views become visible.
        expandableListView.setAdapter(expandableListAdapter);
        expandableListViewPract.setAdapter(expandableListAdapterPract);
        expandableListViewEliminadas.setAdapter(expandableListAdapterElimindadas);
        expandibleListViewFueraEliminacion.setAdapter(expandableListAdapter_fuera);

        // The practical list view is shown when the filtered list has entries.
        if(listaMateriasPracticasRegistradas!=null) {
            if (listaMateriasPracticasRegistradas.size() > 0)
                expandableListViewPract.setVisibility(View.VISIBLE);
        if(listaMateriasPracticasRegistradas.size()==1)
            if (listaMateriasPracticasRegistradas.get(0).getNombre_materia() == null){
                textMatPract.setVisibility(View.GONE);
                expandableListViewPract.setVisibility(View.GONE);
                }

        }

        // The theory list view is shown only when at least one grade entry was loaded.
        if(listaCalificaciones!=null) {
            if (listaCalificaciones.size() > 0)
                expandableListView.setVisibility(View.VISIBLE);
        }


        // A non-empty annulled list hides the "none" text and shows its list view.
        if(materiasnuladasenextraor!=null) {
            if (materiasnuladasenextraor.size() > 0) {
                noeliminadas.setVisibility(View.GONE);
                expandableListViewEliminadas.setVisibility(View.VISIBLE);
                noeliminadas.setVisibility(View.GONE);
            }
        }

    }
    //Muestra un aviso y al cerrarlo abre el menú secundario del SlidingActivity.
    private static void showAlert(String message) {
        // Uses contextmR rather than getActivity() because the method is static; the dialog cannot
        // be cancelled, so OK is the only way to close it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contextmR);


        alertDialogBuilder.setTitle("Nota:");
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        SlidingActivity.pssm.showSecondaryMenu();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
