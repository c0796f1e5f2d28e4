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
    public PlayController(PlayWindowPresenter paramPlayWindowPresenter)
    {
        this.playWindow = paramPlayWindowPresenter;
        this.liveControl = new LiveMediaControl(paramPlayWindowPresenter);
        this.playbackControl = new PlaybackControl(paramPlayWindowPresenter);
    }

    /**
     * Stops both controllers whatever the current mode, so neither is left running after the
     * controller is stopped.
     */
    public void stop()
    {
        this.liveControl.release();
        this.playbackControl.release();
    }

    /**
     * Any mode other than live view, not only playback, goes to the playback controller.
     */
    public void scaleView(float paramFloat)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.zoomTo(paramFloat);
        }
        else
        {
            this.playbackControl.zoomTo(paramFloat);
        }
    }

    public void panView(float paramFloat1, float paramFloat2)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.pan(paramFloat1, paramFloat2);
        }
        else
        {
            this.playbackControl.pan(paramFloat1, paramFloat2);
        }
    }

    public void rotateView(float paramFloat1, float paramFloat2, float paramFloat3)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzMove(paramFloat1, paramFloat2, paramFloat3);
        }
        else
        {
            this.playbackControl.ptzMove(paramFloat1, paramFloat2, paramFloat3);
        }
    }

    public void moveView(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.zoomRegion(paramFloat1, paramFloat2, paramFloat3, paramFloat4);
        }
        else
        {
            this.playbackControl.zoomRegion(paramFloat1, paramFloat2, paramFloat3, paramFloat4);
        }
    }

    /**
     * Ignored outside live view; the int is passed on unchanged as a stream type.
     */
    public void setLiveWindow(int paramInt)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.toStreamType(paramInt);
        }
    }

    /**
     * Ignored outside live view; the four ints go straight to the live controller's ptzMoveTo in
     * the same order.
     */
    public void setLiveRegion(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzMoveTo(paramInt1, paramInt2, paramInt3, paramInt4);
        }
    }

    /**
     * Speed only applies in playback mode; in live view the call does nothing.
     */
    public void setPlaybackSpeed(PLAYBACK_SPEED paramPLAYBACK_SPEED)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
            this.playbackControl.setPlaySpeed(paramPLAYBACK_SPEED);
        }
    }

    /**
     * The PTZ commands below act only in live view and are silently dropped in any other mode.
     */
    public void setAutoPan(PTZ.AUTOPAN paramAUTOPAN)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzAutoPan(paramAUTOPAN);
        }
    }

    public void setFocus(PTZ.FOCUS paramFOCUS)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzFocus(paramFOCUS);
        }
    }

    public void setIris(PTZ.IRIS paramIRIS)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzIris(paramIRIS);
        }
    }

    public void setPtzMove(PTZ.MOVE paramMOVE)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzMove(paramMOVE);
        }
    }

    public void callPreset(PTZ.PRESET paramPRESET, int paramInt)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzPreset(paramPRESET, paramInt);
        }
    }

    public void setZoom(PTZ.ZOOM paramZOOM)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzZoom(paramZOOM);
        }
    }

    public void setZoom3D(PTZ.ZOOM_3D paramZOOM_3D)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.ptzZoom3D(paramZOOM_3D);
        }
    }

    /**
     * Unlike the PTZ calls, this works in both modes, using a different method name on each
     * controller.
     */
    public void setStreamType(STREAM_TYPE paramSTREAM_TYPE)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.onStreamType(paramSTREAM_TYPE);
        }
        else
        {
            this.playbackControl.onStreamType(paramSTREAM_TYPE);
        }
    }

    /**
     * Seeking is only forwarded in playback mode; the calendar is not checked here.
     */
    public void seekTo(Calendar paramCalendar)
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
            this.playbackControl.seekTo(paramCalendar);
        }
    }

    /**
     * In playback mode this calls onIdle rather than a method named pause.
     */
    public void pause()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.onIdle();
        }
        else
        {
            this.playbackControl.onIdle();
        }
    }

    /**
     * In playback mode this calls stopAll.
     */
    public void resume()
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

    public void toggleAudio()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.startAudio();
        }
        else
        {
            this.playbackControl.startAudio();
        }
    }

    public void toggleTalk()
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

    public void toggleRecord()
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
     * The fisheye enable and disable calls act only in live view and have no playback branch.
     */
    public void enableFisheye()
    {
       if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
       {
          this.liveControl.initPtzController();
       }
    }

    public void disableFisheye()
    {
      if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
      {
         this.liveControl.stopPtz2();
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
            this.liveControl.startZoom();
           fae = FlurryAnalysisEnum.LIVEVIEW_OPENFISHEYE;
        }
        else
        {
            this.playbackControl.startZoom();
           fae = FlurryAnalysisEnum.PLAYBACK_FISHEYE;
        }
      FlurryLogger.logEvent(fae);
    }

    /**
     * In playback mode this calls stopZoomIfEnabled.
     */
    public void toggleStream()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.stopZoomIfEnabled();
        }
        else
        {
            this.playbackControl.stopZoomIfEnabled();
        }
    }

    public void toggleSnapshot()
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

    public void toggleZoom()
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
     * Live view only; calls releaseSound.
     */
    public void toggleLock()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW)
        {
            this.liveControl.releaseSound();
        }
    }

    /**
     * The playback-only calls below each map to one playbackControl method whose name differs from
     * this method's name; the mapping is kept exactly as written.
     */
    public void seekForward()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
            this.playbackControl.playRecordSegment();
        }
    }

    public void seekBackward()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
            this.playbackControl.pausePlayer();
        }
    }

    public void stepFrame()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
            this.playbackControl.resumePlayer();
        }
    }

    public void fastForward()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
         this.playbackControl.syncPlayback();
        }
    }

    public void fastRewind()
    {
        if (this.playWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK)
        {
          this.playbackControl.closeSyncPlayback();
        }
    }
}
