package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.constant.play.PTZ;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;

import java.util.Calendar;

/**
 * Routes each view command to the live or playback controller based on the window's current play
 * mode, which is read on every call and never cached.
 */
public class PlayController
{
    private LiveMediaControl liveControl;

    private PlaybackControl playbackControl;

    private PlayWindowPresenter playWindow;

    /**
     * Both controllers are built up front on the same window presenter, so a mode switch only
     * changes which one receives later calls.
     */
    public PlayController(PlayWindowPresenter window)
    {
        this.playWindow = window;
        this.liveControl = new LiveMediaControl(window);
        this.playbackControl = new PlaybackControl(window);
    }

    /**
     * Stops both controllers whatever the current mode, so neither is left running after the
     * controller is stopped.
     */
    public void release()
    {
        this.liveControl.release();
        this.playbackControl.release();
    }

    /**
     * Any mode other than live view, not only playback, goes to the playback controller.
     */
    public void setFisheyeScale(float scale)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.setFisheyeScale(scale);
        }
        else
        {
            this.playbackControl.setFisheyeScale(scale);
        }
    }

    public void panView(float x, float y)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.pan(x, y);
        }
        else
        {
            this.playbackControl.pan(x, y);
        }
    }

    public void pinch(float x, float y, float scale)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.pinch(x, y, scale);
        }
        else
        {
            this.playbackControl.pinch(x, y, scale);
        }
    }

    public void setFisheyePosition(float startX, float startY, float endX, float endY)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.setFisheyePosition(startX, startY, endX, endY);
        }
        else
        {
            this.playbackControl.setFisheyePosition(startX, startY, endX, endY);
        }
    }

    /**
     * Ignored outside live view; the int is passed on unchanged as the talkback type.
     */
    public void startTalkback(int talkbackType)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.startTalkback(talkbackType);
        }
    }

    /**
     * Ignored outside live view; the four ints go straight to the live controller's start3DZoom in
     * the same order.
     */
    public void start3DZoom(int fromX, int fromY, int toX, int toY)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.start3DZoom(fromX, fromY, toX, toY);
        }
    }

    /**
     * Speed only applies in playback mode; in live view the call does nothing.
     */
    public void setPlaybackSpeed(PLAYBACK_SPEED playSpeed)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
            this.playbackControl.setPlaySpeed(playSpeed);
        }
    }

    /**
     * The PTZ commands below act only in live view and are silently dropped in any other mode.
     */
    public void setAutoPan(PTZ.AUTOPAN autoPan)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzAutoPan(autoPan);
        }
    }

    public void setFocus(PTZ.FOCUS focus)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzFocus(focus);
        }
    }

    public void setIris(PTZ.IRIS iris)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzIris(iris);
        }
    }

    public void setPtzMove(PTZ.MOVE move)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzMove(move);
        }
    }

    public void callPreset(PTZ.PRESET preset, int presetIndex)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzPreset(preset, presetIndex);
        }
    }

    public void setZoom(PTZ.ZOOM zoom)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzZoom(zoom);
        }
    }

    public void setZoom3D(PTZ.ZOOM_3D zoom3D)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzZoom3D(zoom3D);
        }
    }

    /**
     * Unlike the PTZ calls, this works in both modes, using a different method name on each
     * controller.
     */
    public void setStreamType(STREAM_TYPE streamType)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.onStreamType(streamType);
        }
        else
        {
            this.playbackControl.onStreamType(streamType);
        }
    }

    /**
     * Seeking is only forwarded in playback mode; the calendar is not checked here.
     */
    public void seekTo(Calendar calendar)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
            this.playbackControl.seekTo(calendar);
        }
    }

    public void startPlay()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.startPlay();
        }
        else
        {
            this.playbackControl.startPlay();
        }
    }

    public void stopAll()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.stopAll();
        }
        else
        {
            this.playbackControl.stopAll();
        }
    }

    public void snapshot()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.snapshot();
        }
        else
        {
            this.playbackControl.snapshot();
        }
    }

    public void startRecord()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.startRecord();
        }
        else
        {
            this.playbackControl.startRecord();
        }
    }

    public void stopRecord()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.stopRecord();
        }
        else
        {
            this.playbackControl.stopRecord();
        }
    }

    /**
     * The PTZ enable and disable calls act only in live view and have no playback branch.
     */
    public void enablePtz()
    {
       if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
       {
          this.liveControl.enablePtz();
       }
    }

    public void disablePtz()
    {
      if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
      {
         this.liveControl.disablePtz();
      }
    }

    /**
     * The analytics event is logged after the call in both modes, with a different enum per mode.
     */
    public void openFisheye()
    {
        FlurryAnalysisEnum fae;

        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.openFisheye();
           fae = FlurryAnalysisEnum.LIVEVIEW_OPENFISHEYE;
        }
        else
        {
            this.playbackControl.openFisheye();
           fae = FlurryAnalysisEnum.PLAYBACK_FISHEYE;
        }
      FlurryLogger.logEvent(fae);
    }

    public void closeFisheye()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.closeFisheye();
        }
        else
        {
            this.playbackControl.closeFisheye();
        }
    }

    public void openSound()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.openSound();
        }
        else
        {
            this.playbackControl.openSound();
        }
    }

    public void closeSound()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.closeSound();
        }
        else
        {
            this.playbackControl.closeSound();
        }
    }

    /**
     * Live view only.
     */
    public void stopTalkback()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.stopTalkback();
        }
    }

    /**
     * The calls below act only in playback mode.
     */
    public void playConvert()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
            this.playbackControl.playConvert();
        }
    }

    public void pause()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
            this.playbackControl.pause();
        }
    }

    public void resume()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
            this.playbackControl.resume();
        }
    }

    public void syncPlayback()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
         this.playbackControl.syncPlayback();
        }
    }

    public void closeSyncPlayback()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
          this.playbackControl.closeSyncPlayback();
        }
    }
}
