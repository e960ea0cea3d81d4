/*
 * Crash reporting setup and hooks built on the Crashlytics kit through Fabric. When push is
 * enabled in application settings, logNetworkState starts Fabric and, once that succeeds, wraps
 * the default uncaught exception handler; it then sends every ExceptionHook report to
 * logException2 and installs a Bg instance whose task errors go to ExceptionHook. Network-type
 * exceptions are written to logcat instead of being recorded. The instance overrides give the base
 * class fixed release build details, the push-based enabled flag and log sinks that write to
 * Crashlytics.
 */
package ru.mibevia.reviews.core.utils;

import android.app.Application;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgTaskExecutor;
import com.norlavia.android.bg.BgTaskPoolExecutor;
import com.norlavia.android.commons.Commons;
import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.commons.util.CrashUtilsBase;
import com.norlavia.android.commons.util.HackUtils;
import com.norlavia.android.commons.util.TimeUtils;
import com.norlavia.android.httpbox.HttpException;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.InitializationCallback;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.repository.ApplicationManager;

public class CrashUtils extends CrashUtilsBase {

    private static long lastReportTime;

    @Override
    protected void onSystemInfo(boolean offline) {
        // When offline is true, none of the extra details below are written.
        if (offline) {
            return;
        }

        final BgTaskExecutor executor = Bg.getInstance().getTaskExecutor();
        // Task and thread stats come only from the pooled executor implementation; other executors
        // are skipped.
        if (executor instanceof BgTaskPoolExecutor) {
            final BgTaskPoolExecutor executor1 = (BgTaskPoolExecutor) executor;
            writeLog("Nodes: " + executor1.getTaskStats());
            writeLog("Pool: " + executor1.getThreadStats());
        }

        writeLog("BitmapCountingMemoryCache: " + describeMemoryCache(Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache()));
        writeLog("EncodedCountingMemoryCache: " + describeMemoryCache(Fresco.getImagePipelineFactory().getEncodedCountingMemoryCache()));
        writeLog("MainFileCache: " + describeFileCache(Fresco.getImagePipelineFactory().getMainFileCache()));

        final Application application = App.getDependency(Application.class);
        writeLogKeyValue("Uptime", HackUtils.formatDuration(((App) application).getUptime()));
    }

    public static void logNetworkState() {
        final ApplicationManager applicationManager = App.getDependency(ApplicationManager.class);
        // Fabric is started only when push is enabled; the hook and Bg setup below run either way.
        if (applicationManager.isPushEnabled()) {
            Fabric fabric = new Fabric.Builder(Commons.getApplication())
                    .kits(new Crashlytics())
                    .initializationCallback(new InitializationCallback<Fabric>() {
                        @Override
                        public void success(Fabric fabric) {
                            // Wraps whatever default handler is in place once Fabric has started,
                            // so crash details are added before that handler runs.
                            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandlerDecorator(
                                    Thread.getDefaultUncaughtExceptionHandler()));
                        }

                        @Override
                        public void failure(Exception e) {
                        }
                    })
                    .build();
            Fabric.with(fabric);
        }

        new CrashUtils();
        ExceptionHook.setHook(new ExceptionHook() {
            @Override
            public void handle(Throwable throwable) {
                logException2(throwable);
            }
        });

        Bg.setInstance(new Bg.Builder()
                .setExceptionListener(ExceptionHook::report)
                .build());
    }

    /**
     * Unknown host, timeout, refused connection, SSL, HTTP and socket failures are only logged to
     * logcat, tagged with the base class name; anything else is recorded through the base class.
     */
    public static void logException2(Throwable t) {
        if (t instanceof UnknownHostException
                || t instanceof SocketTimeoutException
                || t instanceof ConnectException
                || t instanceof SSLException
                || t instanceof HttpException
                || t instanceof SocketException) {
            Log.e(CrashUtilsBase.class.getName(), "logException", t);
        } else {
            recordException(t);
        }
    }

    /**
     * Sets lastReportTime to now unless TimeUtils.isWithin finds the stored time within 10
     * seconds, so calls in quick succession keep the earlier time.
     */
    public static void rememberReportTime() {
        if (!TimeUtils.isWithin(lastReportTime, TimeUtils.secondsToMillis(10L))) {
            lastReportTime = System.currentTimeMillis();
        }
    }

    @Override
    public String getInstaller() {
        return "ru.mibevia.reviews";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getBuildType() {
        return "release";
    }

    /**
     * Reporting is switched on and off by the same push setting that gates Fabric start-up.
     */
    @Override
    public boolean isEnabled() {
        return App.getDependency(ApplicationManager.class).isPushEnabled();
    }

    @Override
    public void report(Throwable t) {
        Crashlytics.logException(t);
    }

    public static String describeFileCache(FileCache fileCache) {
        return "count = " + fileCache.getCount() + ", size = " + HackUtils.formatBytes(fileCache.getSize()) + ", isEnabled = " + fileCache.isEnabled();
    }

    public static String describeMemoryCache(CountingMemoryCache<CacheKey, ?> cache) {
        // The in-use count is the total count minus the entries queued for eviction; for example,
        // 10 entries with 4 in the eviction queue give an in-use count of 6.
        return "count = " + cache.getCount() + ", size = " + HackUtils.formatBytes(cache.getSizeInBytes()) + ", count (in-use) = " + (cache.getCount() - cache.getEvictionQueueCount()) + ", size (in-use) = " + HackUtils.formatBytes(cache.getInUseSizeInBytes()) + ", count (EvictionQueue) = " + cache.getEvictionQueueCount() + ", size (EvictionQueue) = " + HackUtils.formatBytes(cache.getEvictionQueueSizeInBytes());
    }

    /**
     * Returns false for the exception types listed in isNetworkException, so those are left out of
     * reports.
     */
    @Override
    public boolean shouldReport(Throwable t) {
        return !isNetworkException(t);
    }

    public static boolean isNetworkException(Throwable t) {
        return t instanceof UnknownHostException
                || t instanceof SocketTimeoutException
                || t instanceof SSLException
                || t instanceof HttpException
                || t instanceof SocketException;
    }

    @Override
    public void writeLog(String s) {
        Crashlytics.log(s);
    }

    /**
     * Values are stored as Crashlytics string keys through String.valueOf, so null becomes "null".
     */
    @Override
    public void writeLogKeyValue(String key, Object value) {
        Crashlytics.setString(key, String.valueOf(value));
    }
}
