/*
 * Robolectric tests of the background task library: a Bg built with default settings runs tasks
 * through a BgInteractor, and an observer registered under a key records loading, success and
 * error events as strings. record asserts it runs on the main thread, and awaitEvents pumps the
 * main looper until the expected count arrives. Together they let each test check both the
 * delivery thread and the exact event order.
 */
package com.norlavia.android.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.norlavia.android.bg.observer.BgObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BgTest {

    private final Bg bg = new Bg.Builder().build();
    private final BgInteractor interactor = new BgInteractor(bg);
    /**
     * Written only on the main thread, which record enforces, so it needs no synchronisation.
     */
    private final List<String> events = new ArrayList<>();

    private final BgObserver<BgTask<String>, String> observer = new BgObserver<BgTask<String>, String>() {
        @Override
        public void onLoading(BgTask<String> task) {
            record("loading");
        }

        @Override
        public void onSuccess(BgTask<String> task, String data) {
            record("success:" + data);
        }

        @Override
        public void onError(BgTask<String> task, BgError error) {
            record("error:" + error.code + ":" + error.data);
        }
    };

    private void record(String event) {
        // Fails the test if any observer callback is delivered off the main thread.
        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
        events.add(event);
    }

    /** Runs the main looper until the observer got n events. */
    private void awaitEvents(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (events.size() < n && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // The short sleep gives worker threads time to post results between looper passes.
            Thread.sleep(5);
        }
        assertEquals(n, events.size());
    }

    @Test
    public void deliversValueAndErrorsToObserversOnMainThread() throws Exception {
        interactor.register("key", observer);

        // Each execute is awaited for both its loading and its final event before the next starts,
        // which keeps the six events in a fixed order.
        interactor.execute((BgTask<String>) () -> "done", "key");
        awaitEvents(2);
        interactor.execute((BgTask<String>) () -> {
            throw new BgTaskException(7, "bad");
        }, "key");
        awaitEvents(4);
        // An exception that is not a BgTaskException is expected to arrive as code -1 with empty
        // data.
        interactor.execute((BgTask<String>) () -> {
            throw new IllegalStateException();
        }, "key");
        awaitEvents(6);

        assertEquals(List.of("loading", "success:done", "loading", "error:7:bad", "loading", "error:-1:"), events);
    }

    @Test
    public void observersMayUnregisterThemselvesWhenNotified() throws Exception {
        // Two observers each unregister themselves from inside onSuccess. Both still receive the
        // single result, so unregistering during notification does not skip the next observer.
        for (int i = 0; i < 2; i++) {
            interactor.register("key", new BgObserver<BgTask<String>, String>() {
                @Override
                public void onLoading(BgTask<String> task) {
                }

                @Override
                public void onSuccess(BgTask<String> task, String data) {
                    interactor.unregister("key", this);
                    record("success:" + data);
                }

                @Override
                public void onError(BgTask<String> task, BgError error) {
                }
            });
        }

        interactor.execute((BgTask<String>) () -> "done", "key");
        awaitEvents(2);

        assertEquals(List.of("success:done", "success:done"), events);
    }

    @Test
    public void dropsTaskEqualToOneRunning() throws Exception {
        // Both tasks block on this latch, so the second execute arrives while the first is still
        // running.
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger calls = new AtomicInteger();
        interactor.register("key", observer);

        interactor.execute(new BlockingTask(release, calls), "key");
        // Equal to the running task by equals and hashCode, so it is dropped, and only one loading
        // and one success follow.
        interactor.execute(new BlockingTask(release, calls), "key");
        release.countDown();
        awaitEvents(2);
        // once finished, an equal task runs again
        BgTaskPoolExecutor executor = (BgTaskPoolExecutor) bg.getTaskExecutor();
        long end = System.currentTimeMillis() + 5000;
        // Polls the executor's size stat until it reports no tasks, so the next execute is not
        // dropped as equal to a task still counted.
        while (!executor.getTaskStats().get("size").equals(0) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // The latch is already released, so this task runs straight through and calls becomes 2.
        interactor.execute(new BlockingTask(release, calls), "key");
        awaitEvents(4);

        assertEquals(2, calls.get());
        assertEquals(List.of("loading", "success:1", "loading", "success:2"), events);
    }

    /**
     * Every instance is equal to every other and shares one hash, which makes any two
     * interchangeable for duplicate detection.
     */
    private static class BlockingTask implements BgTask<String> {
        private final CountDownLatch release;
        private final AtomicInteger calls;

        BlockingTask(CountDownLatch release, AtomicInteger calls) {
            this.release = release;
            this.calls = calls;
        }

        @Override
        public String call() throws Exception {
            // Fails after five seconds instead of blocking a worker thread forever.
            assertTrue(release.await(5, TimeUnit.SECONDS));
            return String.valueOf(calls.incrementAndGet());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlockingTask;
        }

        @Override
        public int hashCode() {
            return 1;
        }
    }
}
