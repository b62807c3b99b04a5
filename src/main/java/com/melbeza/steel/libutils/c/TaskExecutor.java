/*
 * Keeps one lazily created singleton that owns a list of TaskThreadPool instances, looked up by
 * PoolType, and submits Runnables to them wrapped in PrioritizedTask. The list starts with a
 * HIGH_IO pool and gains a pool the first time another type is requested. A read-write lock guards
 * the list. A separate cached pool, created on first executeOnDefault, runs unwrapped tasks
 * outside that list.
 */
package com.melbeza.steel.libutils.c;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @describe 按线程池类型执行任务,优先级高的任务先 执行
 */
public class TaskExecutor {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile TaskExecutor instance ;

    private boolean closed = false;
    private ArrayList<TaskThreadPool> executors;

    private ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private Lock readLock = rwLock.readLock();
    private Lock writeLock = rwLock.writeLock();

    private TaskExecutor() {
        executors = new ArrayList<>();
        createExecutor(ThreadTypes.PoolType.HIGH_IO);
    }

    /**
     * 懒加载的单例
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * getExecutor already holds the write lock when it calls here. That works because
     * ReentrantReadWriteLock lets the writing thread re-acquire it.
     */
    private TaskThreadPool createExecutor(ThreadTypes.PoolType type) {
        TaskThreadPool executor = ExecutorFactory.getInstance().createExecutor(type);
        try {
            writeLock.lock();
            executors.add(executor);
        } finally {
            writeLock.unlock();
        }
        return executor;
    }


    /**
     * 这个 不接受优先级参数,直接 封装到 PrioritizedTask里面,
     * 使用HIGH_IO池
     */
    public void execute(Runnable task) {
        // The one-argument wrapper gives priority 5, so tasks sent through execute or
        // executeWithType share one priority.
        PrioritizedTask intTask = new PrioritizedTask(task);
        getExecutor(ThreadTypes.PoolType.HIGH_IO).execute(intTask);
    }

    /**
     * 封装到 PrioritizedTask里面,在指定类型的线程池中执行
     */
    public void executeWithType(Runnable task, ThreadTypes.PoolType type) {
        PrioritizedTask execTask = new PrioritizedTask(task);

        TaskThreadPool sPool = getExecutor(type);
        sPool.execute(execTask);
    }

    /**
     * @param WithTag 这个参数,在这个类里,没有使用
     */
    @Deprecated
    public void executeWithTag(Runnable task, ThreadTypes.PoolType type, String WithTag) {
         this.executeWithType(task, type);
    }

    private TaskThreadPool otherExecutor;

    /**
     * 在 otherExecutor 中直接执行,不封装优先级
     */
    public synchronized void executeOnDefault(Runnable task) {
        // Synchronized so two first callers cannot both build a pool. shutdownExecutor and
        // shutdownAll never stop this one.
        if (otherExecutor == null) {
            otherExecutor = ExecutorFactory.getInstance().
                    createCachedExecutor();
        }
        otherExecutor.execute(task);
    }

    public TaskThreadPool getExecutor(ThreadTypes.PoolType type) {
        if (type == null) {
            type = ThreadTypes.PoolType.HIGH_IO;
        }
        if (executors != null) {
            try {
                // The write lock covers the lookup so that finding a pool and creating a missing
                // one happen as one step. This keeps two pools of the same type from being added.
                writeLock.lock();
                for (TaskThreadPool executor : executors) {
                    if (executor.getPoolType().equals(type)) {
                        return executor;
                    }
                }
                return createExecutor(type);
            } finally {
                writeLock.unlock();
            }
        } else {
            return createExecutor(type);
        }
    }

    public boolean shutdownExecutor(ThreadTypes.PoolType type) {
        if (type == null) {
            type =  ThreadTypes.PoolType.HIGH_IO;
        }
        if (executors != null) {
            TaskThreadPool removed = null;
            try {
                readLock.lock();
                for (TaskThreadPool executor : executors) {
                    if (executor.getPoolType().equals(type)) {
                        // shutdownNow interrupts running tasks and drops queued ones, and the
                        // dropped tasks it returns are ignored here. The pool is then removed
                        // under the write lock; false means no pool of that type existed.
                        executor.shutdownNow();
                        removed = executor;
                        break;
                    }
                }
            } finally {
                readLock.unlock();
            }
            if (removed == null) return false;
            try {
                writeLock.lock();
                executors.remove(removed);
            } finally {
                writeLock.unlock();
            }
            return true;
        }
        return false;

    }

    public boolean shutdownExecutorWithTag(ThreadTypes.PoolType type, String tag) {
        // The tag is ignored, so this behaves exactly like shutdownExecutor.
        return shutdownExecutor(type);
    }

    public void shutdownAll() {
        if (executors != null) {
            try {
                readLock.lock();
                for (TaskThreadPool executor : executors) {
                    executor.shutdownNow();
                }
            } finally {
                readLock.unlock();
            }
        }
        // Stops the scheduling thread shared by every TaskThreadPool. Delayed tasks that have not
        // yet fired are discarded with its pending messages.
        TaskThreadPool.scheduleThread.quit();
        // After this, executors is empty, so the next getExecutor call builds a fresh pool.
        executors = new ArrayList<>();
    }

}
