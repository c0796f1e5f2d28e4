package hik.business.os.HikcentralMobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import hik.business.os.HikcentralMobile.R;

/**
 * 分页布局的一个翻页小区控件
 * （组成{@link PageIndicatorsView}）
 *
 */
public class PageItemLayout extends FrameLayout {
    private Context context;

    public PageItemLayout(Context context) {
        super(context);
        // Kept in a field, although inflateLayout uses getContext().
        this.context = context;
        inflateLayout();
    }

    public PageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    public PageItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this frame, so child ids such as
        // liveViewPageIndicatorItemLayout can be found on the item itself.
        inflater.inflate(R.layout.os_hcm_page_item_layout, this, true);
    }
}
