package hik.business.os.HikcentralMobile.video.business;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hikcentral.widget.calendar.MonthLabel;
import hik.common.os.xcfoundation.XCError;

/**
 * 查询月录像任务
 */
public class MonthlyRecordTask extends InteractionAction {

    private OSVRecordPositionEntity  position;
    private OSVCameraEntity          camera;
    private MonthLabel            calendar;
    private int                      year;
    private int                      month;
    private int                      type;
    private MonthlyRecordCallback    callback;
    private int                      index;
    private boolean[]                flags;

    public MonthlyRecordTask(OSVRecordPositionEntity position,
                             MonthlyRecordCallback callback,
                             OSVCameraEntity camera,
                             MonthLabel calendar,
                             int type,
                             int index) {
        this.position = position;
        this.camera = camera;
        this.calendar = calendar;
        this.type = type;
        this.callback = callback;
        this.index = index;
    }

    /**
     * The callback gets flags and index even on error; flags stays null if run never assigned it.
     */
    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (this.callback != null) {
            this.callback.onResult(this.flags, this.index, error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        this.year = Integer.valueOf(this.calendar.getYear());
        this.month = Integer.valueOf(this.calendar.getMonth());
        this.flags = this.position.searchMonthlyRecord(this.camera,
                                                       this.year,
                                                       this.month,
                                                       this.type,
                                                       error);
        return error;
    }

    // 查询月录像回调
    public interface MonthlyRecordCallback {
        void onResult(boolean[] results, int index, XCError error);
    }
}
