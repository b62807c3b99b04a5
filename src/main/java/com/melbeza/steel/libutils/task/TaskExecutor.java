package com.melbeza.steel.libutils.task;

/**
 * 后台任务执行，由 libutils.c.TaskExecutor 实现
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        com.melbeza.steel.libutils.c.TaskExecutor.getInstance().execute(task);
    }
}
