package hik.business.os.HikcentralMobile.video.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.video.business.observable.CaptureListObservable;
import hik.business.os.HikcentralMobile.video.business.observable.MediaObservable;
import hik.business.os.HikcentralMobile.video.business.observable.StringPairObservable;
import hik.business.os.HikcentralMobile.video.business.observable.DelayedTrigger;
import hik.business.os.HikcentralMobile.video.business.observable.DelayedTrigger.TimeoutListener;
import hik.business.os.HikcentralMobile.video.business.observable.param.MediaEvent;
import hik.business.os.HikcentralMobile.video.contract.SnapshotContract.SnapshotPresenter;
import hik.business.os.HikcentralMobile.video.contract.SnapshotContract.SnapshotView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * @类描述 延迟显示Presenter<p>
 */

public class ShowDelayPresenter extends BasePresenter implements SnapshotPresenter, TimeoutListener, Observer {
    /**
     * The current preview type decides what a thumbnail click opens.
     */
    private enum SHOW_TYPE {
        NONE,
        CAPTURE,
        RECORD
    }

    private SnapshotView view;
    private List<String> captures; // 抓图出来的大图
    private MediaEvent lastRecord; // 上一条录像指向对象
    private SHOW_TYPE showType = SHOW_TYPE.NONE; // 显示类型，默认不显示
    private DelayedTrigger timer;

    public ShowDelayPresenter(SnapshotView shortCutView) {
        view = shortCutView;
        view.setPresenter(this);
        captures = new ArrayList<>();
        // The preview hides three seconds after the latest capture or recording.
        timer = new DelayedTrigger(3_000L, this);
        registerObserver();
    }

    private Bitmap decodeBitmap(String url) {
        // The bounds-only flag is cleared again before decoding, so the full bitmap is decoded as
        // RGB_565 at 2 bytes per pixel.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        o.inPreferredConfig = Bitmap.Config.RGB_565;
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(url, o);
    }

    private void showEvent(MediaEvent event) {
        if (event == null) {
            return;
        }
        // Events with no file path are ignored.
        if (ListUtils2.isEmpty(event.getFilePath())) {
            return;
        }
        switch (event.getFileType()) {
            case JPEG:
                showCapture(event);
                break;
            case MP4:
                showRecord(event);
                break;
        }
    }

    private void setPanelVisible(boolean visible) {
        view.setDelayVisible(visible);
        // Hiding resets the type and drops the captures, so the next capture starts a fresh list.
        if (!visible) {
            showType = SHOW_TYPE.NONE;
            captures.clear();
        }
    }

    /**
     * 展示抓图
     *
     * @param event
     */
    private void showCapture(MediaEvent event) {
        // Captures accumulate while the panel stays open. Their count goes to the view.
        showType = SHOW_TYPE.CAPTURE;
        setPanelVisible(true);
        // Restarting the timer gives each new capture the full three seconds.
        timer.start();
        captures.add(event.getFilePath());
        Bitmap bm = decodeBitmap(event.getFilePath());
        FlurryLogger.logEvent(PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW ? FlurryAnalysisEnum.LIVEVIEW_CAPTURE : FlurryAnalysisEnum.PLAYBACK_CAPTURE);
        if (!PlayControlState.isLandscape()) {
            // 单屏展示
            view.showFrameWithCount(bm, event.getBounds(), event.getCoordinates(), captures.size());
        }
        else {
            // 多屏快捷操作快照
            view.showFrameAtTailWithCount(bm, event.getBounds(), event.getCoordinates(), captures.size());
        }

    }

    private void registerObserver() {
        MediaObservable.getInstance().addObserver(this);
    }

    /**
     * 展示录像
     *
     * @param event
     */
    private void showRecord(MediaEvent event) {
        showType = SHOW_TYPE.RECORD;
        setPanelVisible(true);
        // A recording replaces any pending captures in the preview.
        captures.clear();
        timer.start();
        lastRecord = event;
        Bitmap bm = BitmapFactory.decodeFile(event.getThumbnailPath());
        if (!PlayControlState.isLandscape()) {
            // 单屏快照
            view.showFrameWithPlay(bm, event.getBounds(), event.getCoordinates());
        }
        else {
            // 多屏快捷操作快照
            view.showFrameAtTail(bm, event.getBounds(), event.getCoordinates());
        }

        FlurryLogger.logEvent(PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW ? FlurryAnalysisEnum.LIVEVIEW_RECORD : FlurryAnalysisEnum.PLAYBACK_RECORD);
    }

    private void unregisterObserver() {
        MediaObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onTimeout() {
        setPanelVisible(false);
    }

    @Override
    public void onDelayViewClick() {
        // Capture previews open the capture list. Otherwise the last recording opens in the
        // player; lastRecord is kept after the panel hides.
        if (showType == SHOW_TYPE.CAPTURE) {
            CaptureListObservable.getInstance().notifyCaptures(captures); // 直播抓图进入到图片列表
        } else if (lastRecord != null) {
            StringPairObservable.getInstance().notifyPair(lastRecord.getFilePath(), lastRecord.getThumbnailPath()); // 录像进入到播放录像
        }
        setPanelVisible(false);
    }

    @Override
    public void onDestroy() {
        unregisterObserver();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MediaObservable) {
            showEvent((MediaEvent) arg);
        }
    }
}
