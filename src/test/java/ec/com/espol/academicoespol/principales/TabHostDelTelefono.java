package ec.com.espol.academicoespol.principales;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric cambia TabHost y TabSpec por imitaciones que no ponen las pestañas en el TabWidget, ni ocultan la pestaña
 * que no se ve, y no encuentran el TabWidget mientras la vista aún no está en la actividad (donde
 * SolicitudAmpliacionFragment lee el título de cada pestaña). Estas sombras no reemplazan nada: TabHost funciona como en
 * el teléfono. Uso: {@code @Config(shadows = {TabHostDelTelefono.class, TabHostDelTelefono.Spec.class})}
 */
@Implements(TabHost.class)
public class TabHostDelTelefono extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
