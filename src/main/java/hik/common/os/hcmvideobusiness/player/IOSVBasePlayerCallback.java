package hik.common.os.hcmvideobusiness.player;

import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.param.OSVPlayBackInfo;
import hik.common.os.xcfoundation.XCError;

/**
 * A single callback covering both live view and playback events for OSVPlayer.
 */
public interface IOSVBasePlayerCallback {
	/**
	 * Asked for a further file name while recording.
	 */
	public String needAnotherFile(OSVPlayer player);

	/**
	 * Asked for the free sandbox space, in the units the native layer uses.
	 */
	public long getFreeSpaceOfSandbox(OSVPlayer player);

	/**
	 * Returns the next stream to play back when the current one ends.
	 */
	public OSVPlayBackInfo getNextPlayBackStream(OSVPlayer player);

	public void didFinishStart(OSVPlayer player, SurfaceView surfaceView, XCError error);

	public void didFinishPlayBack(OSVPlayer player);

	public void didFinishStop(OSVPlayer player, XCError error);

	public void didFinishPause(OSVPlayer player, XCError error);

	public void didFinishResume(OSVPlayer player, XCError error);

	public void didFinishSeek(OSVPlayer player, SurfaceView surfaceView, XCError error);

	/**
	 * i is the new quality value.
	 */
	public void didFinishChangingVideoQuality(OSVPlayer player, int i, SurfaceView surfaceView, XCError error);

	public void recordErrorOccurred(OSVPlayer player, XCError error);

	public void didFinishOpenSycGroup(OSVPlayer player, SurfaceView surfaceView, XCError error);

	public void didFinishCloseSycGroup(OSVPlayer player);

	public void didFinishChangeSpeed(OSVPlayer player, int speed, XCError error);

	public void didFinishPlayConvert(OSVPlayer player, SurfaceView surfaceView, XCError error);

}
