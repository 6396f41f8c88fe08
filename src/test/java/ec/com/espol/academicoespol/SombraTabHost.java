package ec.com.espol.academicoespol;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost work under Robolectric. Robolectric's own shadows keep the tabs apart from the TabWidget and
 * finds the TabWidget only through an attached activity, so the screens that colour their tab titles in onCreateView
 * (getTabWidget().getChildAt(i)) would fail there, while they work on a phone. Registered in robolectric.properties.
 */
@Implements(TabHost.class)
public class SombraTabHost extends ShadowViewGroup {

    /** The real TabSpec, so that its indicator reaches the real TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class Pestana {
    }
}
