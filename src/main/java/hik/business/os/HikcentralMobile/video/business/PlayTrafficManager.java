package hik.business.os.HikcentralMobile.video.business;

import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.hi.core.function.traffic.TrafficStats;

import java.util.ArrayList;

/**
 * Singleton that polls every registered counter on one shared timer thread and adds each reading
 * to the global traffic statistics.
 */
public class PlayTrafficManager {
    /**
     * Guarded by its own monitor; the tick thread and add/remove both lock it, so iteration never
     * races with changes.
     */
    private final ArrayList<TrafficCounter> listeners = new ArrayList(); // 流量表，用做排重
    private static PlayTrafficManager                instance      = null;
    private TrafficTimer.TickListener callback    =
            null; // 返回tick(滴答)事件的回调
    private TrafficTimer                          timer         = null;

    // 构造方法*********************
    private PlayTrafficManager() {
        callback = new TrafficTimer.TickListener() {
            @Override
            public void onTick() {
                synchronized (listeners) {
                    for (TrafficCounter listener : listeners) {
                        long traffic = listener.getTraffic();
                        LogUtil.debug("PlayTrafficManager", "PlayTrafficManager traffic: "
                                + traffic + " listsize: " + listeners.size());
                        TrafficStats.getInstance().addTraffic(traffic);
                    }
                }
            }
        };
    }

    // 公共方法*********************
    public static synchronized PlayTrafficManager getInstance() {
        if (instance == null) {
            instance = new PlayTrafficManager();
        }

        return instance;
    }

    /**
     * A counter already present is ignored, so each one is counted once per tick. The timer starts
     * only on the first counter, and any leftover timer is stopped first so two threads never tick
     * together.
     */
    public void addListener(TrafficCounter listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return;
            }

            listeners.add(listener);
            if (listeners.size() == 1) {
                if (timer != null) {
                    timer.stopTimer();
                    timer = null;
                }
                timer = new TrafficTimer(callback);
                timer.start();
            }
        }
    }

    /**
     * Removing an absent counter is harmless; the timer stops only when the list becomes empty.
     */
    public void removeListener(TrafficCounter listener) {
        synchronized (listeners) {
            listeners.remove(listener);

            // 如果没有了监听，则停止计时器节省资源
            if (listeners.isEmpty() && timer != null) {
                timer.stopTimer();
                timer = null;
            }
        }
    }

    public interface TrafficCounter {
        long getTraffic();
    }

    // 计时器
    public static class TrafficTimer extends Thread {
        private TickListener callback = null;
        private boolean      stopped  = false;

        TrafficTimer(TickListener callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // The stop flag is read again after sleeping, so a timer stopped mid-sleep skips its
            // last tick; the thread can still live up to 3 s after stopping.
            while (!this.stopped) {
                try {
                    Thread.sleep(1000 * 3);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (this.callback != null && !this.stopped) {
                    this.callback.onTick();
                }
            }
        }

        // 停止计时器
        public void stopTimer() {
            this.stopped = true;
        }

        // 回调接口
        public interface TickListener {
            void onTick();
        }
    }
}
