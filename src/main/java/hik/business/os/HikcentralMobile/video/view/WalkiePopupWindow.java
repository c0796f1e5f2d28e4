package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.video.contract.ToggleContract;

/**
 * 对讲界面
 */
public class WalkiePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context context;
    private RelativeLayout device_talk;
    private RelativeLayout channel_talk;
    private View view;
    private ToggleContract listener;

    /**
     * Popup that offers device talk or channel talk; choosing one notifies the listener and closes
     * the popup.
     */
    public WalkiePopupWindow(Context mContext, ToggleContract listener) {
        super(mContext, null);
        this.listener = listener;
        this.context = mContext;
        setPopWindow(mContext);
    }

    private void setPopWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.os_hcm_video_walkie_pop, null);
        initView(contentView);
        setContentView(contentView);
        // Fixed size of 180 x 88 dp, converted to pixels for the current display density.
        setWidth(DensityUtil.dp2px(context, 180));
        setHeight(DensityUtil.dp2px(context, 88));
        setOutsideTouchable(false);
        // A focusable popup with a transparent background still receives key events and back
        // presses but draws no frame of its own.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(this);
    }

    private void initView(View contentView) {
        device_talk = (RelativeLayout) contentView.findViewById(R.id.device_talk);
        channel_talk = (RelativeLayout) contentView.findViewById(R.id.channel_talk);
        view = contentView.findViewById(R.id.view2);
        device_talk.setOnClickListener(this);
        channel_talk.setOnClickListener(this);
    }

    /**
     * 设置分割线的左边距
     */
    public void setSeparatorMargin(boolean isLandscape) {
        // New LayoutParams replace the separator's existing ones, so any other margin set in the
        // layout is lost.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left inset is 83 dp in landscape and 52 dp in portrait.
        params.setMargins(isLandscape ? DensityUtil.dp2px(context, 83) : DensityUtil.dp2px(context, 52), 0, 0, 0);
        view.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (v == device_talk) {
            // Without a listener the tap is ignored and the popup stays open.
            if (null == listener) return;
            listener.onDeviceTalk();
            dismiss();
        } else if (v == channel_talk) {
            if (null == listener) return;
            listener.onChannelTalk();
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
    }
}
