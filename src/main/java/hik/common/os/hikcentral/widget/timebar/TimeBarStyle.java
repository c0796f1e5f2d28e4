package hik.common.os.hikcentral.widget.timebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import hik.common.os.hikcentral.widget.R;

/**
 * Visual settings for the time bar. Field initialisers are the defaults; the constructor overrides
 * them from XML attributes when any are given.
 */
class TimeBarStyle {
    /**
     * 录像条颜色
     */
    public int segmentColor = 0xFF637FEC;
    /**
     * 刻度颜色
     */
    public int scaleLineColor = 0xFFBFBFBF;
    /**
     * 时间文字颜色
     */
    public int scaleTextColor = 0xFF333333;
    /**
     * 游标颜色
     */
    public int cursorLineColor = 0xFFFFAA00;
    /**
     * 游标文字颜色
     */
    public int cursorTextColor = 0xFF343434;
    /**
     * 指针是否在录像带范围内移动
     */
    public boolean moveInRange = false;
    /**
     * 是否可用
     */
    public boolean enabled = true;

    public int horizontalLineColor = 0x19FFFFFF;
    public HorizontalLineStyle horizontalLineStyle = HorizontalLineStyle.Light;

    public float cursorTextSize;
    public float scaleTextSize;

    public boolean showTag;//是否显示坐标图标

    public Drawable tagDrawable;//顶部图标
    public Drawable tagLeftDrawable;//左侧图标
    public Drawable tagRightDrawable;//右侧图标
    public int tagAreaColor;//标签区颜色

    public Drawable eventTagNormal;
    public Drawable manualTagNormal;
    public Drawable otherTagNormal;
    public Drawable eventTagSelected;
    public Drawable manualTagSelected;
    public Drawable otherTagSelected;

    private Context context;

    public TimeBarStyle(Context context, AttributeSet attr) {
        this.context = context;
        // Without XML attributes the class keeps its field defaults, and the text sizes, tag
        // drawables and tag area colour stay zero or null.
        if (attr == null) {
            return;
        }

        TypedArray arr = context.obtainStyledAttributes(attr, R.styleable.TimeBar);

        cursorTextColor = arr.getColor(R.styleable.TimeBar_CursorTextColor, cursorTextColor);
        cursorLineColor = arr.getColor(R.styleable.TimeBar_CursorLineColor, cursorLineColor);
        scaleTextColor = arr.getColor(R.styleable.TimeBar_ScaleTextColor, scaleTextColor);
        scaleLineColor = arr.getColor(R.styleable.TimeBar_ScaleLineColor, scaleLineColor);
        segmentColor = arr.getColor(R.styleable.TimeBar_SegmentColor, segmentColor);
        horizontalLineColor = arr.getColor(R.styleable.TimeBar_HorizontalLineColor, horizontalLineColor);

        // Sizes come back as whole pixels. The defaults go through dpToPx, which scales by the
        // font scale, so they follow the user's text size setting.
        cursorTextSize = arr.getDimensionPixelSize(R.styleable.TimeBar_CursorTextSize, dpToPx(16));
        scaleTextSize = arr.getDimensionPixelSize(R.styleable.TimeBar_ScaleTextSize, dpToPx(10));
        moveInRange = arr.getBoolean(R.styleable.TimeBar_MoveInRange, false);
        showTag = arr.getBoolean(R.styleable.TimeBar_ShowTag, false);

        tagDrawable = arr.getDrawable(R.styleable.TimeBar_TagRes);
        tagLeftDrawable = arr.getDrawable(R.styleable.TimeBar_TagLeftRes);
        tagRightDrawable = arr.getDrawable(R.styleable.TimeBar_TagRightRes);
        // The tag area colour falls back to opaque yellow rather than to a field default.
        tagAreaColor = arr.getColor(R.styleable.TimeBar_TagAreaColor, Color.parseColor("#ffcc00"));

        eventTagNormal = arr.getDrawable(R.styleable.TimeBar_EventTagRes_n);
        manualTagNormal = arr.getDrawable(R.styleable.TimeBar_ManualTagRes_n);
        otherTagNormal = arr.getDrawable(R.styleable.TimeBar_OtherTagRes_n);
        eventTagSelected = arr.getDrawable(R.styleable.TimeBar_EventTagRes_s);
        manualTagSelected = arr.getDrawable(R.styleable.TimeBar_ManualTagRes_s);
        otherTagSelected = arr.getDrawable(R.styleable.TimeBar_OtherTagRes_s);

        // The style arrives as an int: 0 means Light and 1 means Dark. Any other value keeps
        // Light.
        setHorizontalLineStyle(arr.getInt(R.styleable.TimeBar_HorizontalLineStyle, 0));

        // The TypedArray must be recycled only after the last read. Reading from it after this
        // line is not allowed.
        arr.recycle();
    }

    /**
     * Despite the name, this uses COMPLEX_UNIT_SP. A font scale of 1.3 makes 16 become about 20.8
     * dp before the cast truncates it.
     */
    private int dpToPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    private void setHorizontalLineStyle(int mode) {
        HorizontalLineStyle style = null;
        switch (mode) {
            case 0:
                style = HorizontalLineStyle.Light;
                break;
            case 1:
                style = HorizontalLineStyle.Dark;
                break;
        }
        // An unknown mode leaves the current style unchanged.
        if (style != null) {
            horizontalLineStyle = style;
        }
    }

    enum HorizontalLineStyle {Dark, Light}
}
