/*
 * Talks to the academic REST service and turns its JSON into the app's objects. Every public
 * method goes through llamar, which builds the address, sends a GET or, when given a body, a POST,
 * and returns the response text or null. leer then parses that text with the shared Gson instance
 * or hands back the method's fallback. consultar pairs a GET with leer, and enviar pairs a POST
 * with a ResultadoRegistroOnline result. Fallbacks differ per method (new empty object, empty list
 * or array, empty string, or null), so each caller must test for the one its method uses. Every
 * call blocks until the server answers or times out.
 */
package ec.com.espol.academicoespol.logica;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Time;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ec.com.espol.academicoespol.RegistroDispositivo.Registrodispositivo;
import ec.com.espol.academicoespol.objetos.ActividadExtracurricular;
import ec.com.espol.academicoespol.objetos.BuscarMateriaNombre;
import ec.com.espol.academicoespol.objetos.Busquedamateriacomplementaria;
import ec.com.espol.academicoespol.objetos.Calificacion;
import ec.com.espol.academicoespol.objetos.Carrera;
import ec.com.espol.academicoespol.objetos.ConstanteUtiliazadas;
import ec.com.espol.academicoespol.objetos.DeudaNoValor;
import ec.com.espol.academicoespol.objetos.DeudaValor;
import ec.com.espol.academicoespol.objetos.ElminarMateriaResultado;
import ec.com.espol.academicoespol.objetos.Estudiante;
import ec.com.espol.academicoespol.objetos.FechaActualSistema;
import ec.com.espol.academicoespol.objetos.GraduadoEgresadoEstudiante;
import ec.com.espol.academicoespol.objetos.HorarioClasesMateriasPractica;
import ec.com.espol.academicoespol.objetos.Materia;
import ec.com.espol.academicoespol.objetos.MateriaDispoCItineraria;
import ec.com.espol.academicoespol.objetos.MateriaEstudiante;
import ec.com.espol.academicoespol.objetos.MateriaInf;
import ec.com.espol.academicoespol.objetos.MateriaNovato;
import ec.com.espol.academicoespol.objetos.MateriaRegistradacs;
import ec.com.espol.academicoespol.objetos.MateriasPracticasRegistradas;
import ec.com.espol.academicoespol.objetos.PerfilRest;
import ec.com.espol.academicoespol.objetos.Periodo;
import ec.com.espol.academicoespol.objetos.PeriodoAcademico;
import ec.com.espol.academicoespol.objetos.RegistroMaterias;
import ec.com.espol.academicoespol.objetos.ResultadoRegistroOnline;
import ec.com.espol.academicoespol.objetos.SolicitudLibreOpcion;
import ec.com.espol.academicoespol.objetos.SolicitudListaEspera;
import ec.com.espol.academicoespol.objetos.Usuario;
import ec.com.espol.academicoespol.objetos.VerificacionesMenu;
import ec.com.espol.academicoespol.objetos.VerificacionesRegistros;
import ec.com.espol.academicoespol.objetos.Verificaciones_Mat_Registradas;

/**
 * Cliente del servicio web academico (rest en ConstanteUtiliazadas.ipServidor).
 * Las consultas son GET {ipServidor}/{metodo}?{parametro}={valor}; las operaciones que cambian datos envian por POST
 * el objeto de la solicitud en JSON, y el ingreso su usuario y contrasena. La respuesta JSON se lee con Gson en los objetos del paquete objetos
 * (fechas "yyyy-MM-ddTHH:mm:ss", horas "HH:mm:ss").
 * Si el servidor no responde, cada metodo devuelve lo que sus llamadores tratan como error.
 */
public class LeerWebService {

    /**
     * A single Gson is shared by all calls, which Gson supports across threads. Dates need the
     * quoted T taken literally, so text with a space between date and time fails to parse, and
     * leer then falls back.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .registerTypeAdapter(Time.class, new JsonDeserializer<Time>() {
                @Override
                public Time deserialize(JsonElement json, Type tipo, JsonDeserializationContext contexto) {
                    // Time.valueOf accepts only hh:mm:ss text such as "14:30:00". Anything else
                    // throws IllegalArgumentException, which leer catches, so one bad time turns
                    // the whole response into the fallback.
                    return Time.valueOf(json.getAsString());
                }
            }).create();

    //Hace la llamada al servidor: GET con los parametros (nombre, valor, ...) o POST con el cuerpo en JSON.
    //Devuelve el texto de la respuesta, o null si el servidor no respondio bien.
    private static String llamar(String metodo, Object cuerpo, String... parametros) {
        HttpURLConnection conexion = null;
        try {
            StringBuilder url = new StringBuilder(ConstanteUtiliazadas.ipServidor).append('/').append(metodo);
            // Parameters come as name, value pairs: ("matricula", "123", "anio", "x y") yields
            // ?matricula=123&anio=x+y. A trailing name without a value is dropped, null values are
            // sent empty, and only values are URL-encoded.
            for (int i = 0; i + 1 < parametros.length; i += 2) {
                url.append(i == 0 ? '?' : '&').append(parametros[i]).append('=')
                        .append(URLEncoder.encode(parametros[i + 1] == null ? "" : parametros[i + 1], "UTF-8"));
            }
            conexion = (HttpURLConnection) new URL(url.toString()).openConnection();
            // Connect and read each wait up to 15 s.
            conexion.setConnectTimeout(15000);
            conexion.setReadTimeout(15000);
            // JSON is requested for both GET and POST calls.
            conexion.setRequestProperty("Accept", "application/json");
            // A non-null body turns the request into a POST; otherwise HttpURLConnection keeps its
            // default GET.
            if (cuerpo != null) {
                conexion.setRequestMethod("POST");
                conexion.setDoOutput(true);
                conexion.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream salida = conexion.getOutputStream();
                // The body object goes out as Gson JSON in UTF-8; null fields are left out because
                // serializeNulls is not set.
                salida.write(gson.toJson(cuerpo).getBytes("UTF-8"));
                salida.close();
            }
            // getResponseCode completes the exchange; any status but 200 makes the call a failure,
            // returned as null.
            if (conexion.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("LeerWebService", metodo + ": HTTP " + conexion.getResponseCode());
                return null;
            }
            InputStream entrada = conexion.getInputStream();
            // Raw bytes are collected first, so a multi-byte character split across two reads is
            // decoded whole.
            ByteArrayOutputStream texto = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4 KB chunks until read returns -1.
            for (int n; (n = entrada.read(buffer)) != -1; ) {
                texto.write(buffer, 0, n);
            }
            entrada.close();
            // Decodes the whole body as UTF-8 so accented names come through intact.
            return texto.toString("UTF-8");
        } catch (Exception e) {
            // Timeouts, unknown hosts, I/O errors and, on Android, a request made from the main
            // thread all end here as null.
            Log.e("LeerWebService", metodo + ": " + e);
            return null;
        } finally {
            // disconnect runs on every path, including after a value has been returned from the
            // try block.
            if (conexion != null) {
                conexion.disconnect();
            }
        }
    }

    //Lee la respuesta JSON en el tipo dado; si no hay respuesta devuelve siFalla
    private static <T> T leer(String json, Type tipo, T siFalla) {
        try {
            // A null text, or a body Gson reads as null such as the JSON literal null, ends in
            // siFalla; malformed JSON throws and is caught below.
            T valor = json == null ? null : gson.<T>fromJson(json, tipo);
            // siFalla is returned as given, so each method passes a new object per call and gets
            // it back whenever the service failed.
            return valor == null ? siFalla : valor;
        } catch (Exception e) {
            Log.e("LeerWebService", "respuesta no valida: " + e);
            return siFalla;
        }
    }

    /**
     * Sends a GET and then parses the reply: consultar(Estudiante.class, new Estudiante(),
     * "perfilEstudiante", "matricula", m) requests perfilEstudiante?matricula=m.
     */
    private static <T> T consultar(Type tipo, T siFalla, String metodo, String... parametros) {
        return leer(llamar(metodo, null, parametros), tipo, siFalla);
    }

    private static ResultadoRegistroOnline enviar(String metodo, Object cuerpo) {
        // POSTs the body; on any failure the caller receives a newly constructed
        // ResultadoRegistroOnline instead of null.
        return leer(llamar(metodo, cuerpo), ResultadoRegistroOnline.class, new ResultadoRegistroOnline());
    }

    private static <T> Type lista(Class<T> clase) {
        // Builds the runtime Type for List of clase, since a class literal cannot carry the
        // element type; Gson fills it with an ArrayList.
        return TypeToken.getParameterized(List.class, clase).getType();
    }

    /**
     * Packs the fields shared by every registration request; arguments passed as null stay null
     * and are omitted from the JSON.
     */
    private static RegistroMaterias solicitud(String matricula, String codMateria, String paralelo, String paraleloPrac,
                                              String tipoRegistro, String tipoPeriodo) {
        RegistroMaterias registro = new RegistroMaterias();
        registro.setCodestudiante(matricula);
        registro.setCodmateria(codMateria);
        registro.setParaleloTeo(paralelo);
        registro.setParaleloPractico(paraleloPrac);
        registro.setTipoRegistro(tipoRegistro);
        registro.setTipoPeriodo(tipoPeriodo);
        return registro;
    }

    //*************************** Ingreso y dispositivo ***************************

    //Las credenciales van en el cuerpo del POST, no en la direccion
    public static String Autentificacion(String usuario, String password) {
        // Sent as a JSON object with the keys usuario and password.
        Map<String, String> credenciales = new HashMap<String, String>();
        credenciales.put("usuario", usuario);
        credenciales.put("password", password);
        // The reply is read as a JSON string; a failure gives an empty string rather than null.
        return leer(llamar("Autentificacion", credenciales), String.class, "");
    }

    public static Usuario wsInfoUsuario(String usuario) {
        return consultar(Usuario.class, new Usuario(), "wsInfoUsuario", "usuario", usuario);
    }

    //Codigo de estudiante del usuario; null si la consulta falla
    public static String wsConsultaCodigoEstudiante(String usuario) {
        return consultar(String.class, null, "wsConsultaCodigoEstudiante", "usuario", usuario);
    }

    public static ResultadoRegistroOnline VerificaRegistroDispositivo_verificacion(String descripciondispositivomovil, String descripcionautorizacion,
                                                                                   String codestudiante, String coddispositivo, String ipubicacionautorizacion,
                                                                                   String confirmacionauthregistro, String nombreaplicacionmovil,
                                                                                   String tipodispositivo, String tiposistemaoperativo, String opcion) {
        // The ten arguments go, in order, into a Registrodispositivo that becomes the POST body.
        return enviar("VerificaRegistroDispositivo_verificacion", new Registrodispositivo(descripciondispositivomovil, descripcionautorizacion,
                codestudiante, coddispositivo, ipubicacionautorizacion, confirmacionauthregistro, nombreaplicacionmovil,
                tipodispositivo, tiposistemaoperativo, opcion));
    }

    public static ResultadoRegistroOnline VerificaRegistroDispositivo_sesion_iniciada(String matricula, String codigo) {
        // This check is a GET with matricula and codigo; a failure yields an empty result object.
        return consultar(ResultadoRegistroOnline.class, new ResultadoRegistroOnline(), "VerificaRegistroDispositivo_sesion_iniciada",
                "matricula", matricula, "codigo", codigo);
    }

    //*************************** Menu y perfil ***************************

    public static VerificacionesMenu verificaciones_menu(String matricula) {
        return consultar(VerificacionesMenu.class, new VerificacionesMenu(), "verificaciones_menu", "matricula", matricula);
    }

    //Registro de graduado o egresado del estudiante; vacio si aun estudia
    public static List<GraduadoEgresadoEstudiante> verificargraduado(String matricula) {
        // A failure also returns an empty list, which looks the same as a student who is still
        // studying.
        return consultar(lista(GraduadoEgresadoEstudiante.class), new ArrayList<GraduadoEgresadoEstudiante>(), "verificargraduado",
                "matricula", matricula);
    }

    public static Estudiante perfilEstudiante(String matricula) {
        // A failure gives a new Estudiante, so the caller sees default field values rather than
        // null.
        return consultar(Estudiante.class, new Estudiante(), "perfilEstudiante", "matricula", matricula);
    }

    //Foto del estudiante en Base64; null si no la hay
    public static String imagen(String matricula) {
        return consultar(String.class, null, "imagen", "matricula", matricula);
    }

    public static PerfilRest mostrarWSPerfil(String matricula) {
        return consultar(PerfilRest.class, new PerfilRest(), "mostrarWSPerfil", "matricula", matricula);
    }

    public static List<DeudaValor> deudaValor(String matricula) {
        // Unlike most list queries here, a failure gives null, so callers must null-check before
        // iterating; deudaNoValor, historial and the internship list behave the same way.
        return consultar(lista(DeudaValor.class), null, "deudaValor", "matricula", matricula);
    }

    public static List<DeudaNoValor> deudaNoValor(String matricula) {
        return consultar(lista(DeudaNoValor.class), null, "deudaNoValor", "matricula", matricula);
    }

    public static Carrera historial(String matricula) {
        return consultar(Carrera.class, null, "historial", "matricula", matricula);
    }

    public static List<ActividadExtracurricular> asynListPasantiasEstudiante(String matricula) {
        return consultar(lista(ActividadExtracurricular.class), null, "asynListPasantiasEstudiante",
                "matricula", matricula);
    }

    //*************************** Periodos y verificaciones ***************************

    public static VerificacionesRegistros verificaciones_registros(String matricula) {
        // A failure gives a new VerificacionesRegistros, which this method returns just as it
        // would a real reply with default fields.
        return consultar(VerificacionesRegistros.class, new VerificacionesRegistros(), "verificaciones_registros", "matricula", matricula);
    }

    public static Verificaciones_Mat_Registradas verificaciones_materias_registradas() {
        // There are no parameters, so the address has no query string.
        return consultar(Verificaciones_Mat_Registradas.class, new Verificaciones_Mat_Registradas(), "verificaciones_materias_registradas");
    }

    public static Boolean verificaciones_fecha_registrosNovato(String matricula) {
        // Null on failure; unboxing it straight into a boolean would throw NullPointerException.
        return consultar(Boolean.class, null, "verificaciones_fecha_registrosNovato", "matricula", matricula);
    }

    public static PeriodoAcademico mostrarPeriodoActual() {
        return consultar(PeriodoAcademico.class, new PeriodoAcademico(), "mostrarPeriodoActual");
    }

    public static Periodo periodoActual() {
        return consultar(Periodo.class, new Periodo(), "periodoActual");
    }

    public static FechaActualSistema mostrarFechaActualSistema() {
        return consultar(FechaActualSistema.class, new FechaActualSistema(), "mostrarFechaActualSistema");
    }

    //*************************** Materias ***************************

    public static MateriaEstudiante[] mostrarMateriasDisponiblesRegistro(String matricula) {
        // Read as an array type; a failure gives a zero-length array.
        return consultar(MateriaEstudiante[].class, new MateriaEstudiante[0], "mostrarMateriasDisponiblesRegistro", "matricula", matricula);
    }

    public static MateriaDispoCItineraria mostrarMateriasDisponiblesRegistroConItinera(String matricula) {
        // A single object, not a list; a failure gives a new MateriaDispoCItineraria.
        return consultar(MateriaDispoCItineraria.class, new MateriaDispoCItineraria(), "mostrarMateriasDisponiblesRegistroConItinera",
                "matricula", matricula);
    }

    public static List<MateriaRegistradacs> mostrarMateriasRegistradasOnlineRegistro(String matricula) {
        return consultar(lista(MateriaRegistradacs.class), new ArrayList<MateriaRegistradacs>(), "mostrarMateriasRegistradasOnlineRegistro",
                "matricula", matricula);
    }

    public static List<MateriaRegistradacs> asynMateriasAnuladasExtraordin(String matricula, String anio, String termino) {
        return consultar(lista(MateriaRegistradacs.class), new ArrayList<MateriaRegistradacs>(), "asynMateriasAnuladasExtraordin",
                "matricula", matricula, "anio", anio, "termino", termino);
    }

    public static ArrayList<MateriaInf> materiasRegistradas(String matricula) {
        // Uses an ArrayList Type so the parsed value matches the declared ArrayList return type.
        return consultar(TypeToken.getParameterized(ArrayList.class, MateriaInf.class).getType(), new ArrayList<MateriaInf>(),
                "materiasRegistradas", "matricula", matricula);
    }

    public static ArrayList<Materia> materiasDisponibles(String matricula) {
        return consultar(TypeToken.getParameterized(ArrayList.class, Materia.class).getType(), new ArrayList<Materia>(),
                "materiasDisponibles", "matricula", matricula);
    }

    public static List<MateriaNovato> asynMateriasDisponiblesNovatos(String matricula) {
        return consultar(lista(MateriaNovato.class), new ArrayList<MateriaNovato>(), "asynMateriasDisponiblesNovatos", "matricula", matricula);
    }

    public static List<BuscarMateriaNombre> consultarBuscarMateriaNombre(String anio, String termino, String texto) {
        // llamar URL-encodes texto, so spaces and accents in a search pass through intact.
        return consultar(lista(BuscarMateriaNombre.class), new ArrayList<BuscarMateriaNombre>(), "consultarBuscarMateriaNombre",
                "anio", anio, "termino", termino, "texto", texto);
    }

    public static List<BuscarMateriaNombre> consultarBuscarMateriaNombre_causaNoDisp(String nombre) {
        // Searches only by nombre, with no period parameters.
        return consultar(lista(BuscarMateriaNombre.class), new ArrayList<BuscarMateriaNombre>(), "consultarBuscarMateriaNombre_causaNoDisp",
                "nombre", nombre);
    }

    public static List<Busquedamateriacomplementaria> consultarBuscarMateriaNombre_libreopcion(String matricula, String anio, String termino,
                                                                                               String texto) {
        // The same kind of search, filtered by matricula as well as period and text, and parsed
        // into Busquedamateriacomplementaria.
        return consultar(lista(Busquedamateriacomplementaria.class), new ArrayList<Busquedamateriacomplementaria>(),
                "consultarBuscarMateriaNombre_libreopcion", "matricula", matricula, "anio", anio, "termino", termino, "texto", texto);
    }

    //*************************** Calificaciones y horarios ***************************

    public static List<Calificacion> consultarCalificaciones(String anio, String termino, String matricula) {
        // Parameters go as anio, termino, matricula; an empty list covers both a student with no
        // grades and a failed call.
        return consultar(lista(Calificacion.class), new ArrayList<Calificacion>(), "consultarCalificaciones",
                "anio", anio, "termino", termino, "matricula", matricula);
    }

    public static List<MateriasPracticasRegistradas> consultarMateriasPracticasRegistradas(String matricula, String anio, String termino) {
        return consultar(lista(MateriasPracticasRegistradas.class), new ArrayList<MateriasPracticasRegistradas>(),
                "consultarMateriasPracticasRegistradas", "matricula", matricula, "anio", anio, "termino", termino);
    }

    //Devuelve el JSON de la lista de paralelos (ParaleloObj) de la materia, que los llamadores leen con Jackson
    public static String mostrarHorariosMaterias(String anio, String termino, String codMateria) {
        // Returned unparsed; a failure becomes the text "[]", so callers parse it as an empty
        // list.
        String json = llamar("mostrarHorariosMaterias", null, "anio", anio, "termino", termino, "codMateria", codMateria);
        return json == null ? "[]" : json;
    }

    public static HorarioClasesMateriasPractica consultarHorarioClasesMateriasPractica(String codMateria, String paralelo) {
        // Null when the request or the parsing fails.
        return consultar(HorarioClasesMateriasPractica.class, null, "consultarHorarioClasesMateriasPractica",
                "codMateria", codMateria, "paralelo", paralelo);
    }

    //*************************** Registro de materias ***************************

    public static String asynCalcularValorApagarMatricula(String matricula, String codMateria) {
        // An empty string on failure.
        return consultar(String.class, "", "asynCalcularValorApagarMatricula", "matricula", matricula, "codMateria", codMateria);
    }

    public static ResultadoRegistroOnline asyn_addRegistroMateria(String matricula, String codMateria, String paralelo, String paraleloPrac,
                                                                  String tipoRegistro) {
        // A plain registration carries no period type: tipoPeriodo stays null and is left out of
        // the body.
        return enviar("asyn_addRegistroMateria", solicitud(matricula, codMateria, paralelo, paraleloPrac, tipoRegistro, null));
    }

    public static ResultadoRegistroOnline asyn_AmpliacionRegistroMateria(String matricula, String codMateria, String paralelo, String paraleloPrac,
                                                                         String tipoRegistro, String tipoPeriodo, String codUnidad,
                                                                         String motivoSolicitud, String observacion, String tipo) {
        // Extension requests add unit, reason, observation and type to the common fields.
        RegistroMaterias registro = solicitud(matricula, codMateria, paralelo, paraleloPrac, tipoRegistro, tipoPeriodo);
        registro.setCod_unid(codUnidad);
        registro.setMotivosolicitud(motivoSolicitud);
        registro.setObservacion(observacion);
        registro.setTipo(tipo);
        return enviar("asyn_AmpliacionRegistroMateria", registro);
    }

    public static ResultadoRegistroOnline asyn_DeleteRegistroMateria(String matricula, String codMateria, String paralelo, String paraleloPrac,
                                                                     String tipoRegistro, String tipoPeriodo) {
        // A deletion sends the same fields as a registration plus tipoPeriodo.
        return enviar("asyn_DeleteRegistroMateria", solicitud(matricula, codMateria, paralelo, paraleloPrac, tipoRegistro, tipoPeriodo));
    }

    public static ElminarMateriaResultado asynVerificarRegExtraorElimanarExtraor(String matricula, String codMateria, String paralelo) {
        // Null on failure, unlike the POST methods, which always return an object.
        return consultar(ElminarMateriaResultado.class, null, "asynVerificarRegExtraorElimanarExtraor",
                "matricula", matricula, "codMateria", codMateria, "paralelo", paralelo);
    }

    public static ResultadoRegistroOnline asyn_registroNovatos(String matricula) {
        // Only the student code is set; every other field is left out of the body.
        return enviar("asyn_registroNovatos", solicitud(matricula, null, null, null, null, null));
    }

    //*************************** Solicitudes ***************************

    public static List<SolicitudListaEspera> consultarSolitudesListaEspera(String matricula) {
        // Null on failure, like the other request lists.
        return consultar(lista(SolicitudListaEspera.class), null, "consultarSolitudesListaEspera",
                "matricula", matricula);
    }

    public static List<SolicitudLibreOpcion> consultarSolitudesRegistro(String matricula) {
        return consultar(lista(SolicitudLibreOpcion.class), null, "consultarSolitudesRegistro",
                "matricula", matricula);
    }

    public static ResultadoRegistroOnline asyn_eliminarSolicitudesAmpliacion(String matricula, String codMateria, String tipoRegistro,
                                                                             String tipoPeriodo, String paraleloPract, String paraleloTeo) {
        // paraleloTeo comes last here but fills the theory slot in solicitud, and paraleloPract
        // fills the practice slot, so the argument order differs from the other request builders.
        return enviar("asyn_eliminarSolicitudesAmpliacion", solicitud(matricula, codMateria, paraleloTeo, paraleloPract, tipoRegistro, tipoPeriodo));
    }

    public static ResultadoRegistroOnline asyn_eliminarSolicitudesLibreOpcion(String matricula, String codMateria, String tipoRegistro,
                                                                              String tipoPeriodo) {
        // Both paralelos stay null and are omitted from the body.
        return enviar("asyn_eliminarSolicitudesLibreOpcion", solicitud(matricula, codMateria, null, null, tipoRegistro, tipoPeriodo));
    }
}
