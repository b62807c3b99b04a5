package com.melbeza.steel.libutils.thread;

import com.melbeza.steel.libutils.c.ThreadTypes;

/**
 * 任务使用的线程池类型，对应 ThreadTypes.PoolType
 */
public class TaskExecutor {

    public enum TaskPriority {
        CPU(ThreadTypes.PoolType.CPU),
        HIGH_IO(ThreadTypes.PoolType.HIGH_IO),
        LOW_IO(ThreadTypes.PoolType.LOW_IO);

        final ThreadTypes.PoolType poolType;

        TaskPriority(ThreadTypes.PoolType poolType) {
            this.poolType = poolType;
        }
    }
}
