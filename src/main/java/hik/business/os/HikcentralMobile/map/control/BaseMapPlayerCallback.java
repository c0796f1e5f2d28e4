package hik.business.os.HikcentralMobile.map.control;

import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.common.os.hcmvideobusiness.param.OSVPlayBackInfo;
import hik.common.os.hcmvideobusiness.player.IOSVBasePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

/**
 * Base implementation
 */
public class BaseMapPlayerCallback implements IOSVBasePlayerCallback {

    /**
     * Maps a raw stream type value onto STREAM_TYPE; any value that matches none of the three
     * known values falls back to STREAM_MAIN.
     */
    private STREAM_TYPE transfer(int streamType){
        STREAM_TYPE stream = STREAM_TYPE.STREAM_MAIN;
        if (streamType == STREAM_TYPE.STREAM_MAIN.getValue()){
            stream = STREAM_TYPE.STREAM_MAIN;
        }else if (streamType == STREAM_TYPE.STREAM_SUB.getValue()){
            stream = STREAM_TYPE.STREAM_SUB;
        }else if(streamType == STREAM_TYPE.STREAM_SMOOTH.getValue()){
            stream = STREAM_TYPE.STREAM_SMOOTH;
        }
        return stream;
    }

    @Override
    public void recordErrorOccurred(OSVPlayer player, XCError error) {

    }

    @Override
    public void didFinishSeek(OSVPlayer player,  SurfaceView surface, XCError error) {

    }

    /**
     * Reports zero free space for every player.
     */
    @Override
    public long getFreeSpaceOfSandbox(OSVPlayer player) {
        return 0;
    }

    @Override
    public void didFinishChangeSpeed(OSVPlayer player, int nSpeed, XCError error) {

    }

    @Override
    public void didFinishChangingVideoQuality(OSVPlayer player,int nStreamType, SurfaceView surface, XCError error) {
        // Converts the raw int to STREAM_TYPE and forwards it, so subclasses override the typed
        // overload below rather than this one.
        didFinishChangingVideoQuality(player,transfer(nStreamType),surface,error);
    }

    /**
     * Typed hook for subclasses; it does nothing by default.
     */
    public void didFinishChangingVideoQuality(OSVPlayer player, STREAM_TYPE nStreamType, SurfaceView surface, XCError error){

    }

    @Override
    public void didFinishStart(OSVPlayer player,  SurfaceView surface, XCError error) {

    }

    @Override
    public void didFinishPause(OSVPlayer player, XCError error) {

    }

    @Override
    public void didFinishResume(OSVPlayer player, XCError error) {

    }

    @Override
    public void didFinishStop(OSVPlayer player, XCError error) {

    }

    @Override
    public void didFinishOpenSycGroup(OSVPlayer player,  SurfaceView surface, XCError error) {

    }

    @Override
    public void didFinishCloseSycGroup(OSVPlayer player) {

    }

    @Override
    public void didFinishPlayBack(OSVPlayer player) {

    }

    /**
     * Supplies no next playback stream by default.
     */
    @Override
    public OSVPlayBackInfo getNextPlayBackStream(OSVPlayer player) {
        return null;
    }

    @Override
    public void didFinishPlayConvert(OSVPlayer player,
                                     SurfaceView surface,
                                     XCError error) {

    }

    /**
     * Supplies no further file by default.
     */
    @Override
    public String needAnotherFile(OSVPlayer player) {
        return null;
    }
}
