package hik.business.os.HikcentralMobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorsView extends LinearLayout {
    // 资源显示项Drawable
    private int itemDrawableRes = -1;
    // 当前选中的资源的位置
    private int selectIndex = -1;
    // 是否显示页码
    private boolean showPageNumber = false;
    // 翻页小区控件列表
    private List<PageItemLayout> pageItems = new ArrayList<>();

    private boolean multiSelect;

    public PageIndicatorsView(Context context) {
        this(context, null);
    }

    public PageIndicatorsView(Context context, AttributeSet attrs) {
        // The style is applied here and again in the three-argument constructor, so both paths get
        // pageIndicatorsStyle.
        this(new ContextThemeWrapper(context, R.style.pageIndicatorsStyle), attrs, R.style.pageIndicatorsStyle);
    }

    public PageIndicatorsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        context.getTheme().applyStyle(R.style.pageIndicatorsStyle, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator, defStyleAttr, 0);
        int currentPage = array.getInteger(R.styleable.PageIndicator_currentPage, 0);
        boolean multiSelect = array.getBoolean(R.styleable.PageIndicator_isMultiSelect, false);
        int totalPages = array.getInteger(R.styleable.PageIndicator_totalPages, 0);
        int itemDrawableRes = array.getResourceId(R.styleable.PageIndicator_itemDrawable, -1);
        array.recycle();

        // The resource from XML is stored, so items created below get it.
        setItemDrawable(itemDrawableRes);
        // Multi-select is set first; setSelectIndex throws in multi-select mode, so it is only
        // called in single-select mode.
        setMultiSelectable(multiSelect);
        // Items must exist before selection; otherwise any index is out of range and is treated as
        // -1.
        setItemCount(totalPages);
        if (!multiSelect) {
            setSelectIndex(currentPage);
        }
    }

    private PageItemLayout createPageItem() {
        PageItemLayout item = new PageItemLayout(super.getContext());
        RelativeLayout itemLayout = (RelativeLayout) item.findViewById(R.id.liveViewPageIndicatorItemLayout);

        // -1 means no drawable has been chosen, so new items keep the layout's own background.
        if (-1 != this.itemDrawableRes) {
            itemLayout.setBackgroundResource(this.itemDrawableRes);
        }

        return item;
    }

    private void setItemDrawable(Drawable itemDrawable) {
        for (PageItemLayout item : pageItems) {
            RelativeLayout itemLayout = (RelativeLayout) item.findViewById(R.id.liveViewPageIndicatorItemLayout);
            itemLayout.setBackgroundDrawable(itemDrawable);
        }
    }

    public boolean isShowPageNumber() {
        return showPageNumber;
    }

    public int getSelectIndex() {
        return this.selectIndex;
    }

    public int getTotalPage() {
        return pageItems.size();
    }

    public void setIsShowPageNumber(boolean showPageNumber) {
        this.showPageNumber = showPageNumber;
    }

    public void setItemCount(int count) {
        if (count < 0) {
            // Negative counts are refused; zero removes every item.
            throw new IllegalArgumentException("count cannot be smaller than zero");
        }

        int oldCount = this.pageItems.size();
        if (count > oldCount) {
            // expand item
            for (int i = oldCount; i < count; ++i) {
                PageItemLayout item = createPageItem();
                pageItems.add(item);
                addView(item);
            }
        } else if (count < oldCount) {
            // shrink item
            for (int i = oldCount - 1; i >= count; --i) {
                PageItemLayout item = pageItems.get(i);
                pageItems.remove(i);
                removeView(item);
            }
        }
    }

    public void setItemDrawable(int itemDrawableRes) {
        // The resource is stored so that items created later get it too.
        this.itemDrawableRes = itemDrawableRes;
        for (PageItemLayout item : pageItems) {
            RelativeLayout itemLayout = (RelativeLayout) item.findViewById(R.id.liveViewPageIndicatorItemLayout);
            itemLayout.setBackgroundResource(itemDrawableRes);
        }
    }

    /**
     * Unlike setItemDrawable, the resource is not stored, so items added later do not get it.
     */
    public void setItemDrawablelayout(int itemDrawableRes) {
        for (PageItemLayout item : pageItems) {
            RelativeLayout itemLayout = (RelativeLayout) item.findViewById(R.id.liveViewPageIndicatorItemLayout);
            itemLayout.setBackgroundResource(itemDrawableRes);
        }
    }

    public void setMultiSelectable(boolean multiSelect) {
        // A change of mode clears every selection, because the two modes track selection
        // differently.
        if (this.multiSelect == multiSelect) {
            return;
        }

        for (PageItemLayout item : pageItems) {
            item.setSelected(false);
        }
        this.selectIndex = -1;
        this.multiSelect = multiSelect;
    }

    public void setSelectIndex(int index) {
        if (this.multiSelect) {
            // The check is on the mode: in multi-select mode this always throws.
            throw new IllegalStateException("cannot get select index under multi-select mode");
        }

        int count = pageItems.size();
        if (index < 0 || index >= count) {
            // An out-of-range index clears the selection instead of throwing.
            index = -1;
        }

        for (PageItemLayout item: pageItems) {
            item.setSelected(false);
            TextView itemText = (TextView) (item.findViewById(R.id.liveViewPageIndicatorItemText));
            // Every page number is hidden first, so at most one number is visible at a time.
            itemText.setVisibility(View.GONE);
        }

        if (index >= 0) {
            PageItemLayout selectedItem = pageItems.get(index);
            selectedItem.setSelected(true);

            if (isShowPageNumber()) {
                TextView selectedItemText = (TextView) (selectedItem.findViewById(R.id.liveViewPageIndicatorItemText));
                selectedItemText.setVisibility(View.VISIBLE);
                // Page numbers start at 1 for display.
                selectedItemText.setText((index + 1) + "");
            }
        }

        this.selectIndex = index;
    }

    public void setSelected(int index, boolean select) {
        if (!this.multiSelect) {
            // Only allowed in multi-select mode.
            throw new IllegalStateException("cannot invoke setSelect(int, boolean) under multi-select mode, use setSelectIndex(int) instead");
        }

        int count = pageItems.size();
        // Out-of-range indices are ignored without error.
        if (index >= 0 && index < count) {
            PageItemLayout item = pageItems.get(index);
            item.setSelected(select);
        }
    }
}
