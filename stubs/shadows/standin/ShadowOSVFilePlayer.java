/*
 * Stand-in for the native side of the video library's file player: it plays the file through
 * the file-player stand-in ({@link ShadowHiFilePlayer}) and hands its display and end on to the
 * callback adapter the code registered. Times are in seconds.
 */
package standin;

import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.player.OSVFilePlayer;
import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidPlayM4Adapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVFilePlayerCallbackAdapter;
import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.sdk.HiFilePlayer;
import hik.common.os.hiplayer.player.sdk.IHiFilePlayerCallback;
import hik.common.os.hiplayer.player.stream.HiFileStream;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(OSVFilePlayer.class)
public class ShadowOSVFilePlayer {

    @RealObject
    private OSVFilePlayer real;

    private OSVFilePlayerCallbackAdapter callback;
    private HiFilePlayer player;

    @Implementation
    protected boolean init(OSVAndroidPlayM4Adapter physicalPlayer, OSVFilePlayerCallbackAdapter doPlayerCallback,
            SurfaceView surfaceView, boolean displaySound, boolean fitImage) {
        callback = doPlayerCallback;
        player = new HiFilePlayer(new SurfaceView[]{surfaceView});
        player.setHiFilePlayerCallback(new IHiFilePlayerCallback() {
            @Override
            public void didFinishPlay(HiFilePlayer hiFilePlayer, HiPlayerError error) {
                callback.didFinishPlay(real);
            }

            @Override
            public void displayCallBack(HiFilePlayer hiFilePlayer, SurfaceView view) {
                callback.displayCallBack(real);
            }

            @Override
            public void recordErrorOccurred(HiFilePlayer hiFilePlayer, HiPlayerError error) {
            }

            @Override
            public String recordNewFile(HiFilePlayer hiFilePlayer) {
                return null;
            }

            @Override
            public long freeDiskSpace(HiFilePlayer hiFilePlayer) {
                return 0;
            }
        });
        return true;
    }

    /**
     * Plays the file at {@code path} (the callers pass the path first).
     */
    @Implementation
    protected boolean start(String path, String fileName, XCError error) {
        if (!player.start(false, new HiFileStream(path, fileName))) {
            if (error != null) {
                error.setErrorCode(player.getLastError().getErrorCode());
                error.setErrorModule(player.getLastError().getErrorModule());
            }
            return false;
        }
        return true;
    }

    @Implementation
    protected void stop() {
        player.stop();
    }

    @Implementation
    protected int getFileTime() {
        return ((ShadowHiFilePlayer) Shadow.extract(player)).getDurationSeconds();
    }

    @Implementation
    protected int getPlayedTime() {
        return (int) (((ShadowHiFilePlayer) Shadow.extract(player)).playedMillis() / 1000);
    }
}
