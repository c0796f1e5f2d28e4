/*
 * Draws a 3×3 grid of dots on a square view and follows one touch stroke. The down event clears
 * the previous stroke and tells the listener. Each down or move over an unselected dot adds that
 * dot to an ordered list, and the up event turns the list into the password. mode and showPath
 * change only how the stroke is drawn, though setMode(0) also clears it.
 */
package hik.business.hi.portal.widget.gesturepwdview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-dot gesture lock: the dots touched in one stroke, numbered 1 to 9 row by row, make
 * the password handed to the listener when the finger lifts. Mode 1 marks the last stroke as
 * wrong (red), mode 0 clears it.
 */
public class GesturePwdView extends View {

    public interface GestureStateListener {
        void onGestureStart();

        void onGestureComplete(String password);
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot indices 0 to 8 in touch order; a dot is never added twice, so a password has at most 9
     * digits and no repeats.
     */
    private final List<Integer> selected = new ArrayList<>();
    private GestureStateListener callBack;
    /**
     * When false, the dots stay grey and no lines are drawn, but touched dots are still recorded.
     */
    private boolean showPath = true;
    /**
     * 0 draws the stroke in the normal colour and 1 in red; every new touch resets it to 0.
     */
    private int mode;
    private float touchX;
    private float touchY;

    public GesturePwdView(Context context) {
        this(context, null);
    }

    public GesturePwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(8f);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setCallBack(GestureStateListener callBack) {
        this.callBack = callBack;
    }

    public void setShowPath(boolean showPath) {
        this.showPath = showPath;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            selected.clear();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the measured width so the grid stays square; the height spec is
        // ignored.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    /**
     * The column is dot % 3, so centres fall at 1/6, 3/6 and 5/6 of the width, e.g. dot 5 (column
     * 2) sits at 5/6.
     */
    private float centerX(int dot) {
        return getWidth() * (dot % 3 * 2 + 1) / 6f;
    }

    /**
     * The row is dot / 3, e.g. dot 5 is in row 1 and centred at half the height.
     */
    private float centerY(int dot) {
        return getHeight() * (dot / 3 * 2 + 1) / 6f;
    }

    private int dotAt(float x, float y) {
        // The hit radius is a tenth of the width, twice the drawn radius. Centres are a third of
        // the width apart, so the hit areas never overlap and at most one dot matches.
        float radius = getWidth() / 10f;
        for (int dot = 0; dot < 9; dot++) {
            if (Math.hypot(x - centerX(dot), y - centerY(dot)) <= radius) {
                return dot;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = 0;
                selected.clear();
                if (callBack != null) {
                    callBack.onGestureStart();
                }
                // fall through: the first touch may already be on a dot
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(touchX, touchY);
                // Only dots actually touched are added; a dot passed over between two samples is
                // not filled in.
                if (dot >= 0 && !selected.contains(dot)) {
                    selected.add(dot);
                }
                break;
            case MotionEvent.ACTION_UP:
                StringBuilder password = new StringBuilder();
                for (int selectedDot : selected) {
                    // Indices are stored 0-based and sent 1-based, e.g. top-left, top-middle,
                    // centre gives "125".
                    password.append(selectedDot + 1);
                }
                // A stroke that touched no dot never calls the listener.
                if (callBack != null && password.length() > 0) {
                    callBack.onGestureComplete(password.toString());
                }
                break;
            default:
                break;
        }
        // Redraws on every event so the drawn path keeps up with the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Selected dots and their lines share one colour: red in mode 1, the normal colour
        // otherwise.
        int color = mode == 1 ? Color.RED : Color.rgb(0x3A, 0x7B, 0xD5);
        float radius = getWidth() / 20f;
        for (int dot = 0; dot < 9; dot++) {
            dotPaint.setColor(showPath && selected.contains(dot) ? color : Color.GRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), radius, dotPaint);
        }
        if (!showPath) {
            return;
        }
        linePaint.setColor(color);
        // Lines join consecutive selected dots, so n dots give n-1 segments; no line is drawn to
        // the finger's current position.
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), linePaint);
        }
    }
}
