package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user drag out a rectangle, draws it while dragging, and on release reports its corners
 * scaled to 0..255 with Y inverted.
 */
public class PTZ3DZoomGestureView extends View {

    private float startX;
    private float startY;
    private float touchX;
    private float touchY;
    private float rectLeft;
    private float rectTop;
    private float rectRight;
    private float rectBottom;
    private final String tag = "PTZ3DZoomGestureView";
    private Zoom3DListener listener;//拖动回调
    private boolean active = false;
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;

    public interface Zoom3DListener{

        /**
         * 触摸区域坐标，已映射到0-255范围
         * @param startX   开始点X坐标
         * @param startY   开始点Y坐标
         * @param endX     结束点X坐标
         * @param endY     结束点Y坐标
         */
        void onZoomRegion(int startX,int startY,int endX,int endY);
    }

    public PTZ3DZoomGestureView(Context context) {
        super(context);
    }

    public PTZ3DZoomGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PTZ3DZoomGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void drawZoomRect(final Canvas draw) {
        if(paint == null) {
            paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setAntiAlias(true);
            paint.setDither(true);
        }

        if(bitmap!=null&&!bitmap.isRecycled()){
            bitmap.recycle();
        }
        // A new full-size bitmap is made on every draw while dragging, and the previous one is
        // recycled first.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint);
        draw.drawBitmap(bitmap, 0, 0, paint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (active) {
            drawZoomRect(canvas);
        }else{
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Event Y is in view coordinates, so it is checked against the view's own height.
                if (touchY < 0 || touchY > getHeight()) {
                    return true;
                }
                startX = touchX;
                startY = touchY;
                active = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchY < 0) {
                    touchY = 0;
                } else if (touchY > getHeight()) {
                    touchY = getHeight();
                }
                if (touchX < 0) {
                    touchX = 0;
                } else if (touchX > getWidth()) {
                    touchX = getWidth();
                }
                if (startX - touchX > 0) {
                    rectLeft = touchX;
                    rectRight = startX;
                } else {
                    rectLeft = startX;
                    rectRight = touchX;
                }

                if (startY - touchY > 0) {
                    rectTop = touchY;
                    rectBottom = startY;
                } else {
                    rectTop = startY;
                    rectBottom = touchY;
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //容纳滑出的情况
                getParent().requestDisallowInterceptTouchEvent(false);
                // Finger positions that slid outside the bounds are clamped before the 0..255
                // mapping.
                if (touchY < 0) {
                    touchY = 0;
                } else if (touchY > getHeight()) {
                    touchY = getHeight();
                }
                if (touchX < 0) {
                    touchX = 0;
                } else if (touchX > getWidth()) {
                    touchX = getWidth();
                }
                active = false;
                rectLeft = 0;
                rectTop = 0;
                rectRight = 0;
                rectBottom = 0;
                invalidate();
                // For a 510 px wide view at left 0, x 255 maps to 127; Y is flipped so that 255 is
                // the top edge.
                startX = startX * 255 / getWidth();
                touchX = touchX * 255 / getWidth();
                startY = 255 - startY * 255 / getHeight();
                touchY = 255 - touchY * 255 / getHeight();
                if (listener != null) {
                    listener.onZoomRegion((int) startX, (int) startY, (int) touchX, (int) touchY);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setOn3DZoomGestureListener(Zoom3DListener listener){
        this.listener = listener;
    }

}
