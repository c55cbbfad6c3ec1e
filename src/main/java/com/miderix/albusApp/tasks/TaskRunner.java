/*
 * Collects start actions and completion listeners while the state is INITIAL. start then runs the
 * actions in order on a new thread, marks DONE, and notifies each listener with the runner. The
 * one-element state array is both the holder and the lock. Registering or starting again after the
 * first start throws IllegalStateException.
 */
package com.miderix.albusApp.tasks;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class TaskRunner {
  /**
   * Single-element array used as the monitor for every state read and write.
   */
  private final TaskState[] state = new TaskState[] {TaskState.INITIAL};
  private final List<Runnable> startActions = new ArrayList<Runnable>();
  private final List<TaskListener> listeners = new ArrayList<TaskListener>();

  private void markInProgress() {
    runIfInitial(new Runnable() {
      @Override
      public void run() {
        state[0] = TaskState.IN_PROGRESS;
      }
    });
  }

  private void runAndComplete() {
    for (Runnable task : startActions) {
      task.run();
    }
    // Actions run outside the lock, so getState reports IN_PROGRESS while they execute.
    synchronized (state) {
      state[0] = TaskState.DONE;
    }
  }

  // Runs the action only while no work has been started yet
  private void runIfInitial(Runnable action) {
    synchronized (state) {
      // A second call to start throws here, since the state is no longer INITIAL.
      if (!state[0].equals(TaskState.INITIAL)) {
        throw new IllegalStateException("Work already started.");
      }
      action.run();
    }
  }

  public void addListener(final TaskListener listener) {
    runIfInitial(new Runnable() {
      @Override
      public void run() {
        Preconditions.checkNotNull(listener);
        listeners.add(listener);
      }
    });
  }

  public void addStartAction(final Runnable action) {
    runIfInitial(new Runnable() {
      @Override
      public void run() {
        Preconditions.checkNotNull(action);
        startActions.add(action);
      }
    });
  }

  public TaskState getState() {
    synchronized (state) {
      return state[0];
    }
  }

  public void start() {
    markInProgress();
    final TaskRunner runner = this;
    new Thread(new Runnable() {
      @Override
      public void run() {
        runAndComplete();
        // The list cannot change here, because addListener throws once the state has left INITIAL.
        for (TaskListener listener : listeners) {
          listener.onComplete(runner);
        }
      }
    }).start();
  }
}
