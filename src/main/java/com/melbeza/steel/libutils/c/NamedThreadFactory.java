/*
 * Gives each new pool thread a name built from its PoolType and a per-factory counter, and places
 * it in the pool's own ThreadGroup.
 */
package com.melbeza.steel.libutils.c;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory
        implements ThreadFactory {
    final TaskThreadPool executor;
    private final AtomicInteger counter;
    final ThreadTypes.PoolType poolType;

    NamedThreadFactory(TaskThreadPool executor, ThreadTypes.PoolType poolType) {
        this.executor = executor;
        this.poolType = poolType;
        this.counter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable)
    {
        // Example: a HIGH_IO pool names its threads HIGH_IO#1, HIGH_IO#2 and so on, without
        // reusing numbers.
        return new Thread(this.executor.threadGroup, runnable, this.poolType.name() + "#" + this.counter.getAndIncrement());
    }
}
