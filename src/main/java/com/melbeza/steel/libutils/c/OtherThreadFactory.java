/*
 * Supplies threads for TaskThreadPool's untyped constructor, placing each in that pool's
 * ThreadGroup.
 */
package com.melbeza.steel.libutils.c;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class OtherThreadFactory
        implements ThreadFactory {
    final TaskThreadPool executor;
    private final AtomicInteger counter;

    OtherThreadFactory(TaskThreadPool executor) {
        this.executor = executor;
        this.counter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable)
    {
        // Names run other1, other2 and so on, counted per factory.
        return new Thread(this.executor.threadGroup, runnable, "other" + this.counter.getAndIncrement());
    }
}
