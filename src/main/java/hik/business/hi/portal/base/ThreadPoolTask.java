package hik.business.hi.portal.base;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 实现线程池 ，多个任务异步并行执行
 */
public abstract class ThreadPoolTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /**
     * 共享的缓存线程池
     */
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Tasks run on the shared cached pool instead of AsyncTask's serial executor, so tasks started
     * together run concurrently.
     */
    public void executeParallel(Params... params) {
        executeOnExecutor(EXECUTOR, params);
    }
}
