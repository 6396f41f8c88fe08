/*
 * Pairs an image resource id with a display name, both set in the constructor and only read
 * afterwards through getters.
 */
package ec.com.espol.academicoespol.principales;

/**
 * Opcion del menu deslizable: icono y titulo
 */
public class SlidingMenuItem {

    private int imageResource;
    private String menuItemName;

    public SlidingMenuItem(int imageResource, String menuItemName) {
        this.imageResource = imageResource;
        this.menuItemName = menuItemName;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getMenuItemName() {
        return menuItemName;
    }
}
