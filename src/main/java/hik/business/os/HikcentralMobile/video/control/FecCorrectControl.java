package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.constant.play.FEC_CORRECT_TYPE;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;

/**
 * Controls fisheye correction for one window, always opening it in SEM mode.
 */
public class FecCorrectControl
{
    private PlayWindowPresenter window;
    private OSVPlayer player;

    public FecCorrectControl(PlayWindowPresenter window, OSVPlayer player)
    {
        this.window = window;
        this.player = player;
    }

    public void reset()
    {
        this.window = null;
        this.player = null;
    }

    public void setScale(float scale)
    {
        this.player.fecCorrect_3DRotate_Scale(scale, new XCError());
    }

    /**
     * Only the difference between the two points is sent: (x2-x1, y2-y1).
     */
    public void setPosition(float startX, float startY, float endX, float endY)
    {
        XCPoint point = new XCPoint();
        point.setX(endX - startX);
        point.setY(endY - startY);
        this.player.fecCorrect_3DRotate_Position(point, new XCError());
    }

    /**
     * Skipped when correction is already open, so the player is not opened twice.
     */
    public void open()
    {
        if (this.window.getState().isFisheyeCorrection()) {
            return;
        }
        // The window state is updated only after the player call, whatever XCError reports.
        this.player.fecCorrect_Open(2, FEC_CORRECT_TYPE.FEC_CORRECT_TYPE_SEM.getValue(), new XCError());
        this.window.setFisheyeCorrection(true);
        this.window.getState().setFecCorrectType(FEC_CORRECT_TYPE.FEC_CORRECT_TYPE_SEM);
    }

    public void close()
    {
        this.player.fecCorrect_Close();
        this.window.setFisheyeCorrection(false);
        this.window.getState().setFecCorrectType(FEC_CORRECT_TYPE.FEC_CORRECT_TYPE_NONE);
    }
}
