/*
 * Offers three radio options that each open an exam schedule view. Choosing one shows a short
 * loading toast and replaces the contents of the container view with the partial, final or
 * improvement schedule fragment. A single click listener serves all three buttons and picks the
 * fragment from the id of the clicked view.
 */
package ec.com.espol.academicoespol.principales;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import ec.com.espol.academicoespol.R;

public class MenuHorariosExamenes extends Fragment {
    Button button1;
    Button button2;
    Button button3;
    private RadioButton rbOpcion1, rbOpcion2, rbOpcion3;
    private String numeroMatricula;

    View rootView;
    Bundle bundle;
    /**
     * Holds the fragment last chosen in the click listener; each click assigns a new instance.
     */
    Fragment fragment = null;
    public MenuHorariosExamenes() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_horarios, container, false);

        addListenerOnButton();

        rbOpcion1 = (RadioButton) rootView.findViewById(R.id.RbOpcion1);
        rbOpcion2 = (RadioButton) rootView.findViewById(R.id.RbOpcion2);
        rbOpcion3 = (RadioButton) rootView.findViewById(R.id.RbOpcion3);


        // Shared listener: the id of the clicked view selects which schedule fragment to create,
        // and any id other than the three options does nothing.
        View.OnClickListener list = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.RbOpcion1: {
                        Toast toast = Toast.makeText(getActivity(), "Cargando horario de exámen parcial", Toast.LENGTH_SHORT);
                        toast.show();
                        fragment = new HorariosExamenesParcial();

                        if (fragment != null) {
                            FragmentManager fragmentManager = getFragmentManager();
                            // replace removes this menu from the container; without addToBackStack
                            // the back button does not return to it, and commit schedules the
                            // change rather than applying it at once.
                            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                        }
                    }
                    break;
                    case R.id.RbOpcion2: {
                        Toast toast = Toast.makeText(getActivity(), "Cargando horario de exámen final", Toast.LENGTH_SHORT);
                        toast.show();
                        fragment = new HorariosExamenesFinal();

                        if (fragment != null) {
                            FragmentManager fragmentManager = getFragmentManager();
                            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                        }
                    }
                    break;
                    case R.id.RbOpcion3: {
                        Toast toast = Toast.makeText(getActivity(), "Cargando horario de exámen mejoramiento", Toast.LENGTH_SHORT);
                        toast.show();
                        fragment = new HorariosExamenesMejoramiento();

                        if (fragment != null) {
                            FragmentManager fragmentManager = getFragmentManager();
                            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                        }
                    }
                    break;
                }
            }
        };

        // Navigation is triggered by clicks rather than checked-state changes, so tapping an
        // option that is already checked still opens its schedule.
        rbOpcion1.setOnClickListener(list);
        rbOpcion2.setOnClickListener(list);
        rbOpcion3.setOnClickListener(list);

        return rootView;
    }

    public void addListenerOnButton() {
    }

    //Muestra un aviso y al cerrarlo abre el menú secundario del SlidingActivity.
    private void showAlert(String message) {
        // Needs the fragment to be attached, since the builder takes getActivity(); the dialog is
        // non-cancelable, so OK is the only way to close it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());


        alertDialogBuilder.setTitle("Nota:");
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        SlidingActivity.pssm.showSecondaryMenu();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
