/*
 * Stand-in for the device camera (a device that cannot be had here): on top of Robolectric's
 * camera it hands a real JPEG when a picture is taken, a plain picture of a face-coloured oval on
 * grey.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class ShadowCamera extends org.robolectric.shadows.ShadowCamera {

    @RealObject
    private Camera camera;

    /**
     * Calls the callbacks at once and never calls raw, unlike Android's Camera, which posts them
     * later; the JPEG ignores the picture size that is set.
     */
    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            canvas.drawColor(Color.GRAY);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(230, 180, 150));
            canvas.drawOval(120f, 160f, 360f, 480f, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }
}
