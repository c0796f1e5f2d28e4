package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws one dot per page and a rounded bar for the current page that slides between dots by the
 * scroll offset.
 */
public class PageIndicatorView extends View {
    //分页的指示点数量
    private int mPageCount = 0;
    //当前页索引
    private int mCurrentIndex = 0;
    //指示点的半径
    private int mRadius = 8;
    //指示点的间隔
    private int mInterval = 40;
    //指示点距离控件边的长度
    private int mLength = 20;
    //指示点的颜色
    private int mIndicatorColor = Color.RED;
    private int mIndexColor = Color.RED;

    private Paint mIndicatorPaint;
    private Paint mIndexPaint;
    private int mOffsetY = 0;
    private int mOffsetX = 0;
    private float mMoveOffset = 0f;

    private void updateLayoutSize() {
        // Zero values would give a degenerate size, so nothing is resized in that case.
        if (mPageCount == 0 || mInterval == 0 || mRadius == 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        boolean needModify = false;

        // With 5 pages, an interval of 40 and a margin of 20, the width is 5*40 + 2*20 = 240.
        int newWidth = mPageCount * mInterval + 2 * mLength;
        int newHeight = mRadius * 2 + 4;
        // A larger requested size is kept and the content is centred inside it; a smaller one is
        // grown to fit.
        if (params.width > newWidth) {
            mOffsetX = (params.width - newWidth) / 2;
        } else {
            params.width = newWidth;
            needModify = true;
        }
        if (params.height > newHeight) {
            mOffsetY = (params.height - newHeight) / 2;
        } else {
            params.height = newHeight;
            needModify = true;
        }
        if (needModify) {
            setLayoutParams(params);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Without attributes the paints are created with the default colours.
        if (attrs == null) {
            setIndicatorColor(mIndicatorColor);
            setIndexColor(mIndexColor);
            return;
        }
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        mIndicatorColor = mTypedArray.getColor(R.styleable.PageIndicatorView_indicator_color, Color.RED);
        mIndexColor = mTypedArray.getColor(R.styleable.PageIndicatorView_index_color, Color.RED);
        mRadius = mTypedArray.getDimensionPixelSize(R.styleable.PageIndicatorView_indicator_radius, 8);
        mInterval = mTypedArray.getDimensionPixelSize(R.styleable.PageIndicatorView_indicator_interval, 40);
        mLength = mTypedArray.getDimensionPixelSize(R.styleable.PageIndicatorView_indicator_length, 20);
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        mIndicatorPaint.setStrokeWidth(1);
        mIndicatorPaint.setColor(mIndicatorColor);

        mIndexPaint = new Paint();
        mIndexPaint.setStyle(Paint.Style.FILL);
        mIndexPaint.setStrokeWidth(1);
        mIndexPaint.setColor(mIndexColor);
    }

    private void drawIndicators(Canvas canvas) {
        for (int i = 0; i < mPageCount; i++) {
            float cx = mOffsetX + mLength + mInterval * i;
            float cy = mOffsetY + mRadius + 2;
            canvas.drawCircle(cx, cy, mRadius, mIndicatorPaint);
        }

        // With index 1, offset 0.5 and interval 40, the bar's left edge is at 60 and it is
        // 2*mLength wide.
        float left = mOffsetX + mCurrentIndex * mInterval + mInterval * mMoveOffset;
        float top = mOffsetY + 2;
        float right = mOffsetX + mCurrentIndex * mInterval + mLength * 2 + mMoveOffset * mInterval;
        float bottom = mOffsetY + 2 * mRadius + 4;
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, mRadius, mRadius, mIndexPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicators(canvas);
    }

    public PageIndicatorView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 设置指示点索引颜色
     */
    public void setIndexColor(int indexColor) {
        mIndexColor = indexColor;
        mIndexPaint = new Paint();
        mIndexPaint.setStyle(Paint.Style.FILL);
        mIndexPaint.setStrokeWidth(1);
        mIndexPaint.setColor(mIndexColor);
    }

    /**
     * 设置指示点颜色
     */
    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        mIndicatorPaint.setStrokeWidth(1);
        mIndicatorPaint.setColor(mIndicatorColor);
    }

    /**
     * 设置指示点间距
     */
    public void setInterval(int interval) {
        mInterval = interval;

        updateLayoutSize();
    }

    /**
     * 设置指示点边距
     */
    public void setLength(int length) {
        mLength = length;

        updateLayoutSize();
    }

    /**
     * 设置指示点移动参数
     */
    public void setMove(int current, float offset) {
        mCurrentIndex = current;
        mMoveOffset = offset;
        invalidate();
    }

    /**
     * 设置指示点半径
     */
    public void setRadius(int radius) {
        mRadius = radius;

        updateLayoutSize();
    }

    /**
     * 设置指示点数量
     */
    public void setSize(int size) {
        mPageCount = size;

        updateLayoutSize();
        invalidate();
    }
}
