package com.melbeza.steel.libutils.c;

import java.io.Serializable;

/**
 * @describe 线程类型 优先级
 */
public class ThreadTypes {

    /**
     * 线程优先级
     */
    public enum Priority implements Serializable {
        /**
         * 一般的
         */
        NORM_PRIORITY,
        /**
         * 低
         */
        MIN_PRIORITY,
        /**
         * 高
         */
        MAX_PRIORITY
    }

    /**
     * 线程池类型
     */
    public enum PoolType implements Serializable {
        /**
         * 表示CPU密集型
         * CPU个数 +1 的线程池
         * PriorityBlockingQueue
         */
        CPU,
        /**
         * 表示网络请求,文件读写等,比较耗时,默认
         * 大小 为 5 ,
         * 超过5个任务,会等待
         * PriorityBlockingQueue
         */
        HIGH_IO,
        /**
         * 低IO
         * 10个线程的线程池
         * PriorityBlockingQueue
         */
        LOW_IO
    }
}
