// Stand-in for Bugly's crash reports: logs an uncaught exception under "CrashReport", then hands it on.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    /**
     * Only logs on the device, while real Bugly uploads crash reports; the context and the debug
     * flag are ignored here.
     */
    public static void initCrashReport(Context context, final String appId, boolean debug) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                Log.e("CrashReport", appId + " crash in " + thread.getName(), error);
                if (previous != null) previous.uncaughtException(thread, error);
            }
        });
    }
}
