/*
 * Stores four int values and four string values in one mutable object, with a getter and setter
 * for each field and no other logic. The no-argument constructor leaves the ints at 0 and the
 * strings null, so a 0 in idgrupocarrera or idmateria may mean either an unset field or a real
 * zero. The eight-argument constructor assigns fields in declaration order. Only toString reads
 * all eight fields at once, and no method validates or relates them.
 */
package ec.com.espol.academicoespol.objetos;

public class MateriaNovato {
    private int idgrupocarrera;
    private int idmateria;
    private int nrogrupo;
    private int idunidad;
    private String nombremateria;
    private String codigomateria;
    private String codmateriapract;
    private String clasifmateria;

    public MateriaNovato() {
    }

    /**
     * The four ints come first and the four strings follow, each group in declaration order.
     * Within a group the types match, so passing idmateria where nrogrupo belongs, or
     * codigomateria where codmateriapract belongs, compiles without error and is stored silently.
     */
    public MateriaNovato(int idgrupocarrera, int idmateria, int nrogrupo, int idunidad, String nombremateria, String codigomateria, String codmateriapract, String clasifmateria) {
        this.idgrupocarrera = idgrupocarrera;
        this.idmateria = idmateria;
        this.nrogrupo = nrogrupo;
        this.idunidad = idunidad;
        this.nombremateria = nombremateria;
        this.codigomateria = codigomateria;
        this.codmateriapract = codmateriapract;
        this.clasifmateria = clasifmateria;
    }

    public int getIdgrupocarrera() {
        return idgrupocarrera;
    }

    public void setIdgrupocarrera(int idgrupocarrera) {
        this.idgrupocarrera = idgrupocarrera;
    }

    public int getIdmateria() {
        return idmateria;
    }

    public void setIdmateria(int idmateria) {
        this.idmateria = idmateria;
    }

    public int getNrogrupo() {
        return nrogrupo;
    }

    public void setNrogrupo(int nrogrupo) {
        this.nrogrupo = nrogrupo;
    }

    public int getIdunidad() {
        return idunidad;
    }

    public void setIdunidad(int idunidad) {
        this.idunidad = idunidad;
    }

    public String getNombremateria() {
        return nombremateria;
    }

    public void setNombremateria(String nombremateria) {
        this.nombremateria = nombremateria;
    }

    public String getCodigomateria() {
        return codigomateria;
    }

    public void setCodigomateria(String codigomateria) {
        this.codigomateria = codigomateria;
    }

    public String getCodmateriapract() {
        return codmateriapract;
    }

    public void setCodmateriapract(String codmateriapract) {
        this.codmateriapract = codmateriapract;
    }

    public String getClasifmateria() {
        return clasifmateria;
    }

    public void setClasifmateria(String clasifmateria) {
        this.clasifmateria = clasifmateria;
    }

    @Override
    public String toString() {
        // The ints print bare, for example idmateria=0 for an unset field. The strings print
        // inside single quotes, so a null nombremateria shows as nombremateria='null' and cannot
        // be told apart from the text "null".
        return "MateriaNovato{" +
                "idgrupocarrera=" + idgrupocarrera +
                ", idmateria=" + idmateria +
                ", nrogrupo=" + nrogrupo +
                ", idunidad=" + idunidad +
                ", nombremateria='" + nombremateria + '\'' +
                ", codigomateria='" + codigomateria + '\'' +
                ", codmateriapract='" + codmateriapract + '\'' +
                ", clasifmateria='" + clasifmateria + '\'' +
                '}';
    }
}
