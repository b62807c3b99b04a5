package com.melbeza.steel.libutils.thread;

/**
 * 按线程池类型执行任务，由 libutils.c.TaskExecutor 实现
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task, ThreadPolicy.Priority priority) {
        com.melbeza.steel.libutils.c.TaskExecutor.getInstance().executeWithType(task, priority.poolType);
    }

    public void execute(Runnable task, TaskExecutor.TaskPriority priority) {
        com.melbeza.steel.libutils.c.TaskExecutor.getInstance().executeWithType(task, priority.poolType);
    }
}
