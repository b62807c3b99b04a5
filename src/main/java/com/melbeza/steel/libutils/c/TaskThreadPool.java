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

    /**
     * One thread shared by every pool for delayed tasks, started on the first schedule call.
     */
    public static final HandlerThread scheduleThread = new HandlerThread("asyntask schedule handler");
    private final ThreadFactory threadFactory;
    /**
     * The untyped constructor leaves this default, so the cached pool reports HIGH_IO from
     * getPoolType.
     */
    private ThreadTypes.PoolType poolType = ThreadTypes.PoolType.HIGH_IO;
    final ThreadGroup threadGroup;

    public TaskThreadPool(int paramInt1, int paramInt2, long paramLong, TimeUnit paramTimeUnit, BlockingQueue<Runnable> paramBlockingQueue, ThreadTypes.PoolType paramPoolType)
    {
        super(paramInt1, paramInt2, paramLong, paramTimeUnit, paramBlockingQueue);
        this.poolType = paramPoolType;
        this.threadGroup = new ThreadGroup("Group # " + paramPoolType.name());
        this.threadFactory = new NamedThreadFactory(this, paramPoolType);
        setThreadFactory(this.threadFactory);
    }

    public void schedule(Runnable paramRunnable, long paramLong, TimeUnit paramTimeUnit)
    {
        // A Thread can be started only once; starting it again throws IllegalThreadStateException.
        synchronized (scheduleThread) {
            if (scheduleThread.getState() == Thread.State.NEW) {
                scheduleThread.start();
            }
        }
        // After the delay the handler submits the task through execute, so it still waits its turn
        // in the queue.
        new DelayedRunHandler(this, scheduleThread.getLooper(), paramRunnable).sendEmptyMessageDelayed(0, paramTimeUnit.toMillis(paramLong));
    }

    public ThreadTypes.PoolType getPoolType()
    {
        return this.poolType;
    }

    public TaskThreadPool(int paramInt1, int paramInt2, long paramLong, TimeUnit paramTimeUnit, BlockingQueue<Runnable> paramBlockingQueue) {
        super(paramInt1, paramInt2, paramLong, paramTimeUnit, paramBlockingQueue);
        this.threadGroup = new ThreadGroup("Group # other");
        this.threadFactory = new OtherThreadFactory(this);
        setThreadFactory(this.threadFactory);
    }
}
