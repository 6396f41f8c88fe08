/*
 * Holds the values Jackson binds from a nested JSON object: four strings and two ints, each mapped
 * by its @JsonProperty key. The fields are package-private, and only the getters and setters reach
 * them from outside the package. No method checks ranges or relates the times, and the class has
 * no toString override.
 */
package ec.com.espol.academicoespol.objetos;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MateriaPracticaHorario {
    @JsonProperty("cod_aula")
    String cod_aula;
    @JsonProperty("cod_materia_acad")
    String cod_materia_acad;
    @JsonProperty("hora_final")
    String hora_final;
    @JsonProperty("hora_inicial")
    String hora_inicial;
    @JsonProperty("num_dia")
    int num_dia;
    @JsonProperty("paralelo")
    int paralelo;

    public MateriaPracticaHorario() {
    }

    /**
     * The parameter order puts hora_final before hora_inicial, the reverse of the usual reading
     * order. Both are String, so swapping them compiles and silently inverts the interval.
     */
    public MateriaPracticaHorario(String cod_aula, String cod_materia_acad, String hora_final, String hora_inicial, int num_dia, int paralelo) {
        this.cod_aula = cod_aula;
        this.cod_materia_acad = cod_materia_acad;
        this.hora_final = hora_final;
        this.hora_inicial = hora_inicial;
        this.num_dia = num_dia;
        this.paralelo = paralelo;
    }

    public String getCod_aula() {
        return cod_aula;
    }

    public void setCod_aula(String cod_aula) {
        this.cod_aula = cod_aula;
    }

    public String getCod_materia_acad() {
        return cod_materia_acad;
    }

    public void setCod_materia_acad(String cod_materia_acad) {
        this.cod_materia_acad = cod_materia_acad;
    }

    public String getHora_final() {
        return hora_final;
    }

    public void setHora_final(String hora_final) {
        this.hora_final = hora_final;
    }

    public String getHora_inicial() {
        return hora_inicial;
    }

    public void setHora_inicial(String hora_inicial) {
        this.hora_inicial = hora_inicial;
    }

    public int getNum_dia() {
        return num_dia;
    }

    /**
     * num_dia accepts any int, including 0 and negatives, with no range check.
     */
    public void setNum_dia(int num_dia) {
        this.num_dia = num_dia;
    }

    public int getParalelo() {
        return paralelo;
    }

    /**
     * paralelo is an int here while MateriaPractica stores it as a short. Copying into
     * MateriaPractica needs a cast, which wraps values above 32767.
     */
    public void setParalelo(int paralelo) {
        this.paralelo = paralelo;
    }


}
