/*
 * Builds a three-level expandable list in which each top-level header has exactly one child: a
 * nested ExpandableListView whose groups are that header's subjects and whose rows come from a
 * second-level adapter. The constructor snapshots the headers and copies each header's subject
 * list. It then pairs subjects with parallel lists and copies the practice lists, reading both
 * through the overridable detalleMaterias and detalleMateriasPracticas hooks. getChildView passes
 * those maps to crearAdaptadorSegundoNivel each time a header's child view is built. Two public
 * static ints are written while the lists open, so every instance shares them.
 */
package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.MateriaPractica;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.principales.RegistroOnlineNormal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RegistroOnlineNormalParentLevelAdapter  extends BaseExpandableListAdapter{
    /**
     * Set to 1 when the most recently built child view belongs to the "ITINERARIO" header, and to
     * 0 for any other header. Because it is static, every instance writes the same value.
     */
    public static int itinerario_abierto;

    private final Context mContext;
    /**
     * Private copy of the caller's header list, so later changes to that list do not shift group
     * positions or ids.
     */
    private final List<String> mListDataHeader; // header titles
    HashMap<String, List<String>> expandableListDetail;

    List<String> expandableListTitle;
    private final Map<String, List<String>>  mListData_SecondLevel_Map;
    /**
     * Maps a subject name to its list of parallels, filled by position in the constructor. A
     * subject name repeated under two headers keeps only the list assigned last.
     */
    private final LinkedHashMap<String, List<ParaleloObj>> mListData_ThirdLevel_Map;
    private final LinkedHashMap<String, List<MateriaPractica>> mListData_ThirdLevel_Map_practicas;
    /**
     * Reset to 0 whenever a subject group is expanded in any nested list; nothing in this class
     * sets another value.
     */
    public static int materiaabierta=0;

    public RegistroOnlineNormalParentLevelAdapter(Context context,
                                                  List<String> listDataHeader,
                                                  HashMap<String, List<String>> expandableListDetail
    ){

        this.mContext = context;

        // Copying keeps group order fixed, which hasStableIds relies on because ids are plain
        // positions.
        this.mListDataHeader = new ArrayList<String>();
        this.mListDataHeader.addAll(listDataHeader);

        this.expandableListDetail=expandableListDetail;

        // Formation of map for key-value pair of Second Level - String ArrayList/List<String> Form
        // take just the list of keys as second level

        mListData_SecondLevel_Map = new LinkedHashMap<String, List<String>>();


        List<String> second_list;


        int i, parentSize = listDataHeader.size();
        // Every header must have an entry in expandableListDetail. A missing one makes second_list
        // null, and the size call throws here, outside the try below, so the constructor fails.
        for (i = 0; i < parentSize; i++) {
            System.out.println("PARENT " + listDataHeader.get(i));
            System.out.println("DETAIL: " + expandableListDetail.get(listDataHeader.get(i)));

            second_list = expandableListDetail.get(listDataHeader.get(i));
            // The subject list is copied through an array into a fixed-size Arrays.asList view, so
            // the second level does not see later edits to the caller's lists.
            String stockArr[] = new String[second_list.size()];
            stockArr = second_list.toArray(stockArr);
            mListData_SecondLevel_Map.put(listDataHeader.get(i), Arrays.asList(stockArr));


        }
        // Formation of map for key-value pair of Third Level - each subject mapped to its list of parallels


        mListData_ThirdLevel_Map = new LinkedHashMap<String, List<ParaleloObj>>();
        mListData_ThirdLevel_Map_practicas = new LinkedHashMap<String, List<MateriaPractica>>();
        List<String> second_parent_list;

        int credt;
        int gr = 0;  // gr : To track the second level list's index

        parentSize = listDataHeader.size();
        credt = parentSize;

        try {

            credt--;

            Object object;


            // This is called from the constructor, so an override in a subclass runs before that
            // subclass's own field initializers have run.
            HashMap<String,List<ParaleloObj>> detalle=  detalleMaterias();
            HashMap<String,List<MateriaPractica>> detalle_practicas=  detalleMateriasPracticas();

            // Copies the practice map entry by entry into a LinkedHashMap, keeping the order in
            // which detalle_practicas iterates its keys.
            for(int j = 0; j< detalle_practicas.keySet().size(); j++) {
                mListData_ThirdLevel_Map_practicas.put(""+ detalle_practicas.keySet().toArray()[j], detalle_practicas.get(detalle_practicas.keySet().toArray()[j]));
                System.out.println("MATERIA practica XD :"+detalle_practicas.keySet().toArray()[j]);
                for (int k = 0; k < detalle_practicas.get(detalle_practicas.keySet().toArray()[j]).size(); k++) {
                    System.out.println("detalle xD:"+detalle_practicas.get(detalle_practicas.keySet().toArray()[j]).get(k).getParalelo());
                }
            }

            // Counts subjects across all headers, not per header, so it is the global index of the
            // subject being paired.
            int contadormaterias=0;
            for (Map.Entry<String, List<String>> entry : mListData_SecondLevel_Map.entrySet()) {

                object = entry.getValue();
                System.out.println("OBJETO: "+object.toString());

                // Adding a map at the third level corresponding to the 2nd level key values
                // Activate a loop for the same for values of each key of the second level map

                if (object instanceof List) {

                    second_parent_list = new ArrayList<String>();

                    Collections.addAll(second_parent_list, ((List<String>) object).toArray(new String[0]));

                    System.out.println("TAMAÑO: "+second_parent_list.size());
                    for (int ww = 0; ww < second_parent_list.size(); ww++) {
                        System.out.println("PRUEBA:"+second_parent_list.get(ww));

                    }

                    for (i = 0; i < second_parent_list.size(); i++) {

                        // Pairing is by position: the n-th subject overall, in header order, gets
                        // the list of the n-th key in detalle's iteration order. With headers A
                        // (two subjects) and B (one subject), A's subjects take keys 0 and 1 and
                        // B's subject takes key 2. If detalle has fewer keys than there are
                        // subjects, the array index throws, the catch below ends both loops, and
                        // the remaining subjects get no entry.
                        mListData_ThirdLevel_Map.put(second_parent_list.get(i), detalle.get(detalle.keySet().toArray()[contadormaterias]));
                        System.out.println("materia: "+second_parent_list.get(i) + " detalle: "+detalle.get(detalle.keySet().toArray()[contadormaterias])+"d"+credt);
                        contadormaterias++;
                    }

                    credt--;
                    gr++;

                }
            }


        }

        catch (Exception e) {

            // Failures while building the third-level maps are only logged; the adapter keeps
            // whatever entries were added before the exception.
            e.printStackTrace();

        }
    }


    /*Datos y segundo nivel de esta pantalla; MateriasDisponiblesParentLevelAdapter los cambia por los de MateriasDisponiblesFragment*/
    protected HashMap<String,List<ParaleloObj>> detalleMaterias() {
        return RegistroOnlineNormal.detalle_materias;
    }

    protected HashMap<String,List<MateriaPractica>> detalleMateriasPracticas() {
        return RegistroOnlineNormal.detalle_materias_practicas;
    }

    /**
     * Factory for the second-level adapter; overriding it lets a subclass show the same nested
     * structure with a different adapter.
     */
    protected BaseExpandableListAdapter crearAdaptadorSegundoNivel(Context context, List<String> materias,
                                                                  Map<String, List<ParaleloObj>> paralelos,
                                                                  LinkedHashMap<String, List<MateriaPractica>> practicas) {
        return new RegistroOnlineNormalSecondLevelAdapter(context, materias, paralelos, practicas);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Each header has a single child, the nested list, so the position itself is returned as
        // the child object.
        return childPosititon;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new nested list is created on every call and convertView is ignored, so no adapter or
        // listener state carries over between headers.
        final RegistroOnlineNormalCustomExpListView secondLevelExpListView = new RegistroOnlineNormalCustomExpListView(this.mContext);

        //getting a particular group with respect to the index as 'group'
        final String group = (String) this.getGroup(groupPosition);
        System.out.println("Tipo crédito abierto: "+group);
        itinerario_abierto=0;
        if(group.equals("ITINERARIO"))
            itinerario_abierto=1;

        // second level (Nested) ExpandableListView
        secondLevelExpListView.setAdapter(crearAdaptadorSegundoNivel(this.mContext,mListData_SecondLevel_Map.get(group), mListData_ThirdLevel_Map,mListData_ThirdLevel_Map_practicas));


        secondLevelExpListView.setGroupIndicator(null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(10, 0, 10, 0);

        secondLevelExpListView.setLayoutParams(params);
        secondLevelExpListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        secondLevelExpListView.setChildDivider(new ColorDrawable(Color.TRANSPARENT));
        secondLevelExpListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                materiaabierta=0;
                System.out.println("materiaabierta: "+materiaabierta);


                ExpandableListAdapter customExpandAdapter = secondLevelExpListView.getExpandableListAdapter();

                if (customExpandAdapter != null) {
                    // Collapsing every other group keeps at most one subject open inside this
                    // nested list.
                    for (int i = 0; i < customExpandAdapter.getGroupCount(); i++) {
                        if (i != groupPosition) {
                            secondLevelExpListView.collapseGroup(i);
                        }
                    }
                }
            }
        });
        // setting up collapse listener for the second level groups
        secondLevelExpListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {


            }
        });


        // return second level ExpandableListView view
        return secondLevelExpListView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child: the nested ExpandableListView that holds all of this header's
        // subjects.
        return 1;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return this.mListDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.mListDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);
        // The layout is inflated only when there is no view to recycle. Text and arrow are set on
        // every call, so a recycled view shows this header's values.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_registro_online_normal_tipo_credito, parent,false);

        }

        //Formando vista general
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        TextView lblListHeader_sizematerias = (TextView) convertView
                .findViewById(R.id.lblListHeader_cantidad_materias);
        // Shows how many subjects the header has, read from the original detail map rather than
        // the copied second-level map.
        lblListHeader_sizematerias.setText(expandableListDetail.get(mListDataHeader.get(groupPosition)).size()+"");

        TextView lblarrow=(TextView) convertView
                .findViewById(R.id.lblListarrow);


        System.out.println("CANTIDAD TIPOS:"+expandableListDetail.get(mListDataHeader.get(groupPosition)).size());


        Drawable arrright    = convertView.getResources().getDrawable(R.drawable.arrowright);
        Drawable arrdown = convertView.getResources().getDrawable(R.drawable.arrowdown);

// Set bounds of Drawable
        if (arrright != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without these calls
            // the arrows would have empty bounds and not appear.
            arrright.setBounds(0, 0, 40, 40);
            arrdown.setBounds(0, 0, 40, 40);
        }

//Set compound Drawable
        if (isExpanded) {

            // The down arrow marks an expanded header and the right arrow a collapsed one.
            lblarrow.setCompoundDrawables(null, null, arrdown, null);

        } else {

            lblarrow.setCompoundDrawables(null, null, arrright, null);

        }

        return convertView;
    }

    static boolean Par(int n) {
        return n % 2 == 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions in a list that is never changed after construction, so they stay
        // valid.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
