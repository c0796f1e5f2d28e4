package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;

/**
 * 获取报警优先级
 */
public class RequestAlarmPriority {
    /**
     * Runs the priority request asynchronously through InterActionTask and hands the result to the
     * listener.
     */
    public void getPriorityList(RequestAlarmPriorityAction.OnRequestAlarmPriorityFinishListener listener) {
        RequestAlarmPriorityAction requestAlarmPriorityFinistListener = new RequestAlarmPriorityAction(listener);
        InterActionTask getPriorityTask = new InterActionTask(requestAlarmPriorityFinistListener);
        getPriorityTask.execute();
    }
}
