/*
 * Models one scheduled class session for a subject: subject code, day number, start and end times
 * as text, room code and parallel number. Besides accessors and toString, it overrides equals and
 * hashCode over the same six fields. Two instances built from the same values therefore count as
 * one entry in a HashSet or as the same HashMap key.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.Objects;

public class HorarioClasesMateriasPractica {
    //paralelo,dia,horainicio,horafin,aula
    private String cod_materia_acad;
    /**
     * num_dia and paralelo are compared numerically in equals, but the times are Strings, so
     * "7:30" and "07:30" count as different.
     */
    private int num_dia;
    private String hora_inicial;
    private String hora_final;
    private String cod_aula;
    private int paralelo;

    public HorarioClasesMateriasPractica() {}

    public HorarioClasesMateriasPractica(String cod_materia_acad, int num_dia, String hora_inicial, String hora_final, String cod_aula, int paralelo) {
        this.cod_materia_acad = cod_materia_acad;
        this.num_dia = num_dia;
        this.hora_inicial = hora_inicial;
        this.hora_final = hora_final;
        this.cod_aula = cod_aula;
        this.paralelo = paralelo;
    }

    public String getCod_materia_acad() {
        return cod_materia_acad;
    }

    public void setCod_materia_acad(String cod_materia_acad) {
        this.cod_materia_acad = cod_materia_acad;
    }

    public int getNum_dia() {
        return num_dia;
    }

    public void setNum_dia(int num_dia) {
        this.num_dia = num_dia;
    }

    public String getHora_inicial() {
        return hora_inicial;
    }

    public void setHora_inicial(String hora_inicial) {
        this.hora_inicial = hora_inicial;
    }

    public String getHora_final() {
        return hora_final;
    }

    public void setHora_final(String hora_final) {
        this.hora_final = hora_final;
    }

    public String getCod_aula() {
        return cod_aula;
    }

    public void setCod_aula(String cod_aula) {
        this.cod_aula = cod_aula;
    }

    public int getParalelo() {
        return paralelo;
    }

    public void setParalelo(int paralelo) {
        this.paralelo = paralelo;
    }

    @Override
    public String toString() {
        return "HorarioClasesMateriasPractica{" +
                "cod_materia_acad='" + cod_materia_acad + '\'' +
                ", num_dia=" + num_dia +
                ", hora_inicial='" + hora_inicial + '\'' +
                ", hora_final='" + hora_final + '\'' +
                ", cod_aula='" + cod_aula + '\'' +
                ", paralelo=" + paralelo +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        // Every field check runs even after a mismatch; flag starts true, any differing field
        // turns it false, and the result is true only when all six fields match.
        boolean flag=true;
        if (this == object) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain instance, even with identical field values.
        if (object == null || getClass() != object.getClass()) return false;

        HorarioClasesMateriasPractica that = (HorarioClasesMateriasPractica) object;

        if (num_dia != that.num_dia) flag=false;
        if (paralelo != that.paralelo) flag=false;
        // The comparison handles nulls: two nulls match, while null against any text, even "",
        // does not.
        if (cod_materia_acad != null ? !cod_materia_acad.equals(that.cod_materia_acad) : that.cod_materia_acad != null)  flag=false;
        if (hora_inicial != null ? !hora_inicial.equals(that.hora_inicial) : that.hora_inicial != null)  flag=false;
        if (hora_final != null ? !hora_final.equals(that.hora_final) : that.hora_final != null)  flag=false;
        // cod_aula follows the same null rule, written out as an if/else.
        if (cod_aula != null) {
            if (!cod_aula.equals(that.cod_aula)) flag=false;
        }else {
            if (that.cod_aula != null) flag=false;
        }
        return flag;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the six fields that equals compares, so equal sessions always hash alike;
        // null fields are accepted and contribute 0. Two sessions with the same subject, day 2,
        // the same times, the same room and paralelo 1 get identical hashes.
        return Objects.hash(cod_materia_acad, num_dia, hora_inicial, hora_final, cod_aula, paralelo);
    }

}
