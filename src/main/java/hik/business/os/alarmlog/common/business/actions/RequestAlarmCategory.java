package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;

/**
 * 请求报警分类
 */
public class RequestAlarmCategory {
    /**
     * Runs the category request as an asynchronous task. The listener receives the outcome on
     * completion.
     */
    public void getCategoryList(RequestAlarmCategoryAction.OnRequestAlarmCategoryFinishListener listener) {
        RequestAlarmCategoryAction requestAlarmCategoryFinistListener = new RequestAlarmCategoryAction(listener);
        InterActionTask acknowledgeTask = new InterActionTask(requestAlarmCategoryFinistListener);
        acknowledgeTask.execute();
    }
}
