package hik.business.os.HikcentralMobile.map.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.map.constant.MapModuleConstant;

/**
 * <p>详情视图</p>
 */
public abstract class MapBaseDetailViewModule extends BaseView
{
    /**
     * 竖屏滚动布局
     */
    private RelativeLayout mPortraitContainer;

    /**
     * 竖屏handler
     */
    private RelativeLayout mPortraitHandlerLayout;

    /**
     * 竖屏内容
     */
    private RelativeLayout mPortraitContentLayout;

    /**
     * 竖屏操作
     */
    private RelativeLayout mPortraitOperateLayout;

    /**
     * 竖屏滑动控件
     */
    private UpSlidingDrawer mPortraitSlidingDrawer;

    /**
     * 横屏布局
     */
    private RelativeLayout mLandscapeContainer;

    /***
     * 横屏handler
     */
    private RelativeLayout mLandscapeTitleLayout;

    /**
     * 横屏内容
     */
    private LinearLayout mLandscapeContentLayout;

    /**
     * 横屏操作
     */
    private RelativeLayout mLandscapeOperateLayout;

    private View mContentHandler;

    private View mContentContent;

    private View mContentOperation;

    public MapBaseDetailViewModule(View rootView)
    {
        super(rootView);
    }

    @Override
    protected void initView()
    {
        mPortraitContainer = (RelativeLayout) findViewById(R.id.portrait_container);
        mPortraitHandlerLayout = (RelativeLayout) findViewById(R.id.handle);
        mPortraitContentLayout = (RelativeLayout) findViewById(R.id.content);
        mPortraitOperateLayout = (RelativeLayout) findViewById(R.id.operate_layout);
        mPortraitSlidingDrawer = (UpSlidingDrawer) findViewById(R.id.portrait_sliding_layout);

        mLandscapeContainer = (RelativeLayout) findViewById(R.id.landscape_container);
        mLandscapeTitleLayout = (RelativeLayout) findViewById(R.id.landscape_title_layout);
        mLandscapeContentLayout = (LinearLayout) findViewById(R.id.landscape_content_layout);
        mLandscapeOperateLayout = (RelativeLayout) findViewById(R.id.landscape_operate_layout);

        // Only the close button takes touches through the drawer's touchable ids.
        getPortraitSlidingDrawer().setTouchableIds(new int[]{R.id.close_action});

        // Builds the first layout from the current orientation, after every container has been
        // found.
        onScreenOrientationChanged(MapModuleConstant.isPortrait(getContext()));
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initData()
    {

    }


    /**
     * The three views are shared by both orientations and get moved between containers, never
     * copied.
     */
    protected void setAllView(View handlerView, View contentView, View optionView)
    {
        mContentHandler = handlerView;
        mContentContent = contentView;
        mContentOperation = optionView;
    }

    /**
     * 处理横竖屏切换
     */
    public void onScreenOrientationChanged(boolean isPortrait)
    {
        if (isPortrait)
        {
            mPortraitContainer.setVisibility(View.VISIBLE);
            mLandscapeContainer.setVisibility(View.GONE);
            // In landscape the title layout was taken out of the handler view, so it has to be
            // detached from the landscape title bar before the handler is reused in portrait.
            mLandscapeTitleLayout.removeView(getHandlerView().findViewById(R.id.title_layout));
            mLandscapeContentLayout.removeAllViews();
            mLandscapeOperateLayout.removeView(getOperaterView());

            // A view can have only one parent, so each one is added only after its landscape
            // parent released it; the null checks also stop a second add when the orientation is
            // unchanged.
            if (getOperaterView().getParent() == null)
            {
                mPortraitOperateLayout.addView(getOperaterView());
                getOperaterView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            if (getHandlerView().getParent() == null)
            {
                mPortraitHandlerLayout.addView(getHandlerView());
                getHandlerView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            if (getContentView().getParent() == null)
            {
                mPortraitContentLayout.addView(getContentView());
                getContentView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        else
        {
            // Each view is removed from its portrait parent first, because adding a view that
            // still has a parent throws.
            mPortraitHandlerLayout.removeView(getHandlerView());
            mPortraitContentLayout.removeView(getContentView());
            mPortraitOperateLayout.removeView(getOperaterView());

            // The title layout is moved out of the handler into the landscape title bar; the rest
            // of the handler then goes into the content column.
            if (getHandlerView().findViewById(R.id.title_layout).getParent() == null)
            {
                mLandscapeTitleLayout.addView(getHandlerView().findViewById(R.id.title_layout));
            }

            if (getHandlerView().getParent() == null)
            {
                mLandscapeContentLayout.addView(getHandlerView());
            }

            if (getContentView().getParent() == null)
            {
                mLandscapeContentLayout.addView(getContentView());
                getContentView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            if (getOperaterView().getParent() == null)
            {
                mLandscapeOperateLayout.addView(getOperaterView());
                getOperaterView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            // Visibility is switched only after the views are moved, so the container shown is
            // already filled.
            mPortraitContainer.setVisibility(View.GONE);
            mLandscapeContainer.setVisibility(View.VISIBLE);

        }
    }

    public UpSlidingDrawer getPortraitSlidingDrawer()
    {
        return mPortraitSlidingDrawer;
    }

    public View getHandlerView()
    {
        return mContentHandler;
    }

    public View getContentView()
    {
        return mContentContent;
    }

    public View getOperaterView()
    {
        return mContentOperation;
    }
}
