package com.jalmevio.surveys.service;

import android.app.Activity;
import android.content.Intent;

import com.jalmevio.surveys.utility.StaticVariables;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Records an uncaught exception in the error log and opens the error screen with its stack trace,
 * then hands the exception on to the handler that was in place before.
 */
public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;
    private final Thread.UncaughtExceptionHandler previous;

    public GlobalExceptionHandler(Activity activity) {
        this.activity = activity;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        this.previous = current instanceof GlobalExceptionHandler ? ((GlobalExceptionHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        StaticVariables.saveErrorLogs(trace.toString());
        Intent intent = new Intent().setClassName(activity, "com.jalmevio.surveys.ui.errorhandler.ErrorHandlerActivity");
        intent.putExtra("stack_trace", trace.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
