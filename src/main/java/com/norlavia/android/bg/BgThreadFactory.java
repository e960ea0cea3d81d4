/*
 * Creates the non-daemon, normal-priority threads of a BgTaskPoolExecutor pool and names them
 * BG-<pool>-t-<thread>. The static counter numbers each factory and the instance counter numbers
 * that factory's threads, both starting from 1.
 */
package com.norlavia.android.bg;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class BgThreadFactory implements ThreadFactory {

    private static final AtomicInteger poolCounter = new AtomicInteger(1);

    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;

    BgThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        this.group = (s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup());

        this.namePrefix = "BG" + "-" + poolCounter.getAndIncrement() + "-t" + "-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the stack size to the VM default.
        Thread t = new Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0);

        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
