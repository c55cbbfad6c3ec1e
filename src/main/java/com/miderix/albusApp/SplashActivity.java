/*
 * Shows a splash layout while AppValidator runs the Application's startup tasks. It finishes once
 * validation calls back and at least splashDelayMs has passed since onCreate. Launch completion is
 * reported to the Application only if the activity is in the foreground at that moment.
 */
package com.miderix.albusApp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.miderix.albusApp.feedback.UserFeedbackManager;
import com.miderix.albusApp.startup.AppValidator;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends Activity {

    protected int splashDelayMs = 1000;
    private long startTime;
    private boolean resumed = false;
    /**
     * Created during construction on the main thread, so finishRunnable is posted to the main
     * looper.
     */
    private Handler handler = new Handler();

    // Keeps the splash screen visible for at least splashDelayMs
    private void scheduleFinish() {
        // Example: if validation finishes after 300 ms, the wait is 700 ms; after 1500 ms the
        // result is negative and clamped to 0. nanoTime is used because wall-clock changes don't
        // affect it.
        long waitTime = splashDelayMs - TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
        if (waitTime < 0) {
            waitTime = 0;
        }
        handler.postDelayed(finishRunnable, waitTime);
    }


    //region Activity Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.SPLASH);

        startTime = System.nanoTime();
        AppFlowHost host = (AppFlowHost) getApplication();
        AppValidator.getInstance().validate(host.getStartupTasks(), this::scheduleFinish);
    }


    //region Event Listeners

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // If the user left the splash before the delay ran out, the session is not counted and
            // the launch is not continued, but the activity still finishes.
            if (resumed) {
                UserFeedbackManager.getInstance().incrementSessionsCount();
                ((AppFlowHost) getApplication()).onLaunchFinished();
            }
            finish();
        }
    };

    //endregion

    //endregion
}
