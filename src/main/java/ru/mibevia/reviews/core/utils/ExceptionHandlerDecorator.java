/*
 * Uncaught exception handler that adds diagnostic keys to the crash log and then passes the
 * exception to the handler it wraps. Before it delegates, it records task and thread stats for the
 * default and media background executors, the state of Fresco's bitmap, encoded and disk caches,
 * the app uptime and system info.
 */
package ru.mibevia.reviews.core.utils;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgTaskExecutor;
import com.norlavia.android.bg.BgTaskPoolExecutor;
import com.norlavia.android.commons.util.HackUtils;

import ru.mibevia.reviews.core.App;

public class ExceptionHandlerDecorator implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * The wrapped handler receives each uncaught exception after the diagnostics step.
     */
    public ExceptionHandlerDecorator(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            logExecutorStats(Bg.getInstance().getTaskExecutor(), "default");
            // The media executor comes from a named Bg dependency, separate from the default Bg
            // instance.
            logExecutorStats(App.getNamedDependency(Bg.class, "media_bg").getTaskExecutor(), "media");
            CrashUtils.logKeyValue("BitmapCountingMemoryCache", CrashUtils.describeMemoryCache(Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache()));
            CrashUtils.logKeyValue("EncodedCountingMemoryCache", CrashUtils.describeMemoryCache(Fresco.getImagePipelineFactory().getEncodedCountingMemoryCache()));
            CrashUtils.logKeyValue("MainFileCache", CrashUtils.describeFileCache(Fresco.getImagePipelineFactory().getMainFileCache()));

            final Application application = App.getDependency(Application.class);
            CrashUtils.logKeyValue("Uptime", HackUtils.formatDuration(((App) application).getUptime()));

            CrashUtils.logSystemInfo(false);
        } catch (Exception ignored) {
            // crash details are optional, the default handler must still run
        }

        defaultHandler.uncaughtException(thread, throwable);
    }

    /**
     * Only pooled executors expose stats; the keys are prefixed with the given name, for example
     * "media_bg-nodes" and "media_bg-pool".
     */
    private void logExecutorStats(BgTaskExecutor executor, String name) {
        if (executor instanceof BgTaskPoolExecutor) {
            final BgTaskPoolExecutor executor1 = (BgTaskPoolExecutor) executor;
            CrashUtils.logKeyValue(name + "_bg-nodes", executor1.getTaskStats());
            CrashUtils.logKeyValue(name + "_bg-pool", executor1.getThreadStats());
        }
    }
}
