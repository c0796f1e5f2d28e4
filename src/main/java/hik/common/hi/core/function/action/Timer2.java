package hik.common.hi.core.function.action;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Counts ticks of 100 ms on a background thread and reports the end through a Handler; starting it
 * again while it is running restarts the count.
 */
public class Timer2 {
    private double duration = 20.0;// 定时器总时间，单位 100ms
    private final int tickInterval = 10;
    private TimerThread thread;// 定时器封装线程对象
    private TimerCallback callback;// 定时器完成回调接口
    private TimerHandler handler;// 定时器消息接收器

    public Timer2(double duration) {
        // Converts seconds to 100 ms ticks: 0.3 gives 3.0 ticks, which is about 300 ms.
        this.duration = duration * 10;
        // The handler binds to the looper of the constructing thread, so the timeout callback runs
        // there.
        handler = new TimerHandler(this);
    }

    public void start() {
        if (thread == null) {
            thread = new TimerThread(this);
            new Thread(thread).start();
        } else {
            // Sets the tick count back to zero on the live thread instead of starting a second
            // thread.
            thread.reset();
        }
    }

    public void setCallback(TimerCallback callback) {
        this.callback = callback;
    }

    public void setThread(TimerThread thread) {
        this.thread = thread;
    }

    public TimerHandler getHandler() {
        return handler;
    }

    public double getDuration() {
        return duration;
    }

    public TimerCallback getCallback() {
        return callback;
    }

    /**
     * 定时器回调接口
     */
    public interface TimerCallback {
        void onTimeout();
    }

    /**
     * 定时器线程
     */
    private class TimerThread implements Runnable {
        public volatile int elapsedTicks;// 定时器已过时间
        private volatile boolean cancelled = false;// 定时器是否被取消 volatile 布尔变量更轻量
        /**
         * The thread holds only a weak reference to the timer.
         */
        private WeakReference<Timer2> outerRef;// 若定时器对象被销毁，定时器线程可以判断

        TimerThread(Timer2 timer) {
            this.outerRef = new WeakReference<>(timer);
        }

        public synchronized void reset() {
            elapsedTicks = 0;
            cancelled = false;
        }

        @Override
        public void run() {
            Timer2 timer = outerRef.get();
            TimerHandler handler = timer.getHandler();
            if (handler == null) {
                return;
            }
            if (!cancelled) {// 判断定时器是被取消
                // The count is compared with the tick total as a double, so 3.0 ticks ends after
                // the third sleep.
                while (elapsedTicks < timer.getDuration()) {// 控制定时器行为
                    if (cancelled) {// 再次判断，防止定时器被销毁
                        Message reboundMsg = handler.obtainMessage(2);
                        handler.sendMessage(reboundMsg);// 向 TimerHandler 发送消息
                        return;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Even an interrupted sleep counts as one tick.
                        elapsedTicks++;
                    }
                }
                // Message 1 means the timer finished; message 2 means it was cancelled.
                Message endMsg = handler.obtainMessage(1);
                handler.sendMessage(endMsg);// 向 TimerHandler 发送消息
                return;
            }
            Message reboundMsg = handler.obtainMessage(2);
            handler.sendMessage(reboundMsg);// 向 TimerHandler 发送消息
        }
    }

    /**
     * 接收定时器线程中发回的消息，以定时执行任务；内部静态类，外部类销毁无影响
     */
    private static class TimerHandler extends Handler {
        //防止内存泄露wekref.get()可能会返回为空，大家以后要判断
        private WeakReference<Timer2> timerRef;

        TimerHandler(Timer2 timer) {
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(final Message msg) {
            if (timerRef == null) {
                return;
            }
            Timer2 timer = timerRef.get();
            if (timer == null) {
                return;
            }
            switch (msg.what) {
                case 1: // 定时器完成回调
                    if (timer.getCallback() != null) {// 定时完成回调主线程
                        timer.getCallback().onTimeout();
                    }
                    break;
                case 2: // 定时器被取消
                    break;
            }
            // Setting the thread to null lets the next start create a new thread.
            timer.setThread(null);
            if (timer.getHandler() != null) {
                timer.getHandler().removeCallbacksAndMessages(null);
            }
        }
    }
}
