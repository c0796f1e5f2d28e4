package hik.common.os.authbusiness.flurry;

import android.content.Context;

import com.flurry.android.FlurryAgent;

public class FlurryAnalysisUtils {

    private final static String TAG = "FlurryEvent";

    /**
     * 开始计时事件
     */

    public static final void beginTime(FlurryAnalysisEnum key) {
        try {
            // Counting locally is optional, but the event is always sent to FlurryAgent.
            if (FlurryAnalysisManage.getInstanse().isShowFlurryAnalysisManage()) {
                FlurryAnalysisManage.getInstanse().addCount(key);
            }
            // Passing true starts a timed event that endTime closes using the same key.
            FlurryAgent.logEvent(key.mKey, true);
        } catch (Throwable t) {

        }
    }

    /**
     * 点击事件
     */

    public static final void clickListener(FlurryAnalysisEnum key) {
        try {
            if (FlurryAnalysisManage.getInstanse().isShowFlurryAnalysisManage()) {
                FlurryAnalysisManage.getInstanse().addCount(key);
            }
            FlurryAgent.logEvent(key.mKey);
        } catch (Throwable t) {

        }
    }

    /**
     * 结束计时事件
     */

    public static final void endTime(FlurryAnalysisEnum key) {
        try {
            // Only closes the timed event and does not change any local count.
            FlurryAgent.endTimedEvent(key.mKey);
        } catch (Throwable t) {

        }
    }

    /**
     * 初始化flurry
     */
    public static final void initFlurry(Context context) {
        try {
            // The key here is a placeholder that must be replaced before real events are reported.
            new FlurryAgent.Builder().build(context, "YOUR_FLURRY_API_KEY");
        } catch (Throwable t) {

        }
    }

}
