package hik.business.os.HikcentralMobile.video.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.common.os.hikcentral.widget.AlphaImageButton;

import java.util.ArrayList;

/**
 * Description: 可横向滚动的工具栏，每个item为一个ActionImageButton
 */
public class Toolbar extends HorizontalScrollView {
    /*** 最大可见item项 */
    public static int maxVisibleItems = 5;
    private int layoutGravity;
    private int itemMargin;
    private ArrayList<ToolbarItem> items;
    private ArrayList<ToolbarItem> otherItems;
    private OnItemClickListener itemClickListener;
    private LinearLayout itemContainer;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        items = new ArrayList<>();
        otherItems = new ArrayList<>();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        super.removeAllViews();
        /*这句很重要，为了解析xml中自定义的参数值*/
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
        layoutGravity = ta.getInteger(R.styleable.Toolbar_layoutGravity, 0);
        // A value of -1 means no margin was set in xml. It is still applied as the left and right
        // margin of each item.
        itemMargin = ta.getDimensionPixelSize(R.styleable.Toolbar_itemMargin, -1);
        ta.recycle();
        itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        super.addView(itemContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        /*调整itemContainer 的位置*/
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) itemContainer.getLayoutParams();
        // The xml value 0 means start, 1 means centre, and any other value means end.
        lp.gravity = layoutGravity == 0 ? Gravity.START :
                layoutGravity == 1 ? Gravity.CENTER : Gravity.END;
    }

    public ActionImageButton findActionButton(PlayFunction function) {
        ActionImageButton checked;

        /*寻找itemContainer子成员，比对图标类型*/
        ActionImageButton actionImageButton = null;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ItemLayout childAt = (ItemLayout) itemContainer.getChildAt(i);
            // If more than one button has the same function, the last match wins.
            if (childAt.getActionImageButton().getItemData().getFunction() == function) {
                actionImageButton = childAt.getActionImageButton();
            }
        }

        if (actionImageButton != null) {
            checked = actionImageButton;
        } else {
            checked = null;
        }
        return checked;
    }

    /**
     * set layout items
     */
    public void setItems(ArrayList<ToolbarItem> items, ArrayList<ToolbarItem> others) {
        // Rebuilds all the buttons. Only items are shown; others is only kept so its state stays
        // in step with items by index.
        itemContainer.removeAllViews();
        this.items.clear();
        otherItems.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (others != null) {
            otherItems.addAll(others);
        }

        for (ToolbarItem item : this.items) {
            ItemLayout itemLayout = new ItemLayout(getContext());
            itemLayout.setItem(item);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each item gets a new listener, so each button tracks its own double-click timing.
            lp.leftMargin = lp.rightMargin = itemMargin;
            lp.gravity = Gravity.CENTER_HORIZONTAL; /*横向居中*/
            itemContainer.addView(itemLayout, lp);
            itemLayout.getActionImageButton().setOnClickListener(new ButtonClickListener());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setActionImageButtonEnable(PlayFunction function, boolean b) {
        ActionImageButton actionImageButton = null;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ItemLayout childAt = (ItemLayout) itemContainer.getChildAt(i);
            if (childAt.getActionImageButton().getItemData().getFunction() == function) {
                actionImageButton = childAt.getActionImageButton();
            }
        }

        if (actionImageButton != null) {
            actionImageButton.setEnabled(b);
        }
        // The same index is used for both lists. Entries of items with no matching entry in
        // otherItems only update items.
        for (int i = 0; i < items.size(); i++) {
            ToolbarItem toolbarItemListA = items.get(i);
            ToolbarItem toolbarItemListB = i < otherItems.size() ? otherItems.get(i) : null;
            if (toolbarItemListA.getFunction() == function) {
                toolbarItemListA.setEnabled(b);
                if (toolbarItemListB != null) toolbarItemListB.setEnabled(b);
            }
        }
    }

    public void setActionImageButtonSelected(PlayFunction function, STREAM_TYPE streamType) {
        // Only QUALITY is handled: its background changes to show the stream type. Other functions
        // are ignored.
        switch (function) {
            case QUALITY:
                ActionImageButton actionImageButton = null;
                for (int i = 0; i < itemContainer.getChildCount(); i++) {
                    ItemLayout childAt = (ItemLayout) itemContainer.getChildAt(i);
                    if (childAt.getActionImageButton().getItemData().getFunction() == function) {
                        actionImageButton = childAt.getActionImageButton();
                    }
                }

                if (actionImageButton != null) {
                    if (streamType == STREAM_TYPE.STREAM_MAIN) {
                        actionImageButton.setBackgroundResource(R.mipmap.os_hcm_main_stream_n);
                    } else if (streamType == STREAM_TYPE.STREAM_SUB) {
                        actionImageButton.setBackgroundResource(R.mipmap.os_hcm_sub_stream_n);
                    } else if (streamType == STREAM_TYPE.STREAM_SMOOTH) {
                        actionImageButton.setBackgroundResource(R.mipmap.os_hcm_mesh_stream_n);
                    }
                }
                for (int i = 0; i < items.size(); i++) {
                    ToolbarItem toolbarItemListA = items.get(i);
                    ToolbarItem toolbarItemListB = i < otherItems.size() ? otherItems.get(i) : null;
                    if (toolbarItemListA.getFunction() == function) {
                        toolbarItemListA.setStreamType(streamType);
                        if (toolbarItemListB != null) toolbarItemListB.setStreamType(streamType);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setActionImageButtonSelected(PlayFunction function, boolean b) {
        ActionImageButton actionImageButton = null;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ItemLayout childAt = (ItemLayout) itemContainer.getChildAt(i);
            if (childAt.getActionImageButton().getItemData().getFunction() == function) {
                actionImageButton = childAt.getActionImageButton();
            }
        }

        if (actionImageButton != null) {
            actionImageButton.setSelected(b);
        }
        for (int i = 0; i < items.size(); i++) {
            ToolbarItem toolbarItemListA = items.get(i);
            ToolbarItem toolbarItemListB = i < otherItems.size() ? otherItems.get(i) : null;
            if (toolbarItemListA.getFunction() == function) {
                toolbarItemListA.setChecked(b);
                if (toolbarItemListB != null) toolbarItemListB.setChecked(b);
            }
        }
    }

    /**
     * Description: 设置单击图片监听器，设计双击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ActionImageButton item, boolean isDoubleClick);
    }

    /**
     * Holds the state of one item (checked, enabled, stream type). New buttons start from this
     * state, so changes survive a call to setItems.
     */
    public static class ToolbarItem {
        PlayFunction function;
        private int iconResId;
        private boolean checked = false;
        private boolean enabled = true;
        private STREAM_TYPE streamType = STREAM_TYPE.STREAM_MAIN;

        public ToolbarItem(PlayFunction function, int iconResId) {
            this.function = function;
            this.iconResId = iconResId;
        }

        public PlayFunction getFunction() {
            return function;
        }

        public void setStreamType(STREAM_TYPE streamType) {
            this.streamType = streamType;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class ActionImageButton extends AlphaImageButton {
        private ToolbarItem itemData;
        private int itemId;

        public ActionImageButton(Context context) {
            super(context);
        }

        public ActionImageButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ActionImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public ToolbarItem getItemData() {
            return itemData;
        }

        public int getItemID() {
            return itemId;
        }

        public void setItemData(ToolbarItem item) {
            itemData = item;
        }

        public void setItemID(int id) {
            itemId = id;
        }
    }

    /**
     * Description: ItemLayout控制器
     */
    public class ItemLayout extends LinearLayout {
        private ActionImageButton actionButton;

        public ItemLayout(Context context) {
            super(context);
            initLayout();
        }

        private void initLayout() {
            super.setGravity(Gravity.CENTER_HORIZONTAL);
            super.setPadding(0, 0, 0, 0); /* 没有边间距 */
            super.setOrientation(VERTICAL);    /*ItemLayout竖向显示*/
        }

        public void setItem(ToolbarItem item) {
            actionButton = new ActionImageButton(getContext());
            actionButton.setBackgroundResource(item.getIconResId());
            actionButton.setItemData(item); /*ActionImageButton中加入PlayFunction，方便函数调用*/
            actionButton.setSelected(item.isChecked());
            actionButton.setEnabled(item.isEnabled());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL; /*横向居中*/
            super.addView(actionButton, lp);

        }

        public ActionImageButton getActionImageButton() {
            return actionButton;
        }
    }

    private class ButtonClickListener implements OnClickListener {
        private long lastClickTime;
        private long doubleClickInterval = 500; /* 双击间隔500毫秒 */

        private boolean isDoubleClick() {
            long curClickTime = System.currentTimeMillis();
            long timeInterval = curClickTime - lastClickTime;
            // A click within 500 ms of the last single click counts as a double click. A double
            // click does not update lastClickTime, so a third quick click is also reported as a
            // double click.
            if (0 < timeInterval && timeInterval < doubleClickInterval)
                return true;
            lastClickTime = curClickTime;
            return false;
        }

        @Override
        public void onClick(View v) {
            ActionImageButton actionButton = (ActionImageButton) v;
            // Throws NullPointerException if no listener has been set.
            itemClickListener.onItemClick(actionButton, isDoubleClick());
        }
    }
}
