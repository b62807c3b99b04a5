package com.melbeza.steel.libutils.c;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class OtherThreadFactory
        implements ThreadFactory {
    final TaskThreadPool executor;
    private final AtomicInteger counter;

    OtherThreadFactory(TaskThreadPool paramExecutor) {
        this.executor = paramExecutor;
        this.counter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable paramRunnable)
    {
        // Thread names run other1, other2 and so on, in the pool's group.
        return new Thread(this.executor.threadGroup, paramRunnable, "other" + this.counter.getAndIncrement());
    }
}
