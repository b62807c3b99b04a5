package com.melbeza.steel.libutils.c;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DelayedRunHandler
        extends Handler {
    final TaskThreadPool executor;
    final Runnable task;

    DelayedRunHandler(TaskThreadPool paramTaskThreadPool, Looper paramLooper, Runnable paramRunnable) {
        super(paramLooper);
        this.executor = paramTaskThreadPool;
        this.task = paramRunnable;
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
        // Every message delivered here submits the same task to the pool; the message content is
        // ignored.
        this.executor.execute(this.task);
        super.handleMessage(paramMessage);
    }
}
