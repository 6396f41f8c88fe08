/*
 * Crops the source bitmap to a centered square, then paints that square through a shader as an
 * anti-aliased circle on a new transparent ARGB_8888 bitmap of the same side.
 */
package ec.com.espol.academicoespol.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Recorta una imagen en forma de circulo (foto del estudiante)
 */
public class CircleTransform {

    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Offsets center the square: a 400x300 source gives size 300, x = 50 and y = 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap cuadrado = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap circulo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circulo);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(cuadrado, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radio = size / 2f;
        canvas.drawCircle(radio, radio, radio, paint);
        return circulo;
    }
}
