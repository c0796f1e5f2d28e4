/*
 * Lets the user pinch, double-tap and drag the picture of an ImageView by combining two matrices.
 * baseMatrix fits the drawable into the view's content area, and zoomMatrix holds the user's zoom
 * and pan in view coordinates. Every gesture changes zoomMatrix and then calls apply. apply clamps
 * the pan, drops back to the fitted picture at or below 1x, and sets base followed by zoom on the
 * view. update must run once the view has a size and a drawable; until then baseMatrix stays
 * identity and the picture is drawn unfitted.
 */
package hik.business.hi.portal.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, pinch scales it between 1x and
 * {@link #MAX_SCALE}, a double tap toggles between 1x and {@link #DOUBLE_TAP_SCALE}, a zoomed
 * picture can be dragged within its bounds, and a single tap goes to the click listener.
 */
public class PhotoZoomController implements View.OnTouchListener {

    private static final float MAX_SCALE = 3.0f;
    private static final float DOUBLE_TAP_SCALE = 2.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private View.OnClickListener clickListener;

    public PhotoZoomController(ImageView imageView) {
        this.imageView = imageView;
        // Without the MATRIX scale type the ImageView ignores the matrix passed to setImageMatrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // This becomes the view's only touch listener, replacing any set before. Because onTouch
        // always returns true, the view's own click handling never runs, so clicks are delivered
        // through setOnClickListener here instead.
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(PhotoZoomController.this.imageView);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At 2.5x the target is 1, so the factor is 1/2.5 = 0.4; at 1x the target is 2 and
                // the factor is 2. Scaling about the tap point keeps that point under the finger.
                float target = getScale() > 1.0f ? 1.0f : DOUBLE_TAP_SCALE;
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x there is nothing to pan. Returning false also matches onTouch, which then
                // lets the parent intercept the drag.
                if (getScale() <= 1.0f) {
                    return false;
                }
                // The detector reports the distance as previous minus current position, so
                // negating it moves the picture with the finger.
                zoomMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the factor so that scale times factor stays between 1 and MAX_SCALE. At
                // 2.8x, a pinch factor of 1.2 is cut to 3 / 2.8 ≈ 1.07. At 1.1x, a factor of 0.5
                // is raised to 1 / 1.1 ≈ 0.91, which lands exactly on 1x.
                float factor = Math.max(1.0f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Fits the current picture to the view again and drops any zoom; call after the picture or the
     * view's size changes.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        // Padding is subtracted so the fit uses only the content area; the target rectangle
        // therefore starts at 0,0.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Both matrices are reset on every call, so any zoom is lost even when the drawable did
        // not change.
        baseMatrix.reset();
        zoomMatrix.reset();
        // A zero size before layout, or a drawable with no intrinsic size (reported as -1), leaves
        // baseMatrix as identity instead of building a degenerate rectangle.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event, so a pinch and a tap or drag are tracked from the same
        // stream; the scale detector is fed first.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A zoomed picture keeps the drag for itself instead of letting the pager turn the page.
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.0f);
        }
        return true;
    }

    /**
     * Only the x scale is read; zoomMatrix only ever gets uniform postScale calls and
     * translations, so x and y scale stay equal.
     */
    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** Keeps the zoomed picture covering the view where it is larger than the view, then shows it. */
    private void apply() {
        float scale = getScale();
        float width = imageView.getWidth();
        float height = imageView.getHeight();
        // bounds is the view frame after zooming, in view coordinates. With width 1000 at 2x
        // zoomed about 0,0 it spans 0 to 2000; a 100-pixel drag to the right makes left 100, and
        // dx = -100 pulls it back.
        RectF bounds = new RectF(0, 0, width, height);
        zoomMatrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (scale > 1.0f) {
            if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < width) {
                dx = width - bounds.right;
            }
            if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < height) {
                dy = height - bounds.bottom;
            }
        } else {
            // At or below 1x, any leftover pan and any scale under 1 is discarded, so the picture
            // snaps back to the fitted position.
            zoomMatrix.reset();
        }
        zoomMatrix.postTranslate(dx, dy);
        // Order matters: the fit is applied in drawable coordinates first, then the zoom in view
        // coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
