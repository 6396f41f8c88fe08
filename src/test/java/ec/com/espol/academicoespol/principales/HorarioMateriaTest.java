/*
 * Tests the class timetable, reached from menu item 12 (9 in the reduced menu), and its sync to
 * the phone's calendar. Calendario is registered under the calendar authority in the sync tests,
 * so every row the screen writes can be read back with filas. The week view gets its events from
 * its month-change listener, which eventos asks for the current month. dibujar gives the view a
 * real size before touches and sync, and tocar sends a down and an up event with the looper
 * advanced between them. Other cases cover a student without courses, failing requests, and
 * leaving the screen before it loads.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ec.com.espol.academicoespol.PruebaConServidor;
import ec.com.espol.academicoespol.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class timetable (week view) and its sync to the phone's calendar. */
public class HorarioMateriaTest extends PruebaConServidor {

    /** The phone's calendar provider: tables in memory; deleting a calendar deletes its events and their reminders. */
    public static class Calendario extends ContentProvider {
        /**
         * Created in onCreate; tables appear the first time a uri names them.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path opens a database held only in memory, so each registered provider starts
            // with no rows.
            db = SQLiteDatabase.create(null);
            return true;
        }

        private String tabla(Uri uri) {
            // The first path segment names the table, such as calendars, events or reminders.
            // Every table starts with the same five columns, so the cleanup in delete can refer to
            // calendar_id, event_id and _id even in a table that has never been written.
            String tabla = uri.getPathSegments().get(0);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tabla + " (_id INTEGER PRIMARY KEY, account_name, account_type, calendar_id, event_id)");
            return tabla;
        }

        @Override
        public Uri insert(Uri uri, ContentValues valores) {
            // Any key of the values that is not yet a column is added with ALTER TABLE before the
            // insert, so the app can write whichever calendar columns it uses; the new row id is
            // appended to the returned uri.
            String tabla = tabla(uri);
            for (String columna : valores.keySet()) {
                Cursor c = db.rawQuery("PRAGMA table_info(" + tabla + ")", null);
                boolean existe = false;
                while (c.moveToNext()) {
                    existe |= c.getString(1).equals(columna);
                }
                c.close();
                if (!existe) {
                    db.execSQL("ALTER TABLE " + tabla + " ADD COLUMN " + columna);
                }
            }
            return ContentUris.withAppendedId(uri, db.insert(tabla, null, valores));
        }

        @Override
        public Cursor query(Uri uri, String[] columnas, String seleccion, String[] argumentos, String orden) {
            // Selection, arguments and order pass straight to SQLite, without grouping.
            return db.query(tabla(uri), columnas, seleccion, argumentos, null, null, orden);
        }

        @Override
        public int delete(Uri uri, String seleccion, String[] argumentos) {
            // After the requested rows go, events whose calendar no longer exists are removed,
            // then reminders whose event no longer exists. This order matters: cleaning reminders
            // first would miss those of events orphaned in the same call.
            int n = db.delete(tabla(uri), seleccion, argumentos);
            db.delete(tabla(CalendarContract.Events.CONTENT_URI), "calendar_id NOT IN (SELECT _id FROM calendars)", null);
            db.delete(tabla(CalendarContract.Reminders.CONTENT_URI), "event_id NOT IN (SELECT _id FROM events)", null);
            return n;
        }

        @Override
        public int update(Uri uri, ContentValues valores, String seleccion, String[] argumentos) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private HorarioMateria horario(SlidingActivity actividad, int posicion) {
        elegir(actividad, posicion);
        // elegir has already waited, so the container holds the timetable and its first load has
        // been delivered.
        return (HorarioMateria) actividad.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** "name | location" of the events the week view gets for this month. */
    private static List<String> eventos(HorarioMateria horario) {
        // Calendar.MONTH counts from 0, while the week view's listener is given months from 1,
        // hence the plus one.
        Calendar hoy = Calendar.getInstance();
        List<String> eventos = new ArrayList<>();
        for (WeekViewEvent e : horario.getWeekView().getMonthChangeListener().onMonthChange(hoy.get(Calendar.YEAR), hoy.get(Calendar.MONTH) + 1)) {
            // Line breaks in the location become spaces and each pair of spaces is folded once, so
            // a location written over several lines reads as one line, as in the expected "A-201
            // 11C ... 08:00 - 10:00".
            eventos.add(e.getName() + " |" + e.getLocation().replace("\n", " ").replace("  ", " "));
        }
        return eventos;
    }

    /** Lays out and draws the screen at 480x800: the week view then loads its events. */
    private static void dibujar(SlidingActivity actividad) {
        View pantalla = actividad.getWindow().getDecorView();
        // Exact specs force a 480 by 800 size whatever the layout asks for; the bitmap is only a
        // drawing target and is then dropped.
        pantalla.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pantalla.layout(0, 0, 480, 800);
        pantalla.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    /** Touches the week view at (x, y) for this long, as a finger does. */
    private static void tocar(WeekView semana, float x, float y, long milisegundos) {
        // Both events share the down time t and the up is stamped t plus the duration; the looper
        // is advanced by that same duration, so timers the view posts on the down can fire during
        // a long press.
        long t = SystemClock.uptimeMillis();
        semana.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(milisegundos, TimeUnit.MILLISECONDS);
        semana.dispatchTouchEvent(MotionEvent.obtain(t, t + milisegundos, MotionEvent.ACTION_UP, x, y, 0));
        // The extra 400 ms lets whatever the view posts after the up run before the test reads the
        // toast.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private List<String> filas(String tabla, String columna) {
        List<String> filas = new ArrayList<>();
        // Sorting by _id returns rows in insertion order. The uri built from the calendar
        // authority and the table name reaches Calendario when it is registered.
        try (Cursor c = app.getContentResolver()
                .query(Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + tabla), new String[]{columna}, null, null, "_id")) {
            while (c.moveToNext()) {
                filas.add(c.getString(0));
            }
        }
        return filas;
    }

    /**
     * Opens the sync dialog with the floating button. alarma is the index of the reminder option
     * to click; a negative value leaves the choice untouched before OK is pressed.
     */
    private static void sincronizar(SlidingActivity actividad, int alarma) {
        actividad.findViewById(R.id.fab_sincro).performClick();
        esperar();
        assertEquals("Seleccione el tiempo de anticipación de la alarma", shadowOf(dialogo()).getTitle().toString());
        if (alarma >= 0) {
            shadowOf(dialogo()).clickOnItem(alarma);
        }
        pulsar(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void laSemanaMuestraCadaClaseYAlTocarlaSuMateriaYLugar() {
        SlidingActivity actividad = principal("jperez", "201504321");
        HorarioMateria horario = horario(actividad, 12);
        assertEquals("Cargando horario de clases", ShadowToast.getTextOfLatestToast());

        List<String> eventos = eventos(horario);
        assertEquals(14, eventos.size());
        assertTrue(eventos.contains("FÍSICA I | A-201 11C Gustavo Galindo 08:00 - 10:00"));
        assertTrue(eventos.contains("BASES DE DATOS | LAB-FIEC-2 16C Gustavo Galindo 14:00 - 16:00"));
        assertTrue(eventos.contains("INGLÉS IV | CELEX-12 29A Gustavo Galindo 10:00 - 12:00"));
        assertTrue(eventos.contains("FÍSICA I | LAB-FIS-1 14:00 - 16:00"));
        assertEquals(View.VISIBLE, actividad.findViewById(R.id.fab_sincro).getVisibility());

        WeekView semana = horario.getWeekView();
        // Option 4 shows seven days and option 2 one day; the one-day view is kept for the touches
        // below, so x lands in the single day column.
        actividad.findViewById(R.id.RbOpcion4).performClick();
        assertEquals(7, semana.getNumberOfVisibleDays());
        actividad.findViewById(R.id.RbOpcion2).performClick();
        assertEquals(1, semana.getNumberOfVisibleDays());

        //el proximo lunes, de 08:00 a 10:00, FÍSICA I
        Calendar lunes = Calendar.getInstance();
        // At least one day is added, so if today is Monday the Monday a week later is used.
        do {
            lunes.add(Calendar.DATE, 1);
        } while (lunes.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
        semana.goToDate(lunes);
        semana.goToHour(7);
        dibujar(actividad);
        float x = semana.getWidth() * 0.7f, y = semana.getHourHeight() * 2; //08:30 aprox.
        tocar(semana, x, y, 50);
        String toque = ShadowToast.getTextOfLatestToast();
        assertTrue(toque, toque.startsWith("FÍSICA I\n") && toque.contains("A-201\n11C\nGustavo Galindo\n08:00 - 10:00"));
        ShadowToast.reset();
        // A 1000 ms press must show the same text as the short tap; the reset before it makes sure
        // the toast read here is a new one.
        tocar(semana, x, y, 1000);
        assertEquals(toque, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sincronizarCreaElCalendarioConLasClasesYSusRecordatorios() {
        // Registered before the activity starts, so that the sync writes into Calendario's
        // in-memory tables.
        Robolectric.setupContentProvider(Calendario.class, CalendarContract.AUTHORITY);
        SlidingActivity actividad = principal("jperez", "201504321");
        horario(actividad, 12);
        dibujar(actividad);

        // Option index 2 is the 20-minute alarm, which the reminder check below expects on every
        // reminder.
        sincronizar(actividad, 2); //20 Minutos
        assertEquals("Horario sincronizado con éxito", shadowOf(dialogo()).getTitle().toString());
        assertTrue(mensaje().startsWith("Su horario se ha sincronizado con el calendario de su teléfono."));

        assertEquals(List.of("Calendario de Clases ESPOL de jperez"), filas("calendars", CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
        assertEquals(List.of("jperez"), filas("calendars", CalendarContract.Calendars.ACCOUNT_NAME));
        assertEquals(List.of(String.valueOf(actividad.getResources().getColor(R.color.naranja_espol_suave))),
                filas("calendars", CalendarContract.Calendars.CALENDAR_COLOR));
        //cada hora de clase: hasta el sabado antes de la semana del parcial (07/12/2026) y desde la semana siguiente hasta la del final (08/02/2027)
        List<String> titulos = filas("events", CalendarContract.Events.TITLE);
        List<String> lugares = filas("events", CalendarContract.Events.EVENT_LOCATION);
        List<String> reglas = filas("events", CalendarContract.Events.RRULE);
        assertEquals(14, titulos.size());
        assertEquals("Clases de FÍSICA I", titulos.get(0));
        assertEquals("11C - A-201", lugares.get(0));
        // Rows 0 and 1 are the two halves of the same class: the first one ends before the midterm
        // week and the second one after the final week.
        assertEquals("FREQ=WEEKLY;UNTIL=20261205", reglas.get(0));
        assertEquals("FREQ=WEEKLY;UNTIL=20270206", reglas.get(1));
        assertEquals("Clases de BASES DE DATOS", titulos.get(4));
        assertEquals("16C - LAB-FIEC-2", lugares.get(4));
        assertEquals("Clases de FÍSICA I", titulos.get(13));
        assertEquals("LAB-FIS-1", lugares.get(13));
        // Only the last event's description is checked; it joins the course name with its
        // professor.
        assertEquals(List.of("Clases de FÍSICA I dictadas por ZAMBRANO RUIZ ANDRÉS"), filas("events", CalendarContract.Events.DESCRIPTION).subList(13, 14));
        List<String> minutos = filas("reminders", CalendarContract.Reminders.MINUTES);
        assertEquals(14, minutos.size());
        // Fourteen reminders, one per event, and each is set to 20 minutes.
        assertTrue(minutos.stream().allMatch("20"::equals));
    }

    @Test
    public void otraSincronizacionReemplazaLaAnteriorYSinAlarmaNoHayRecordatorios() {
        Robolectric.setupContentProvider(Calendario.class, CalendarContract.AUTHORITY);
        SlidingActivity actividad = principal("jperez", "201504321");
        horario(actividad, 12);
        dibujar(actividad);

        actividad.findViewById(R.id.fab_sincro).performClick();
        esperar();
        // Cancel writes nothing, so no calendar row exists.
        pulsar(AlertDialog.BUTTON_NEGATIVE); //Cancelar
        assertEquals(List.of(), filas("calendars", CalendarContract.Calendars._ID));

        // The second sync replaces the first: one calendar and 14 events remain, and because no
        // alarm was picked the second time, no reminders are left.
        sincronizar(actividad, 3); //30 Minutos
        sincronizar(actividad, -1); //sin elegir: Sin Alarma
        assertEquals("Horario sincronizado con éxito", shadowOf(dialogo()).getTitle().toString());
        assertEquals(1, filas("calendars", CalendarContract.Calendars._ID).size());
        assertEquals(14, filas("events", CalendarContract.Events._ID).size());
        assertEquals(List.of(), filas("reminders", CalendarContract.Reminders._ID));
    }

    @Test
    public void sinMateriasRegistradasLoAvisaYReabreElMenu() {
        SlidingActivity actividad = principal("dsalazar", "202610001");
        HorarioMateria horario = horario(actividad, 12);

        assertEquals("Nota:", shadowOf(dialogo()).getTitle().toString());
        assertEquals("No tiene materias registradas para el período 2026 - 2S Término", mensaje());
        assertEquals("No tiene materias registradas para el período 2026 - 2S Término",
                ((TextView) horario.getView().findViewById(R.id.Nomateriasregistradashorarioclass)).getText().toString());
        assertEquals(View.GONE, horario.getView().findViewById(R.id.linearHorarios).getVisibility());
        // The button may be invisible or gone, so the test only checks that it is not visible.
        assertTrue(actividad.findViewById(R.id.fab_sincro).getVisibility() != View.VISIBLE);
        // With no courses, the month listener returns no events.
        assertEquals(List.of(), eventos(horario));

        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(SlidingActivity.pssm.isMenuShowing());
    }

    @Test
    public void conElMenuReducidoLaPracticaSinFechasDeExamenTambienSeVeYSeSincroniza() {
        Robolectric.setupContentProvider(Calendario.class, CalendarContract.AUTHORITY);
        SlidingActivity actividad = principal("mlopez", "201711223");
        // In this student's reduced menu, the timetable is item 9.
        HorarioMateria horario = horario(actividad, 9);

        assertTrue(eventos(horario).contains("QUÍMICA GENERAL | LAB-QUI-2 08:00 - 10:00"));
        dibujar(actividad);
        sincronizar(actividad, 1); //15 Minutos
        List<String> lugares = filas("events", CalendarContract.Events.EVENT_LOCATION);
        List<String> reglas = filas("events", CalendarContract.Events.RRULE);
        //la practica toma las fechas de examen de su materia teorica (parcial 08/12/2026, final 09/02/2027)
        int practica = lugares.lastIndexOf("LAB-QUI-2");
        assertEquals("FREQ=WEEKLY;UNTIL=20270206", reglas.get(practica));
        assertEquals("FREQ=WEEKLY;UNTIL=20261205", reglas.get(practica - 1));
    }

    @Test
    public void siFallaElHorarioDeUnaMateriaLasDemasSeVenYSinConexionLoDice() {
        SlidingActivity actividad = principal("jperez", "201504321");
        HorarioMateria horario = horario(actividad, 12);
        // Only the first course's timetable request fails; the other courses still appear, so one
        // failure does not empty the week.
        servidor.fallar("mostrarHorariosMaterias", 1); //el de FÍSICA I, la primera
        List<String> eventos = eventos(horario);
        assertFalse(eventos.contains("FÍSICA I | A-201 11C Gustavo Galindo 08:00 - 10:00"));
        assertTrue(eventos.contains("BASES DE DATOS | LAB-FIEC-2 16C Gustavo Galindo 14:00 - 16:00"));
        assertTrue(eventos.contains("INGLÉS IV | CELEX-12 29A Gustavo Galindo 10:00 - 12:00"));

        // A failed request for the current period turns the reopened screen into the connection
        // message.
        servidor.fallar("mostrarPeriodoActual", 1);
        horario(actividad, 12);
        assertEquals(SIN_SERVIDOR, mensaje());
    }

    @Test
    public void dejarElHorarioAntesDeQueCargueNoFalla() {
        SlidingActivity actividad = principal("dsalazar", "202610001");
        // Clears dialogs from earlier steps, so a null latest dialog at the end means the
        // abandoned load showed none.
        ShadowAlertDialog.reset();
        abrir(actividad, 12); //el horario empieza a cargar
        // The move to item 13 happens before the wait, so the timetable's result arrives after it
        // is no longer shown.
        abrir(actividad, 13); //y el estudiante va a los de exámenes
        esperar();
        assertTrue(actividad.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MenuHorariosExamenes);
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
