/*
 * Adds no behaviour to ImageView. The three constructors let it be built from code or from layout
 * XML, with or without a style attribute.
 */
package hik.business.os.HikcentralMobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 列表项中的图片控件, 行被复用时由列表重新设置图片
 */
public class RecylerImageView extends ImageView {

    public RecylerImageView(Context context) {
        super(context);
    }

    public RecylerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecylerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
