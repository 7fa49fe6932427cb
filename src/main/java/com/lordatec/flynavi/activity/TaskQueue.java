/*
 * Runs a bounded series of conditional tasks one at a time. processNext takes the next task, skips
 * any whose condition is false, and calls the idle callback once none remain. Nothing here
 * advances after execute, so the next task runs only on another processNext call.
 */
package com.lordatec.flynavi.activity;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public final class TaskQueue {

    private BlockingQueue taskQueue;

    private ConditionalTask currentTask;

    private IdleCallback idleCallback;

    public TaskQueue() {
        this.taskQueue = null;
        this.currentTask = null;
        this.idleCallback = null;
        // Capacity is 10; enqueue returns false instead of blocking once the queue is full.
        this.taskQueue = new ArrayBlockingQueue(10);
    }

    public final void clearQueue() {
        this.idleCallback = null;
        this.currentTask = null;
        // Dropping the callback as well means a later processNext on the empty queue calls
        // nothing.
        this.taskQueue.clear();
    }

    public final void setIdleCallback(IdleCallback idlecallback) {
        this.idleCallback = idlecallback;
    }

    public final synchronized boolean enqueue(ConditionalTask conditionaltask) {
        return this.taskQueue.offer(conditionaltask);
    }

    public final synchronized void processNext() {
        currentTask = (ConditionalTask) this.taskQueue.poll();
        if (currentTask != null) {
            if (currentTask.shouldRun())
                currentTask.execute();
            else
                processNext();
        } else {
            if (idleCallback != null)
                idleCallback.onIdle();
        }
    }

    public final synchronized void runCurrentIfReady() {
        // Runs the current task again without advancing, and only if its condition still holds.
        if (currentTask != null && currentTask.shouldRun())
            currentTask.execute();
    }
}
