/*
 * Holds the same kind of schedule values as HorarioExamenes but without fecha: six strings, start
 * and end times as separate hour and minute ints, and a TIPOEXAMEN string. The ten-argument
 * constructor or the setters fill it. Nothing is computed or checked, so values come back exactly
 * as they were stored.
 */
package ec.com.espol.academicoespol.objetos;

public class MateriaHorarios {

    private String codigoMateria;
    private String nombreMateria;
    private String paralelo;
    private String nombreDia;
    private String aula;
    private String bloque;
    /**
     * Times are split into hour and minute ints with no range check, so a caller must combine them
     * to compare two slots: 14:45 becomes 14 * 60 + 45 = 885 minutes and 16:15 becomes 975, so
     * that slot spans 90 minutes.
     */
    private  int horaMateriaInicio;
    private  int minutoMateriaInicio;
    private  int horaMateriaFin;
    private  int minutoMateriaFin;

    /**
     * No constructor sets this field, so it is null unless setTIPOEXAMEN is called after
     * construction.
     */
    private String TIPOEXAMEN;

    /**
     * Leaves strings null and ints 0, so an unset start or end reads as hour 0, minute 0 rather
     * than as missing.
     */
    public MateriaHorarios() {
    }

    /**
     * Takes ten values and leaves TIPOEXAMEN null.
     */
    public MateriaHorarios(String codigoMateria, String nombreMateria, String paralelo, String nombreDia, String aula, String bloque, int horaMateriaInicio, int minutoMateriaInicio, int horaMateriaFin, int minutoMateriaFin) {
        this.codigoMateria = codigoMateria;
        this.nombreMateria = nombreMateria;
        this.paralelo = paralelo;
        this.nombreDia = nombreDia;
        this.aula = aula;
        this.bloque = bloque;
        this.horaMateriaInicio = horaMateriaInicio;
        this.minutoMateriaInicio = minutoMateriaInicio;
        this.horaMateriaFin = horaMateriaFin;
        this.minutoMateriaFin = minutoMateriaFin;
    }

    public String getCodigoMateria() {
        return codigoMateria;
    }

    public void setCodigoMateria(String codigoMateria) {
        this.codigoMateria = codigoMateria;
    }

    public String getNombreMateria() {
        return nombreMateria;
    }

    public void setNombreMateria(String nombreMateria) {
        this.nombreMateria = nombreMateria;
    }

    public String getParalelo() {
        return paralelo;
    }

    public void setParalelo(String paralelo) {
        this.paralelo = paralelo;
    }

    public String getNombreDia() {
        return nombreDia;
    }

    public void setNombreDia(String nombreDia) {
        this.nombreDia = nombreDia;
    }

    public String getAula() {
        return aula;
    }

    public void setAula(String aula) {
        this.aula = aula;
    }

    public String getBloque() {
        return bloque;
    }

    public void setBloque(String bloque) {
        this.bloque = bloque;
    }

    public int getHoraMateriaInicio() {
        return horaMateriaInicio;
    }

    public void setHoraMateriaInicio(int horaMateriaInicio) {
        this.horaMateriaInicio = horaMateriaInicio;
    }

    public int getMinutoMateriaInicio() {
        return minutoMateriaInicio;
    }

    public void setMinutoMateriaInicio(int minutoMateriaInicio) {
        this.minutoMateriaInicio = minutoMateriaInicio;
    }

    public int getHoraMateriaFin() {
        return horaMateriaFin;
    }

    public void setHoraMateriaFin(int horaMateriaFin) {
        this.horaMateriaFin = horaMateriaFin;
    }

    public int getMinutoMateriaFin() {
        return minutoMateriaFin;
    }

    public void setMinutoMateriaFin(int minutoMateriaFin) {
        this.minutoMateriaFin = minutoMateriaFin;
    }

    public String getTIPOEXAMEN() {
        return TIPOEXAMEN;
    }

    public void setTIPOEXAMEN(String TIPOEXAMEN) {
        this.TIPOEXAMEN = TIPOEXAMEN;
    }

    @Override
    public String toString() {
        // Strings are printed in single quotes and ints bare; a missing TIPOEXAMEN shows as
        // TIPOEXAMEN='null'.
        return "MateriaHorarios{" +
                "codigoMateria='" + codigoMateria + '\'' +
                ", nombreMateria='" + nombreMateria + '\'' +
                ", paralelo='" + paralelo + '\'' +
                ", nombreDia='" + nombreDia + '\'' +
                ", aula='" + aula + '\'' +
                ", bloque='" + bloque + '\'' +
                ", horaMateriaInicio=" + horaMateriaInicio +
                ", minutoMateriaInicio=" + minutoMateriaInicio +
                ", horaMateriaFin=" + horaMateriaFin +
                ", minutoMateriaFin=" + minutoMateriaFin +
                ", TIPOEXAMEN='" + TIPOEXAMEN + '\'' +
                '}';
    }
}
