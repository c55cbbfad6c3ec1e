/*
 * Collects onDone callbacks while a single TaskRunner runs the start-up tasks. When the runner
 * reports, finish marks the app valid and posts every waiting callback to the main looper. Later
 * calls skip the tasks they pass and only get their callback posted.
 */
package com.miderix.albusApp.startup;

import android.os.Handler;
import android.os.Looper;

import com.miderix.albusApp.tasks.TaskRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the start-up tasks once, on the task runner's worker thread. Every caller's onDone then
 * runs on the main thread, and the app counts as valid from then on.
 */
public class AppValidator {
    private static AppValidator instance = new AppValidator();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private TaskRunner runner = null;
    private boolean valid = false;

    public synchronized void validate(List<Runnable> tasks, Runnable onDone) {
        // Queued before anything else, so a callback added during a run is posted by that run's
        // finish.
        waiting.add(onDone);
        // Only the first call's tasks ever run; tasks passed on later calls are ignored.
        if (runner == null) {
            runner = new TaskRunner();
            for (Runnable task : tasks) {
                runner.addStartAction(task);
            }
            runner.addListener(taskRunner -> finish());
            runner.start();
        } else if (valid) {
            finish();
        }
    }

    /**
     * Synchronized with validate, so a callback is posted either here or by validate's own call to
     * finish, never missed.
     */
    private synchronized void finish() {
        valid = true;
        for (Runnable onDone : waiting) {
            // Posting runs onDone on the main thread and never inside the caller's stack, even
            // when validate calls finish directly.
            handler.post(onDone);
        }
        waiting.clear();
    }

    public synchronized boolean isValid() {
        return valid;
    }

    public static AppValidator getInstance() {
        return instance;
    }
}
