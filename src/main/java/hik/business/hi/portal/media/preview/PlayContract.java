package hik.business.hi.portal.media.preview;

import android.view.SurfaceView;

import hik.business.hi.portal.base.ResultCallback;

/**
 * Contract between a video preview screen and the player that drives it.
 */
public interface PlayContract {

    /**
     * The view also receives the player itself through the ResultCallback it extends.
     */
    interface PlayView extends ResultCallback<Player2> {

        void resetState();

        void setLoading(boolean isLoading);

        void showAudioOpen(boolean isOpen);

        void onPlayStateChanged(int state);

        void onProgress(int state, int position, long startTime);

        void onTimeChanged(int position, int duration);

        void onCaptureSucceeded();

        void showCaptureFlash();
    }

    /**
     * Playback side of the contract; startPreview takes the URL and target surfaces in one call.
     */
    interface Player2 {

        void togglePause();

        void registerPlayEndListener();

        void stop();

        void rewind();

        void setSurfaces(SurfaceView[] surfaceViews);

        void capture(String url);

        void setAudioOpen(boolean open);

        void startPreview(String url, SurfaceView[] surfaceViews);

        void seek(int time);
    }
}
