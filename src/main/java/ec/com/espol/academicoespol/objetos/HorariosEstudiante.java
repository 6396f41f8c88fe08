/*
 * Holds one schedule row as mutable state: strings fecha, aula, examen, bloque, campus and
 * bloquecampus, the int idaula, the strings horainicio and horafin, and the int dia. It is built
 * either with the ten-argument constructor, which sets every field, or with the no-argument
 * constructor and setters. No method parses, checks or converts any value.
 */
package ec.com.espol.academicoespol.objetos;

public class HorariosEstudiante {
    private String fecha;
    private String aula;
    private String examen;
    private String bloque;
    private String campus;
    private int idaula;
    private String bloquecampus;
    /**
     * Unlike the hour and minute ints in HorarioExamenes, start and end times here are plain
     * strings, so their format is whatever the caller supplies and no order between them is
     * checked.
     */
    private String horainicio;
    private String horafin;
    /**
     * Stored as an int with no range check; the no-argument constructor leaves it 0, which cannot
     * be told apart from a stored 0.
     */
    private int dia;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getAula() {
        return aula;
    }

    public void setAula(String aula) {
        this.aula = aula;
    }

    public String getExamen() {
        return examen;
    }

    public void setExamen(String examen) {
        this.examen = examen;
    }

    public String getBloque() {
        return bloque;
    }

    public void setBloque(String bloque) {
        this.bloque = bloque;
    }

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public int getIdaula() {
        return idaula;
    }

    public void setIdaula(int idaula) {
        this.idaula = idaula;
    }

    public String getBloquecampus() {
        return bloquecampus;
    }

    public void setBloquecampus(String bloquecampus) {
        this.bloquecampus = bloquecampus;
    }

    public String getHorainicio() {
        return horainicio;
    }

    public void setHorainicio(String horainicio) {
        this.horainicio = horainicio;
    }

    public String getHorafin() {
        return horafin;
    }

    public void setHorafin(String horafin) {
        this.horafin = horafin;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public HorariosEstudiante(String fecha, String aula, String examen, String bloque, String campus, int idaula, String bloquecampus, String horainicio, String horafin, int dia) {
        this.fecha = fecha;
        this.aula = aula;
        this.examen = examen;
        this.bloque = bloque;
        this.campus = campus;
        this.idaula = idaula;
        this.bloquecampus = bloquecampus;
        this.horainicio = horainicio;
        this.horafin = horafin;
        this.dia = dia;
    }

    public HorariosEstudiante() {
    }


    @Override
    public String toString() {
        // fecha is printed without quotes while the other string fields are quoted, so a null
        // fecha appears as fecha=null and a null aula as aula='null'.
        return "HorariosEstudiante{" +
                "fecha=" + fecha +
                ", aula='" + aula + '\'' +
                ", examen='" + examen + '\'' +
                ", bloque='" + bloque + '\'' +
                ", campus='" + campus + '\'' +
                ", idaula=" + idaula +
                ", bloquecampus='" + bloquecampus + '\'' +
                ", horainicio='" + horainicio + '\'' +
                ", horafin='" + horafin + '\'' +
                ", dia=" + dia +
                '}';
    }
}
