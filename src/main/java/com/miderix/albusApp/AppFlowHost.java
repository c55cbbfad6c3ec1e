/*
 * Application hooks that drive startup tasks and launch completion.
 */
package com.miderix.albusApp;

import java.util.List;

public interface AppFlowHost {

    List<Runnable> getStartupTasks();

    void onLaunchFinished();

    void resetLaunch();
}
