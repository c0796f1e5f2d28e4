package hik.business.os.HikcentralMobile.video.business.observable;

import android.os.AsyncTask;

import java.util.concurrent.Executors;

/**
 * 定时器，1秒执行一次回调，回调从开始计时起经过的时间
 */
public class PeriodicTimer {

    private ProgressTask     task;
    private ProgressListener listener;

    public PeriodicTimer(ProgressListener listener) {
        this.listener = listener;
    }

    // 开始计时
    public void start() {
        stop();
        this.task = new ProgressTask();
        // Each start creates a new cached thread pool.
        this.task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    // 停止计时
    public void stop() {
        if (this.task != null) {
            this.task.cancelTask();
        }
        this.task = null;
    }

    // 计时任务
    private class ProgressTask extends AsyncTask<Void, Long, Void> {

        /**
         * The start time is taken when the task is built, so elapsed is measured from start().
         */
        private long    startTime = System.currentTimeMillis();
        private boolean running;

        public ProgressTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The running field works as a stop flag: it is false while ticking and set true to
            // stop. The first report is made at once, about 0 ms.
            while (!this.running) {
                publishProgress(System.currentTimeMillis());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * The flag ends the loop, and cancel(true) interrupts the sleep so it ends promptly.
         */
        public void cancelTask() {
            this.running = true;
            cancel(true);
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            reportElapsed(values);
        }

        protected void reportElapsed(Long... values) {
            if (PeriodicTimer.this.listener != null) {
                // Example: a start at 10000 ms and a tick at 13000 ms report 3000.
                PeriodicTimer.this.listener.onElapsed(values[0] - this.startTime);
            }
        }
    }

    // 回调接口
    public interface ProgressListener {
        void onElapsed(long elapsedTime);
    }

}
