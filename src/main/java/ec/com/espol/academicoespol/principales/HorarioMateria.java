/*
 * Shows the student's class timetable in a WeekView and can copy it into the phone's calendar as
 * recurring events. On creation it decodes two Base64 values from shared preferences, wires the
 * view-mode radio buttons and the sync button, and starts LongOperation, which fetches the current
 * period, grades and registered practical courses through LeerWebService off the UI thread. When
 * that finishes, a month listener is installed; each time WeekView asks for a month it builds
 * events from each graded subject's parallel schedule and each practical schedule, and records
 * those schedules in horariosTeoricos and horariosPracticos. The sync button deletes and recreates
 * a local calendar for the user and inserts weekly events from those two lists, so it only has
 * data after WeekView has loaded at least one month.
 */
package ec.com.espol.academicoespol.principales;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.scalified.fab.ActionButton;

import ec.com.espol.academicoespol.R;
import ec.com.espol.academicoespol.logica.LeerWebService;
import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.objetos.HorarioClasesMateriasPractica;
import ec.com.espol.academicoespol.objetos.HorariosEstudiante;
import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.objetos.ParaleloObj;
import ec.com.espol.academicoespol.objetos.PeriodoAcademico;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that is its own WeekView click, long-press and month listener. It starts out as the
 * month listener returning an empty list, and is replaced by the loader built in
 * LongOperation.onPostExecute once the web-service data is in.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HorarioMateria extends Fragment implements
        View.OnClickListener, WeekView.EventClickListener, MonthLoader.MonthChangeListener,
        WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener {
    Fragment fragment = null;

    LinearLayout layouthorario;
    /**
     * Graded subjects of the current period. It stays null if the fetch fails or has not finished,
     * and null or empty makes onPostExecute hide the timetable.
     */
    List<Calificacion> listaCalificaciones;
    LeerWebService leerWebService;
    String numeroMatricula, usuario;
    PeriodoAcademico periodoAcademico;
    private static final String URL = "file:///android_asset/index.html";
    LinearLayout linearHorarios;
    private WebView mWebView;
    TextView nomateriasreghorarioclass;
    /**
     * Decoded form of numeroMatricula; it is the identifier cargarLista passes to every
     * web-service query.
     */
    String decomat;
    /**
     * Static, so it is shared by every instance of this fragment. cargarLista fills it, the month
     * loader reads it for practical events, and crearEvento reads it to name practical events.
     */
    public static List<MateriasPracticasRegistradas> listaMateriasPracticasRegistradas;
    /**
     * Holds at most one parallel, the one whose number matches the student's grade record. It is
     * rebuilt for each subject in the month loader.
     */
    private ArrayList<ParaleloObj> listaHorariosMateriaRest;
    /**
     * Static and overwritten once per practical course in the month loader, so after a load it
     * holds only the last schedule fetched.
     */
    public static HorarioClasesMateriasPractica materiasHorarioClasesPracticas;
    private WebView webView;
    /**
     * The three view types map to 1, 3 and 7 visible days in the radio-button listener.
     */
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_THREE_DAY_VIEW = 2;
    private static final int TYPE_WEEK_VIEW = 3;
    private WeekView mWeekView;
    /**
     * Starts at the three-day type, so tapping RbOpcion3 first changes nothing until another
     * option has been chosen.
     */
    private int mWeekViewType = TYPE_THREE_DAY_VIEW;
    private ActionButton sincro_fab;
    /**
     * Filled by the month loader with duplicates skipped, and read by sincronizarHorario. It is
     * empty until WeekView has requested at least one month.
     */
    private ArrayList<HorarioClasesMateriasPractica> horariosPracticos;
    private ArrayList<ParaleloObj> horariosTeoricos;
    private ArrayList<String> diaSemana;
    private RadioButton rbOpcion1, rbOpcion2, rbOpcion3, rbOpcion4;
    /**
     * Overlay shown while the background load runs and hidden at the end of onPostExecute.
     */
    View transparentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.horario_materias, container, false);

        //inicializar la lista de horarios de practicas y de horarios teoricos
        horariosPracticos = new ArrayList<>();
        horariosTeoricos = new ArrayList<>();

        transparentView = rootView.findViewById(R.id.transpView);
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // A missing key yields "", which decodes to an empty identifier, so the later queries run
        // with an empty value.
        this.numeroMatricula = sharedpreferences.getString("00m010101k00", "");
        byte[] dataEC = Base64.decode(this.numeroMatricula, Base64.DEFAULT);
        this.decomat = new String(dataEC);
        mWeekView = (WeekView) rootView.findViewById(R.id.weekView);
        // Registering the fragment gives WeekView the empty month listener below until
        // LongOperation installs the real one.
        mWeekView.setOnEventClickListener(this);
        mWeekView.setMonthChangeListener(this);
        mWeekView.setEventLongPressListener(this);
        mWeekView.setEmptyViewLongPressListener(this);
        setHasOptionsMenu(true);


        this.nomateriasreghorarioclass = (TextView) rootView.findViewById(R.id.Nomateriasregistradashorarioclass);
        this.layouthorario = (LinearLayout) rootView.findViewById(R.id.layouthorarioclass);

        this.linearHorarios = (LinearLayout) rootView.findViewById(R.id.linearHorarios);
        transparentView.setVisibility(View.VISIBLE);
        rbOpcion2 = (RadioButton) rootView.findViewById(R.id.RbOpcion2);
        rbOpcion3 = (RadioButton) rootView.findViewById(R.id.RbOpcion3);
        rbOpcion4 = (RadioButton) rootView.findViewById(R.id.RbOpcion4);
        // One listener is shared by the three radio buttons. Each branch reconfigures only when
        // the type actually changes, so tapping the current option leaves the view untouched.
        View.OnClickListener list = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.RbOpcion2:
                        if (mWeekViewType != TYPE_DAY_VIEW) {
                            mWeekViewType = TYPE_DAY_VIEW;
                            mWeekView.setNumberOfVisibleDays(1);

                            // Lets change some dimensions to best fit the view.
                            mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                            mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                            mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                            mWeekView.goToHour(7);
                        }
                        break;
                    case R.id.RbOpcion3:
                        if (mWeekViewType != TYPE_THREE_DAY_VIEW) {
                            mWeekViewType = TYPE_THREE_DAY_VIEW;
                            mWeekView.setNumberOfVisibleDays(3);

                            // Lets change some dimensions to best fit the view.
                            mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                            mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                            mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                            mWeekView.goToHour(7);
                        }
                        break;
                    case R.id.RbOpcion4:
                        if (mWeekViewType != TYPE_WEEK_VIEW) {
                            mWeekViewType = TYPE_WEEK_VIEW;
                            mWeekView.setNumberOfVisibleDays(7);

                            // Lets change some dimensions to best fit the view.
                            mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                            mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                            mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                            mWeekView.goToHour(7);
                        }
                        break;
                }
            }
        };

        this.rbOpcion2.setOnClickListener(list);
        this.rbOpcion3.setOnClickListener(list);
        this.rbOpcion4.setOnClickListener(list);
        // onPreExecute runs inside execute on this thread, so it may only touch views assigned
        // above it, such as transparentView. sincro_fab is assigned below, but onPostExecute runs
        // on the UI thread only after this method has returned.
        LongOperation mytask = new LongOperation();
        mytask.execute();
        mWeekView.goToHour(7);
        //obtener el usuario
        String un = sharedpreferences.getString("00n010101k00", "");
        byte[] eun = Base64.decode(un, Base64.DEFAULT);
        // Decoded account name. It names the local calendar and is the filter used when deleting
        // and looking up that calendar.
        usuario = new String(eun);
        System.out.println("----->Este usuario: " + usuario);

        sincro_fab = (ActionButton) rootView.findViewById(R.id.fab_sincro);
        sincro_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //obtener tiempo de alarma y sincronizar por proveedor de calendario
                //acceder al content provider de android del calendario para crear el evento
                System.out.println("--->Size of horarios teoricos: " + horariosTeoricos.size());
                System.out.println("--->Size of horarios practicos: " + horariosPracticos.size());
                // A one-element array lets the anonymous dialog listener write the choice. It
                // starts at 0, which matches the preselected index 0, "Sin Alarma", so accepting
                // without tapping means no reminder.
                final int[] tiempoAlarma = new int[1];
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                // Setting Dialog Title
                alertDialog.setTitle("Seleccione el tiempo de anticipación de la alarma");

                CharSequence[] tiempos = {"Sin Alarma", "15 Minutos", "20 Minutos", "30 Minutos"};

                alertDialog.setSingleChoiceItems(tiempos, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Maps the chosen index to reminder minutes: 0→0, 1→15, 2→20, 3→30.
                        switch (i) {
                            case 0:
                                tiempoAlarma[0] = 0;
                                break;
                            case 1:
                                tiempoAlarma[0] = 15;
                                break;
                            case 2:
                                tiempoAlarma[0] = 20;
                                break;
                            case 3:
                                tiempoAlarma[0] = 30;
                                break;
                        }
                    }
                });

                alertDialog.setPositiveButton("Aceptar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deleting first means a repeated sync recreates the user's
                                // calendar instead of adding a second one with the same account
                                // name. Both calls run synchronously on the UI thread, and the
                                // success dialog is shown whatever the inserts return.
                                deleteCalendars();
                                sincronizarHorario(tiempoAlarma[0]);
                                showAlert("Horario sincronizado con éxito", "Su horario se ha sincronizado con el calendario de su teléfono. Si los eventos no aparecen en su calendario, active el calendario de clases ESPOL en la configuración del Calendario de su dispositivo (también puede desactivar el calendario en la misma configuración).");
                                dialog.dismiss();
                            }

                        });

                // Setting Negative "NO" Button
                alertDialog.setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                // Showing Alert Message
                alertDialog.show();

            }
        });
        // Kept hidden until onPostExecute shows it, so sync cannot start before the schedule lists
        // could be filled.
        sincro_fab.hide();
        return rootView;

    }


    private void refreshWebView() {
        mWebView.loadUrl(URL);
    }

    @Override
    public void onClick(View v) {
        refreshWebView();
    }

    /**
     * Returns the Calendar weekday constant for d in the default time zone, from 1 (Sunday) to 7
     * (Saturday).
     */
    public static int getDayOfTheWeek(Date d) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(d);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * With shortDate the weekday is cut to its first letter, so "Tue" becomes "T". Either form is
     * upper-cased and followed by the " M/d" month and day. onPostExecute calls this with false,
     * so full abbreviations are shown.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                SimpleDateFormat format = new SimpleDateFormat(" M/d", Locale.getDefault());

                // All android api level do not have a standard way of getting the first letter of
                // the week day name. Hence we get the first char programmatically.
                if (shortDate)
                    weekday = String.valueOf(weekday.charAt(0));
                return weekday.toUpperCase() + format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                // Converts 0–23 to a 12-hour label. For example, 0 gives "12 AM", 9 gives "9 AM",
                // 12 gives "12 PM" and 13 gives "1 PM".
                return hour > 11 ? (hour - 12) == 0 ? "12 PM" : (hour - 12) + " PM" : (hour == 0 ? "12 AM" : hour + " AM");
            }
        });
    }

    protected String getEventTitle(Calendar time) {
        // Calendar.MONTH is zero-based, hence the +1. Hour and minute are zero-padded, so 9:05
        // prints as "09:05".
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // The name is joined directly to the location. The locations built in the month loader
        // start with a newline, so aula, bloque, campus and times appear on the following lines.
        Toast.makeText(getActivity(), event.getName() + event.getLocation(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        Toast.makeText(getActivity(), event.getName() + event.getLocation(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {
        Toast.makeText(getActivity(), "Empty view long pressed: " + getEventTitle(time), Toast.LENGTH_SHORT).show();
    }

    public WeekView getWeekView() {
        return mWeekView;
    }

    /**
     * Runs on the LongOperation worker thread. The period must come first because the grade and
     * practical queries need its year and term. An exception stops the chain: if the period call
     * fails, both lists stay unset, and if the grades call fails, the practical list is never
     * fetched.
     */
    public void cargarLista() {
        try {
            leerWebService = new LeerWebService();
            periodoAcademico = leerWebService.mostrarPeriodoActual();
            listaCalificaciones = leerWebService.consultarCalificaciones(periodoAcademico.getAnio(),
                    periodoAcademico.getTermino(), decomat);
            listaMateriasPracticasRegistradas = leerWebService.consultarMateriasPracticasRegistradas(decomat, periodoAcademico.getAnio() + "", periodoAcademico.getTermino() + "");
            Log.e("Horarios", listaMateriasPracticasRegistradas.toString() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<WeekViewEvent> events;

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        // Placeholder loader: it always returns an empty list, and LongOperation replaces it with
        // the real listener.
        events = new ArrayList<>();
        return events;
    }

    /**
     * Besides the dialog, it writes the message into the on-screen notice and makes it visible.
     * When OK is pressed it calls showSecondaryMenu on SlidingActivity.pssm. The dialog cannot be
     * cancelled, so OK is the only way out.
     */
    private void showAlert(String mensaje) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());
        nomateriasreghorarioclass.setText(mensaje);
        nomateriasreghorarioclass.setVisibility(View.VISIBLE);
        alertDialogBuilder.setTitle("Nota:");
        // set dialog message
        alertDialogBuilder.setMessage(mensaje).setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        SlidingActivity.pssm.showSecondaryMenu();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }


    //registrar alerta con mensaje y titulo
    private void showAlert(String tittle, String mensaje) {
        // Plain non-cancellable dialog with a title. It is used after sync; unlike the
        // one-argument form, it touches no views.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());

        alertDialogBuilder.setTitle(tittle);
        // set dialog message
        alertDialogBuilder.setMessage(mensaje).setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }


    //obtener el id del calendario local de la cuenta del usuario
    private long getCalendarId() {
        // Looks up the calendar by the user's account name with the local account type. It returns
        // the _ID of the first matching row, or -1 when none matches, and sincronizarHorario then
        // creates no events.
        String[] projection = new String[]{
                CalendarContract.Calendars._ID};

        String selection = CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " +
                CalendarContract.Calendars.ACCOUNT_TYPE + " = ? ";

        String[] selArgs =
                new String[]{usuario, CalendarContract.ACCOUNT_TYPE_LOCAL};
        Cursor cursor =
                getActivity().getContentResolver().
                        query(CalendarContract.Calendars.CONTENT_URI, projection, selection, selArgs, null);
        if (cursor.moveToFirst())
            return cursor.getLong(0);
        return -1;
    }


    //eliminar los calendarios de la cuenta del usuario
    private void deleteCalendars() {
        // Removes every calendar row whose account name equals usuario, whatever its account type.
        ContentValues contentValues = new ContentValues();
        contentValues.put(CalendarContract.Calendars.ACCOUNT_NAME, usuario);
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        // The columns to filter.
        String mSelectionClause = CalendarContract.Calendars.ACCOUNT_NAME + " = ?";
        String[] mSelectionArgs = {usuario};
        getActivity().getContentResolver().delete(uri, mSelectionClause, mSelectionArgs);
    }

    //sincronizar horario
    private void sincronizarHorario(int tiempoAlarma) {
        // Creates the local calendar, finds its id, then inserts two recurring events per theory
        // class slot and two per practical schedule. If the id lookup fails, nothing beyond the
        // calendar insert happens.
        System.out.println("CREANDO EVENTO!!!!!!!!!");
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, usuario);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.NAME, "Calendario Espol");
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Calendario de Clases ESPOL de " + usuario);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, getResources().getColor(R.color.naranja_espol_suave));
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, usuario + "@universidad.example");
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, "America/Guayaquil");
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.ALLOWED_REMINDERS, "METHOD_ALERT, METHOD_EMAIL, METHOD_ALARM");
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        // The Calendars table accepts inserts only from a caller acting as sync adapter, so the
        // account name, account type and CALLER_IS_SYNCADAPTER must be on the URI as well as in
        // the values.
        Uri.Builder builder = CalendarContract.Calendars.CONTENT_URI.buildUpon();
        builder.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, usuario);
        builder.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        builder.appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true");
        getActivity().getContentResolver().insert(builder.build(), values);


        // Reads the id back through the same account filter, because the insert result is not
        // kept.
        long cal_id = getCalendarId();
        if (cal_id != -1) {


            //obtener horarios teoricos
            for (ParaleloObj parTeo : horariosTeoricos) {
                for (HorariosEstudiante horario : parTeo.getListaHorarioClases()) {
                    // Expects at least two exam entries per parallel, with index 0 taken as the
                    // partial and index 1 as the final. The first 10 characters are read as a
                    // "yyyy-MM-dd" date, and removing the dashes turns it into the "yyyyMMdd" form
                    // parsed below.
                    String fechaExamen = parTeo.getListaHorarioExamenes().get(0).getFecha().substring(0, 10).replace("-", "");
                    String fechaExamenFinal = parTeo.getListaHorarioExamenes().get(1).getFecha().substring(0, 10).replace("-", "");
                    //se elimina el - de las fechas
                    System.out.println("----->fechaExamenString: " + fechaExamen);
                    System.out.println("----->fechaExamenFinalString: " + fechaExamenFinal);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    String fechaLimiteParcial = "";
                    String fechaLimiteFinal = "";

                    try {
                        Date date = dateFormat.parse(fechaExamen);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        // Moves to the Saturday of the exam's week, then back 7 days. In a locale
                        // whose week starts on Sunday, an exam on a Wednesday yields the Saturday
                        // before that exam week, and that Saturday becomes the recurrence end. If
                        // parsing throws, both limits stay "".
                        cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        cal.add(Calendar.DATE, -7);


                        Date newDate = cal.getTime();
                        fechaLimiteParcial = dateFormat.format(newDate);
                        date = dateFormat.parse(fechaExamenFinal);
                        cal = Calendar.getInstance();
                        cal.setTime(date);
                        cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        cal.add(Calendar.DATE, -7);
                        newDate = cal.getTime();
                        fechaLimiteFinal = dateFormat.format(newDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Two recurring series per class slot. The first starts now, because the final
                    // limit is "", and repeats until the partial limit. The second starts 9 days
                    // after the partial limit and repeats until the final limit, which leaves the
                    // partial exam week out.
                    crearEvento(cal_id, horario, parTeo, null, "clase", fechaLimiteParcial, "", tiempoAlarma);
                    crearEvento(cal_id, horario, parTeo, null, "clase", fechaLimiteParcial, fechaLimiteFinal, tiempoAlarma);
                }
            }

            //obtener horarios prácticos
            for (HorarioClasesMateriasPractica horPractica : horariosPracticos) {
                String fechaLimiteParcial = "";
                String fechaLimiteFinal = "";
                // Practical courses take their limits from the first theory parallel whose trimmed
                // subject code matches. If none matches, both limits stay "" and the events are
                // built from empty limits.
                for (ParaleloObj parT : horariosTeoricos) {
                    if (horPractica.getCod_materia_acad().trim().equals(parT.getCod_materia_acad().trim())) {

                        String fechaExamen = parT.getListaHorarioExamenes().get(0).getFecha().substring(0, 10).replace("-", "");
                        String fechaExamenFinal = parT.getListaHorarioExamenes().get(1).getFecha().substring(0, 10).replace("-", "");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                        try {
                            Date date = dateFormat.parse(fechaExamen);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            cal.add(Calendar.DATE, -7);


                            Date newDate = cal.getTime();
                            fechaLimiteParcial = dateFormat.format(newDate);
                            date = dateFormat.parse(fechaExamenFinal);
                            cal = Calendar.getInstance();
                            cal.setTime(date);
                            cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                            cal.add(Calendar.DATE, -7);
                            newDate = cal.getTime();
                            fechaLimiteFinal = dateFormat.format(newDate);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                }
                crearEvento(cal_id, null, null, horPractica, "clase", fechaLimiteParcial, "", tiempoAlarma);
                crearEvento(cal_id, null, null, horPractica, "clase", fechaLimiteParcial, fechaLimiteFinal, tiempoAlarma);

            }
        }
    }


    /**
     * Builds one weekly recurring event and, when tiempoAlarma is positive, a reminder for it. The
     * theory branch is used only when both horario and parTeo are non-null; otherwise horPractico
     * must be non-null.
     */
    private void crearEvento(long cal_id, HorariosEstudiante horario, ParaleloObj parTeo, HorarioClasesMateriasPractica horPractico, String tipo, String FechaLimiteParcial, String FechaLimiteFinal, int tiempoAlarma) {
        System.out.println("---->FECHA LIMITE: " + FechaLimiteParcial);
        System.out.println("---->FECHA LIMITE FINAL: " + FechaLimiteFinal);
        ContentValues values = new ContentValues();

        String nombreMateria = "";
        String nombreProfesor = "";
        String horarioInicio;
        String horarioFin;
        String bloque;
        int numDia;
        String aula;
        if (parTeo != null && horario != null) {
            numDia = horario.getDia();
            horarioInicio = horario.getHorainicio();
            horarioFin = horario.getHorafin();
            nombreMateria = parTeo.getNombre_materia();
            nombreProfesor = parTeo.getNombre_profesor();
            bloque = horario.getBloque();
            aula = horario.getAula();
        } else {
            numDia = horPractico.getNum_dia();
            horarioInicio = horPractico.getHora_inicial();
            horarioFin = horPractico.getHora_final();
            bloque = "";
            aula = horPractico.getCod_aula();
            //obtener información de materia
            for (MateriasPracticasRegistradas par : listaMateriasPracticasRegistradas) {
                System.out.println("---> cod1: " + horPractico.getCod_materia_acad() + " cod 2:" + par.getCod_materia_acad());
                if (horPractico.getCod_materia_acad().trim().equals(par.getCod_materia_acad().trim())) {
                    if (!par.getNombre_materia().equals("") && !par.getNombre_profesor().equals("")) {
                        nombreMateria = par.getNombre_materia();
                        nombreProfesor = par.getNombre_profesor();
                    } else {
                        for (ParaleloObj parT : horariosTeoricos) {
                            if (horPractico.getCod_materia_acad().trim().equals(parT.getCod_materia_acad().trim())) {
                                nombreMateria = parT.getNombre_materia();
                                nombreProfesor = parT.getNombre_profesor();
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        Calendar horaInicio, horaFin;
        // An empty final limit marks the first series, which is anchored at the current date and
        // time. Otherwise the series is anchored 9 days after the partial limit.
        if (FechaLimiteFinal.equals("")) {
            horaInicio = Calendar.getInstance();
            horaFin = Calendar.getInstance();
        } else {

            // Splits "yyyyMMdd" into digits, and the month is lowered by one because
            // GregorianCalendar months are zero-based.
            int año = Integer.parseInt(FechaLimiteParcial.substring(0, 4));
            int mes = Integer.parseInt(FechaLimiteParcial.substring(4, 6));
            int dia = Integer.parseInt(FechaLimiteParcial.substring(6, 8));

            horaInicio = new GregorianCalendar(año, mes - 1, dia);
            horaFin = new GregorianCalendar(año, mes - 1, dia);
            // With a limit on a Saturday, adding 9 days lands on the Monday after the following
            // week. The day-of-week set below then picks the class day within that week.
            horaInicio.add(Calendar.DAY_OF_YEAR, 9);
            horaFin.add(Calendar.DAY_OF_YEAR, 9);
            System.out.println("--->INTERMETZO ENTRE LA hora: " + horaInicio.getTime().toString() + " y el fin: " + horaFin.getTime().toString());
        }


        // Stored days run 0–6, so +1 gives the Calendar constant. For example, 1 becomes 2, which
        // is MONDAY. This moves only within the anchor's current week, so in the first series the
        // first slot can fall earlier than today.
        horaInicio.set(Calendar.DAY_OF_WEEK, numDia + 1);
        // asigna el día y la hora de inicio de la clase
        horaInicio.set(Calendar.HOUR_OF_DAY, Integer.parseInt(horarioInicio.substring(0, 2)));
        horaInicio.set(Calendar.MINUTE, Integer.parseInt(horarioInicio.substring(3, 5)));
        horaFin.set(Calendar.DAY_OF_WEEK, numDia + 1);
        // asigna el día y la hora de fin de la clase
        horaFin.set(Calendar.HOUR_OF_DAY, Integer.parseInt(horarioFin.substring(0, 2)));
        horaFin.set(Calendar.MINUTE, Integer.parseInt(horarioFin.substring(3, 5)));
        System.out.println("-----> This init time:" + horaInicio.getTime().toString());
        System.out.println("-----> This end time:" + horaFin.getTime().toString());
        long start = horaInicio.getTimeInMillis();
        long end = horaFin.getTimeInMillis();
        values.clear();
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        // UNTIL takes the bare "yyyyMMdd" limit. The second series ends at the final limit, and
        // the first ends at the partial limit.
        values.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;UNTIL=" + ((!FechaLimiteFinal.equals("")) ? FechaLimiteFinal : FechaLimiteParcial));
        values.put(CalendarContract.Events.TITLE, ("Clases de " + nombreMateria));
        // The location becomes "bloque - aula" when a block is known; practical events always have
        // an empty block, so they show only the room code.
        values.put(CalendarContract.Events.EVENT_LOCATION, (!bloque.equals("")) ? String.format("%s - %s", bloque, aula) : String.format("%s", aula));
        values.put(CalendarContract.Events.CALENDAR_ID, cal_id);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "America/Guayaquil");
        values.put(CalendarContract.Events.DESCRIPTION, String.format("Clases de %s dictadas por %s", nombreMateria, nombreProfesor));
        values.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PUBLIC);
        values.put(CalendarContract.Events.SELF_ATTENDEE_STATUS, CalendarContract.Events.STATUS_CONFIRMED);
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        // insert event to calendar
        Uri uri = getActivity().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        // The new event's id is the last path segment of the URI returned by the insert, and the
        // reminder row links to that id.
        long eventId = new Long(uri.getLastPathSegment());
        System.out.println("---->Event id:" + eventId);
        //recordatorio para alarma
        if (tiempoAlarma > 0) {
            values.clear();
            values.put(CalendarContract.Reminders.EVENT_ID, eventId);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            values.put(CalendarContract.Reminders.MINUTES, tiempoAlarma);
            getActivity().getContentResolver()
                    .insert(CalendarContract.Reminders.CONTENT_URI, values);
        }
        System.out.println("evento creadooo!!!!!!!!!");
    }


    /**
     * Loads the web-service data off the UI thread with cargarLista, then on the UI thread
     * installs the month loader and shows the timetable or a notice. The UI steps run in
     * onPreExecute and onPostExecute.
     */
    private class LongOperation extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            transparentView.setVisibility(View.VISIBLE);
            Toast toast = Toast.makeText(getActivity(), "Cargando horario de clases", Toast.LENGTH_SHORT);
            toast.show();
        }

        @Override
        protected Boolean doInBackground(final String... params) {
            // metodo de leer las notas del alumno

            try {
                cargarLista();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always reports success, because cargarLista swallows its own exceptions. Failures
            // show up only as null or empty lists in onPostExecute.
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // The fragment may have been detached while the task ran. Without an activity, the
            // dialogs and getResources calls below would fail.
            if (getActivity() == null) return;
            if (success) {
                // WeekView calls this for each month it needs. Each call repeats one schedule
                // request per graded subject and one per practical course, rebuilds the shared
                // events list, and adds schedules to the sync lists.
                MonthLoader.MonthChangeListener mMonthChangeListener = new MonthLoader.MonthChangeListener() {
                    @Override
                    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
                        // Populate the week view with some events.
                        events = new ArrayList<>();

                        if (listaCalificaciones != null) {
                            for (int h = 0; h < listaCalificaciones.size(); h++) {

                                // Removes every space from the parallel text, so " 3 " becomes "3"
                                // before it is compared as an integer with each parallel's number.
                                String paralelo = new String(listaCalificaciones.get(h).getParalelo());
                                String paraleloSin = new String();
                                for (int x = 0; x < paralelo.length(); x++) {
                                    if (paralelo.charAt(x) != ' ') {
                                        paraleloSin += paralelo.charAt(x);
                                    }
                                }
                                List<ParaleloObj> list = new ArrayList<>();
                                // The schedule comes back as JSON text and is mapped to a
                                // ParaleloObj list with Jackson. On an IOException the list stays
                                // empty, so the subject is skipped below.
                                String paraleloObjString = leerWebService.mostrarHorariosMaterias(periodoAcademico.getAnio(), periodoAcademico.getTermino(), listaCalificaciones.get(h).getCod_materia_acad() + "");

                                try {
                                    TypeReference<List<ParaleloObj>> typeRef = new TypeReference<List<ParaleloObj>>() {
                                    };
                                    ObjectMapper mapper = new ObjectMapper();
                                    list = mapper.readValue(paraleloObjString, typeRef);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    android.util.Log.e("Dispo", e + "");
                                }
                                listaHorariosMateriaRest = new ArrayList<ParaleloObj>();
                                for (ParaleloObj item : list) {
                                    if (item.getParalelo() == Integer.parseInt(paraleloSin)) {

                                        // Each match resets the list before adding, so if several
                                        // parallels share the number, only the last one is kept.
                                        listaHorariosMateriaRest = new ArrayList<ParaleloObj>();
                                        listaHorariosMateriaRest.add(0, item);
                                        System.out.println("Gusta " + item.getParalelo() + "");
                                    }
                                }
                                //sin el horario de su paralelo no se muestra la materia (ni el horario de la anterior)
                                if (listaHorariosMateriaRest.isEmpty()) {
                                    continue;
                                }

                                //si hoy ya pasó la clase, se la muestra en gris
                                Calendar c = Calendar.getInstance();

                                c.setTime(new Date());
                                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so dayOfWeek -
                                // 1 is on the stored 0–6 scale.
                                int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                                for (int cx = 0; cx < listaHorariosMateriaRest.get(0).getListaHorarioClases().size(); cx++) {

                                    String horaInicio = listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getHorainicio();
                                    String horaFin = listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getHorafin();
                                    System.out.println(horaInicio + "");
                                    System.out.println(listaCalificaciones.size() + "");

                                    // A class day before today is drawn grey and the rest blue. On
                                    // a Wednesday, dayOfWeek is 4, so the left side is 3: a slot
                                    // with day 2 fails the test and turns grey, while day 3 or
                                    // later stays blue.
                                    if (dayOfWeek - 1 <= listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getDia()) {
                                        Calendar startTime = Calendar.getInstance();
                                        //dia=1... y la BDD tiene 0...6
                                        startTime.set(Calendar.DAY_OF_WEEK, listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getDia() + 1);
                                        startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(horaInicio.substring(0, 2)));
                                        startTime.set(Calendar.MINUTE, Integer.parseInt("" + horaInicio.substring(3, 5)));
                                        // WeekView passes a 1-based month, hence newMonth - 1.
                                        // Month and year are applied after the day of the week and
                                        // the time, and Calendar recomputes the date from these
                                        // fields when it is next read.
                                        startTime.set(Calendar.MONTH, newMonth - 1);
                                        startTime.set(Calendar.YEAR, newYear);
                                        Calendar endTime = (Calendar) startTime.clone();
                                        endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(horaFin.substring(0, 2)));
                                        endTime.set(Calendar.MINUTE, Integer.parseInt("" + horaFin.substring(3, 5)));
                                        // Both times keep the seconds of the current moment.
                                        // Subtracting one second leaves the end one second before
                                        // the matching start-second offset; at 0 seconds this
                                        // rolls back to :59 of the previous minute.
                                        endTime.set(Calendar.SECOND, endTime.get(Calendar.SECOND) - 1);
                                        endTime.set(Calendar.MONTH, newMonth - 1);
                                        endTime.set(Calendar.DAY_OF_WEEK, listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getDia() + 1);
                                        WeekViewEvent event = new WeekViewEvent(1, listaCalificaciones.get(h).getNombreMateria() + "", "\n " + listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getAula() + "\n" + listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getBloque() + "\n" + listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getCampus() + "\n" + horaInicio + " - " + horaFin, startTime, endTime);
                                        event.setColor(getResources().getColor(R.color.azul_espol));
                                        events.add(event);
                                    } else {
                                        Calendar startTime = Calendar.getInstance();
                                        //dia=1... y la BDD tiene 0...6
                                        startTime.set(Calendar.DAY_OF_WEEK, listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getDia() + 1);
                                        startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(horaInicio.substring(0, 2)));
                                        startTime.set(Calendar.MINUTE, Integer.parseInt("" + horaInicio.substring(3, 5)));
                                        startTime.set(Calendar.MONTH, newMonth - 1);
                                        startTime.set(Calendar.YEAR, newYear);
                                        Calendar endTime = (Calendar) startTime.clone();
                                        endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(horaFin.substring(0, 2)));
                                        endTime.set(Calendar.MINUTE, Integer.parseInt("" + horaFin.substring(3, 5)));
                                        endTime.set(Calendar.SECOND, endTime.get(Calendar.SECOND) - 1);
                                        endTime.set(Calendar.MONTH, newMonth - 1);
                                        endTime.set(Calendar.DAY_OF_WEEK, listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getDia() + 1);
                                        WeekViewEvent event = new WeekViewEvent(1, listaCalificaciones.get(h).getNombreMateria() + "", "\n" + listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getAula() + "\n" + listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getBloque() + "\n" + listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getCampus() + "\n" + horaInicio + " - " + horaFin, startTime, endTime);
                                        event.setColor(getResources().getColor(R.color.gris_espol));
                                        events.add(event);
                                    }

                                    //dibujar la semana que viene para mostrar cómo se va a ver en el calendario del teléfono

                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(new Date());
                                    cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 7);
                                    Calendar startTime = Calendar.getInstance();
                                    startTime.set(Calendar.DAY_OF_WEEK, listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getDia() + 1);
                                    startTime.set(Calendar.DATE, startTime.get(Calendar.DATE) + 7);
                                    startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(horaInicio.substring(0, 2)));
                                    startTime.set(Calendar.MINUTE, Integer.parseInt("" + horaInicio.substring(3, 5)));
                                    startTime.set(Calendar.MONTH, newMonth - 1);
                                    startTime.set(Calendar.YEAR, newYear);
                                    Calendar endTime = (Calendar) startTime.clone();
                                    endTime.set(Calendar.DAY_OF_WEEK, listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getDia() + 1);
                                    endTime.set(Calendar.DATE, endTime.get(Calendar.DATE) + 7);
                                    endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(horaFin.substring(0, 2)));
                                    endTime.set(Calendar.MINUTE, Integer.parseInt("" + horaFin.substring(3, 5)));
                                    endTime.set(Calendar.SECOND, endTime.get(Calendar.SECOND) - 1);
                                    endTime.set(Calendar.MONTH, newMonth - 1);
                                    WeekViewEvent event = new WeekViewEvent(1, listaCalificaciones.get(h).getNombreMateria() + "", "\n " + listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getAula() + "\n" + listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getBloque() + "\n" + listaHorariosMateriaRest.get(0).getListaHorarioClases().get(cx).getCampus() + "\n" + horaInicio + " - " + horaFin, startTime, endTime);
                                    event.setColor(getResources().getColor(R.color.azul_espol));
                                    events.add(event);
                                }

                                //guardar en una lista el horario para sincronizarlo en el calendario del teléfono
                                if (!horariosTeoricos.contains(listaHorariosMateriaRest.get(0))) {
                                    horariosTeoricos.add(listaHorariosMateriaRest.get(0));
                                }

                            }
                        }


                        if (listaMateriasPracticasRegistradas != null) {
                            if (listaMateriasPracticasRegistradas.size() > 0) {

                                //si hoy ya pasó la clase, se la muestra en gris
                                Calendar c = Calendar.getInstance();

                                c.setTime(new Date());
                                int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                                for (int hcp = 0; hcp < listaMateriasPracticasRegistradas.size(); hcp++) {
                                    if (listaMateriasPracticasRegistradas.get(hcp) != null) {


                                        // One schedule per registered practical course, looked up
                                        // by its code and parallel. A null result leaves that
                                        // course out of both the view and sync.
                                        materiasHorarioClasesPracticas = leerWebService.consultarHorarioClasesMateriasPractica(listaMateriasPracticasRegistradas.get(hcp).getCod_materia_acad(), listaMateriasPracticasRegistradas.get(hcp).getParalelo());
                                        if (materiasHorarioClasesPracticas != null) {


                                            // Same past-day rule as for theory classes, using the
                                            // practical schedule's 0–6 day number.
                                            if (dayOfWeek - 1 <= materiasHorarioClasesPracticas.getNum_dia()) {
                                                Calendar startTime = Calendar.getInstance();
                                                startTime.set(Calendar.DAY_OF_WEEK, materiasHorarioClasesPracticas.getNum_dia() + 1);
                                                startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(materiasHorarioClasesPracticas.getHora_inicial().substring(0, 2)));
                                                startTime.set(Calendar.MINUTE, Integer.parseInt("" + materiasHorarioClasesPracticas.getHora_inicial().substring(3, 5)));
                                                startTime.set(Calendar.MONTH, newMonth - 1);
                                                startTime.set(Calendar.YEAR, newYear);
                                                Calendar endTime = (Calendar) startTime.clone();
                                                endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(materiasHorarioClasesPracticas.getHora_final().substring(0, 2)));
                                                endTime.set(Calendar.MINUTE, Integer.parseInt("" + materiasHorarioClasesPracticas.getHora_final().substring(3, 5)));
                                                endTime.set(Calendar.SECOND, endTime.get(Calendar.SECOND) - 1);
                                                endTime.set(Calendar.MONTH, newMonth - 1);
                                                endTime.set(Calendar.DAY_OF_WEEK, materiasHorarioClasesPracticas.getNum_dia() + 1);
                                                WeekViewEvent event = new WeekViewEvent(1, listaMateriasPracticasRegistradas.get(hcp).getNombre_materia() + "", "\n" + materiasHorarioClasesPracticas.getCod_aula() + "\n" + materiasHorarioClasesPracticas.getHora_inicial() + " - " + materiasHorarioClasesPracticas.getHora_final(), startTime, endTime);
                                                event.setColor(getResources().getColor(R.color.azul_espol));
                                                events.add(event);
                                            } else {
                                                Calendar startTime = Calendar.getInstance();
                                                startTime.set(Calendar.DAY_OF_WEEK, materiasHorarioClasesPracticas.getNum_dia() + 1);
                                                startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(materiasHorarioClasesPracticas.getHora_inicial().substring(0, 2)));
                                                startTime.set(Calendar.MINUTE, Integer.parseInt("" + materiasHorarioClasesPracticas.getHora_inicial().substring(3, 5)));
                                                startTime.set(Calendar.MONTH, newMonth - 1);
                                                startTime.set(Calendar.YEAR, newYear);
                                                Calendar endTime = (Calendar) startTime.clone();
                                                endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(materiasHorarioClasesPracticas.getHora_final().substring(0, 2)));
                                                endTime.set(Calendar.MINUTE, Integer.parseInt("" + materiasHorarioClasesPracticas.getHora_final().substring(3, 5)));
                                                endTime.set(Calendar.SECOND, endTime.get(Calendar.SECOND) - 1);
                                                endTime.set(Calendar.MONTH, newMonth - 1);
                                                endTime.set(Calendar.DAY_OF_WEEK, materiasHorarioClasesPracticas.getNum_dia() + 1);
                                                WeekViewEvent event = new WeekViewEvent(1, listaMateriasPracticasRegistradas.get(hcp).getNombre_materia() + "", "\n" + materiasHorarioClasesPracticas.getCod_aula() + "\n" + materiasHorarioClasesPracticas.getHora_inicial() + " - " + materiasHorarioClasesPracticas.getHora_final(), startTime, endTime);
                                                event.setColor(getResources().getColor(R.color.gris_espol));
                                                events.add(event);
                                            }

                                            //dibujar la semana que viene para mostrar cómo se va a ver en el calendario del teléfono
                                            Calendar startTime = Calendar.getInstance();
                                            startTime.set(Calendar.DAY_OF_WEEK, materiasHorarioClasesPracticas.getNum_dia() + 1);
                                            startTime.set(Calendar.DATE, startTime.get(Calendar.DATE) + 7);
                                            startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(materiasHorarioClasesPracticas.getHora_inicial().substring(0, 2)));
                                            startTime.set(Calendar.MINUTE, Integer.parseInt("" + materiasHorarioClasesPracticas.getHora_inicial().substring(3, 5)));
                                            startTime.set(Calendar.MONTH, newMonth - 1);
                                            startTime.set(Calendar.YEAR, newYear);
                                            Calendar endTime = (Calendar) startTime.clone();
                                            endTime.set(Calendar.DAY_OF_WEEK, materiasHorarioClasesPracticas.getNum_dia() + 1);
                                            endTime.set(Calendar.DATE, endTime.get(Calendar.DATE) + 7);
                                            endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(materiasHorarioClasesPracticas.getHora_final().substring(0, 2)));
                                            endTime.set(Calendar.MINUTE, Integer.parseInt("" + materiasHorarioClasesPracticas.getHora_final().substring(3, 5)));
                                            endTime.set(Calendar.SECOND, endTime.get(Calendar.SECOND) - 1);
                                            endTime.set(Calendar.MONTH, newMonth - 1);
                                            endTime.set(Calendar.YEAR, newYear);
                                            WeekViewEvent event = new WeekViewEvent(1, listaMateriasPracticasRegistradas.get(hcp).getNombre_materia() + "", "\n" + materiasHorarioClasesPracticas.getCod_aula() + "\n" + materiasHorarioClasesPracticas.getHora_inicial() + " - " + materiasHorarioClasesPracticas.getHora_final(), startTime, endTime);
                                            event.setColor(getResources().getColor(R.color.azul_espol));
                                            events.add(event);

                                            // Added only when not already present, so repeated
                                            // month loads do not grow the sync list.
                                            if (!horariosPracticos.contains(materiasHorarioClasesPracticas))
                                                horariosPracticos.add(materiasHorarioClasesPracticas);
                                        }
                                    }
                                }

                            }
                        }

                        return events;


                    }
                };

                // Installing the new month listener replaces the fragment's empty one. The other
                // listeners are set again to the fragment.
                mWeekView.setOnEventClickListener(HorarioMateria.this);
                mWeekView.setMonthChangeListener(mMonthChangeListener);
                mWeekView.setEventLongPressListener(HorarioMateria.this);
                mWeekView.setEmptyViewLongPressListener(HorarioMateria.this);
                setHasOptionsMenu(true);

                // false keeps the full weekday abbreviation in the day headers.
                setupDateTimeInterpreter(false);
                // Makes WeekView discard its cached events and ask the new listener again, which
                // is also what first fills horariosTeoricos and horariosPracticos.
                mWeekView.notifyDatasetChanged();
                layouthorario.setVisibility(View.VISIBLE);
                sincro_fab.show();
                // A null grade list means the fetch failed or returned nothing. The timetable area
                // is hidden, the notice dialog is shown, and sync is disabled again.
                if (listaCalificaciones == null) {
                    linearHorarios.setVisibility(View.GONE);
                    showAlert("No tiene materias registradas para el período " + periodoAcademico.getAnio() + " - " + periodoAcademico.getTermino() + " Término");
                    sincro_fab.hide();
                } else {
                    if (listaCalificaciones.size() == 0) {
                        linearHorarios.setVisibility(View.GONE);
                        // A null year on the period is taken to mean the server could not be
                        // reached, and the message says so. Otherwise it reports that no subjects
                        // are registered for the period.
                        showAlert(periodoAcademico.getAnio() == null ? "No se pudo establecer la conexión con el servidor, vuelva a intentar" : "No tiene materias registradas para el período " + periodoAcademico.getAnio() + " - " + periodoAcademico.getTermino() + " Término");
                        sincro_fab.hide();
                    }
                }
            }
            // Runs on every path that reaches here, so the overlay is removed even when the
            // timetable stays hidden.
            transparentView.setVisibility(View.GONE);
        }


    }
}
