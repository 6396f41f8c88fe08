/*
 * Pairs two arrays, one of MateriaEstudiante and one of MateriaItinerariaDispo, in a single
 * mutable object.
 */
package ec.com.espol.academicoespol.objetos;

import java.util.Arrays;

public class MateriaDispoCItineraria {


        /**
         * Both arrays are stored and returned by reference, so changing an element after passing
         * the array in or after calling a getter changes what this object holds.
         */
        private MateriaEstudiante[] listaMateriasDisponibles;
         private MateriaItinerariaDispo[] listaItinirario;

        public MateriaDispoCItineraria() {
        }

        public MateriaDispoCItineraria(MateriaEstudiante[] listaMateriasDisponibles, MateriaItinerariaDispo[] listaItinirario) {
            this.listaMateriasDisponibles = listaMateriasDisponibles;
            this.listaItinirario = listaItinirario;
        }

        public MateriaEstudiante[] getListaMateriasDisponibles() {
            return listaMateriasDisponibles;
        }

        public void setListaMateriasDisponibles(MateriaEstudiante[] listaMateriasDisponibles) {
            this.listaMateriasDisponibles = listaMateriasDisponibles;
        }

       public MateriaItinerariaDispo[] getListaItinirario() {
            return listaItinirario;
        }

        public void setListaItinirario(MateriaItinerariaDispo[] listaItinirario) {
            this.listaItinirario = listaItinirario;
        }

        @Override
        public String toString() {
            // Arrays.toString prints null for a null array and otherwise each element through its
            // own toString, so printing this object also prints every MateriaEstudiante in full.
            return "MateriaDispoCItineraria{" +
                    "listaMateriasDisponibles=" + Arrays.toString(listaMateriasDisponibles) +
                    ", listaItinirario=" + Arrays.toString(listaItinirario) +
                    '}';
        }
    }
