/*
 * Shows a bitmap through the inherited currentMatrix and keeps a fixed crop window, cropRect, in
 * view coordinates. Layout and aspect-ratio changes recompute cropRect first and then refit the
 * picture to it. Pinch and drag gestures change the matrix incrementally, and each change is
 * followed by keepCovered, which pushes the picture back so it still covers the window. Observers
 * learn of window changes through CropBoundsListener and of refits through the inherited
 * transformListener. getCroppedBitmap maps the window back through the inverted matrix to pick
 * source pixels, so cropRect and currentMatrix must agree when it is called.
 */
package hik.business.os.HikcentralMobile.person.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Picture that the user moves and pinches under a fixed crop window of the target aspect ratio,
 * centred in the view. The picture always covers the window, and the part under it is what
 * getCroppedBitmap returns.
 */
public class GestureCropImageView extends TransformImageView {

    /**
     * Told when the crop window changes, so an overlay can draw the same window.
     */
    interface CropBoundsListener {
        void onCropBoundsChanged(RectF cropRect);
    }

    /**
     * Stays empty until the view has been laid out with a positive content size, and every method
     * that reads it returns early while it is empty.
     */
    private final RectF cropRect = new RectF();
    /**
     * Zero or negative means the window takes the content area's own ratio.
     */
    private float targetAspectRatio;
    private boolean rotateEnabled = true;
    private CropBoundsListener cropBoundsListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector reports the factor since the previous scale event, so it is applied
                // on top of the current matrix around the pinch focus.
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovered();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the previous position minus the current one, so they are
                // negated to make the picture follow the finger.
                postTranslate(-distanceX, -distanceY);
                keepCovered();
                return true;
            }
        });
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    void setCropBoundsListener(CropBoundsListener listener) {
        cropBoundsListener = listener;
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        // The window must be recomputed before fitToCropRect reads it.
        updateCropRect();
        fitToCropRect();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitToCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
        fitToCropRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void updateCropRect() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the size is zero, so the old window is kept.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Example: content 1000 x 800 with ratio 1 gives height 1000, which exceeds 800, so the
        // window becomes 800 x 800, offset 100 from the left padding and 0 from the top.
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : (float) width / height;
        float cropWidth = width;
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        float left = getPaddingLeft() + (width - cropWidth) / 2f;
        float top = getPaddingTop() + (height - cropHeight) / 2f;
        cropRect.set(left, top, left + cropWidth, top + cropHeight);
        if (cropBoundsListener != null) {
            // A copy is passed, so the listener cannot change this view's window.
            cropBoundsListener.onCropBoundsChanged(new RectF(cropRect));
        }
    }

    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Mapping the intrinsic bounds through the matrix gives the picture's rectangle on screen.
        currentMatrix.mapRect(bounds);
        return bounds;
    }

    /**
     * Scales the picture so that it just covers the crop window, centred on it.
     */
    private void fitToCropRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || cropRect.isEmpty()) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        // The larger ratio makes the picture cover the window rather than fit inside it. Example:
        // a 2000 x 1000 picture under an 800 x 800 window gives max(0.4, 0.8) = 0.8, so it is
        // drawn 1600 x 800 and overhangs 400 on each side.
        float scale = Math.max(cropRect.width() / imageWidth, cropRect.height() / imageHeight);
        // Reset discards any earlier pan and zoom.
        currentMatrix.reset();
        currentMatrix.postScale(scale, scale);
        currentMatrix.postTranslate(cropRect.centerX() - imageWidth * scale / 2f,
                cropRect.centerY() - imageHeight * scale / 2f);
        setImageMatrix(currentMatrix);
        if (transformListener != null) {
            transformListener.onScale(getCurrentScale());
        }
    }

    /**
     * Scales up and moves back a picture that leaves part of the crop window uncovered.
     */
    private void keepCovered() {
        RectF bounds = imageBounds();
        if (bounds == null || cropRect.isEmpty()) {
            return;
        }
        // Above 1 only when the picture is narrower or shorter than the window, e.g. 600 wide
        // against 800 gives 1.33.
        float scale = Math.max(cropRect.width() / bounds.width(), cropRect.height() / bounds.height());
        if (scale > 1f) {
            postScale(scale, cropRect.centerX(), cropRect.centerY());
            // Scaling moved the edges, so the bounds are read again.
            bounds = imageBounds();
        }
        float dx = 0;
        float dy = 0;
        // After scaling, the picture is at least as wide as the window, so at most one side can
        // show a gap, and else-if is enough.
        if (bounds.left > cropRect.left) {
            dx = cropRect.left - bounds.left;
        } else if (bounds.right < cropRect.right) {
            dx = cropRect.right - bounds.right;
        }
        if (bounds.top > cropRect.top) {
            dy = cropRect.top - bounds.top;
        } else if (bounds.bottom < cropRect.bottom) {
            dy = cropRect.bottom - bounds.bottom;
        }
        postTranslate(dx, dy);
    }

    /**
     * The part of the picture under the crop window, in the picture's own pixels; null without a
     * picture or before layout.
     */
    public Bitmap getCroppedBitmap() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || cropRect.isEmpty()) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one with zero scale, yields null.
        if (!currentMatrix.invert(inverse)) {
            return null;
        }
        RectF area = new RectF(cropRect);
        inverse.mapRect(area);
        // Rounding can reach past the source edges, so the area is clamped to the bitmap.
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int right = Math.min(source.getWidth(), Math.round(area.right));
        int bottom = Math.min(source.getHeight(), Math.round(area.bottom));
        // An area that is empty after clamping yields null rather than a failing createBitmap
        // call.
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }
}
