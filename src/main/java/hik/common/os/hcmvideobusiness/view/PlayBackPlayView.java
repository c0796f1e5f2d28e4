package hik.common.os.hcmvideobusiness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.hcmvideobusiness.player.IOSVPlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVPlayBackPlayer;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPlayBackPlayerCallbackAdapter;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

public class PlayBackPlayView extends BasePlayView {

    private OSVPlayBackPlayer mOSVPlayBackPlayer;
    private OSVCameraEntity mCurCamera;
    private int mQuality;
    private IOSVPlayerCallback.IOSVPlayBackPlayerCallBack mPlayBackCallBack;

    public PlayBackPlayView(Context context) {
        super(context);
    }

    public PlayBackPlayView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayBackPlayView(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initPlayer() {
        // The array is sized from the current surface list, so surfaces added after the player is
        // built are not passed to it.
        SurfaceView[] surfaceArr = new SurfaceView[getSurfaceViews().size()];
        getSurfaceViews().toArray(surfaceArr);
        // The player is built once, with the callback, surfaces and decode flags in effect at the
        // first startPlay. Later startPlay calls update mPlayBackCallBack but reuse this player,
        // so a new callback or surface list does not reach it.
        mOSVPlayBackPlayer = new OSVPlayBackPlayer(mPlayBackCallBack,
                1,
                surfaceArr,
                isHardDecode(),
                isRenderPrivateData());
    }

    public void startPlay(OSVCameraEntity cameraEntity,
            int quality,
            OSVRecordSegmentEntity segmentRecord,
            XCTime startTime,
            XCTime endTIme,
            OSVRecordPositionEntity position, boolean isEleContain2,
            IOSVPlayerCallback.IOSVPlayBackPlayerCallBack callback) {
        // Camera and quality are kept in fields and passed on from them, so the player always
        // receives the values given to this call.
        mCurCamera = cameraEntity;
        mQuality = quality;
        mPlayBackCallBack = callback;
        // Only the first call creates the player; every later call starts playback again on the
        // same instance.
        if (mOSVPlayBackPlayer == null){
            initPlayer();
        }
        mOSVPlayBackPlayer.startPlayback(mCurCamera,
                mQuality,
                segmentRecord,
                startTime,
                endTIme,
                position,  "", isEleContain2);
    }

    /**
     * Every wrapper in this class does nothing before the first startPlay. Booleans return false,
     * numbers -1 or 0 and objects null, so a false result can mean either that the player refused
     * or that it does not exist.
     */
    public boolean openAudio() {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.openAudio();
        }
        return false;
    }

    public void closeAudio() {
        if (mOSVPlayBackPlayer != null) {
            mOSVPlayBackPlayer.closeAudio();
        }
    }

    public boolean getAudiaState() {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.getAudioState();
        }
        return false;
    }

    public void stop() {
        if (mOSVPlayBackPlayer != null) {
            mOSVPlayBackPlayer.stop();
        }
    }

    public void pause() {
        if (mOSVPlayBackPlayer != null) {
            mOSVPlayBackPlayer.pause();
        }
    }

    public void resume() {
        if (mOSVPlayBackPlayer != null) {
            mOSVPlayBackPlayer.resume();
        }
    }

    /**
     * Returns -1 when no player exists yet; the state and speed getters below use the same value.
     */
    public int getStreamType() {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.getStreamType();
        }
        return -1;
    }

    public int getPlayState() {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.getPlayState();
        }
        return -1;
    }

    public int getPlaySpeed() {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.getPlaySpeed();
        }
        return -1;
    }

    /**
     * Null until the first startPlay, so callers must check before use.
     */
    public OSVPlayBackPlayer getPlayBackPlayer() {
        return mOSVPlayBackPlayer;
    }

    /**
     * Uses only its own arguments, not the camera and quality stored by startPlay. Returns false
     * without seeking if startPlay has never run.
     */
    public boolean seek(OSVCameraEntity cameraEntity,
            int quality,
            OSVRecordSegmentEntity segmentRecord,
            XCTime startTime,
            XCTime endTIme,
            OSVRecordPositionEntity recordPosition, boolean isEleContain2) {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.seek(cameraEntity, quality, segmentRecord, startTime, endTIme, recordPosition, "", isEleContain2);
        }
        return false;
    }

    /**
     * Has no effect before the first startPlay, because the player does not exist yet, and the
     * delegate is not kept for later. Call it after startPlay.
     */
    public void setPlayBackDelegate(OSVPlayBackPlayerCallbackAdapter playBackCallBack) {
        if (mOSVPlayBackPlayer != null) {
            mOSVPlayBackPlayer.setPlayerDelegate(playBackCallBack);
        }
    }

    public void stopForMedia() {
        if (mOSVPlayBackPlayer != null) {
            mOSVPlayBackPlayer.stopForMedia();
        }
    }

    public void changePlaySpeed(int speed) {
        if (mOSVPlayBackPlayer != null) {
            mOSVPlayBackPlayer.changePlaySpeed(speed);
        }
    }

    public boolean fecCorrect_Open(int mode, int correctType, XCError error) {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.fecCorrect_Open(mode, correctType, error);
        }
        return false;
    }

    public void fecCorrect_Close() {
        if (mOSVPlayBackPlayer != null) {
            mOSVPlayBackPlayer.fecCorrect_Close();
        }
    }

    public boolean fecCorrect_3DRotate_Scale(float proportionOfCorrection, XCError error) {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.fecCorrect_3DRotate_Scale(proportionOfCorrection, error);
        }
        return false;
    }

    public boolean fecCorrect_3DRotate_Position(XCPoint ptPosition, XCError error) {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.fecCorrect_3DRotate_Position(ptPosition, error);
        }
        return false;
    }

    public boolean closeRenderPrivateData(XCError error){
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.closeRenderPrivateData(error);
        }
        return false;
    }

    public boolean openRenderPrivateData(XCError error){
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.openRenderPrivateData(error);
        }
        return false;
    }

    public boolean isRenderPrivateDataOpen(){
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.isRenderPrivateDataOpen();
        }
        return false;
    }

    /**
     * Null when no player exists.
     */
    public XCTime getOsdDate() {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.getOsdDate();
        }
        return null;
    }

    public boolean electricZoom(android.graphics.Rect displayRect,
                                android.graphics.Rect zoomRect, XCError error) {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.electricZoom(displayRect, zoomRect, error);
        }
        return false;
    }

    public void closeElectricZoom() {
        if (mOSVPlayBackPlayer != null) {
            mOSVPlayBackPlayer.closeElectricZoom();
        }
    }

    public boolean getElectricZoomState() {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.getElectricZoomState();
        }
        return false;
    }

    public boolean getRecordState() {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.getRecordState();
        }
        return false;
    }

    public boolean startRecord() {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.startRecord();
        }
        return false;
    }

    public void stopRecord() {
        if (mOSVPlayBackPlayer != null) {
            mOSVPlayBackPlayer.stopRecord();
        }
    }

    public XCSize getPictureSize(XCError error) {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.getPictureSize(error);
        }
        return null;
    }

    public boolean snapshot(String path, XCError error) {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.snapshot(path, error);
        }
        return false;
    }

    public boolean snapshotForElectricZoom(String path, XCError error) {
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.snapshotForElectricZoom(path, error);
        }
        return false;
    }

    /**
     * Zero before the player exists, which looks the same as a player that has received no bytes.
     */
    public long getByteTraffic(){
        if (mOSVPlayBackPlayer != null) {
            return mOSVPlayBackPlayer.getByteTraffic();
        }
        return 0;
    }

    /**
     * The player passed in is handed to this view's player; nothing is done when this view has not
     * started playing.
     */
    public void openSyncGroup(int syncGroup, final OSVPlayBackPlayer player){
        if(mOSVPlayBackPlayer != null){
            mOSVPlayBackPlayer.openSyncGroup(syncGroup, player);
        }
    }

    public void closeSyncGroup(){
        if(mOSVPlayBackPlayer != null){
            mOSVPlayBackPlayer.closeSyncGroup();
        }
    }

    /**
     * All arguments go straight to the player; this returns false without converting when
     * startPlay has not yet created it.
     */
    public boolean playConvert(OSVCameraEntity cameraEntity, OSVRecordPositionEntity position,
                               OSVRecordSegmentEntity segmentEntity, XCTime streamingStart,
                               XCTime streamingEnd, int audioOpen, int imageFormat, int status,
                               int egocentrismType){
        if(mOSVPlayBackPlayer != null){
            return mOSVPlayBackPlayer.playConvert(cameraEntity, position, segmentEntity, streamingStart,
                    streamingEnd, audioOpen, imageFormat,status, egocentrismType);
        }

        return false;
    }
}
