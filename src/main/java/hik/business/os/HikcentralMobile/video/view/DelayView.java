package hik.business.os.HikcentralMobile.video.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.video.contract.SnapshotContract;

/**
 * 延时缩略图提示视图
 * 缩放并移动到目标位置的动画
 */

public class DelayView extends BaseView implements View.OnClickListener,
                                                    SnapshotContract.SnapshotView {
    private RelativeLayout showView;
    private ImageView srcImage;
    private ImageView playImage;
    private TextView countText;

    private SnapshotContract.SnapshotPresenter presenter;

    private int width;
    private int height;

    private DelayView(View rootView) {
        super(rootView);
    }

    //----------------------------------------------------------------
    //  创建
    //----------------------------------------------------------------

    public static DelayView create(View rootView){
        DelayView view = new DelayView(rootView);
        view.onCreateView();
        return view;
    }

    @Override
    protected void initData() {
        // Target thumbnail size in pixels; the scale factors and end offsets below depend on it.
        this.width = getContext().getResources().getDimensionPixelSize(R.dimen.video_delay_width);
        this.height = getContext().getResources().getDimensionPixelSize(R.dimen.video_delay_height);
    }

    @Override
    protected void initView() {
        showView = (RelativeLayout) findViewById(R.id.video_delay_show);
        srcImage =(ImageView) findViewById(R.id.video_delay_src_iv);

        playImage =(ImageView) findViewById(R.id.video_delay_play_iv);
        countText =(TextView) findViewById(R.id.video_delay_count_iv);
    }

    @Override
    protected void initListener() {
        showView.setOnClickListener(this);
    }

    @Override
    public void setPresenter(SnapshotContract.SnapshotPresenter presenter) {
        bindPresenter(presenter);
    }

    public void bindPresenter(SnapshotContract.SnapshotPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 设置截图提示可见
     * @param show 显示控制
     */
    @Override
    public void setDelayVisible(boolean show) {
        // 根节点的可见性和详情视图的可见性一致
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    //----------------------------------------------------------------
    //  对外接口方法
    //----------------------------------------------------------------

    @Override
    public void showFrameAtTail(Bitmap srcBitmap, Rect shrinkToRect, int[] point) {
        srcImage.setImageBitmap(srcBitmap);
        this.playImage.setVisibility(View.VISIBLE);
        this.countText.setVisibility(View.GONE);

        int[] ponit = new int[2];
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.video_delay_margin_right);
        int rightToolWidth = getContext().getResources().getDimensionPixelSize(R.dimen.video_right_tool_icon_width);
        // The target point is moved left by the margin and half the thumbnail width, and down by
        // half the tool icon width. For example, point (1000, 200), margin 16, width 120, tool
        // width 48 gives (924, 224).
        ponit[0] = point[0] - margin - width / 2;
        ponit[1] = point[1] + rightToolWidth / 2;
        showAnimated(shrinkToRect, ponit ,true);
    }

    @Override
    public void showFrameWithPlay(Bitmap srcBitmap, Rect shrinkToRect,int[] point) {
        srcImage.setImageBitmap(srcBitmap);
        this.playImage.setVisibility(View.VISIBLE);
        this.countText.setVisibility(View.GONE);
        showAnimated(shrinkToRect, point ,false);
    }

    @Override
    public void showFrameAtTailWithCount(Bitmap srcBitmap, Rect shrinkToRect, int[] point, int count) {
        srcImage.setImageBitmap(srcBitmap);
        this.playImage.setVisibility(View.GONE);
        countText.setText(String.valueOf(count));
        // The count is updated on every call, but only the first shot (count 1) starts the
        // animation; later counts only change the number.
        if(count == 1) {
            this.countText.setVisibility(View.VISIBLE);

            int[] ponit = new int[2];
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.video_delay_margin_right);
            int rightToolWidth = getContext().getResources().getDimensionPixelSize(R.dimen.video_right_tool_icon_width);
            ponit[0] = point[0] - margin - width / 2;
            ponit[1] = point[1] + rightToolWidth / 2;
            showAnimated(shrinkToRect, ponit ,true);
        }
    }

    @Override
    public void showFrameWithCount(Bitmap srcBitmap, Rect shrinkToRect, int[] point, int count) {
        srcImage.setImageBitmap(srcBitmap);
        this.playImage.setVisibility(View.GONE);
        countText.setText(String.valueOf(count));
        if(count == 1) {
            this.countText.setVisibility(View.VISIBLE);
            showAnimated(shrinkToRect, point ,false);
        }
    }

    //----------------------------------------------------------------
    //  私有接口方法
    //----------------------------------------------------------------

    private void showAnimated(Rect shrinkToRect, int[] point ,boolean isTail) {
        int statusHeight = ScreenUtils2.getStatusBarHeight();
        showView.setBackground(null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showView.getLayoutParams();
        // The view starts exactly over shrinkToRect. Only non-tail positions subtract the status
        // bar height, so tail rects are expected in this view's own coordinates.
        params.width = shrinkToRect.right - shrinkToRect.left;
        params.height = shrinkToRect.bottom - shrinkToRect.top;
        params.leftMargin = shrinkToRect.left;
        params.topMargin = isTail? shrinkToRect.top : shrinkToRect.top - statusHeight;
        showView.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) countText.getLayoutParams();
        // A negative margin of 10dp makes the count badge stick out beyond the top-right corner.
        int margin = DensityUtil.dpToPx(getContext(),-10);
        params1.addRule(RelativeLayout.ALIGN_TOP,showView.getId());
        params1.addRule(RelativeLayout.ALIGN_RIGHT,showView.getId());
        params1.topMargin = margin;
        params1.rightMargin = margin;
        countText.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) playImage.getLayoutParams();
        params2.addRule(RelativeLayout.ALIGN_LEFT,showView.getId());
        params2.addRule(RelativeLayout.ALIGN_TOP,showView.getId());
        int play_image_width = DensityUtil.dpToPx(getContext(),36);
        // Centres the 36dp play icon inside the rectangle. For a 200-wide rect and a 108px icon
        // the left margin is (200-108)/2 = 46.
        params2.leftMargin = (shrinkToRect.right - shrinkToRect.left - play_image_width)/2;
        params2.topMargin = (shrinkToRect.bottom - shrinkToRect.top - play_image_width)/2;
        playImage.setLayoutParams(params2);

        int[] centerPoint = new int[] {(shrinkToRect.right + shrinkToRect.left) / 2,
                (shrinkToRect.bottom + shrinkToRect.top) / 2};
        // The pivot is the rect centre relative to the view, so scaling shrinks the view toward
        // its middle.
        showView.setPivotX(centerPoint[0] - shrinkToRect.left);
        showView.setPivotY(centerPoint[1] - shrinkToRect.top);

        // A zero-width or zero-height rect gives an infinite scale.
        float widthScale = width * 1.0f / (shrinkToRect.right - shrinkToRect.left);
        float heightScale = height * 1.0f / (shrinkToRect.bottom - shrinkToRect.top);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(showView, "scaleX", 1.0f, widthScale);
        ObjectAnimator betaAnimator = ObjectAnimator.ofFloat(showView, "scaleY", 1.0f, heightScale);

        // The view centre moves from the rect centre to point, so after scaling the thumbnail is
        // centred there.
        float translateX = (float) point[0] - centerPoint[0];
        float translateY = (float) point[1] - centerPoint[1];

        ObjectAnimator transAnimatorX = ObjectAnimator.ofFloat(showView, "translationX", 0, translateX);
        ObjectAnimator transAnimatorY = ObjectAnimator.ofFloat(showView, "translationY", 0, translateY);

        // The count badge is not scaled with showView, so it gets its own offset to land at the
        // thumbnail's top-right corner.
        float txTranslateX = (float)point[0] + width / 2 - shrinkToRect.right;
        float txTranslateY = (float)point[1] - height / 2 - shrinkToRect.top;

        ObjectAnimator txTransAnimatorX = ObjectAnimator.ofFloat(countText, "translationX", 0, txTranslateX);
        ObjectAnimator txTransAnimatorY = ObjectAnimator.ofFloat(countText, "translationY", 0, txTranslateY);

        ObjectAnimator playTransAnimatorX = ObjectAnimator.ofFloat(playImage, "translationX", 0, translateX);
        ObjectAnimator playTransAnimatorY = ObjectAnimator.ofFloat(playImage, "translationY", 0, translateY);


        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        // Only one overlay moves with the thumbnail: the count when visible, otherwise the play
        // icon.
        if (countText.getVisibility() == View.VISIBLE) {
            set.playTogether(alphaAnimator, betaAnimator, transAnimatorX, transAnimatorY,
                    txTransAnimatorX, txTransAnimatorY);
        } else {
            set.playTogether(alphaAnimator, betaAnimator, transAnimatorX, transAnimatorY,
                    playTransAnimatorX, playTransAnimatorY);
        }
        set.start();
        // The border and padding go on after the 300ms animation ends, so they do not scale during
        // it. showAnimated first clears the background for the same reason.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                showView.setBackground(getContext().getResources().getDrawable(R.drawable.video_delay_shape));
                int padding = DensityUtil.dpToPx(getContext(),2);
                showView.setPadding(padding, padding, padding, padding);
            }
        }, 300);
    }

    //----------------------------------------------------------------
    //  点击事件
    //----------------------------------------------------------------

    @Override
    public void onClick(View view) {
        if (view == showView) {
            presenter.onDelayViewClick();
        }
    }

}
