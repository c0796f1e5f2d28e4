package hik.business.os.HikcentralMobile.video.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BasePlayActivity;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.control.PlayControlState;
import hik.business.os.HikcentralMobile.video.control.VideoControlPresenter2;

public class VideoActivity extends BasePlayActivity {
    private VideoControlPresenter2 presenter;
    private boolean finishing;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere in the activity is first reported to the presenter.
        presenter.onHide();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Forces portrait before finishing so the previous screen is not shown in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Lets onPause release the presenter early when the activity is finishing.
        finishing = true;
        super.finish();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_video_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        VideoMainView view = VideoMainView.create(getRootView());
        boolean isLandscapeMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        presenter = new VideoControlPresenter2(this, view, isLandscapeMode);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // While locked or in landscape, back is sent as a BACK function event instead of closing
        // the activity.
        if (!PlayControlState.isLocked() && !PlayControlState.isLandscape()) {
            // Back is ignored while the presenter reports it is busy.
            if (presenter != null && presenter.isBusy()) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onBackPressed();
        } else {
            FunctionObservable.getInstance().notifyFunction(PlayFunction.BACK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the timed stay event started in onResume; the event is picked by the current play
        // mode.
        FlurryLogger.endTimedEvent(PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW
                ? FlurryAnalysisEnum.APP_LIVEVIEW_STAYTIME
                : FlurryAnalysisEnum.APP_PLAYBACK_STAYTIME);
        if (presenter != null) {
            presenter.onPause();
            if (finishing) {
                // When finishing, the presenter is destroyed here, and onDestroy may call its
                // onDestroy again.
                presenter.onDestroy();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        FlurryLogger.logTimedEvent(PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW
                ? FlurryAnalysisEnum.APP_LIVEVIEW_STAYTIME
                : FlurryAnalysisEnum.APP_PLAYBACK_STAYTIME);
    }

}
