package ec.com.espol.academicoespol.ListAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.objetos.Busquedamateriacomplementaria;
import ec.com.espol.academicoespol.objetos.MateriaItinerariaDispo;
import ec.com.espol.academicoespol.objetos.MateriaPractica;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.objetos.VerificacionesRegistros;
import ec.com.espol.academicoespol.principales.RegistroFormacionComplementaria;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/*Registro de materias de formación complementaria (libre opción): las materias buscadas por nombre con sus paralelos
  (y prácticas) se muestran como en el registro online (RegistroOnlineNormalSecondLevelAdapter), pero el registro es
  una solicitud con motivo: LeerWebService.asyn_AmpliacionRegistroMateria con la unidad de la materia.
  Los títulos llegan como "nombre//codunidad//horasT//horasP" y los dos mapas por nombre; al adaptador base se le
  pasan en su formato "nombre//créditos//codunidad" (paralelos por título completo, prácticas por nombre).*/
public class RegistroFormaComplementaCustomExpandableListAdapter extends RegistroOnlineNormalSecondLevelAdapter {

    /**
     * The base adapter needs titles and keys in its own "nombre//créditos//codunidad" format. They
     * are rebuilt in Datos before super runs, because nothing can execute before the super call.
     */
    public RegistroFormaComplementaCustomExpandableListAdapter(Context context, List<String> listDataHeader,
                                                               LinkedHashMap<String, List<ParaleloObj>> paralelosPorNombre,
                                                               LinkedHashMap<String, List<MateriaPractica>> practicasPorNombre) {
        this(context, new Datos(listDataHeader, paralelosPorNombre, practicasPorNombre));
    }

    /**
     * This is the same map the base adapter received, keyed by plain name, and getChildView uses
     * it to decide the page count.
     */
    private final LinkedHashMap<String, List<MateriaPractica>> practicasPorNombre;

    private RegistroFormaComplementaCustomExpandableListAdapter(Context context, Datos datos) {
        super(context, datos.titulos, datos.paralelos, datos.practicas);
        practicasPorNombre = datos.practicas;
    }

    private static class Datos {
        final List<String> titulos = new ArrayList<String>();
        final LinkedHashMap<String, List<ParaleloObj>> paralelos = new LinkedHashMap<String, List<ParaleloObj>>();
        final LinkedHashMap<String, List<MateriaPractica>> practicas = new LinkedHashMap<String, List<MateriaPractica>>();

        Datos(List<String> titulosMaterias, LinkedHashMap<String, List<ParaleloObj>> paralelosPorNombre,
              LinkedHashMap<String, List<MateriaPractica>> practicasPorNombre) {
            for (String tituloMateria : titulosMaterias) {
                // Example: "A//U1//3//1" gives the name "A" and the unit "U1". The hour fields are
                // dropped, and the resulting title is "A//<créditos>//U1".
                String[] separado = tituloMateria.split("//");
                String nombre = separado[0];
                // A missing or blank unit becomes "-". getGroupView and ajustarBotonRegistro read
                // "-" as no unit.
                String unidad = separado.length > 1 && !separado[1].trim().equals("") ? separado[1] : "-";
                String titulo = nombre + "//" + creditos(nombre, unidad) + "//" + unidad;
                titulos.add(titulo);
                // Paralelos are looked up by name only, so two titles with the same name and
                // different units get the same list.
                List<ParaleloObj> listaParalelos = paralelosPorNombre.get(nombre);
                List<MateriaPractica> listaPracticas = practicasPorNombre.get(nombre);
                // Names absent from the incoming maps get empty lists, so a lookup by any built
                // title or name finds a list instead of null.
                paralelos.put(titulo, listaParalelos != null ? listaParalelos : new ArrayList<ParaleloObj>());
                practicas.put(nombre, listaPracticas != null ? listaPracticas : new ArrayList<MateriaPractica>());
            }
        }

        /**
         * Credits come from the last search stored in RegistroFormacionComplementaria. The first
         * result matching both name and unit wins. "-" is returned when there is no search, no
         * match, or no credit value.
         */
        private static String creditos(String nombre, String unidad) {
            if (RegistroFormacionComplementaria.resultasdo_libreop != null) {
                for (Busquedamateriacomplementaria materia : RegistroFormacionComplementaria.resultasdo_libreop) {
                    if (nombre.equals(materia.getNombre()) && unidad.equals(materia.getCodunidad())
                            && materia.getNumcreditos() != null) {
                        return materia.getNumcreditos();
                    }
                }
            }
            return "-";
        }
    }

    /*Lo que el adaptador base lee de RegistroOnlineNormal se toma de esta pantalla*/
    @Override
    protected VerificacionesRegistros verificacionesRegistro() {
        return RegistroFormacionComplementaria.verificaionesregobj;
    }

    @Override
    protected MateriaItinerariaDispo[] listaItinerario() {
        return new MateriaItinerariaDispo[0]; // las materias de libre opción no son de un itinerario del estudiante
    }

    @Override
    protected void recargarMateriasDisponibles() {
        // una solicitud no cambia los cupos mostrados: la búsqueda queda como está
    }

    @Override
    protected void recargarMateriasRegistradas() {
        // esta pantalla no muestra las materias registradas
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // RegistroFormacionComplementaria pone materiaabiertacomple en 0 al abrir una materia; el adaptador base usa materiaabierta
        if (RegistroFormacionComplementaria.materiaabiertacomple == 0) {
            RegistroOnlineNormalParentLevelAdapter.materiaabierta = 0;
        }
        // The counter grows on every child view, so materiaabierta is reset only on the first call
        // after a materia is opened.
        RegistroFormacionComplementaria.materiaabiertacomple++;
        // El ViewPager toma el número de páginas al recibir su adaptador y el adaptador base lo fija después (al abrir la
        // materia, o siempre si no tiene prácticas); en el registro online la lista anidada mide sus filas antes y la vista
        // que se muestra ya lo tiene, aquí la lista crea una sola vista: se fija antes, con el mismo valor
        String nombre = ((String) getGroup(groupPosition)).split("//")[0];
        // get never returns null here, because Datos stores a list for every name.
        if (RegistroOnlineNormalParentLevelAdapter.materiaabierta == 0 || practicasPorNombre.get(nombre).isEmpty()) {
            // The child is read as a list, and its size is the number of pages.
            tamanio_view_pages = ((List<?>) getChild(groupPosition, childPosition)).size();
        }
        return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header text set by the base is replaced with "name - unit", or with the name alone
        // when the unit is "-".
        View vista = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        String[] separado = ((String) getGroup(groupPosition)).split("//");
        ((TextView) vista.findViewById(R.id.lblListHeader)).setText(separado[2].equals("-") ? separado[0] : separado[0] + " - " + separado[2]);
        return vista;
    }

    /*Donde el registro online ofrece REGISTRAR o AMPLIAR, aquí se ofrece SOLICITAR el paralelo*/
    @Override
    protected void ajustarBotonRegistro(Button boton, final ParaleloObj paraleloTeorico, final MateriaPractica paraleloPractico) {
        // Only a button the base left visible gets the request action. A hidden button is left
        // untouched.
        if (boton.getVisibility() != View.VISIBLE) {
            return;
        }
        // The current materia is read as a "nombre//créditos//codunidad" title. Index 2 is the
        // unit, and "-" is sent as an empty unit.
        String[] separado = nombremateriaactual.split("//");
        final String nombremateria = separado[0];
        final String codunidad = separado[2].equals("-") ? "" : separado[2];
        boton.setText("SOLICITAR");
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                final EditText edittext = new EditText(mContext);
                if (paraleloPractico == null) {
                    edittext.setHint("Ingrese motivo de solicitud de registro en " + nombremateria + " paralelo " + paraleloTeorico.getParalelo() + "...");
                } else {
                    edittext.setHint("Ingrese motivo de solicitud de registro en " + nombremateria + " paralelo " + paraleloTeorico.getParalelo()
                            + " y práctica paralelo " + paraleloPractico.getParalelo() + "...");
                }
                // The reason is capped at 200 characters while typing.
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

                alertDialogBuilder.setTitle("Solicitud de registro: ");
                alertDialogBuilder.setView(edittext).setCancelable(false)
                        .setNegativeButton("Enviar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String motivo = edittext.getText().toString();
                                // An empty reason sends nothing. The dialog still closes after the
                                // toast, so the request has to be started again from the button.
                                if (motivo.equals("")) {
                                    Toast.makeText(mContext, "Debe ingresar el motivo de la solicitud antes de enviar", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                SharedPreferences sharedpreferences = mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                // The value stored in preferences is Base64 and is decoded before
                                // it goes as the first argument of the request.
                                String decomat = new String(Base64.decode(sharedpreferences.getString("00m010101k00", ""), Base64.DEFAULT));
                                String paraleloPract = paraleloPractico == null ? "" : "" + paraleloPractico.getParalelo();
                                // Without a practical parallel, the request is "Teorico" and the
                                // practical parallel goes as an empty string.
                                String tipoRegistro = paraleloPractico == null ? "Teorico" : "TeoricoPractica";
                                // The arguments match the order of the first nine parameters of
                                // asyn_AmpliacionRegistroMateria: period type "T", the unit, the
                                // reason, and an empty observation.
                                new AsynSolitudAmpliRegistroMateria().execute(decomat, paraleloTeorico.getCod_materia_acad(),
                                        "" + paraleloTeorico.getParalelo(), paraleloPract, tipoRegistro, "T", codunidad, motivo, "");
                            }
                        }).setPositiveButton("Cancelar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                alertDialogBuilder.create().show();
            }
        });
    }
}
