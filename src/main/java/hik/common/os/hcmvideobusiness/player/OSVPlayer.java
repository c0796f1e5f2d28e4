package hik.common.os.hcmvideobusiness.player;

import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidPlayM4Adapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPlayBackPlayerCallbackAdapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPlayerCallbackAdapter;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

/**
 * 实况回调和录像回放的公用层
 */
public class OSVPlayer {

	/* private msg */
	private OSVPlayerCallbackAdapter mDOPlayerCallback;
	/**
	 * Public, so callers can reach the physical player directly.
	 */
	public OSVAndroidPlayM4Adapter mAndroidPlayM4 = new OSVAndroidPlayM4Adapter();

	// player
	public OSVPlayer(IOSVBasePlayerCallback delegate, int capacityOfTumbail,
			SurfaceView[] arySurfaceView, boolean displaySound, boolean fitImage) {
		super();
		mDOPlayerCallback = new OSVPlayerCallbackAdapter(delegate);
		// The result of init is dropped, so a failed init is never reported to the caller.
		init(mAndroidPlayM4, mDOPlayerCallback, capacityOfTumbail,
				arySurfaceView, displaySound, fitImage);
	}

	private native boolean init(OSVAndroidPlayM4Adapter physicalPlayer,
			OSVPlayerCallbackAdapter callback, int capacityOfTumbail,
			SurfaceView[] arySurfaceView, boolean displaySound, boolean fitImage);

	
	//Player
	public native boolean startLiveView(OSVCameraEntity camera, int qaulity,
			String cmdString);
	
	public native void closeSynchronousPlayBackForMedia();
	
	public native boolean openSynchronousPlayBackForMedia(int milliSeconds,XCError error);

	public native boolean snapshot(String filePath, XCError error);

	public native boolean snapshotForElectricZoom(String filePath, XCError error);

	public native boolean startRecord();

	public native void stopRecord();

	public native boolean changeVideoQuality(OSVCameraEntity camera,
			int quality);

	public native boolean getRecordState();

	public native long getByteTraffic();

	public native boolean fecCorrect_Open(int devWidth, int devHeight,
			XCError error);// 1:球体，2：半球，3：圆柱，4：右侧壁装，5：圆形，6：正下方顶装，7：正上方吸顶 8：广角下

	public native boolean fecCorrect_3DRotate_Scale(float fFovnum, XCError error);

	public native boolean fecCorrect_3DRotate_Position(XCPoint point,
			XCError error);

	public native void fecCorrect_Close();

	public native boolean getAudioState();

	public native boolean openAudio();

	public native void closeAudio();
	
	public native boolean isRenderPrivateDataOpen();

	public native boolean electricZoom(XCRect originalRect, XCRect virtualRect,
			XCError error);

	public native boolean getElectricZoomState();

	public native void closeElectricZoom();

	public native boolean openRenderPrivateData(XCError error);

	public native boolean closeRenderPrivateData(XCError error);

	public native int getPlayMode();

	public native int getPlayState();

	public native int getStreamType();
	
	public native boolean seek(OSVCameraEntity camera, int  qaulity,
							   OSVRecordSegmentEntity curSegment, XCTime beginDate,
							   XCTime endDate, OSVRecordPositionEntity curPosition,
							   String cmdString, boolean canInterpositionRecord);
	
	public native boolean startPlayback(OSVCameraEntity camera, int  qaulity,
										OSVRecordSegmentEntity curSegment, XCTime beginDate,
										XCTime endDate, OSVRecordPositionEntity curPosition,
										String cmdString, boolean canInterpositionRecord);
	
	public native void stop();

	public native void stopForMedia();

	public native void pause();
	
	public native void resume();
	
	public native int getPlaySpeed();
	
	/**
	 * Takes a playback adapter, not the OSVPlayerCallbackAdapter this class builds.
	 */
	public native void setPlayerDelegate(OSVPlayBackPlayerCallbackAdapter playerDelegate);
	
	/**
	 * moderator is another OSVPlayer, which the group is synchronised to.
	 */
	public native void openSyncGroup(int groupID, OSVPlayer moderator);
	
	public native void closeSyncGroup();
	
	public native void changePlaySpeed(int speedRatio);
	
	public native XCSize getPictureSize(XCError error);


	/**
	 * This overload is for playback; the two-argument form above is for live view.
	 */
	public native boolean changeVideoQuality(OSVCameraEntity camera,
											 OSVRecordPositionEntity recPos, OSVRecordSegmentEntity segment, XCTime startTime,
											 XCTime endTime, int quality);
	
	public native XCTime getOsdDate();
	
	/**
	 * The last four parameters are named differently from the ones in
	 * OSVPlayBackPlayer.playConvert, but are passed through in the same positions.
	 */
	public native boolean playConvert(OSVCameraEntity camera, OSVRecordPositionEntity recPos,
									  OSVRecordSegmentEntity segment, XCTime startTime,
									  XCTime endTime, int outputType, int operatType,
									  int timeIntervals, int Ackorder) ;
}
