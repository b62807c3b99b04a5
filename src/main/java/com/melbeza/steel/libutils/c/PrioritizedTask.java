/*
 * Wraps a Runnable with an integer priority so pools backed by PriorityBlockingQueue hand out
 * lower numbers first. MAX_PRIORITY maps to 1, NORM_PRIORITY to 5 and MIN_PRIORITY to 10. run
 * simply delegates to the wrapped task.
 */
package com.melbeza.steel.libutils.c;

/**
 * @Description 任务优先级类
 */
public class PrioritizedTask implements Runnable, Comparable<Object> {

    /**
     * Public and changeable; the one-argument constructor leaves it at 5. Changing it while the
     * task waits in a queue does not move it.
     */
    public int  priority = 5 ;

    private Runnable  task;

    public PrioritizedTask(Runnable task) {
        this.task = task;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(ThreadTypes.Priority mPriority) {
        // Null is treated as NORM_PRIORITY, giving 5.
        if (mPriority == null) mPriority = ThreadTypes.Priority.NORM_PRIORITY;
        switch (mPriority) {
            case MAX_PRIORITY : {
                priority = 1;
                break;
            }
            case MIN_PRIORITY : {
                priority = 10;
                break;
            }
            case NORM_PRIORITY : {
                priority = 5;
                break;
            }
        }
    }

    @Override
    public void run() {
        task.run();
    }

    /**
     * 默认的 优先级 为  :   ThreadTypes.Priority.NORM_PRIORITY
     */
    public PrioritizedTask(Runnable job, ThreadTypes.Priority mPriority) {
        this.task = job;
        if (mPriority == null) mPriority = ThreadTypes.Priority.NORM_PRIORITY;

        switch (mPriority) {
            case MAX_PRIORITY : {
                priority = 1;
                break;
            }
            case MIN_PRIORITY : {
                priority = 10;
                break;
            }
            case NORM_PRIORITY : {
                priority = 5;
                break;
            }
        }
    }

    @Override
    public int compareTo(Object other) {
        int compare = 0;
        if ((other instanceof PrioritizedTask)) {
            int selfPriority = this.priority;
            int otherPriority = ((PrioritizedTask)other).priority;
            if (selfPriority < otherPriority)
            {
                compare = -1;
            }
            else if (selfPriority > otherPriority)
            {
                compare = 1;
            }
        }
        return compare;
    }
}
