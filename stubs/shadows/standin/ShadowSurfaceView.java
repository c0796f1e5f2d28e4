/*
 * Stand-in for the display behind a SurfaceView, which the host has not: each view's holder has
 * a valid surface and a picture of its own to draw on, where the renderer stand-ins draw their
 * frames.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SurfaceView.class)
public class ShadowSurfaceView extends org.robolectric.shadows.ShadowSurfaceView {

    private final DisplayHolder holder = new DisplayHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    /** The display's surface: valid while the view exists. */
    static class DisplaySurface extends Surface {
        @Override
        public boolean isValid() {
            return true;
        }
    }

    /** A holder whose surface is the display's, shown on a picture of its own. */
    public static class DisplayHolder extends FakeSurfaceHolder {

        private Surface surface;
        private final Bitmap picture = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        private int frames;

        @Override
        public synchronized Surface getSurface() {
            if (surface == null) {
                surface = new DisplaySurface();
            }
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            return new Canvas(picture);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            frames++;
        }

        /**
         * @return how many frames were drawn on this surface
         */
        public synchronized int getFrames() {
            return frames;
        }
    }
}
