/*
 * Hands out shared fixed-size thread pools by key.
 */
package com.lannevel.union.sdk.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description: 按 key 保存固定大小的线程池，同一个 key 总是拿到同一个线程池
 */
public final class ExecutorServiceFactory {
    private static final Map<String, ExecutorService> pools = new HashMap<>();

    private ExecutorServiceFactory() {
    }

    /**
     * The thread count applies only on the first call for a key: ("x", 2) followed by ("x", 4)
     * returns the two-thread pool. Synchronizing keeps two first calls from creating two pools.
     */
    public static synchronized ExecutorService getThreadPool(String key, int threads) {
        ExecutorService pool = pools.get(key);
        if (pool == null) {
            pool = Executors.newFixedThreadPool(threads);
            pools.put(key, pool);
        }
        return pool;
    }
}
