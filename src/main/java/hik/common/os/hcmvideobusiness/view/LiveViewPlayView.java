package hik.common.os.hcmvideobusiness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.IOSVPlayerCallback;
import hik.common.os.hcmvideobusiness.player.IOSVWalkieCallback;
import hik.common.os.hcmvideobusiness.player.OSVLiveViewPlayer;
import hik.common.os.hcmvideobusiness.player.OSVWalkie;
import hik.common.os.hcmvideobusiness.player.adapter.OSVLiveViewPlayerCallbackAdapter;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCSize;

/**
 * Wraps one live view player and one walkie, each created lazily; until then most calls return
 * false, 0, -1 or null, or do nothing.
 */
public class LiveViewPlayView extends BasePlayView {

    private OSVCameraEntity mCurCamera;
    private int mQuality;

    private OSVLiveViewPlayer mOSVLiveViewPlayer;
    private IOSVPlayerCallback.IOSVLiveViewPlayerCallBack mLiveViewCallBack;

    private OSVWalkie mDOWalkie;
    private IOSVWalkieCallback mWalkieCallback;

    public LiveViewPlayView(Context context) {
        super(context);

    }

    public LiveViewPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveViewPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initPlayer(){
        SurfaceView[] surfaceViews = new SurfaceView[getSurfaceViews().size()];
        getSurfaceViews().toArray(surfaceViews);

        // The player gets every surface from the layout plus the decode flags as they are at this
        // moment; later flag changes do not reach it.
        mOSVLiveViewPlayer = new OSVLiveViewPlayer(mLiveViewCallBack, 0, surfaceViews, isHardDecode(), isRenderPrivateData());
    }


    private void initWailkie(){
        mDOWalkie = new OSVWalkie();
    }

    /**
     * The camera and quality are stored even when no player exists yet, so the walkie uses this
     * camera afterwards.
     */
    public boolean changeVideoQuality(OSVCameraEntity camera, int quality){
        mCurCamera = camera;
        mQuality = quality;

        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.changeVideoQuality(camera, quality);
        }

        return false;
    }

    public void closeAudio(){
        if(mOSVLiveViewPlayer != null){
            mOSVLiveViewPlayer.closeAudio();
        }
    }

    public void closeElectricZoom(){
        if(mOSVLiveViewPlayer != null){
            mOSVLiveViewPlayer.closeElectricZoom();
        }
    }

    public boolean closeRenderPrivateData(XCError error){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.closeRenderPrivateData(error);
        }
        return false;
    }

    public boolean electricZoom(XCRect mainViewRect, XCRect smallViewRect, XCError error){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.electricZoom(mainViewRect, smallViewRect, error);
        }

        return false;
    }

    public boolean fecCorrect_3DRotate_Position(XCPoint point, XCError error){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.fecCorrect_3DRotate_Position(point, error);
        }

        return false;
    }

    public boolean fecCorrect_3DRotate_Scale(float scale, XCError error){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.fecCorrect_3DRotate_Scale(scale, error);
        }

        return false;
    }

    public void fecCorrect_Close(){
        if(mOSVLiveViewPlayer != null){
            mOSVLiveViewPlayer.fecCorrect_Close();
        }
    }

    public boolean fecCorrect_Open(int mode, int correctType, XCError error){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.fecCorrect_Open(mode, correctType, error);
        }

        return false;
    }

    public boolean getAudiaState(){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.getAudioState();
        }

        return false;
    }

    public long getByteTraffic(){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.getByteTraffic();
        }

        return 0;
    }

    public boolean getElectricZoomState(){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.getElectricZoomState();
        }

        return false;
    }

    public OSVLiveViewPlayer getLiveViewPlayer() {
        return mOSVLiveViewPlayer;
    }

    /**
     * Returns null when no player has been created.
     */
    public XCSize getPictureSize(XCError error){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.getPictureSize(error);
        }

        return null;
    }


    /**
     * Returns -1 when no player has been created.
     */
    public int getPlayState(){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.getPlayState();
        }

        return -1;
    }

    public boolean getRecordState(){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.getRecordState();
        }

        return false;
    }

    /**
     * Returns -1 when no player has been created.
     */
    public int getStreamType(){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.getStreamType();
        }

        return -1;
    }

    public OSVWalkie getWalkie() {
        return mDOWalkie;
    }

    public boolean isRenderPrivateDataOpen(){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.isRenderPrivateDataOpen();
        }

        return false;
    }

    public boolean openAudio(){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.openAudio();
        }

        return false;
    }

    public boolean openRenderPrivateData(XCError error){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.openRenderPrivateData(error);
        }

        return false;
    }

    /**
     * Has no effect before the first startPlay, because the player does not exist yet and the
     * delegate is not kept.
     */
    public void setLiveViewDelegate(OSVLiveViewPlayerCallbackAdapter delegate){
        if(mOSVLiveViewPlayer != null){
            mOSVLiveViewPlayer.setPlayerDelegate(delegate);
        }
    }

    public boolean snapshot(String photoPath, XCError error){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.snapshot(photoPath, error);
        }

        return false;
    }

    public boolean snapshotForElectricZoom(String photoPath, XCError error){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.snapshotForElectricZoom(photoPath, error);
        }

        return false;
    }

    /**
     * The callback is passed to the player only when it is first created; a callback given to a
     * later call is stored but not handed to the existing player.
     */
    public void startPlay(OSVCameraEntity curCamera, int quality, IOSVPlayerCallback.IOSVLiveViewPlayerCallBack callback){
        mCurCamera = curCamera;
        mQuality = quality;
        mLiveViewCallBack = callback;

        // The player is built only once; later calls reuse it with its original surfaces and
        // decode flags.
        if(mOSVLiveViewPlayer == null){
            initPlayer();
        }

        mOSVLiveViewPlayer.startLiveView(mCurCamera, quality, "");
    }

    public boolean startRecord(){
        if(mOSVLiveViewPlayer != null){
            return mOSVLiveViewPlayer.startRecord();
        }

        return false;
    }

    /**
     * Opens the walkie on the camera last passed to startPlay or changeVideoQuality, which is null
     * if neither has run.
     */
    public void startWailk(IOSVWalkieCallback walkieCallback, int mode, XCError error){
        if(mDOWalkie == null){
            initWailkie();
        }
        mDOWalkie.setWalkieCallback(walkieCallback);
        mDOWalkie.start(mCurCamera, mode, error);
    }

    /**
     * Stops the player but keeps it, so a later startPlay reuses the same instance.
     */
    public void stop(){
        if(mOSVLiveViewPlayer != null){
            mOSVLiveViewPlayer.stop();
        }
    }

    public void stopForMedia(){
        if(mOSVLiveViewPlayer != null){
            mOSVLiveViewPlayer.stopForMedia();
        }
    }

    public void stopRecord(){
        if(mOSVLiveViewPlayer != null){
            mOSVLiveViewPlayer.stopRecord();
        }
    }

    public void stopWalkie(){
        if(mDOWalkie != null){
            mDOWalkie.stop();
        }
    }

}
