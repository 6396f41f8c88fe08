/*
 * STAND-IN for the university's academic web service, the REST server that Académico ESPOL reads through
 * logica.LeerWebService. It is NOT part of the app: the real service can't be had, so tests and the start run this one in
 * the same JVM, on 127.0.0.1 and a free port. Its data is datos.json beside it on the classpath. Every answer is computed
 * from that data and from the request; what the POSTs change (devices, registrations, requests) lives in memory until
 * detener().
 *
 * Protocol (the one LeerWebService speaks): GET {base}/{metodo}?{parametro}={valor}&... for queries, POST {base}/{metodo}
 * with a JSON body (Registrodispositivo or RegistroMaterias) for changes; the answer is JSON with the field names of the
 * app's objetos classes. Also GET {base}/ and {base}/saac/wsandroid.asmx (the connectivity checks) and {base}/muro/ (the
 * wall page).
 */
package ec.edu.espol.servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class ServidorAcademico {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String SIN_FECHA = "0001-01-01T00:00:00";
    private static final String[] DIAS = {"Domingo", "Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado"};
    //java.sql.Time, que la app lee como "HH:mm:ss"
    private static final DateTimeFormatter HORA_SQL = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final Set<String> CAMBIOS = Set.of("VerificaRegistroDispositivo_verificacion", "asyn_addRegistroMateria",
            "asyn_AmpliacionRegistroMateria", "asyn_DeleteRegistroMateria", "asyn_registroNovatos",
            "asyn_eliminarSolicitudesAmpliacion", "asyn_eliminarSolicitudesLibreOpcion");
    private static final Object NO_EXISTE = new Object();

    private final Datos d;
    private LocalDate hoy;
    private LocalTime ahora;
    private HttpServer http;
    private int ultimaSolicitud = 900;
    private final Set<String> fallan = new HashSet<>();

    /** Loads a fresh copy of datos.json. */
    public ServidorAcademico() {
        try (Reader r = new InputStreamReader(ServidorAcademico.class.getResourceAsStream("datos.json"), StandardCharsets.UTF_8)) {
            d = GSON.fromJson(r, Datos.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        d.materias.forEach((cod, m) -> m.cod = cod);
        hoy = LocalDate.parse(d.servidor.fecha);
        ahora = LocalTime.parse(d.servidor.hora);
    }

    /** Starts the server on 127.0.0.1 and a free port; returns its base URL, e.g. http://127.0.0.1:43123 */
    public synchronized String iniciar() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::atender);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void detener() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The server's date ("yyyy-MM-dd") and time ("HH:mm"); the period flags and registration windows follow from them. */
    public synchronized void setFechaHora(String fecha, String hora) {
        hoy = LocalDate.parse(fecha);
        ahora = LocalTime.parse(hora);
    }

    /** The app version the server expects (data: "V2"). */
    public synchronized void setVersion(String version) {
        d.servidor.version = version;
    }

    /** Makes the server answer this method with an error 500, as a failing service does. */
    public synchronized void fallar(String metodo) {
        fallan.add(metodo);
    }

    //*************************** HTTP ***************************

    private void atender(HttpExchange ex) throws IOException {
        int codigo = 200;
        String tipo = "application/json; charset=utf-8";
        String texto;
        try {
            String ruta = ex.getRequestURI().getPath();
            if (ruta.equals("/") || ruta.equals("/saac/wsandroid.asmx")) {
                tipo = "text/plain; charset=utf-8";
                texto = "Servicio academico activo";
            } else if (ruta.equals("/muro") || ruta.equals("/muro/")) {
                tipo = "text/html; charset=utf-8";
                texto = muro();
            } else {
                String metodo = ruta.substring(1);
                boolean post = "POST".equals(ex.getRequestMethod());
                Object respuesta;
                if (post != CAMBIOS.contains(metodo)) {
                    respuesta = NO_EXISTE;
                } else {
                    JsonObject cuerpo = post ? GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class) : null;
                    synchronized (this) {
                        if (fallan.contains(metodo)) {
                            throw new IllegalStateException("falla del servicio: " + metodo);
                        }
                        respuesta = responder(metodo, parametros(ex.getRequestURI().getRawQuery()), cuerpo == null ? new JsonObject() : cuerpo);
                    }
                }
                if (respuesta == NO_EXISTE) {
                    codigo = 404;
                    texto = "\"metodo no encontrado: " + metodo + "\"";
                } else {
                    texto = GSON.toJson(respuesta);
                }
            }
        } catch (RuntimeException e) {
            codigo = 500;
            texto = GSON.toJson(String.valueOf(e));
        }
        byte[] bytes = texto.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(codigo, bytes.length);
        try (OutputStream salida = ex.getResponseBody()) {
            salida.write(bytes);
        }
    }

    private static Map<String, String> parametros(String query) {
        Map<String, String> q = new HashMap<>();
        if (query != null) {
            for (String par : query.split("&")) {
                int i = par.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(par.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private Object responder(String metodo, Map<String, String> q, JsonObject c) {
        Est e = porMatricula(q.get("matricula"));
        String anio = q.get("anio"), termino = q.get("termino");
        switch (metodo) {
            //----- Ingreso y dispositivo
            case "Autentificacion": {
                Est u = porUsuario(q.get("usuario"));
                return String.valueOf(u != null && u.clave.equals(q.get("password")));
            }
            case "wsInfoUsuario": {
                Est u = porUsuario(q.get("usuario"));
                return u == null ? null : mapa("id", "IDPROFESOR".equals(u.tipoId) ? u.perfil.get("identificacion").getAsString() : u.matricula, "tipoId", u.tipoId);
            }
            case "wsConsultaCodigoEstudiante": {
                Est u = porUsuario(q.get("usuario"));
                return u == null ? "" : u.matricula;
            }
            case "VerificaRegistroDispositivo_verificacion":
                return verificarDispositivo(c);
            case "VerificaRegistroDispositivo_sesion_iniciada": {
                Dispositivo disp = dispositivo(q.get("matricula"), q.get("codigo"));
                return resultado("VerificaRegistroDispositivo_sesion_iniciada",
                        disp == null ? "dispositivo no registrado" : disp.bloqueado ? "dispositivo bloqueado" : "dispositivo no bloqueado");
            }
            //----- Menu y perfil
            case "verificaciones_menu":
                return e == null ? null : mapa("versionActual", d.servidor.version, "permitirRegistro", e.permitirRegistro,
                        "esperiododeregistros", texto(en(d.periodo.ordinario) || en(d.periodo.extraordinario)),
                        "esnovato", texto(e.novato != null), "verifica_registro_novato", e.novato != null && e.matriculas.isEmpty() ? "False" : "True",
                        "es_periodo_ordinario", texto(en(d.periodo.ordinario)), "es_periodo_extraordinario", texto(en(d.periodo.extraordinario)));
            case "verificargraduado": {
                List<Object> lista = new ArrayList<>();
                if (e != null && e.graduado != null) {
                    JsonObject g = e.graduado.deepCopy();
                    g.addProperty("cod_estudiante", e.matricula);
                    lista.add(g);
                }
                return lista;
            }
            case "perfilEstudiante":
                return e == null ? null : mapa("numeroMatricula", e.matricula, "cedula", e.perfil.get("identificacion").getAsString(),
                        "nombreCompleto", e.nombres + " " + e.apellidos, "email", e.perfil.get("email").getAsString(),
                        "gms", e.perfil.get("gms").getAsString(), "porcentajepagar", Math.round(e.perfil.get("factorinicial").getAsDouble() * 100) + "%",
                        "grupoEtnico", e.perfil.get("etnia").getAsString(), "sancion", e.aPrueba ? "A PRUEBA" : "NINGUNA",
                        "promedio", String.valueOf(promedioGeneral(e)), "carrera", d.carreras.get(e.carrera).nombre);
            case "imagen":
                return e == null ? null : e.foto;
            case "mostrarWSPerfil":
                return e == null ? null : perfil(e);
            case "deudaValor":
            case "deudaNoValor": {
                List<JsonObject> lista = new ArrayList<>();
                for (JsonObject deuda : e == null ? List.<JsonObject>of() : metodo.equals("deudaValor") ? e.deudas : e.deudasNoValor) {
                    JsonObject copia = deuda.deepCopy();
                    copia.addProperty("NumMatricula", e.matricula);
                    lista.add(copia);
                }
                return lista;
            }
            case "historial":
                return e == null ? null : historial(e);
            case "asynListPasantiasEstudiante":
                return e == null ? List.of() : e.actividades;
            //----- Periodos y verificaciones
            case "verificaciones_registros":
                return e == null ? null : verificacionesRegistros(e);
            case "verificaciones_materias_registradas":
                return mapa("es_periodo_ordinario", texto(en(d.periodo.ordinario)), "es_periodo_extraordinario", texto(en(d.periodo.extraordinario)),
                        "es_periodo_eliminacion", texto(en(d.periodo.eliminacion)), "periodoactual", periodo());
            case "verificaciones_fecha_registrosNovato":
                return e != null && e.novato != null && en(d.periodo.novatos);
            case "mostrarPeriodoActual":
            case "periodoActual":
                return periodo();
            case "mostrarFechaActualSistema":
                return fechaActual();
            //----- Materias
            case "mostrarMateriasDisponiblesRegistro":
                return e == null ? List.of() : disponibles(e);
            case "mostrarMateriasDisponiblesRegistroConItinera": {
                if (e == null) {
                    return null;
                }
                List<Object> itinerario = new ArrayList<>();
                for (Materia m : materiasDisponibles(e)) {
                    if (m.itinerario != null) {
                        itinerario.add(mapa("programa", m.programa, "itinerario", m.itinerario, "estado_mat_disp", "D",
                                "cod_unidadestudiante", e.carrera, "cod_materia_acad", m.cod));
                    }
                }
                return mapa("listaMateriasDisponibles", disponibles(e), "listaItinirario", itinerario);
            }
            case "mostrarMateriasRegistradasOnlineRegistro": {
                List<Object> lista = new ArrayList<>();
                for (Reg r : e == null ? List.<Reg>of() : e.matriculas) {
                    lista.add(materiaRegistrada(e, r, false));
                    if (r.practica != null) {
                        lista.add(materiaRegistrada(e, r, true));
                    }
                }
                return lista;
            }
            case "asynMateriasAnuladasExtraordin":
                return e == null || !esActual(anio, termino) ? List.of() : e.anuladas;
            case "materiasRegistradas":
            case "materiasDisponibles": {
                List<Object> lista = new ArrayList<>();
                if (e != null) {
                    for (Materia m : metodo.equals("materiasRegistradas") ? registradas(e) : materiasDisponibles(e)) {
                        lista.add(mapa("codigoMateria", m.cod, "vezTomada", String.valueOf(vez(e, m.cod)), "numeroCreditos", String.valueOf(m.creditos),
                                "nombreMateria", m.nombre, "tipoCredito", m.credito));
                    }
                }
                return lista;
            }
            case "asynMateriasDisponiblesNovatos": {
                List<Object> lista = new ArrayList<>();
                if (e != null && e.novato != null) {
                    for (Reg r : e.novato.materias) {
                        Materia m = d.materias.get(r.cod);
                        if (registro(e, r.cod) == null) {
                            lista.add(mapa("idgrupocarrera", e.novato.grupo, "idmateria", m.idmateria, "nrogrupo", e.novato.grupo, "idunidad", m.idunidad,
                                    "nombremateria", m.nombre, "codigomateria", m.cod, "codmateriapract", r.practica == null ? "" : m.cod, "clasifmateria", m.credito));
                        }
                    }
                }
                return lista;
            }
            case "consultarBuscarMateriaNombre":
                return esActual(anio, termino) ? buscar(q.get("texto"), m -> true) : List.of();
            case "consultarBuscarMateriaNombre_causaNoDisp":
                return buscar(q.get("nombre"), m -> true);
            case "consultarBuscarMateriaNombre_libreopcion": {
                List<Object> lista = new ArrayList<>();
                if (e != null && esActual(anio, termino)) {
                    for (Materia m : encontrar(q.get("texto"), x -> x.complementaria && !aprobada(e, x.cod) && registro(e, x.cod) == null)) {
                        lista.add(mapa("codigomateria", m.cod, "nombre", m.nombre, "numcreditos", String.valueOf(m.creditos), "tipomateria", tipoMateria(m),
                                "idunidad", m.idunidad, "codunidad", m.codunidad, "numhorasteoricas", m.horasT, "numhoraspracticas", m.horasP,
                                "listaParalelos", paralelos(m), "listaMateriasPracticas", practicas(m)));
                    }
                }
                return lista;
            }
            //----- Calificaciones y horarios
            case "consultarCalificaciones":
                return e == null ? List.of() : calificaciones(e, anio, termino);
            case "consultarMateriasPracticasRegistradas":
                return e == null ? List.of() : practicasRegistradas(e, anio, termino);
            case "mostrarHorariosMaterias": {
                Materia m = d.materias.get(sinEspacios(q.get("codMateria")));
                return m == null || !esActual(anio, termino) ? List.of() : paralelos(m);
            }
            case "consultarHorarioClasesMateriasPractica": {
                Materia m = d.materias.get(sinEspacios(q.get("codMateria")));
                Paralelo p = m == null ? null : buscarParalelo(m.practicas, numero(q.get("paralelo")));
                return p == null ? null : mapa("cod_materia_acad", m.cod, "num_dia", p.clase.dia, "hora_inicial", p.clase.inicio,
                        "hora_final", p.clase.fin, "cod_aula", p.clase.aula, "paralelo", p.paralelo);
            }
            //----- Registro de materias
            case "asynCalcularValorApagarMatricula": {
                Materia m = d.materias.get(sinEspacios(q.get("codMateria")));
                DecimalFormat formato = new DecimalFormat("$ 0.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
                DecimalFormatSymbols simbolos = formato.getDecimalFormatSymbols();
                simbolos.setDecimalSeparator(',');
                formato.setDecimalFormatSymbols(simbolos);
                return formato.format(e == null || m == null ? 0 : m.creditos * e.costoCredito);
            }
            case "asyn_addRegistroMateria":
                return registrar(c);
            case "asyn_AmpliacionRegistroMateria":
                return solicitar(c);
            case "asyn_DeleteRegistroMateria":
                return eliminar(c);
            case "asynVerificarRegExtraorElimanarExtraor": {
                Reg r = e == null ? null : registro(e, sinEspacios(q.get("codMateria")));
                int paralelo = numero(q.get("paralelo"));
                if (r == null || (r.paralelo != paralelo && !Objects.equals(r.practica, paralelo))) {
                    return null;
                }
                boolean extraordinario = en(d.periodo.extraordinario);
                //Lo que la eliminacion hara con ese paralelo: solo la practica, la teoria con su practica, o la materia
                String pregunta = r.paralelo != paralelo ? "Se eliminará solo el paralelo práctico; la materia teórica sigue registrada. ¿Desea eliminarlo?"
                        : r.practica != null ? "Se eliminará también su paralelo práctico " + r.practica + ". ¿Desea eliminar la materia registrada?"
                        : extraordinario ? "¿Desea eliminarla?" : "¿Desea eliminar la materia registrada?";
                return mapa("verificacionRegExtraorEliminarExtraor", texto(extraordinario), "mensaje", (extraordinario
                        ? "Está en el periodo extraordinario: la materia constará como anulada y el valor pagado no se devuelve. " : "") + pregunta);
            }
            case "asyn_registroNovatos":
                return registrarNovato(c);
            //----- Solicitudes
            case "consultarSolitudesListaEspera":
            case "consultarSolitudesRegistro": {
                List<Object> lista = new ArrayList<>();
                boolean ampliacion = metodo.equals("consultarSolitudesListaEspera");
                for (Solicitud s : e == null ? List.<Solicitud>of() : ampliacion ? e.ampliaciones : e.solicitudesRegistro) {
                    Materia m = d.materias.get(s.cod);
                    Paralelo p = buscarParalelo(s.tipocurso.equals("G") ? m.practicas : m.paralelos, s.paralelo);
                    Map<String, Object> fila = mapa("anio", d.periodo.anio, "termino", d.periodo.termino, "cod_estudiante", e.matricula,
                            "cod_materia_acad", m.cod, "paralelo", String.valueOf(s.paralelo), "tipocurso", s.tipocurso, "estado", s.estado,
                            "idcurso", p.idcurso, "fecha_ing", s.fecha, "nombre", m.nombre);
                    if (ampliacion) {
                        fila.putAll(mapa("tipo", "T", "motivosolicitud", s.motivo, "motivorechazo", s.motivorechazo));
                    } else {
                        fila.putAll(mapa("idreglibreop", s.id, "cod_unidad", m.codunidad, "observacion", s.observacion, "motivoaprobacion", s.motivoaprobacion));
                    }
                    lista.add(fila);
                }
                return lista;
            }
            case "asyn_eliminarSolicitudesAmpliacion": {
                Est est = porMatricula(texto(c, "codestudiante"));
                String cod = sinEspacios(texto(c, "codmateria"));
                int teorico = numero(texto(c, "paraleloTeo")), practico = numero(texto(c, "paraleloPractico"));
                boolean quitada = est != null && est.ampliaciones.removeIf(s -> s.cod.equals(cod)
                        && s.paralelo == (s.tipocurso.equals("G") ? practico : teorico));
                return resultado("EliminarRegListaEsperaExistente", quitada ? "" : "No existe la solicitud de ampliación");
            }
            case "asyn_eliminarSolicitudesLibreOpcion": {
                Est est = porMatricula(texto(c, "codestudiante"));
                String cod = sinEspacios(texto(c, "codmateria"));
                boolean quitada = est != null && est.solicitudesRegistro.removeIf(s -> s.cod.equals(cod));
                return resultado("EliminarRegMateriaLibreOpcion", quitada ? "Datos Eliminados" : "No existe la solicitud de registro");
            }
            default:
                return NO_EXISTE;
        }
    }

    //*************************** Dispositivos ***************************

    private Object verificarDispositivo(JsonObject c) {
        String matricula = texto(c, "codestudiante"), codigo = texto(c, "coddispositivo");
        Dispositivo disp = dispositivo(matricula, codigo);
        if ("verificacion_false".equals(texto(c, "opcion"))) { //el estudiante autoriza este dispositivo
            if (porMatricula(matricula) == null || codigo == null || codigo.isEmpty() || !"Si".equalsIgnoreCase(texto(c, "descripcionautorizacion"))) {
                return resultado("AddRegistroAutorizacionDisp", "No se pudo registrar el dispositivo");
            }
            if (disp != null && disp.bloqueado) {
                return resultado("AddRegistroAutorizacionDisp", "dispositivo bloqueado");
            }
            if (disp == null) {
                disp = new Dispositivo();
                disp.matricula = matricula;
                disp.codigo = codigo;
                disp.descripcion = texto(c, "descripciondispositivomovil");
                d.dispositivos.add(disp);
            }
        } else if (disp == null) {
            return resultado("VerificaRegistroDispositivo", "dispositivo no registrado");
        } else if (disp.bloqueado) {
            return resultado("VerificaRegistroDispositivo", "dispositivo bloqueado");
        }
        disp.ingresos.add(hoy + " " + ahora + " " + texto(c, "ipubicacionautorizacion"));
        return resultado("AddHistorialIngresoDispositivo", "Datos Guardados");
    }

    private Dispositivo dispositivo(String matricula, String codigo) {
        for (Dispositivo disp : d.dispositivos) {
            if (disp.matricula.equals(matricula) && disp.codigo.equals(codigo)) {
                return disp;
            }
        }
        return null;
    }

    //*************************** Registro, eliminacion y solicitudes ***************************

    private Object registrar(JsonObject c) {
        final String nombre = "AddRegistroMateria";
        Est e = porMatricula(texto(c, "codestudiante"));
        if (e == null) {
            return resultado(nombre, "Estudiante no encontrado");
        }
        if (e.aPrueba) {
            return resultado(nombre, "No se puede registrar, esta a prueba");
        }
        if (!registroAbierto(e)) {
            return resultado(nombre, "No es periodo de registro");
        }
        if (!verificaRegistro(e).equals("OK")) {
            return resultado(nombre, verificaRegistro(e));
        }
        Materia m = d.materias.get(sinEspacios(texto(c, "codmateria")));
        if (m == null || !d.carreras.get(e.carrera).materias.contains(m.cod)) {
            return resultado(nombre, "La materia no consta en su malla");
        }
        Object rechazo = revisar(e, m, c, nombre);
        if (rechazo != null) {
            return rechazo;
        }
        Paralelo teorico = buscarParalelo(m.paralelos, numero(texto(c, "paraleloTeo")));
        Paralelo practico = buscarParalelo(m.practicas, numero(texto(c, "paraleloPractico")));
        if (cupo(teorico) < 1 || (practico != null && cupo(practico) < 1)) {
            return resultado(nombre, "El paralelo " + (cupo(teorico) < 1 ? teorico : practico).paralelo + " de " + m.nombre + " no tiene cupo");
        }
        Object cruce = cruces(e, m, teorico, practico);
        if (cruce != null) {
            return cruce;
        }
        int maximo = e.perfil.get("maxCreditosTomar").getAsInt();
        if (creditosTomados(e) + m.creditos > maximo) {
            return resultado(nombre, "Supera el máximo de " + maximo + " créditos que puede tomar");
        }
        Reg r = new Reg();
        r.cod = m.cod;
        r.paralelo = teorico.paralelo;
        r.practica = practico == null ? null : practico.paralelo;
        e.matriculas.add(r);
        teorico.registrados++;
        if (practico != null) {
            practico.registrados++;
        }
        return resultado(nombre, "Datos Guardados");
    }

    //Lo que registro y solicitud revisan igual: paralelos, que no la tenga ya, requisitos y co-requisitos
    private Object revisar(Est e, Materia m, JsonObject c, String nombre) {
        Paralelo teorico = buscarParalelo(m.paralelos, numero(texto(c, "paraleloTeo")));
        if (teorico == null) {
            return resultado(nombre, "El paralelo no existe");
        }
        if (!m.practicas.isEmpty()) {
            Paralelo practico = buscarParalelo(m.practicas, numero(texto(c, "paraleloPractico")));
            if (practico == null) {
                return resultado(nombre, "Debe escoger un paralelo práctico de " + m.nombre);
            }
            if (practico.padre != teorico.idcurso) {
                return resultado(nombre, "El paralelo práctico no pertenece al paralelo teórico");
            }
        }
        if (registro(e, m.cod) != null) {
            return resultado(nombre, "Ya está registrado en " + m.nombre);
        }
        if (aprobada(e, m.cod)) {
            return resultado(nombre, "Ya aprobó " + m.nombre);
        }
        List<Object> filas = new ArrayList<>();
        for (String requisito : m.requisitos) {
            if (!aprobada(e, requisito)) {
                filas.add(mapa("DESCRIPCION", "Debe aprobar el pre-requisito " + d.materias.get(requisito).nombre));
            }
        }
        for (String correquisito : m.correquisitos) {
            if (!aprobada(e, correquisito) && registro(e, correquisito) == null) {
                filas.add(mapa("DESCRIPCION", "Debe registrarse en el co-requisito " + d.materias.get(correquisito).nombre));
            }
        }
        return filas.isEmpty() ? null : resultado("VerificarEstadoAprueba", GSON.toJson(mapa("Table", filas)));
    }

    //Cruce de horas de clase o de examen con las materias registradas: primero el paralelo teorico, luego el practico
    private Object cruces(Est e, Materia m, Paralelo teorico, Paralelo practico) {
        List<Bloque> ocupados = new ArrayList<>();
        for (Reg r : e.matriculas) {
            Materia registrada = d.materias.get(r.cod);
            ocupados.addAll(bloques(registrada, buscarParalelo(registrada.paralelos, r.paralelo)));
            if (r.practica != null) {
                ocupados.addAll(bloques(registrada, buscarParalelo(registrada.practicas, r.practica)));
            }
        }
        for (Paralelo p : practico == null ? List.of(teorico) : List.of(teorico, practico)) {
            List<Object> filas = new ArrayList<>();
            List<Bloque> nuevos = bloques(m, p);
            for (Bloque b : ocupados) {
                if (nuevos.stream().anyMatch(b::cruza)) {
                    filas.add(mapa("IDCURSO", b.paralelo.idcurso, "CODIGOMATERIA", b.materia.cod, "PARALELO", String.valueOf(b.paralelo.paralelo),
                            "NOMBREMATERIA", b.materia.nombre, "TIPOHORARIO", b.fecha == null ? "Horario" : "Examen",
                            "NAMEDIA", DIAS[b.fecha == null ? b.dia : b.fecha.getDayOfWeek().getValue() % 7],
                            "FECHA", b.fecha == null ? "" : b.fecha.toString(), "HORAINICIO", b.inicio.toString(), "HORAFIN", b.fin.toString()));
                }
            }
            if (!filas.isEmpty()) {
                return resultado(p == teorico ? "VerificarCruceHorarios" : "VerificarCruceHorariosPract", GSON.toJson(mapa("Table", filas)));
            }
        }
        return null;
    }

    private static List<Bloque> bloques(Materia m, Paralelo p) {
        List<Bloque> bloques = new ArrayList<>();
        List<Horario> horarios = new ArrayList<>(p.clases);
        if (p.clase != null) {
            horarios.add(p.clase);
        }
        horarios.addAll(p.examenes);
        for (Horario h : horarios) {
            bloques.add(new Bloque(m, p, h.dia, h.fecha == null ? null : LocalDate.parse(h.fecha), LocalTime.parse(h.inicio), LocalTime.parse(h.fin)));
        }
        return bloques;
    }

    private Object eliminar(JsonObject c) {
        final String nombre = "EliminarMateriaRegistrada";
        Est e = porMatricula(texto(c, "codestudiante"));
        if (e == null) {
            return resultado("DeleteRegistroMateria", "estudiante no encontrado");
        }
        if (e.aPrueba) {
            return resultado(nombre, "No se puede registrar, esta a prueba");
        }
        if (!en(d.periodo.eliminacion)) {
            return resultado(nombre, "Se termino el periodo de registro");
        }
        String cod = sinEspacios(texto(c, "codmateria"));
        int paralelo = numero(texto(c, "paraleloTeo"));
        Reg r = registro(e, cod);
        if (r == null || (r.paralelo != paralelo && !Objects.equals(r.practica, paralelo))) {
            return resultado("DeleteRegistroMateria", "la materia no consta entre sus materias registradas en ese paralelo");
        }
        //La app manda PEXTRAOR (anulacion) o PNORMAL segun le dijo asynVerificarRegExtraorElimanarExtraor
        boolean anular = "PEXTRAOR".equals(texto(c, "tipoPeriodo"));
        if (anular != en(d.periodo.extraordinario)) {
            return resultado("DeleteRegistroMateria", "el tipo de periodo no corresponde al periodo actual");
        }
        Materia m = d.materias.get(cod);
        boolean soloPractica = r.paralelo != paralelo;
        if (!soloPractica) {
            List<Object> filas = new ArrayList<>();
            for (Reg otra : e.matriculas) {
                if (d.materias.get(otra.cod).correquisitos.contains(cod) && !aprobada(e, cod)) {
                    filas.add(mapa("DESCRIPCION", "Debe registrarse en el co-requisito " + m.nombre));
                }
            }
            if (!filas.isEmpty()) {
                return resultado("VerificarCorrequisitosAnular", GSON.toJson(mapa("Table", filas)));
            }
        }
        if (anular) {
            e.anuladas.add(materiaRegistrada(e, r, soloPractica));
        }
        if (r.practica != null) {
            buscarParalelo(m.practicas, r.practica).registrados--;
        }
        if (soloPractica) {
            r.practica = null;
        } else {
            buscarParalelo(m.paralelos, r.paralelo).registrados--;
            e.matriculas.remove(r);
        }
        return resultado(nombre, "OK");
    }

    //Solicitud de ampliacion (materia de su malla sin cupo) o de registro en una materia de libre opcion (formacion complementaria)
    private Object solicitar(JsonObject c) {
        Est e = porMatricula(texto(c, "codestudiante"));
        Materia m = d.materias.get(sinEspacios(texto(c, "codmateria")));
        boolean libre = m != null && m.complementaria;
        final String nombre = libre ? "AddRegMateriaLibreOpcion" : "VerificacionAmpliacionMateriaTeoricaPractica";
        String motivo = texto(c, "motivosolicitud") == null ? "" : texto(c, "motivosolicitud").trim();
        if (e == null) {
            return resultado(nombre, "Estudiante no encontrado");
        }
        if (e.aPrueba) {
            return resultado(nombre, "No se puede registrar, esta a prueba");
        }
        if (!en(d.periodo.ampliacion)) {
            return resultado(nombre, "No es periodo de ampliación");
        }
        if (m == null || (!libre && !d.carreras.get(e.carrera).materias.contains(m.cod))) {
            return resultado(nombre, "La materia no consta en su malla");
        }
        if (motivo.isEmpty() || motivo.length() > 200) {
            return resultado(nombre, "Debe ingresar el motivo de la solicitud (200 caracteres como máximo)");
        }
        List<Solicitud> solicitudes = libre ? e.solicitudesRegistro : e.ampliaciones;
        if (solicitudes.stream().anyMatch(s -> s.cod.equals(m.cod) && s.estado.equals("P"))) {
            return resultado(nombre, "Ya tiene una solicitud pendiente de " + m.nombre);
        }
        Object rechazo = revisar(e, m, c, nombre);
        if (rechazo != null) {
            return rechazo;
        }
        Paralelo teorico = buscarParalelo(m.paralelos, numero(texto(c, "paraleloTeo")));
        Paralelo practico = buscarParalelo(m.practicas, numero(texto(c, "paraleloPractico")));
        if (!libre && cupo(teorico) > 0 && (practico == null || cupo(practico) > 0)) {
            return resultado(nombre, "El paralelo tiene cupo: regístrese en línea");
        }
        Object cruce = cruces(e, m, teorico, practico);
        if (cruce != null) {
            return cruce;
        }
        for (Paralelo p : practico == null ? List.of(teorico) : List.of(teorico, practico)) {
            Solicitud s = new Solicitud();
            s.id = ++ultimaSolicitud;
            s.cod = m.cod;
            s.paralelo = p.paralelo;
            s.tipocurso = p == teorico ? "P" : "G";
            s.estado = "P";
            s.fecha = hoy + "T" + ahora + ":00";
            if (libre) {
                s.observacion = motivo;
            } else {
                s.motivo = motivo;
            }
            solicitudes.add(s);
        }
        return resultado(nombre, "Datos Guardados");
    }

    private Object registrarNovato(JsonObject c) {
        final String nombre = "AddRegistroNovatos";
        Est e = porMatricula(texto(c, "codestudiante"));
        if (e == null || e.novato == null) {
            return resultado(nombre, "No es estudiante de nuevo ingreso");
        }
        if (!en(d.periodo.novatos)) {
            return resultado(nombre, "No es periodo de registro");
        }
        if (!verificaRegistro(e).equals("OK")) {
            return resultado(nombre, verificaRegistro(e));
        }
        int registradas = 0;
        for (Reg asignada : e.novato.materias) {
            if (registro(e, asignada.cod) == null) {
                Materia m = d.materias.get(asignada.cod);
                buscarParalelo(m.paralelos, asignada.paralelo).registrados++;
                if (asignada.practica != null) {
                    buscarParalelo(m.practicas, asignada.practica).registrados++;
                }
                e.matriculas.add(asignada);
                registradas++;
            }
        }
        return resultado(nombre, registradas > 0 ? "exito" : "Ya registró las materias asignadas");
    }

    //*************************** Respuestas calculadas ***************************

    private JsonObject perfil(Est e) {
        JsonObject p = e.perfil.deepCopy();
        Carrera carrera = d.carreras.get(e.carrera);
        p.addProperty("codestudiante", e.matricula);
        p.addProperty("nombres", e.nombres);
        p.addProperty("apellidos", e.apellidos);
        p.addProperty("cod_carrera", e.carrera);
        p.addProperty("nombre_carrera", carrera.nombre);
        p.addProperty("cod_division", carrera.division);
        p.addProperty("creditosTomados", creditosTomados(e));
        p.addProperty("esRegular", creditosTomados(e) >= p.get("creditosregular").getAsInt());
        p.addProperty("esSancionado", e.aPrueba);
        p.addProperty("promedioGeneral", promedioGeneral(e));
        return p;
    }

    private Map<String, Object> historial(Est e) {
        List<Object> creditos = new ArrayList<>();
        for (String tipo : d.tiposCredito) {
            List<Object> materias = new ArrayList<>();
            int total = 0;
            for (Nota n : e.notas) {
                Materia m = d.materias.get(n.cod);
                if (m.credito.equals(tipo) && promedio(n) >= 60) {
                    materias.add(mapa("codigoMateria", m.cod, "vezTomada", String.valueOf(vezHasta(e, n)), "numeroCreditos", String.valueOf(m.creditos),
                            "nombreMateria", m.nombre, "tipoCredito", tipo));
                    total += m.creditos;
                }
            }
            if (!materias.isEmpty()) {
                creditos.add(mapa("nombreCredito", tipo, "listaMateriaCreditos", materias, "totalCreditos", String.valueOf(total)));
            }
        }
        return mapa("listaCreditos", creditos);
    }

    private Map<String, Object> verificacionesRegistros(Est e) {
        double promedio = promedioGeneral(e);
        List<Object> propios = new ArrayList<>(), generales = new ArrayList<>();
        for (Rango r : d.periodo.rangos) {
            Map<String, Object> rango = mapa("idregistrofecha", r.idregistrofecha, "idperiodo", d.periodo.idperiodo,
                    "dia", DIAS[LocalDate.parse(r.fecha).getDayOfWeek().getValue() % 7] + " " + r.fecha, "hora", r.horaini + " - " + r.horafin,
                    "tipo", r.tipo, "fecha", r.fecha, "horaini", r.horaini, "horafin", r.horafin, "lim_inferior", r.lim_inferior,
                    "lim_superior", r.lim_superior, "mensajeRango", r.mensajeRango, "fechaRegistro", r.fecha);
            generales.add(rango);
            if (r.incluye(promedio)) {
                Map<String, Object> propio = new LinkedHashMap<>(rango);
                propio.put("promedio_reg", (int) promedio);
                propios.add(propio);
            }
        }
        return mapa("rangos_registro_est", propios, "esperiododeampliacion", texto(en(d.periodo.ampliacion)),
                "esperiododeregistros", texto(en(d.periodo.ordinario) || en(d.periodo.extraordinario)), "verifica_registro", verificaRegistro(e),
                "mostrarperiodo", periodo(), "esperiodoextraordinario", texto(en(d.periodo.extraordinario)), "fecha_actual", fechaActual(),
                "rangos_registro_general", generales);
    }

    //Materias de su malla que aun no aprueba y que se dictan en el periodo, ordenadas por tipo de credito y nombre
    private List<Materia> materiasDisponibles(Est e) {
        List<Materia> lista = new ArrayList<>();
        for (String cod : d.carreras.get(e.carrera).materias) {
            Materia m = d.materias.get(cod);
            if (!m.paralelos.isEmpty() && !aprobada(e, cod)) {
                lista.add(m);
            }
        }
        lista.sort(Comparator.<Materia>comparingInt(m -> d.tiposCredito.indexOf(m.credito)).thenComparing(m -> normal(m.nombre)));
        return lista;
    }

    private List<Object> disponibles(Est e) {
        List<Object> lista = new ArrayList<>();
        Carrera carrera = d.carreras.get(e.carrera);
        for (Materia m : materiasDisponibles(e)) {
            lista.add(mapa("cod_estudiante", e.matricula, "cod_division", carrera.division, "cod_carrera", e.carrera, "codunidad", m.codunidad,
                    "idunidad", m.idunidad, "cod_materia_acad", m.cod, "nombre_materia", m.nombre, "estado_mat_disp", "D", "nombreCredito", m.credito,
                    "vez_tomada", vez(e, m.cod), "numcreditos", m.creditos, "idtipocredito", d.tiposCredito.indexOf(m.credito) + 1,
                    "materia", m.nombre, "listaParalelos", paralelos(m), "listaMateriasPracticas", practicas(m)));
        }
        return lista;
    }

    private List<Materia> registradas(Est e) {
        List<Materia> lista = new ArrayList<>();
        e.matriculas.forEach(r -> lista.add(d.materias.get(r.cod)));
        return lista;
    }

    private Map<String, Object> materiaRegistrada(Est e, Reg r, boolean practica) {
        Materia m = d.materias.get(r.cod);
        int paralelo = practica ? r.practica : r.paralelo;
        return mapa("cod_materia_acad", m.cod, "paralelo", paralelo,
                "idcurso", buscarParalelo(practica ? m.practicas : m.paralelos, paralelo).idcurso, "nombre_materia", m.nombre,
                "tipocurso", practica ? "G" : "P", "numcreditos", (double) m.creditos, "numcreditost", m.creditos, "vez_tomada", vez(e, m.cod));
    }

    private List<Object> calificaciones(Est e, String anio, String termino) {
        List<Object> lista = new ArrayList<>();
        if (esActual(anio, termino)) {
            for (Reg r : e.matriculas) {
                Materia m = d.materias.get(r.cod);
                lista.add(calificacion(e, m, anio, termino, r.paralelo, 0, 0, 0, 0, 0.0, "&nbsp;", vez(e, m.cod), r.practica != null));
            }
        }
        for (Nota n : e.notas) {
            if (n.anio.equals(anio) && n.termino.equals(termino)) {
                lista.add(calificacion(e, d.materias.get(n.cod), anio, termino, n.paralelo, n.n1, n.n2, n.practica == null ? 0 : n.practica.nota, n.mej,
                        promedio(n), promedio(n) >= 60 ? "AP" : "RP", vezHasta(e, n), n.practica != null));
            }
        }
        return lista;
    }

    private Map<String, Object> calificacion(Est e, Materia m, String anio, String termino, int paralelo, int n1, int n2, int practica, int mejoramiento,
                                             double promedio, String estado, int vez, boolean conPractica) {
        return mapa("termino", termino, "anio", anio, "cod_materia_acad", m.cod, "nombreMateria", m.nombre, "paralelo", String.valueOf(paralelo),
                "nota1_t", n1, "nota2_t", n2, "nota2_p", practica, "mejoramiento", mejoramiento, "promedio", promedio, "estado_mat_tomada", estado,
                "cod_estudiante", e.matricula, "cod_carrera", e.carrera, "idcurso", 0, "vez_tomada", vez,
                "porcTeorico", conPractica ? "70" : "100", "porcPractico", conPractica ? "30" : "0");
    }

    private List<Object> practicasRegistradas(Est e, String anio, String termino) {
        List<Object> lista = new ArrayList<>();
        if (esActual(anio, termino)) {
            for (Reg r : e.matriculas) {
                if (r.practica != null) {
                    Materia m = d.materias.get(r.cod);
                    Paralelo p = buscarParalelo(m.practicas, r.practica);
                    Map<String, Object> fila = practicaRegistrada(e, m, anio, termino, p.paralelo, p.profesor, 0, "&nbsp;", vez(e, m.cod));
                    String[][] examenes = {{"1", "fecha_exam1", "horainicioparcial", "horafinparcial"}, {"2", "fecha_exam2", "horainiciofinal", "horafinfinal"},
                            {"M", "fecha_mejoram", "horainiciomejor", "horafinmejor"}};
                    for (String[] x : examenes) {
                        Horario h = examen(p, x[0]);
                        fila.put(x[1], h == null ? SIN_FECHA : h.fecha + "T00:00:00");
                        if (h != null) {
                            fila.put(x[2], LocalTime.parse(h.inicio).format(HORA_SQL));
                            fila.put(x[3], LocalTime.parse(h.fin).format(HORA_SQL));
                        }
                    }
                    lista.add(fila);
                }
            }
        }
        for (Nota n : e.notas) {
            if (n.anio.equals(anio) && n.termino.equals(termino) && n.practica != null) {
                Map<String, Object> fila = practicaRegistrada(e, d.materias.get(n.cod), anio, termino, n.practica.paralelo, n.practica.profesor,
                        n.practica.nota, n.practica.nota >= 60 ? "AP" : "RP", vezHasta(e, n));
                fila.putAll(mapa("fecha_exam1", SIN_FECHA, "fecha_exam2", SIN_FECHA, "fecha_mejoram", SIN_FECHA));
                lista.add(fila);
            }
        }
        return lista;
    }

    private Map<String, Object> practicaRegistrada(Est e, Materia m, String anio, String termino, int paralelo, String profesor, double promedio,
                                                   String estado, int vez) {
        return mapa("anio", anio, "termino", termino, "cod_materia_acad", m.cod, "paralelo", String.valueOf(paralelo), "cod_estudiante", e.matricula,
                "cod_materia_teoric", m.cod, "vez_tomada", vez, "nombre_materia", m.nombre, "nombre_profesor", profesor, "promedio", promedio,
                "estado_mat_tomada", estado, "porcTeorico", "70", "porcPractico", "30");
    }

    //Paralelos teoricos (ParaleloObj): los mismos nombres sirven a Gson (campos) y a Jackson (@JsonProperty)
    private List<Object> paralelos(Materia m) {
        List<Object> lista = new ArrayList<>();
        for (Paralelo p : m.paralelos) {
            List<Object> clases = new ArrayList<>(), examenes = new ArrayList<>();
            p.clases.forEach(h -> clases.add(horario(h)));
            p.examenes.stream().sorted(Comparator.comparingInt(h -> "12M".indexOf(h.examen))).forEach(h -> examenes.add(horario(h)));
            lista.add(mapa("anio", d.periodo.anio, "termino", d.periodo.termino, "nombre_profesor", p.profesor, "ValorPreRegistro", 0,
                    "idcurso", p.idcurso, "paralelo", p.paralelo, "idmateria", m.idmateria, "idunidad", m.idunidad, "capacidad", p.capacidad,
                    "numregistrados", p.registrados, "cupo_disponible", cupo(p), "numhorasteoricas", m.horasT, "numhoraspracticas", m.horasP,
                    "esdictadoingles", m.codunidad.equals("CELEX") ? "S" : "N", "automatico", "N", "idbloque", 0, "cod_materia_acad", m.cod,
                    "nombre_materia", m.nombre, "tipomateria", tipoMateria(m), "listaHorarioExamenes", examenes, "listaHorarioClases", clases));
        }
        return lista;
    }

    //HorariosEstudiante: una clase (dia 1 = lunes) o un examen (fecha "yyyy-MM-ddT00:00:00")
    private static Map<String, Object> horario(Horario h) {
        LocalDate fecha = h.fecha == null ? null : LocalDate.parse(h.fecha);
        return mapa("fecha", fecha == null ? null : fecha + "T00:00:00", "aula", h.aula, "examen", h.examen,
                "bloque", h.bloque, "campus", h.campus, "idaula", 0, "bloquecampus", h.bloque + " - " + h.campus, "horainicio", h.inicio,
                "horafin", h.fin, "dia", fecha == null ? h.dia : fecha.getDayOfWeek().getValue() % 7);
    }

    //Paralelos practicos (MateriaPractica)
    private List<Object> practicas(Materia m) {
        List<Object> lista = new ArrayList<>();
        for (Paralelo p : m.practicas) {
            Map<String, Object> fila = mapa("cod_materia_acad", m.cod, "paralelo", p.paralelo, "nombre_materia", m.nombre, "nombre_profesor", p.profesor,
                    "capacidad", p.capacidad, "numregistrados", p.registrados, "cupo_disponible", cupo(p), "anio", d.periodo.anio,
                    "termino", d.periodo.termino, "habilitarsol", "S", "tiporegistro", "P", "idcurso", p.idcurso, "numhorasteoricas", m.horasT,
                    "idcursopadre", p.padre, "numhoraspracticas", m.horasP,
                    "horarioPracticaClase", mapa("cod_aula", p.clase.aula, "cod_materia_acad", m.cod, "hora_final", p.clase.fin,
                            "hora_inicial", p.clase.inicio, "num_dia", p.clase.dia, "paralelo", p.paralelo));
            String[][] examenes = {{"1", "fecha_exam1", "horainicioparcial", "horafinparcial"}, {"2", "fecha_exam2", "horainiciofinal", "horafinfinal"},
                    {"M", "fecha_mejoram", "horainiciomejor", "horafinmejor"}};
            for (String[] x : examenes) {
                Horario h = examen(p, x[0]);
                fila.put(x[1], h == null ? SIN_FECHA : h.fecha + "T00:00:00");
                if (h != null) {
                    fila.put(x[2], h.inicio);
                    fila.put(x[3], h.fin);
                }
            }
            lista.add(fila);
        }
        return lista;
    }

    //Busqueda por nombre (sin distinguir mayusculas ni tildes) entre las materias que se dictan en el periodo
    private List<Materia> encontrar(String texto, Predicate<Materia> filtro) {
        List<Materia> lista = new ArrayList<>();
        String buscado = texto == null ? "" : normal(texto).trim();
        if (!buscado.isEmpty()) {
            for (Materia m : d.materias.values()) {
                if (!m.paralelos.isEmpty() && normal(m.nombre).contains(buscado) && filtro.test(m)) {
                    lista.add(m);
                }
            }
        }
        lista.sort(Comparator.comparing(m -> normal(m.nombre)));
        return lista;
    }

    private List<Object> buscar(String texto, Predicate<Materia> filtro) {
        List<Object> lista = new ArrayList<>();
        for (Materia m : encontrar(texto, filtro)) {
            lista.add(mapa("idmateria", m.idmateria, "idtipocredito", d.tiposCredito.indexOf(m.credito) + 1, "idunidad", m.idunidad,
                    "codunidad", m.codunidad, "codigomateria", m.cod, "codmateriapract", m.practicas.isEmpty() ? "" : m.cod, "nombre", m.nombre,
                    "nombrecompleto", m.nombre, "tipomateria", tipoMateria(m), "numhoras", m.horasT + m.horasP, "tipo", m.credito,
                    "clasifmateria", m.credito, "materia", m.nombre, "listaParalelos", paralelos(m), "listaMateriasPracticas", practicas(m),
                    "numcreditos", m.creditos, "numhorasteoricas", m.horasT, "numhoraspracticas", m.horasP));
        }
        return lista;
    }

    private Map<String, Object> periodo() {
        return mapa("idperiodo", d.periodo.idperiodo, "fechainiregistro", d.periodo.ordinario[0], "fechafinregistro", d.periodo.ordinario[1],
                "anio", d.periodo.anio, "termino", d.periodo.termino);
    }

    private Map<String, Object> fechaActual() {
        return mapa("anioActual", String.valueOf(hoy.getYear()), "mesActual", String.format("%02d", hoy.getMonthValue()),
                "diaActual", String.format("%02d", hoy.getDayOfMonth()), "horaActual", ahora.toString());
    }

    private String muro() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Muro ESPOL</title></head><body><h1>Noticias</h1>");
        for (Noticia n : d.muro) {
            html.append("<article><h2>").append(html(n.titulo)).append("</h2><p><small>").append(n.fecha).append("</small></p><p>")
                    .append(html(n.texto)).append("</p></article>");
        }
        return html.append("</body></html>").toString();
    }

    //*************************** Reglas ***************************

    //El estudiante puede registrarse ahora: en los dias de registro por promedio, dentro de su ventana REGISTRO o REGISTRO ADICIONAL;
    //fuera de ellos, en el periodo ordinario o extraordinario
    private boolean registroAbierto(Est e) {
        LocalDate primero = LocalDate.MAX, ultimo = LocalDate.MIN;
        for (Rango r : d.periodo.rangos) {
            LocalDate f = LocalDate.parse(r.fecha);
            primero = f.isBefore(primero) ? f : primero;
            ultimo = f.isAfter(ultimo) ? f : ultimo;
        }
        if (hoy.isBefore(primero) || hoy.isAfter(ultimo)) {
            return en(d.periodo.ordinario) || en(d.periodo.extraordinario);
        }
        double promedio = promedioGeneral(e);
        for (Rango r : d.periodo.rangos) {
            if (r.tipo.startsWith("REGISTRO") && r.incluye(promedio) && hoy.equals(LocalDate.parse(r.fecha))
                    && !ahora.isBefore(LocalTime.parse(r.horaini)) && !ahora.isAfter(LocalTime.parse(r.horafin))) {
                return true;
            }
        }
        return false;
    }

    //"OK", o por que no puede registrarse: deudas de periodos anteriores
    private String verificaRegistro(Est e) {
        String actual = d.periodo.anio + d.periodo.termino;
        for (JsonObject deuda : e.deudas) {
            if ((deuda.get("anio").getAsString() + deuda.get("termino").getAsString()).compareTo(actual) < 0) {
                return "Tiene valores pendientes de pago de períodos anteriores";
            }
        }
        return "OK";
    }

    private boolean en(String[] periodo) {
        return periodo != null && !hoy.isBefore(LocalDate.parse(periodo[0])) && !hoy.isAfter(LocalDate.parse(periodo[1]));
    }

    private boolean esActual(String anio, String termino) {
        return d.periodo.anio.equals(anio) && d.periodo.termino.equals(termino);
    }

    //Promedio de la materia: el mejoramiento reemplaza la nota mas baja; con practica, 70 % teoria y 30 % practica
    private static double promedio(Nota n) {
        double teoria = (Math.max(n.n1, n.n2) + Math.max(Math.min(n.n1, n.n2), n.mej)) / 2.0;
        return redondear(n.practica == null ? teoria : teoria * 0.7 + n.practica.nota * 0.3);
    }

    //Promedio general: promedio de las materias aprobadas, ponderado por creditos
    private double promedioGeneral(Est e) {
        double suma = 0;
        int creditos = 0;
        for (Nota n : e.notas) {
            if (promedio(n) >= 60) {
                suma += promedio(n) * d.materias.get(n.cod).creditos;
                creditos += d.materias.get(n.cod).creditos;
            }
        }
        return creditos == 0 ? 0 : redondear(suma / creditos);
    }

    private boolean aprobada(Est e, String cod) {
        return e.notas.stream().anyMatch(n -> n.cod.equals(cod) && promedio(n) >= 60);
    }

    //Vez que toma la materia en el periodo actual
    private static int vez(Est e, String cod) {
        return (int) e.notas.stream().filter(n -> n.cod.equals(cod)).count() + 1;
    }

    //Vez que tomaba la materia en el periodo de esa nota
    private static int vezHasta(Est e, Nota nota) {
        return (int) e.notas.stream().filter(n -> n.cod.equals(nota.cod) && (n.anio + n.termino).compareTo(nota.anio + nota.termino) <= 0).count();
    }

    private int creditosTomados(Est e) {
        return e.matriculas.stream().mapToInt(r -> d.materias.get(r.cod).creditos).sum();
    }

    private static Reg registro(Est e, String cod) {
        return e.matriculas.stream().filter(r -> r.cod.equals(cod)).findFirst().orElse(null);
    }

    private static Paralelo buscarParalelo(List<Paralelo> paralelos, int numero) {
        return paralelos.stream().filter(p -> p.paralelo == numero).findFirst().orElse(null);
    }

    private static Horario examen(Paralelo p, String tipo) {
        return p.examenes.stream().filter(h -> h.examen.equals(tipo)).findFirst().orElse(null);
    }

    private static int cupo(Paralelo p) {
        return Math.max(0, p.capacidad - p.registrados);
    }

    private static String tipoMateria(Materia m) {
        return m.practicas.isEmpty() ? "T" : "TP";
    }

    private Est porMatricula(String matricula) {
        return d.estudiantes.stream().filter(e -> e.matricula.equals(sinEspacios(matricula))).findFirst().orElse(null);
    }

    //Usuario ESPOL, sin "@espol.edu.ec"
    private Est porUsuario(String usuario) {
        String u = usuario == null ? "" : usuario.trim().toLowerCase(Locale.ROOT).replace("@espol.edu.ec", "");
        return d.estudiantes.stream().filter(e -> e.usuario.equals(u)).findFirst().orElse(null);
    }

    //*************************** Utilidades ***************************

    private static Map<String, Object> resultado(String nombre, String resultado) {
        return mapa("nombreResultado", nombre, "resultado", resultado);
    }

    private static Map<String, Object> mapa(Object... claveValor) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < claveValor.length; i += 2) {
            m.put((String) claveValor[i], claveValor[i + 1]);
        }
        return m;
    }

    private static String texto(boolean valor) {
        return String.valueOf(valor);
    }

    private static String texto(JsonObject o, String campo) {
        JsonElement v = o.get(campo);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static int numero(String texto) {
        try {
            return Integer.parseInt(sinEspacios(texto));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String sinEspacios(String texto) {
        return texto == null ? "" : texto.replaceAll("\\s+", "");
    }

    private static String normal(String texto) {
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static double redondear(double valor) {
        return Math.round(valor * 100) / 100.0;
    }

    private static String html(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    //*************************** Datos (datos.json) ***************************

    static class Datos {
        Servidor servidor;
        PeriodoDatos periodo;
        List<String> tiposCredito;
        Map<String, Carrera> carreras;
        Map<String, Materia> materias;
        List<Est> estudiantes;
        List<Dispositivo> dispositivos = new ArrayList<>();
        List<Noticia> muro = new ArrayList<>();
    }

    static class Servidor {
        String fecha, hora, version;
    }

    static class PeriodoDatos {
        int idperiodo;
        String anio, termino;
        String[] ordinario, extraordinario, ampliacion, eliminacion, novatos;
        List<Rango> rangos;
    }

    static class Rango {
        int idregistrofecha, lim_inferior, lim_superior;
        String tipo, fecha, horaini, horafin, mensajeRango;

        boolean incluye(double promedio) {
            return promedio >= lim_inferior && (promedio < lim_superior || lim_superior >= 100);
        }
    }

    static class Carrera {
        String nombre, division;
        List<String> materias;
    }

    static class Materia {
        transient String cod;
        int idmateria, idunidad, creditos, horasT, horasP;
        String nombre, credito, codunidad, programa, itinerario;
        boolean complementaria;
        List<String> requisitos = new ArrayList<>(), correquisitos = new ArrayList<>();
        List<Paralelo> paralelos = new ArrayList<>(), practicas = new ArrayList<>();
    }

    //Paralelo teorico (clases) o practico (clase y padre = idcurso del teorico)
    static class Paralelo {
        int paralelo, idcurso, padre, capacidad, registrados;
        String profesor;
        List<Horario> clases = new ArrayList<>(), examenes = new ArrayList<>();
        Horario clase;
    }

    static class Horario {
        int dia;
        String examen, fecha, inicio, fin, aula, bloque, campus;
    }

    static class Est {
        String usuario, clave, matricula, tipoId, nombres, apellidos, carrera, foto;
        JsonObject perfil, graduado;
        double costoCredito;
        boolean permitirRegistro, aPrueba;
        Novato novato;
        List<JsonObject> deudas = new ArrayList<>(), deudasNoValor = new ArrayList<>(), actividades = new ArrayList<>();
        List<Nota> notas = new ArrayList<>();
        List<Reg> matriculas = new ArrayList<>();
        List<Solicitud> ampliaciones = new ArrayList<>(), solicitudesRegistro = new ArrayList<>();
        List<Map<String, Object>> anuladas = new ArrayList<>();
    }

    static class Nota {
        String anio, termino, cod;
        int paralelo, n1, n2, mej;
        NotaPractica practica;
    }

    static class NotaPractica {
        int paralelo, nota;
        String profesor;
    }

    //Materia registrada en el periodo actual (o asignada a un novato)
    static class Reg {
        String cod;
        int paralelo;
        Integer practica;
    }

    static class Novato {
        int grupo;
        List<Reg> materias;
    }

    static class Solicitud {
        int id, paralelo;
        String cod, tipocurso, motivo, observacion, estado, motivorechazo, motivoaprobacion, fecha;
    }

    static class Dispositivo {
        String matricula, codigo, descripcion;
        boolean bloqueado;
        List<String> ingresos = new ArrayList<>();
    }

    static class Noticia {
        String fecha, titulo, texto;
    }

    //Hora de clase (dia) o de examen (fecha) de un paralelo
    static class Bloque {
        final Materia materia;
        final Paralelo paralelo;
        final int dia;
        final LocalDate fecha;
        final LocalTime inicio, fin;

        Bloque(Materia materia, Paralelo paralelo, int dia, LocalDate fecha, LocalTime inicio, LocalTime fin) {
            this.materia = materia;
            this.paralelo = paralelo;
            this.dia = dia;
            this.fecha = fecha;
            this.inicio = inicio;
            this.fin = fin;
        }

        boolean cruza(Bloque otro) {
            boolean mismoDia = fecha == null ? otro.fecha == null && dia == otro.dia : fecha.equals(otro.fecha);
            return mismoDia && inicio.isBefore(otro.fin) && otro.inicio.isBefore(fin);
        }
    }
}
