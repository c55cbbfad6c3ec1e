/*
 * TaskRunner calls this on its worker thread after all start actions have run.
 */
package com.miderix.albusApp.tasks;

public interface TaskListener {
  void onComplete(TaskRunner taskRunner);
}
