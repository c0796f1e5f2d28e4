/*
 * Places a picture inside the view through one matrix that subclasses change by scaling and
 * shifting. Setting a bitmap first tells the listener that a load is starting. It then resets the
 * matrix to identity, so the new picture starts unscaled at the view's top-left. Each later scale
 * or shift is applied after the earlier ones and pushed back to the view, and a scale also reports
 * the resulting overall scale.
 */
package hik.business.os.HikcentralMobile.person.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose picture is placed by one matrix, moved and scaled by its subclasses.
 */
public class TransformImageView extends ImageView {

    /**
     * Told when a picture is set and when the scale or angle changes.
     */
    public interface TransformListener {
        void onLoadStart();

        void onScale(float currentScale);

        void onRotate(float currentAngle);
    }

    protected final Matrix currentMatrix = new Matrix();
    protected TransformListener transformListener;
    private final float[] values = new float[9];

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix only takes effect in MATRIX scale type; any other type would let
        // ImageView fit the picture itself and ignore currentMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformListener listener) {
        transformListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (transformListener != null) {
            transformListener.onLoadStart();
        }
        super.setImageBitmap(bm);
        // Clears the zoom and offset of the previous picture, so they do not carry over to the new
        // one.
        currentMatrix.reset();
        setImageMatrix(currentMatrix);
    }

    public float getCurrentScale() {
        currentMatrix.getValues(values);
        // Takes the length of the matrix's first column, so the result still holds under rotation:
        // a scale of 2 turned by 90 degrees gives MSCALE_X 0 and MSKEW_Y 2, which yields 2.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void postScale(float deltaScale, float px, float py) {
        // A factor of 0 would collapse the picture to a point, so it is ignored and the listener
        // is not told.
        if (deltaScale != 0) {
            currentMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentMatrix);
            if (transformListener != null) {
                transformListener.onScale(getCurrentScale());
            }
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        // A zero shift is skipped; shifts never call the listener, since they change neither scale
        // nor angle.
        if (deltaX != 0 || deltaY != 0) {
            currentMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentMatrix);
        }
    }
}
