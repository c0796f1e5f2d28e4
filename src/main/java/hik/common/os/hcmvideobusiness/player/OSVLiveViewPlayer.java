package hik.common.os.hcmvideobusiness.player;

import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidPlayM4Adapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVLiveViewPlayerCallbackAdapter;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCSize;

/**
 * A live view player. The adapter field keeps the callback object reachable from Java for the
 * native code.
 */
public class OSVLiveViewPlayer {

    private OSVLiveViewPlayerCallbackAdapter mDOPlayerCallback;
    public OSVAndroidPlayM4Adapter mAndroidPlayM4 = new OSVAndroidPlayM4Adapter();

    // player
    public OSVLiveViewPlayer(IOSVPlayerCallback.IOSVLiveViewPlayerCallBack delegate,
                             int capacityOfThumbail, SurfaceView[] arySurfaceView, boolean displaySound, boolean fitImage) {
        super();

        mDOPlayerCallback = new OSVLiveViewPlayerCallbackAdapter(delegate);
        // The result of init is dropped, so a failed init is never reported to the caller.
        init(mAndroidPlayM4, mDOPlayerCallback, capacityOfThumbail, arySurfaceView, displaySound, fitImage);
    }

    private native boolean init(OSVAndroidPlayM4Adapter physicalPlayer,
                                OSVLiveViewPlayerCallbackAdapter callback,
                                int capacityOfThumbail,
                                SurfaceView[] arySurfaceView,
                                boolean displaySound,
                                boolean fitImage);


    //Player
    public native boolean startLiveView(OSVCameraEntity camera, int index, String px);

    public native boolean snapshot(String filePath, XCError error);

    public native boolean snapshotForElectricZoom(String filePath, XCError error);

    public native boolean startRecord();

    public native void stopRecord();

    public native boolean changeVideoQuality(OSVCameraEntity camera, int defination);

    public native boolean getRecordState();

    public native long getByteTraffic();

    /**
     * The trailing comment lists mount or view modes from 1 to 8, yet this method takes no mode
     * argument.
     */
    public native boolean fecCorrect_Open(int devWidth, int devHeight,
                                          XCError error); //1:球体，2：半球，3：圆柱，4：右侧壁装，5：圆形，6：正下方顶装，7：正上方吸顶 8:广角下

    /**
     * fFovnum sets the field of view for 3D fisheye correction.
     */
    public native boolean fecCorrect_3DRotate_Scale(float fFovnum, XCError error);

    public native boolean fecCorrect_3DRotate_Position(XCPoint point, XCError error);

    public native void fecCorrect_Close();

    public native boolean getAudioState();

    public native boolean openAudio();

    public native void closeAudio();

    /**
     * Takes XCRect values, while OSVPlayBackPlayer.electricZoom takes android.graphics.Rect.
     */
    public native boolean electricZoom(XCRect mainViewRect, XCRect smallViewRect, XCError error);

    public native boolean getElectricZoomState();

    public native void closeElectricZoom();

    public native boolean openRenderPrivateData(XCError error);

    public native boolean closeRenderPrivateData(XCError error);

    public native boolean isRenderPrivateDataOpen();

    public native void stop();

    /**
     * A separate stop path for media use, apart from stop.
     */
    public native void stopForMedia();

    public native int getPlayMode();

    public native int getPlayState();

    public native int getStreamType();

    /**
     * Replaces the callback adapter on the native side without changing mDOPlayerCallback.
     */
    public native void setPlayerDelegate(OSVLiveViewPlayerCallbackAdapter playerDelegate);

    public native XCSize getPictureSize(XCError error);




}
