package hik.common.os.hcmvideobusiness.player;

import android.graphics.Rect;
import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidPlayM4Adapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPlayBackPlayerCallbackAdapter;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

/**
 * A playback player. The adapter field keeps the callback object reachable from Java for the
 * native code.
 */
public class OSVPlayBackPlayer {

    private OSVPlayBackPlayerCallbackAdapter mDOPlayerCallback;
    public OSVAndroidPlayM4Adapter mAndroidPlayM4 = new OSVAndroidPlayM4Adapter();

    // player
    public OSVPlayBackPlayer(IOSVPlayerCallback.IOSVPlayBackPlayerCallBack delegate,
                             int capacityOfTumbail, SurfaceView[] arySurfaceView, boolean displaySound, boolean fitImage) {
        super();
        mDOPlayerCallback = new OSVPlayBackPlayerCallbackAdapter(delegate);
        // The result of init is dropped, so a failed init is never reported to the caller.
        init(mAndroidPlayM4, mDOPlayerCallback, capacityOfTumbail, arySurfaceView, displaySound, fitImage);
    }

    private native boolean init(OSVAndroidPlayM4Adapter physicalPlayer,
                                OSVPlayBackPlayerCallbackAdapter callback,
                                int capacityOfTumbail,
                                SurfaceView[] arySurfaceView,
                                boolean displaySound,
                                boolean fitImage);

    //Player
    public native boolean startPlayback(OSVCameraEntity camera, int qaulity, OSVRecordSegmentEntity curSegment,
                                         XCTime beginDate, XCTime endDate, OSVRecordPositionEntity curPosition, String cmdString, boolean canInterpositionRecord);

    public native void closeSynchronousPlayBackForMedia();

    /**
     * milliSeconds is handed to the native layer as is.
     */
    public native boolean openSynchronousPlayBackForMedia(int milliSeconds, XCError error);

    public native boolean snapshot(String filePath, XCError error);

    public native boolean snapshotForElectricZoom(String filePath, XCError error);

    public native boolean startRecord();

    public native void stopRecord();

    public native boolean changeVideoQuality(OSVCameraEntity camera, OSVRecordPositionEntity recPos, OSVRecordSegmentEntity segment,
                                             XCTime startTime, XCTime endTime, int quality);

    public native boolean getRecordState();

    public native long getByteTraffic();

    public native boolean fecCorrect_Open(int devWidth, int devHeight,
                                          XCError error); //1:球体，2：半球，3：圆柱，4：右侧壁装，5：圆形，6：正下方顶装，7：正上方吸顶 8：广角下

    public native boolean fecCorrect_3DRotate_Scale(float fFovnum, XCError error);

    public native boolean fecCorrect_3DRotate_Position(XCPoint point, XCError error);

    public native void fecCorrect_Close();

    public native boolean getAudioState();

    public native boolean openAudio();

    public native void closeAudio();

    /**
     * Takes android.graphics.Rect in screen pixels, unlike the XCRect version in the other
     * players.
     */
    public native boolean electricZoom(Rect originalRect, Rect virtualRect, XCError error);

    public native boolean getElectricZoomState();

    public native void closeElectricZoom();

    public native boolean openRenderPrivateData(XCError error);

    public native boolean closeRenderPrivateData(XCError error);

    public native boolean isRenderPrivateDataOpen();

    public native int getPlayMode();

    public native int getPlayState();

    public native int getStreamType();

    /**
     * Takes the same arguments as startPlayback and restarts at the new position.
     */
    public native boolean seek(OSVCameraEntity camera, int qaulity, OSVRecordSegmentEntity curSegment,
                               XCTime beginDate, XCTime endDate, OSVRecordPositionEntity curPosition, String cmdString, boolean canInterpositionRecord);

    public native void stop();

    public native void stopForMedia();

    public native void pause();

    public native void resume();

    public native int getPlaySpeed();

    public native void setPlayerDelegate(OSVPlayBackPlayerCallbackAdapter playerDelegate);

    /**
     * Joins group groupID, with moderator as the player the others follow.
     */
    public native void openSyncGroup(int groupID, OSVPlayBackPlayer moderator);

    public native void closeSyncGroup();

    /**
     * speedRatio is the new playback speed, and getPlaySpeed reads it back.
     */
    public native void changePlaySpeed(int speedRatio);

    public native XCSize getPictureSize(XCError error);

    /**
     * Returns the on-screen timestamp of the frame now showing.
     */
    public native XCTime getOsdDate();

    /**
     * coderate, frameRate and resolution are meant to come from the OSVPlayConvertAbility lists.
     */
    public native boolean playConvert(OSVCameraEntity camera, OSVRecordPositionEntity recPos, OSVRecordSegmentEntity segment,
                                      XCTime startTime, XCTime endTime, int coderate, int operatType, int frameRate, int resolution);
}
