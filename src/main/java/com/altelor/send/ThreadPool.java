package com.altelor.send;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 *
 */

public class ThreadPool {

    /**
     * A cached pool reuses idle threads and starts new ones without limit, so tasks never wait in
     * a queue.
     */
    private static ExecutorService mThreadPool;

    static {
        mThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * 启动一条线程执行指定任务
     *
     * @param runnable 任务
     */
    static void execute(Runnable runnable) {
        mThreadPool.execute(runnable);

    }
}
