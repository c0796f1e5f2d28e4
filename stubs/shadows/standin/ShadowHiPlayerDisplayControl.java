/*
 * Stand-in for the native display control of the HiPlayer renderer. The handle it is given is
 * the one that {@link ShadowHiFilePlayer} hands out while a file plays; times are that player's,
 * in seconds, audio is a flag, and a snapshot writes a real JPEG of a plain frame.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.error.HiPlayerErrorDefines;
import hik.common.os.hiplayer.player.sdk.HiPlayerDisplayControl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;

@Implements(HiPlayerDisplayControl.class)
public class ShadowHiPlayerDisplayControl {

    private static final int FRAME_WIDTH = 320;
    private static final int FRAME_HEIGHT = 240;

    @Implementation
    protected int getFileTime(long nativePtr) {
        ShadowHiFilePlayer player = ShadowHiFilePlayer.forHandle(nativePtr);
        return player == null ? 0 : player.getDurationSeconds();
    }

    @Implementation
    protected int getPlayedTime(long nativePtr) {
        ShadowHiFilePlayer player = ShadowHiFilePlayer.forHandle(nativePtr);
        return player == null ? 0 : (int) (player.playedMillis() / 1000);
    }

    @Implementation
    protected boolean openAudio(long nativePtr, HiPlayerError error) {
        ShadowHiFilePlayer player = ShadowHiFilePlayer.forHandle(nativePtr);
        if (player == null) {
            notPlaying(error);
            return false;
        }
        player.setAudioOpen(true);
        return true;
    }

    @Implementation
    protected void closeAudio(long nativePtr) {
        ShadowHiFilePlayer player = ShadowHiFilePlayer.forHandle(nativePtr);
        if (player != null) {
            player.setAudioOpen(false);
        }
    }

    @Implementation
    protected boolean isAudioOpen(long nativePtr) {
        ShadowHiFilePlayer player = ShadowHiFilePlayer.forHandle(nativePtr);
        return player != null && player.isAudioOpen();
    }

    @Implementation
    protected boolean snapshot(long nativePtr, String filePath, HiPlayerError error) {
        if (ShadowHiFilePlayer.forHandle(nativePtr) == null) {
            notPlaying(error);
            return false;
        }
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            error.setErrorCode(HiPlayerErrorDefines.ERROR_CODE_OPEN_FILE);
            error.setErrorModule(HiPlayerErrorDefines.ERROR_MODULE_HIPLAYERSDK);
            error.setErrorDes(e.getMessage());
            return false;
        }
    }

    private static void notPlaying(HiPlayerError error) {
        if (error != null) {
            error.setErrorCode(HiPlayerErrorDefines.ERROR_CODE_NOT_PLAYING);
            error.setErrorModule(HiPlayerErrorDefines.ERROR_MODULE_HIPLAYERSDK);
        }
    }
}
