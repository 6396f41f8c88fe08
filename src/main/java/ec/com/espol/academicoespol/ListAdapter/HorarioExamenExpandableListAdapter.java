package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.objetos.HorariosEstudiante;
import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.objetos.ParaleloObj;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Base de los horarios de exámenes (parcial, final y mejoramiento; teóricos y prácticos).
 */
public abstract class HorarioExamenExpandableListAdapter extends DetalleExpandableListAdapter {

    public HorarioExamenExpandableListAdapter(Context context, List<String> expandableListTitle,
                                              HashMap<String, List<String>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    /**
     * Exámenes teóricos del tipo dado ("1" parcial, "2" final, "M" mejoramiento).
     * Los grupos no siguen los índices de las listas (se omiten las materias sin ese examen):
     * la materia se busca por nombre en las calificaciones y su paralelo en la lista de horarios
     * por código de materia y número de paralelo.
     */
    protected void agregarExamenTeorico(View vista, int listPosition, List<Calificacion> calificaciones,
                                        List<ParaleloObj> horarios, String tipoExamen) {
        ParaleloObj paralelo = buscarParalelo((String) getGroup(listPosition), calificaciones, horarios);
        if (paralelo != null && paralelo.getListaHorarioExamenes() != null) {
            for (HorariosEstudiante examen : paralelo.getListaHorarioExamenes()) {
                if (tipoExamen.equals(examen.getExamen())) {
                    nuevoBloque(vista);
                    agregarFila(vista, "Fecha", formatoFecha(examen.getFecha()));
                    agregarFila(vista, "Hora", examen.getHorainicio() + " - " + examen.getHorafin());
                    agregarFila(vista, "Aula", examen.getAula());
                    agregarFila(vista, "Bloque", examen.getBloque());
                    agregarFila(vista, "Campus", examen.getCampus());
                }
            }
        }
        if (((LinearLayout) vista).getChildCount() == 0) {
            agregarFila(vista, "Horario", "No disponible");
        }
    }

    private static ParaleloObj buscarParalelo(String nombreMateria, List<Calificacion> calificaciones,
                                              List<ParaleloObj> horarios) {
        for (Calificacion calificacion : calificaciones) {
            if (!nombreMateria.equals(calificacion.getNombreMateria())) {
                continue;
            }
            String codigo = String.valueOf(calificacion.getCod_materia_acad()).trim();
            String paralelo = String.valueOf(calificacion.getParalelo()).replace(" ", "");
            for (ParaleloObj horario : horarios) {
                if (codigo.equals(String.valueOf(horario.getCod_materia_acad()).trim())
                        && paralelo.equals(horario.getParalelo() + "")) {
                    return horario;
                }
            }
        }
        return null;
    }

    /** Examen práctico: la fecha y las horas del tipo de examen que da la subclase. */
    protected void agregarExamenPractico(View vista, MateriasPracticasRegistradas practica,
                                         Date fecha, Date horaInicio, Date horaFin) {
        agregarFila(vista, "Paralelo", practica.getParalelo());
        agregarFila(vista, "Profesor", practica.getNombre_profesor());
        agregarFila(vista, "Fecha", fecha == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(fecha));
        agregarFila(vista, "Hora", formatoHora(horaInicio) + " - " + formatoHora(horaFin));
    }

    private static String formatoHora(Date hora) {
        return hora == null ? "" : new SimpleDateFormat("HH:mm").format(hora);
    }
}
