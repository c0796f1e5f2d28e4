package hik.common.os.hcmvideobusiness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import hik.common.os.auth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the surface views inflated from the layout and the decode flags that a player subclass
 * reads when it creates its player.
 */
public class BasePlayView extends FrameLayout {

    private static final String TAG = "BasePlayView";
    /**
     * 是否使用硬解码
     */
    private boolean mHardDecode;

    /**
     * 是否支持显示私有数据帧
     */
    private boolean mIsRenderPrivateData;

    private FrameLayout mSurfaceLayout = null;
    private List<SurfaceView> mSurfaceViews = null;
    private SurfaceView mCurrentSurfaceView = null;

    public BasePlayView(Context context) {
        this(context, null);
    }

    public BasePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates straight into this view, so the surface layout and its children become children
        // of this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.os_hiplaywindowdefault_window, this, true);
        mSurfaceLayout = (FrameLayout) findViewById(R.id.play_window_surface_layout);
        mSurfaceViews = new ArrayList<>();

        // Only direct SurfaceView children are collected, kept in layout order; nested or other
        // views are ignored.
        int count = mSurfaceLayout.getChildCount();
        for(int index = 0; index < count; index++){
            View view = mSurfaceLayout.getChildAt(index);
            if(view instanceof SurfaceView){
                mSurfaceViews.add((SurfaceView) view);
            }
        }

        // The first surface becomes the current one, so the layout must hold at least one
        // SurfaceView or construction throws.
        mCurrentSurfaceView = mSurfaceViews.get(0);
    }

    public SurfaceView getCurSurfaceView() {
        return mCurrentSurfaceView;
    }

    public List<SurfaceView> getSurfaceViews() {
        return mSurfaceViews;
    }

    public boolean isHardDecode() {
        return mHardDecode;
    }

    public boolean isRenderPrivateData() {
        return mIsRenderPrivateData;
    }

    public void setCurSurfaceView(SurfaceView curSurfaceView) {
        mCurrentSurfaceView = curSurfaceView;
    }

    /**
     * Read only when a subclass creates its player, so set this before playback starts for it to
     * take effect.
     */
    public void setHardDecode(boolean hardDecode) {
        mHardDecode = hardDecode;
    }

    public void setRenderPrivateData(boolean renderPrivateData) {
        mIsRenderPrivateData = renderPrivateData;
    }
}
