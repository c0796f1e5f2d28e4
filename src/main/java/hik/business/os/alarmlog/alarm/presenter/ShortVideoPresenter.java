package hik.business.os.alarmlog.alarm.presenter;

import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.ItemContainer;
import hik.business.os.HikcentralMobile.core.model.interfaces.TextItem;
import hik.business.os.HikcentralMobile.core.util.FileUtils;
import hik.business.os.HikcentralMobile.core.util.ImageCachePath;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.alarmlog.alarm.contract.ShortVideoContract;
import hik.common.os.alarmlog.entity.OSALAlarmLogFileEntity;
import hik.common.os.alarmlog.param.OSALUrlInfo;
import hik.common.os.hcmvideobusiness.player.IOSVFilePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVFilePlayer;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Downloads a short alarm video to the cache, plays it on the view's surface, and polls the played
 * time into a progress bar.
 */
public class ShortVideoPresenter extends BasePresenter implements ShortVideoContract.IPresenter, IOSVFilePlayerCallback {
    private ShortVideoContract.IView mView;
    private OSVFilePlayer mPlayer;
    private Disposable mDisposable;
    private Disposable mPollingDisposable;
    private String mFileName;

    public ShortVideoPresenter(ShortVideoContract.IView view) {
        mView = view;
        // The player is built in the constructor, so the view must already have its SurfaceView.
        this.initData();
    }

    @Override
    public void startPlay(String filePath) {
        XCError error = new XCError();
        // On a failed start the player is stopped and no progress polling begins.
        if (!mPlayer.start(filePath, "", error)) {
            this.stopPlay();
            return;
        }
        this.updateProgress();
    }

    private void initData() {
        if (null == mPlayer) {
            SurfaceView surfaceView = mView.getSurfaceView();
            mPlayer = new OSVFilePlayer(this, surfaceView, false, false);
        }
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        if (null != mPlayer) {
            mPlayer.stop();
        }
    }

    private void updateProgress() {
        // Polls the played time every 200 ms, so the progress bar moves in 200 ms steps.
        mPollingDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Long aLong) throws Exception {
                        OSVFilePlayer player = mPlayer;
                        if (null == player) {
                            return Observable.empty();
                        }
                        return Observable.just(player.getPlayedTime());
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Skips ticks that land after the poll was disposed by destroy or at the
                        // end of play.
                        if (null == mPollingDisposable || mPollingDisposable.isDisposed()) {
                            return;
                        }
                        mView.updateProgress(integer);
                    }
                });
    }

    @Override
    public void destroy() {
        // The polls are disposed before the player is dropped; a poll tick already in flight
        // skips a null player.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (null != mPollingDisposable && !mPollingDisposable.isDisposed()) {
            mPollingDisposable.dispose();
            mPollingDisposable = null;
        }
        mPlayer = null;
    }

    @Override
    public void displayCallBack(OSVFilePlayer osvFilePlayer) {
        mView.setStartFinishState(true);
        // The maximum comes from the file length once the first frame shows, so progress values
        // share the player's time unit.
        mView.setMaxProgress(osvFilePlayer.getFileTime());
    }

    @Override
    public void didFinishPlay(OSVFilePlayer osvFilePlayer) {
        mView.setStopState();
        if (null != mPollingDisposable && !mPollingDisposable.isDisposed()) {
            mPollingDisposable.dispose();
        }
    }

    @Override
    public void downloadFile(final ItemContainer container) {
        final OSALAlarmLogFileEntity fileEntity = (OSALAlarmLogFileEntity) container;
        if (null == fileEntity) {
            return;
        }

        // Files with no URL infos are ignored, and no state changes on the view.
        if (ListUtils2.isEmpty(fileEntity.getUrlInfos())) {
            return;
        }

        // Only the first item is downloaded, and it is assumed to be an OSALUrlInfo.
        final TextItem urlInfo = container.getItems().get(0);
        mDisposable = Observable.just(fileEntity)
                .flatMap(new Function<OSALAlarmLogFileEntity, ObservableSource<XCError>>() {
                    @Override
                    public ObservableSource<XCError> apply(OSALAlarmLogFileEntity fileEntity) throws Exception {
                        XCError error = new XCError();
                        byte[] fileBytes = fileEntity.downloadFile((OSALUrlInfo) urlInfo, error);
                        if (null != fileBytes && fileBytes.length > 0) {
                            // The local name is the cache directory for type 20 joined with the
                            // URL info's text.
                            mFileName = ImageCachePath.getCacheDirByType(20) + File.separator + urlInfo.toString();
                            FileUtils.writeFileBytes(ImageCachePath.getCacheDirByType(20), urlInfo.toString(), fileBytes);
                        }
                        // The error is returned even when the download is empty, so an empty file
                        // with no error code still goes to startPlay.
                        return Observable.just(error);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XCError>() {
                    @Override
                    public void accept(XCError error) throws Exception {
                        // Ignores a result that comes back after destroy disposed the download.
                        if (null == mDisposable || mDisposable.isDisposed()) {
                            return;
                        }

                        if (KnownErrors.isEmptyError(error)) {
                            // The URL item's text is replaced by the local path once the download
                            // succeeds.
                            urlInfo.setText(mFileName);
                            ShortVideoPresenter.this.startPlay(mFileName);
                        } else {
                            mView.promptErrorInfo(ErrorMessages.describe(error));
                            mView.setFailedState();
                        }
                    }
                });
    }

    @Override
    public void onCancel() {
        stopPlay();
    }
}
