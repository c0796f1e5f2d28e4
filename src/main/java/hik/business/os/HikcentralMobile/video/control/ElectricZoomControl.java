package hik.business.os.HikcentralMobile.video.control;

import android.os.Build;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.common.os.hcmvideobusiness.param.OSVPTZParam;
import hik.common.os.hcmvideobusiness.player.OSVElectricZoomTool;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;

/**
 * Holds the digital (electric) zoom state for one window; zoomTool is non-null only between open
 * and close.
 */
public class ElectricZoomControl
{
    private OSVPlayer player;
    private OSVElectricZoomTool zoomTool;
    private PlayWindowPresenter window;



    public ElectricZoomControl(PlayWindowPresenter window, OSVPlayer player)
    {
        this.window = window;
        this.player = player;
    }

    private boolean canZoom()
    {
        WindowStatus status = this.window.getStatus();
        if ((this.window == null) || ((WindowStatus.PLAYING != status) && (WindowStatus.PAUSE != status)))
        {
            return false;
        }
        else if ((PlayControlState.isHardDecode()) && (Build.VERSION.SDK_INT < 21))
        {
            // Zooming is refused on API levels below 21 with hardware decoding.
            window.showToastMessage(R.string.os_hcm_NotSupportEnlarge);
            return false;
        }
        return true;
    }

    private OSVPlayer getPlayer()
    {
        return this.player;
    }

    /**
     * After reset, the window is null and gesture methods would throw, so this must be the last
     * call.
     */
    public void reset()
    {
        this.window = null;
        this.player = null;
        this.zoomTool = null;
    }

    /**
     * Panning before open is ignored because zoomTool is null.
     */
    public void pan(float dx, float dy)
    {

        if (this.window.getState().isFrozen()) {
            return;
        }
        if (this.zoomTool != null)
        {
            this.zoomTool.rectForPanGesture(dx, dy);
            getPlayer().electricZoom(this.zoomTool.getOriginalRect(), this.zoomTool.getVirtualRect(), new XCError());
        }
    }

    /**
     * Requires open to have run; zoomTool is dereferenced without a null check.
     */
    public void pinch(float x, float y, float scale)
    {
        if (this.window.getState().isFrozen()) {
            return;
        }
        OSVPTZParam ptzParams = new OSVPTZParam();
        ptzParams.fPTZPositionX = x;
        ptzParams.fPTZPositionY = y;
        this.zoomTool.rectForPinchGesture(ptzParams, scale);
      // PTZ stays locked while the scale is anything but exactly 1.0.
      this.window.getState().setPtzLocked(scale != 1.0F);
        getPlayer().electricZoom(this.zoomTool.getOriginalRect(), this.zoomTool.getVirtualRect(), new XCError());
    }

    public void open()
    {
        if ((!canZoom()) || (this.window.getState().isFrozen())) {
            return;
        }
        // The original rect is the full view, from (0,0) to (width,height), in view pixels.
        this.window.setElectricZoomOn(true);
        this.zoomTool = new OSVElectricZoomTool();
        this.zoomTool.init(this.player);
        XCRect originalRect = new XCRect();
        originalRect.setLeft(0.0F);
        originalRect.setTop(0.0F);
        originalRect.setRight(this.window.getViewWidth());
        originalRect.setBottom(this.window.getViewHeight());
        this.zoomTool.setOriginalRect(originalRect);
    }

    /**
     * Undoes open in reverse order and clears the PTZ lock set by pinch.
     */
    public void close()
    {
        this.window.setElectricZoomOn(false);
        this.window.getState().setPtzLocked(false);
        if (getPlayer() != null) {
            getPlayer().closeElectricZoom();
        }
        this.zoomTool = null;
    }
}
