package ec.com.espol.academicoespol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ec.com.espol.academicoespol.principales.SplashScreenActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app (README): Robolectric is its host here. Starts the server stand-in, points the settings at
 * it, grants the permissions, launches SplashScreenActivity, lets the splash run, then reports the screen that shows
 * and saves a picture of it as target/arranque.png. Kept out of the plain test run: mvn test -Dtest=ArrancarApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArrancarApp extends PruebaConServidor {

    @Test
    public void arrancar() throws Exception {
        Activity pantalla = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash is given four seconds of real time, then its queued main-thread work runs.
        Thread.sleep(4000);
        esperar();
        // Null when the splash started nothing; then the splash itself is the screen reported and
        // pictured.
        Intent siguiente = shadowOf(pantalla).getNextStartedActivity();
        if (siguiente != null) {
            // Robolectric records the started intent but does not launch it, so the next screen is
            // built here from the intent's class name, with the intent itself so its extras reach
            // it.
            ActivityController<? extends Activity> controlador = Robolectric.buildActivity(
                    Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class), siguiente);
            pantalla = controlador.setup().get();
            esperar();
        }
        File imagen = new File("target/arranque.png");
        guardar(pantalla, imagen);
        System.out.println("Pantalla que se muestra: " + pantalla.getClass().getSimpleName() + " (" + pantalla.getTitle() + ")");
        System.out.println("Imagen: " + imagen.getAbsolutePath());
    }

    private static void guardar(Activity pantalla, File archivo) throws Exception {
        View vista = pantalla.getWindow().getDecorView();
        // The decor view has no real screen to size it; it is measured and laid out to the
        // bitmap's 480×800 so the whole screen is drawn into it.
        vista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        vista.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        vista.draw(new Canvas(bitmap));
        // The file is closed even when compress throws; for PNG the quality value 100 has no
        // effect.
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
    }
}
