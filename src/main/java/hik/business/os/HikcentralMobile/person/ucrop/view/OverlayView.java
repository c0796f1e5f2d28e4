/*
 * Draws over the picture: it dims the view outside cropRect and, when enabled, draws the window's
 * frame and lines at its thirds. Each setter stores its value and calls invalidate, so the next
 * onDraw uses it.
 */
package hik.business.os.HikcentralMobile.person.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything outside the crop window and may draw its frame and a 3 x 3 grid.
 */
public class OverlayView extends View {
    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private int dimmedColor = Color.parseColor("#88000000");
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    /**
     * The rectangle is copied into this view's own field. The method is package-private, so only
     * classes in this package can move the window.
     */
    void setCropRect(RectF rect) {
        cropRect.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a window has been set.
        if (cropRect.isEmpty()) {
            return;
        }
        dimPath.reset();
        // With even-odd filling, the window inside the full-view rectangle counts as outside the
        // path, so the clip covers only the area around the window.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(cropRect, Path.Direction.CW);
        // save and restore keep the clip from cutting off the grid and frame drawn next.
        canvas.save();
        canvas.clipPath(dimPath);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            // i = 1 and 2 give two lines each way at the thirds, e.g. a window 300 wide from x = 0
            // gets vertical lines at 100 and 200.
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3f;
                float y = cropRect.top + cropRect.height() * i / 3f;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, framePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, framePaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropRect, framePaint);
        }
    }
}
