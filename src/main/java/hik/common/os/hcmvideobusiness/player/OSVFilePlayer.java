package hik.common.os.hcmvideobusiness.player;

import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidPlayM4Adapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVFilePlayerCallbackAdapter;
import hik.common.os.xcfoundation.XCError;

/**
 * A local file player. Keep the adapters in fields so they stay reachable from Java for as long as
 * the native side holds them.
 */
public class OSVFilePlayer {


    /* private msg */
    private OSVFilePlayerCallbackAdapter mCallback;
    /**
     * Created before the constructor body runs, so it already exists when init receives it.
     */
    private OSVAndroidPlayM4Adapter mAndroidPlayM4 = new OSVAndroidPlayM4Adapter();


    /* init api */
    public OSVFilePlayer(IOSVFilePlayerCallback callback, SurfaceView surfaceView,
                         boolean displaySound, boolean fitImage) {
        super();
        // Wraps the caller's interface, and this adapter is what the native code calls back.
        mCallback = new OSVFilePlayerCallbackAdapter(callback);
        // The boolean returned by init is ignored, so a failed init goes unnoticed here.
        init(mAndroidPlayM4, mCallback, surfaceView, displaySound, fitImage);
    }


    /* private public method */
    private native boolean init(OSVAndroidPlayM4Adapter physicalPlayer, OSVFilePlayerCallbackAdapter doPlayerCallback, SurfaceView surfaceView, boolean displaySound, boolean fitImage);

    public native boolean start(String userId, String fileName, XCError error);

    public native boolean snapshot(String fileName, XCError error);

    /**
     * second is the offset from the start of the file, in seconds.
     */
    public native boolean seekToTime(int second, XCError error);

    public native void stop();

    public native boolean pause(XCError error);

    public native boolean resume(XCError error);

    public native int getFileTime();

    public native int getPlayedTime();

    public native boolean getIsAudioOpen();

    public native boolean openAudio();

    public native void closeAudio();

    public native boolean openRenderPrivateData(XCError error);

    public native boolean closeRenderPrivateData(XCError error);

    public native boolean isRenderPrivateDataOpen();

}
