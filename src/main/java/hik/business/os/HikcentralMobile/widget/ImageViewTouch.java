package hik.business.os.HikcentralMobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示图像的View
 *
 */
public class ImageViewTouch extends ImageView {
    /**
     * 一个用于回收Bitmap的类
     */
    public interface BitmapRecycler {
        void recycle(Bitmap bitmap);
    }

    public float maxScale;
    public float minScale;
    public float currentScale;
    private BitmapRecycler recycler;
    protected Matrix suppMatrix = new Matrix();
    protected Matrix baseMatrix = new Matrix();
    protected final Matrix imageMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    public final ImageDisplayState displayState = new ImageDisplayState(null);
    int viewWidth = -1;
    int viewHeight = -1;
    protected Handler handler = new Handler();
    private Runnable pendingLayoutTask = null;

    public ImageViewTouch(Context ctx) {
        super(ctx);
        initialize();
    }

    public ImageViewTouch(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initialize();
    }

    private void setBitmapInternal(Bitmap bitmap, int rotation) {
        super.setImageBitmap(bitmap);
        Drawable d = getDrawable();
        if (d != null) {
            d.setDither(true);
        }

        Bitmap old = displayState.getBitmap();
        displayState.setBitmap(bitmap);
        displayState.setRotation(rotation);

        // The old bitmap goes to the recycler only if a recycler is set and the new bitmap is a
        // different object.
        if (old != null && old != bitmap && recycler != null) {
            recycler.recycle(old);
        }
    }

    private void computeFitMatrix(ImageDisplayState state, Matrix destinationMatrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        float w = state.getWidth();
        float h = state.getHeight();

        destinationMatrix.reset();

        // Each scale is capped at 3, so small images are enlarged at most three times. For
        // example, a 100x50 image in a 600x600 view gets min(3, 3) = 3.
        final float widthScale = Math.min(viewWidth / w, 3.0f);
        final float heightScale = Math.min(viewHeight / h, 3.0f);
        final float scale = Math.min(widthScale, heightScale);
        destinationMatrix.postConcat(state.getRotateMatrix());
        destinationMatrix.postScale(scale, scale);
        // Centres the scaled image; leftover space is split evenly on both sides.
        destinationMatrix.postTranslate((viewWidth - (w * scale)) / 2F, (viewHeight - (h * scale)) / 2F);
    }

    private void setBitmapAndReset(final ImageDisplayState state, final boolean reset) {
        // 尚未完成布局时，等到onLayout后再执行
        if (this.getWidth() <= 0) {
            // Only the latest pending request is kept; earlier ones are overwritten.
            pendingLayoutTask = new Runnable() {
                @Override
                public void run() {
                    setBitmapAndReset(state, reset);
                }
            };
            return;
        }

        if (state.getBitmap() != null) {
            computeFitMatrix(state, suppMatrix);
            setBitmapInternal(state.getBitmap(), state.getRotation());
        } else {
            suppMatrix.reset();
            setImageBitmap(null);
        }
        if (reset) {
            baseMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        maxScale = getMaxZoom();
        minScale = getMinZoom();
        currentScale = getMatrixScale(suppMatrix);
    }

    private void initialize() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    protected float getMaxZoom() {
        if (displayState.getBitmap() == null) {
            return 1F;
        }

        float fw = (float) displayState.getWidth() / (float) viewWidth;
        float fh = (float) displayState.getHeight() / (float) viewHeight;
        // The greater of the two image-to-view ratios, times 4. For example, a 2000x1000 image in
        // a 500x500 view gives 4 * 4 = 16.
        float max = Math.max(fw, fh) * 4;
        return max;
    }

    protected float getMatrixScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    protected float getMatrixValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    protected float getMinZoom() {
        float scale = getMatrixScale(suppMatrix);
        // A fit scale below 1 means the image was shrunk, so the minimum zoom stays at 1.
        if (scale < 1F) {
            return 1F;
        }

        return 1F / scale;
    }

    public Matrix getImageViewMatrix() {
        // suppMatrix is applied first, then baseMatrix.
        imageMatrix.set(suppMatrix);
        imageMatrix.postConcat(baseMatrix);
        return imageMatrix;
    }

    public float getScale() {
        return getMatrixScale(baseMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int deltaX = right - left;
        int deltaY = bottom - top;

        // These sizes feed getMaxZoom; they are -1 until the first layout.
        viewWidth = deltaX;
        viewHeight = deltaY;

        if (pendingLayoutTask != null) {
            Runnable task = pendingLayoutTask;
            // Cleared before running so a nested reschedule is not lost.
            pendingLayoutTask = null;
            task.run();
        }

        // Every layout fits the image again and drops any user zoom held in baseMatrix.
        if (displayState.getBitmap() != null) {
            computeFitMatrix(displayState, suppMatrix);
            baseMatrix.reset();
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setBitmapInternal(bitmap, 0);
    }

    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        setBitmapAndReset(new ImageDisplayState(bitmap), resetSupp);
    }

    public void setRecycler(BitmapRecycler recycler) {
        this.recycler = recycler;
    }

    /**
     * Zooms to the user scale {@code scale} about the view's centre.
     */
    public void zoomTo(float scale) {
        zoomToPoint(scale, getWidth() / 2F, getHeight() / 2F);
    }

    /**
     * Zooms to {@code scale} about the point and pulls the image back from empty edges.
     */
    public void zoomToPoint(float scale, float centerX, float centerY) {
        zoomToNoCenter(scale, centerX, centerY);
        center(true, true);
    }

    /**
     * Zooms to the user scale {@code scale} about the point, leaving the image where the zoom puts
     * it.
     */
    public void zoomToNoCenter(float scale, float centerX, float centerY) {
        float delta = scale / getScale();
        baseMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Zooms by the ratio {@code to / from} about the point, e.g. (4, 2) halves the scale.
     */
    public void zoomToNoCenterWithAni(float from, float to, float centerX, float centerY) {
        zoomToNoCenter(getScale() * to / from, centerX, centerY);
    }

    public void zoomToNoCenterValue(float scale, float centerX, float centerY) {
        zoomToNoCenter(scale, centerX, centerY);
    }

    public void panBy(float dx, float dy) {
        baseMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Centres the image on the axes where it is smaller than the view, and elsewhere moves it so
     * that no empty edge shows.
     */
    public void center(boolean horizontal, boolean vertical) {
        if (displayState.getBitmap() == null) {
            return;
        }
        RectF rect = new RectF(0, 0, displayState.getBitmap().getWidth(), displayState.getBitmap().getHeight());
        getImageViewMatrix().mapRect(rect);
        float dx = horizontal ? centerDelta(rect.left, rect.right, getWidth()) : 0;
        float dy = vertical ? centerDelta(rect.top, rect.bottom, getHeight()) : 0;
        panBy(dx, dy);
    }

    private static float centerDelta(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2F - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
