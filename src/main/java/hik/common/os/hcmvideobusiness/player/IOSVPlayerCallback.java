package hik.common.os.hcmvideobusiness.player;

import android.view.SurfaceView;

import hik.common.os.xcfoundation.XCError;

public interface IOSVPlayerCallback {
	/**
	 * The callbacks for live view only, a subset of IOSVBasePlayerCallback.
	 */
	public static interface IOSVLiveViewPlayerCallBack {
		public long getFreeSpaceOfSandbox(OSVLiveViewPlayer player);

		public void didFinishStart(OSVLiveViewPlayer player, SurfaceView surfaceView, XCError error);

		public void didFinishStop(OSVLiveViewPlayer player, XCError error);

		public void didFinishChangingVideoQuality(OSVLiveViewPlayer player, int type, SurfaceView surfaceView, XCError error);
	}

	/**
	 * The callbacks for playback only; the events and their order match those of
	 * IOSVBasePlayerCallback.
	 */
	public static interface IOSVPlayBackPlayerCallBack {
		public String needAnotherFile(OSVPlayBackPlayer player);

		public long getFreeSpaceOfSandbox(OSVPlayBackPlayer player);

		public void recordErrorOccurred(OSVPlayBackPlayer player, XCError error);

		public void didFinishStart(OSVPlayBackPlayer player, SurfaceView surfaceView, XCError error);

		public void didFinishPlayBack(OSVPlayBackPlayer player);

		public void didFinishStop(OSVPlayBackPlayer player, XCError error);

		public void didFinishOpenSycGroup(OSVPlayBackPlayer player, SurfaceView surfaceView, XCError error);

		public void didFinishCloseSycGroup(OSVPlayBackPlayer player);

		public void didFinishChangeSpeed(OSVPlayBackPlayer player, int speed, XCError error);

		public void didFinishPause(OSVPlayBackPlayer player, XCError error);

		public void didFinishResume(OSVPlayBackPlayer player, XCError error);

		public void didFinishSeek(OSVPlayBackPlayer player, SurfaceView surfaceView, XCError error);

		public void didFinishPlayConvert(OSVPlayBackPlayer player, SurfaceView surfaceView, XCError error);
	}
}
