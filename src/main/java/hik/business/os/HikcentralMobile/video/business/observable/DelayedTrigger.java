package hik.business.os.HikcentralMobile.video.business.observable;

import android.os.CountDownTimer;

/**
 * 延时触发器，计时结束后执行回调
 */
public class DelayedTrigger {

    private long             delayMillis;
    private TimeoutListener  listener;
    private CountDownTimer   timer;

    /**
     * Only onFinish matters; the 300 ms tick interval does nothing.
     */
    public DelayedTrigger(long delayMillis, TimeoutListener listener) {
        this.delayMillis = delayMillis;
        this.listener = listener;

        this.timer = new CountDownTimer(this.delayMillis, 300) {
            @Override
            public void onFinish() {
                if (DelayedTrigger.this.listener != null) {
                    DelayedTrigger.this.listener.onTimeout();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
    }

    // 开始计时
    public void start() {
        this.timer.cancel();
        this.timer.start();
    }

    // 取消计时
    public void cancel() {
        this.timer.cancel();
    }

    // 回调接口
    public interface TimeoutListener {
        void onTimeout();
    }
}
