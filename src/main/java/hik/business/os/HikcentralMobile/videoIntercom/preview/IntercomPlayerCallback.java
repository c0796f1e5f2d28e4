package hik.business.os.HikcentralMobile.videoIntercom.preview;

import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.common.os.hcmvideobusiness.param.OSVPlayBackInfo;
import hik.common.os.hcmvideobusiness.player.IOSVBasePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

/**
 * Base player callback with empty handlers; subclasses override only the events they need.
 */
public class IntercomPlayerCallback implements IOSVBasePlayerCallback {
  /**
   * Hook receiving the quality already mapped to a stream type; empty by default.
   */
  public void onQualityChanged(OSVPlayer player, STREAM_TYPE quality, final SurfaceView surface,
      XCError error) {
  }

  /**
   * 将码流类型的数值转换为STREAM_TYPE，未知数值按主码流处理
   *
   * @param value 码流类型数值
   * @return 码流类型
   */
  private STREAM_TYPE toStreamType(int value) {
    // Any unrecognised value falls back to main stream.
    STREAM_TYPE type = STREAM_TYPE.STREAM_MAIN;
    if (value == STREAM_TYPE.STREAM_MAIN.getValue()) {
      type = STREAM_TYPE.STREAM_MAIN;
    } else if (value == STREAM_TYPE.STREAM_SUB.getValue()) {
      type = STREAM_TYPE.STREAM_SUB;
    } else if (value == STREAM_TYPE.STREAM_SMOOTH.getValue()) {
      type = STREAM_TYPE.STREAM_SMOOTH;
    }
    return type;
  }

  @Override
  public void didFinishChangeSpeed(OSVPlayer osvPlayer, int i, XCError xcError) {

  }

  @Override
  public void didFinishChangingVideoQuality(OSVPlayer osvPlayer, int i, SurfaceView surfaceView,
      XCError xcError) {
    // Converts the raw int quality before forwarding, so subclasses never see the integer.
    onQualityChanged(osvPlayer, toStreamType(i), surfaceView, xcError);
  }

  @Override
  public void didFinishCloseSycGroup(OSVPlayer osvPlayer) {

  }

  @Override
  public void didFinishOpenSycGroup(OSVPlayer osvPlayer, SurfaceView surfaceView, XCError xcError) {

  }

  @Override
  public void didFinishPause(OSVPlayer osvPlayer, XCError xcError) {

  }

  @Override
  public void didFinishPlayBack(OSVPlayer osvPlayer) {

  }

  @Override
  public void didFinishPlayConvert(OSVPlayer osvPlayer, SurfaceView surfaceView, XCError xcError) {

  }

  @Override
  public void didFinishResume(OSVPlayer osvPlayer, XCError xcError) {

  }

  @Override
  public void didFinishSeek(OSVPlayer osvPlayer, SurfaceView surfaceView, XCError xcError) {

  }

  @Override
  public void didFinishStart(OSVPlayer osvPlayer, SurfaceView surfaceView, XCError xcError) {

  }

  @Override
  public void didFinishStop(OSVPlayer osvPlayer, XCError xcError) {

  }

  @Override
  public long getFreeSpaceOfSandbox(OSVPlayer osvPlayer) {
    // Reports no free space by default.
    return 0;
  }

  @Override
  public OSVPlayBackInfo getNextPlayBackStream(OSVPlayer osvPlayer) {
    // No next playback stream by default.
    return null;
  }

  @Override
  public String needAnotherFile(OSVPlayer osvPlayer) {
    // No further file by default.
    return null;
  }

  @Override
  public void recordErrorOccurred(OSVPlayer osvPlayer, XCError xcError) {

  }
}
