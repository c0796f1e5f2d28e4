/*
 * Runs a Task's doInBackground on a fixed thread pool and then posts its result to onPostExecute
 * on the main thread. Pools are created lazily, one per pool size, and every later call with that
 * size reuses the same pool.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务工具: 任务在后台线程执行, 结果回到主线程
 */
public class ThreadUtils {

    private static final Map<Integer, ExecutorService> POOLS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 在大小为poolSize的线程池中执行task
     */
    public static void execute(int poolSize, final Task task) {
        getPool(poolSize).execute(new Runnable() {
            @Override
            public void run() {
                final Object result = task.doInBackground();
                // If doInBackground throws, this post is never reached and onPostExecute does not
                // run.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        });
    }

    /**
     * Synchronized so concurrent first calls for one size create a single pool and the HashMap is
     * not modified from two threads at once.
     */
    private static synchronized ExecutorService getPool(int poolSize) {
        // Sizes below 1 share the single-thread pool, so execute(0, t) and execute(1, t) use one
        // pool.
        int size = Math.max(1, poolSize);
        ExecutorService pool = POOLS.get(size);
        if (pool == null) {
            pool = Executors.newFixedThreadPool(size);
            POOLS.put(size, pool);
        }
        return pool;
    }

    public abstract static class Task {

        public abstract Object doInBackground();

        public void onPostExecute(Object result) {
        }
    }
}
