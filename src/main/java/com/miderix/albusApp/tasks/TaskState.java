/*
 * Lifecycle of a TaskRunner: before start, running actions, finished.
 */
package com.miderix.albusApp.tasks;

public enum TaskState { INITIAL, IN_PROGRESS, DONE }
