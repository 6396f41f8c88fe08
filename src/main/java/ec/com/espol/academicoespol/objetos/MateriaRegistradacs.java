/*
 * Holds nine values in one mutable object through private fields, each with a plain getter and
 * setter. It has no Jackson annotations and no toString override. The no-argument constructor
 * leaves strings null and numbers 0, and the nine-argument constructor assigns in declaration
 * order. No method validates values or links one field to another.
 */
package ec.com.espol.academicoespol.objetos;

public class MateriaRegistradacs {
    private String cod_materia_acad;
    private int paralelo;
    private int idcurso;
    private String nombre_materia;
    private String tipocurso;
    /**
     * numcreditos is a double while numcreditost is an int. A value such as 3.5 fits only the
     * first, and moving it into the second needs a cast that truncates it to 3.
     */
    private double numcreditos;
    private int numcreditost;
    /**
     * vez_tomada takes any int, including 0 and negatives.
     */
    private int vez_tomada;
    private String mensaje;

    public MateriaRegistradacs() {
    }

    /**
     * The order alternates between String and int before the double. Two ints, paralelo and
     * idcurso, sit side by side, as do tipocurso and nombre_materia, so either pair can be swapped
     * without a compile error.
     */
    public MateriaRegistradacs(String cod_materia_acad, int paralelo, int idcurso, String nombre_materia, String tipocurso, double numcreditos, int numcreditost, int vez_tomada, String mensaje) {
        this.cod_materia_acad = cod_materia_acad;
        this.paralelo = paralelo;
        this.idcurso = idcurso;
        this.nombre_materia = nombre_materia;
        this.tipocurso = tipocurso;
        this.numcreditos = numcreditos;
        this.numcreditost = numcreditost;
        this.vez_tomada = vez_tomada;
        this.mensaje = mensaje;
    }


    public String getCod_materia_acad() {
        return cod_materia_acad;
    }

    public void setCod_materia_acad(String cod_materia_acad) {
        this.cod_materia_acad = cod_materia_acad;
    }

    public int getParalelo() {
        return paralelo;
    }

    public void setParalelo(int paralelo) {
        this.paralelo = paralelo;
    }

    public int getIdcurso() {
        return idcurso;
    }

    public void setIdcurso(int idcurso) {
        this.idcurso = idcurso;
    }

    public String getNombre_materia() {
        return nombre_materia;
    }

    public void setNombre_materia(String nombre_materia) {
        this.nombre_materia = nombre_materia;
    }

    public String getTipocurso() {
        return tipocurso;
    }

    public void setTipocurso(String tipocurso) {
        this.tipocurso = tipocurso;
    }

    public double getNumcreditos() {
        return numcreditos;
    }

    public void setNumcreditos(double numcreditos) {
        this.numcreditos = numcreditos;
    }

    public int getNumcreditost() {
        return numcreditost;
    }

    public void setNumcreditost(int numcreditost) {
        this.numcreditost = numcreditost;
    }

    public int getVez_tomada() {
        return vez_tomada;
    }

    public void setVez_tomada(int vez_tomada) {
        this.vez_tomada = vez_tomada;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
}
