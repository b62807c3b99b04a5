/*
 * Builds the TaskThreadPool instances that TaskExecutor uses, sizing each by its PoolType, plus an
 * untyped pool for executeOnDefault. The three typed pools queue work in a PriorityBlockingQueue,
 * so waiting tasks must be Comparable. TaskExecutor's PrioritizedTask wrapper provides that.
 */
package com.melbeza.steel.libutils.c;

import com.melbeza.steel.libutils.utils.Reflector;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池的创建,都在这个工厂方法里面
 *
 * @describe Create the executor with poolType and parm
 */
public class ExecutorFactory {

    /**
     * Refreshed from availableProcessors on every getInstance call; the 2 holds only before the
     * first call. Example: 4 processors give a CPU pool with 5 core and 5 maximum threads.
     */
    private static int cpuCount = 2;
    /**
     * Must stay between 0 and 10. It is the LOW_IO core size while the maximum is fixed at 10, and
     * ThreadPoolExecutor throws IllegalArgumentException when core exceeds maximum.
     */
    public static int lowIoPoolSize = 10;

    public static ExecutorFactory getInstance() {
        cpuCount = Runtime.getRuntime().availableProcessors();
        return InstanceHolder.INSTANCE;
    }

    /**
     * Lazy holder for the singleton instance.
     */
    private static class InstanceHolder {
        private static final ExecutorFactory INSTANCE = new ExecutorFactory();
    }

    public TaskThreadPool createExecutor(ThreadTypes.PoolType poolType) {
        TaskThreadPool executor;
        // Null falls back to HIGH_IO, TaskExecutor's default pool type.
        if (poolType == null) {
            poolType = ThreadTypes.PoolType.HIGH_IO;
        }
        switch (poolType) {
            case CPU:
                executor = new TaskThreadPool(cpuCount + 1, cpuCount + 1, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), poolType);
                break;
            case LOW_IO:
                // PriorityBlockingQueue is unbounded, and 10 is only its initial capacity. Offers
                // never fail, so the pool never grows past its core size, and extra tasks wait in
                // priority order.
                executor = new TaskThreadPool(lowIoPoolSize, 10, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue(10), poolType);
                executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
                Reflector reflector = new Reflector();
                try {
                    // Lets idle core threads end after the 60-second keep-alive. A failure is only
                    // printed.
                    reflector.invokeMethodSafely(executor, "allowCoreThreadTimeOut", new Class[]{boolean.class}, new Object[]{Boolean.valueOf(true)});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case HIGH_IO:
                executor = new TaskThreadPool(5, 5, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), poolType);
                break;
            default:
                executor = new TaskThreadPool(5, 5, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), poolType);
                break;
        }
        return executor;
    }

    public TaskThreadPool createCachedExecutor() {
        // Core size equals the maximum with an unbounded queue, so up to 10 tasks run at once;
        // idle core threads end after the 60-second keep-alive.
        TaskThreadPool cachedExecutor = new TaskThreadPool(10, 10, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        Reflector reflector = new Reflector();
        try {
            reflector.invokeMethodSafely(cachedExecutor, "allowCoreThreadTimeOut", new Class[]{boolean.class}, new Object[]{Boolean.valueOf(true)});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cachedExecutor;
    }

}
