/*
 * Extends ThreadPoolExecutor with a PoolType tag, a per-pool ThreadGroup, a thread factory that
 * names threads, and delayed submission. schedule lazily starts one static HandlerThread shared by
 * all pools. It posts each task through a DelayedRunHandler, which hands the task to execute once
 * the delay passes.
 */
package com.melbeza.steel.libutils.c;

import android.os.HandlerThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @describe 线程池
 */
class TaskThreadPool extends ThreadPoolExecutor {

    private static final String TAG = "ThreadAsyncTask";

    public static final HandlerThread scheduleThread = new HandlerThread("asyntask schedule handler");
    private final ThreadFactory threadFactory;
    /**
     * The untyped constructor never sets this, so such a pool reports HIGH_IO from getPoolType.
     */
    private ThreadTypes.PoolType poolType = ThreadTypes.PoolType.HIGH_IO;
    final ThreadGroup threadGroup;

    public TaskThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadTypes.PoolType poolType)
    {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        this.poolType = poolType;
        this.threadGroup = new ThreadGroup("Group # " + poolType.name());
        this.threadFactory = new NamedThreadFactory(this, poolType);
        setThreadFactory(this.threadFactory);
    }

    public void schedule(Runnable task, long delay, TimeUnit unit)
    {
        // Locking on the thread keeps two callers from both calling start, which would throw
        // IllegalThreadStateException.
        synchronized (scheduleThread) {
            if (scheduleThread.getState() == Thread.State.NEW) {
                scheduleThread.start();
            }
        }
        // getLooper blocks until the thread's looper is ready. Example: a delay of 2 with SECONDS
        // sends the message after 2000 ms.
        new DelayedRunHandler(this, scheduleThread.getLooper(), task).sendEmptyMessageDelayed(0, unit.toMillis(delay));
    }

    public ThreadTypes.PoolType getPoolType()
    {
        return this.poolType;
    }

    public TaskThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        this.threadGroup = new ThreadGroup("Group # other");
        this.threadFactory = new OtherThreadFactory(this);
        setThreadFactory(this.threadFactory);
    }
}
