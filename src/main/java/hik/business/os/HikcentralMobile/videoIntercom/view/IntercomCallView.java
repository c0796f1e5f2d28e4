package hik.business.os.HikcentralMobile.videoIntercom.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.videoIntercom.contract.CameraPanelContract;

/**
 * 对讲呼叫界面
 */
public class IntercomCallView extends BaseView implements View.OnClickListener, CameraPanelContract.View2 {

    private View playFirstView;
    private View playSecondView;
    private View noPlayView;
    private ImageView closeImage;
    private TextView nameText;
    private TextView timeText;
    private TextView countDownText;
    private LinearLayout openLayout;
    private ImageView openImage;
    private TextView openText;
    private LinearLayout endLayout;
    private ImageView endImage;
    private TextView endText;
    private CameraPanelContract.Presenter presenter;

    private IntercomCallView(Context context, View view) {
        super(context, view);
    }

    /**
     * Instances come only from here so the views are looked up and listeners attached before use;
     * initData also disables the end control at once.
     */
    public static IntercomCallView create(Context context, View view) {
        IntercomCallView intercomCallView = new IntercomCallView(context, view);
        intercomCallView.onCreateView();
        return intercomCallView;
    }

    @Override
    public View getPreviewView() {
        return playFirstView;
    }

    @Override
    public void showCamera(AlarmEvent alarm, ControlResource resource) {
        // Missing alarms or titles set the text to empty rather than leaving what an earlier call
        // showed.
        if (alarm != null && !TextUtils.isEmpty(alarm.getAlarmTitle())) {
            timeText.setText(alarm.getAlarmTitle());
        } else {
            timeText.setText("");
        }
        if (resource != null && !TextUtils.isEmpty(resource.getName())) {
            nameText.setText(resource.getName());
        } else {
            nameText.setText("");
        }
    }

    public void setCallPresenter(CameraPanelContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        countDownText.setText(message);
    }

    /**
     * Enables or disables the end control, greys its label and shows or hides the countdown
     * together; false is the initial state set by initData.
     */
    @Override
    public void setCallActive(boolean active) {
        endLayout.setEnabled(active);
        endImage.setEnabled(active);
        endText.setTextColor(active ? getContext().getResources().getColor(R.color.white_ffffff) :
                getContext().getResources().getColor(R.color.title_4cffffff));
        countDownText.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getSecondPreviewView() {
        return playSecondView;
    }

    @Override
    public void refresh() {
        noPlayView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        setCallActive(false);
    }

    @Override
    protected void initListener() {
        closeImage.setOnClickListener(this);
        openLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        playFirstView = getRootView().findViewById(R.id.video_intercom_play_first);
        playSecondView = getRootView().findViewById(R.id.video_intercom_play_second);
        noPlayView = getRootView().findViewById(R.id.video_intercom_no_play);
        closeImage = (ImageView) getRootView().findViewById(R.id.close);
        nameText = (TextView) getRootView().findViewById(R.id.name);
        timeText = (TextView) getRootView().findViewById(R.id.time);
        countDownText = (TextView) getRootView().findViewById(R.id.count_down);
        openLayout = (LinearLayout) getRootView().findViewById(R.id.open_layout);
        openImage = (ImageView) getRootView().findViewById(R.id.open_image_view);
        openText = (TextView) getRootView().findViewById(R.id.open_text_view);
        endLayout = (LinearLayout) getRootView().findViewById(R.id.end_layout);
        endImage = (ImageView) getRootView().findViewById(R.id.end_image_view);
        endText = (TextView) getRootView().findViewById(R.id.end_text_view);

        adjustPlayViewSize();
    }

    /**
     * Sizes all three play views to full screen width at a fixed ratio of about 0.5615; for
     * example a 1080 px wide screen gives 606 px of height.
     */
    public void adjustPlayViewSize() {
        // 调整视频比例
        int width = ScreenUtils2.getScreenWidth();
        int height = (int) (width * 0.56149733f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        playFirstView.setLayoutParams(params);
        playSecondView.setLayoutParams(params);
        noPlayView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (v == openLayout) {
            // Only the open control starts the action; it does not leave the screen.
            presenter.openDoor();
        } else if (v == endLayout) {
            // Stop is called before onBackPressed so the session ends while this view still
            // exists; this assumes the context is an Activity.
            presenter.hangUp();
            // 结束返回上一页面
            ((Activity) getContext()).onBackPressed();
        } else if (v == closeImage) {
            presenter.hangUp();
            ((Activity) getContext()).onBackPressed();
        }
    }

    @Override
    public void setPresenter(CameraPanelContract.Presenter presenter) {
        setCallPresenter(presenter);
    }
}
