/*
 * Runs one task on a given TaskThreadPool when a message arrives on the supplied Looper.
 * TaskThreadPool.schedule creates one per call and sends it a delayed empty message.
 */
package com.melbeza.steel.libutils.c;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DelayedRunHandler
        extends Handler {
    final TaskThreadPool executor;
    final Runnable task;

    DelayedRunHandler(TaskThreadPool executor, Looper looper, Runnable task) {
        super(looper);
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg)
    {
        this.executor.execute(this.task);
        super.handleMessage(msg);
    }
}
