// Replacement for the in-house CrashHandler (not published): logs an uncaught exception with its thread, then
// hands it on to the previous handler (which ends the process as usual).
package com.name.photo.birthday.cake.quotes.frame.editor.helper;

import android.content.Context;
import android.util.Log;

public class CrashHandler {
    public static void init(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Logging) return;
        Thread.setDefaultUncaughtExceptionHandler(new Logging(context.getPackageName(), previous));
    }

    private static final class Logging implements Thread.UncaughtExceptionHandler {
        private final String app;
        private final Thread.UncaughtExceptionHandler previous;

        Logging(String app, Thread.UncaughtExceptionHandler previous) {
            this.app = app;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            Log.e("CrashHandler", app + " crashed in thread " + thread.getName(), e);
            if (previous != null) previous.uncaughtException(thread, e);
        }
    }
}
