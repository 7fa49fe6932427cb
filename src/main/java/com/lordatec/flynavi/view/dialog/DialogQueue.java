/*
 * Shows queued dialogs and popups one at a time. Callers enqueue Showable items and then call
 * showNext. showNext pulls the next item only when there is no current item or the current one is
 * no longer active. dismissCurrent closes the current item and reports whether it was showing.
 */
package com.lordatec.flynavi.view.dialog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public final class DialogQueue {

    private BlockingQueue queue = null;

    /** 当前显示的弹出内容 */
    private Showable      current = null;

    private DialogHost host;

    public DialogQueue() {
        // Capacity is fixed at 20; once the queue is full, offer makes enqueue return false
        // instead of blocking.
        this.queue = new ArrayBlockingQueue(20);
    }

    public Showable getCurrent() {
        return this.current;
    }

    public boolean enqueue(Showable e) {
        boolean added = false;
        if (e != null) {
            added = this.queue.offer(e);
        }
        return added;
    }

    public void showNext() {
        boolean active = (this.current != null) && (this.current.isActive()) ? true : false;

        if (!active) {
            // poll returns null on an empty queue, so current becomes null and nothing is
            // displayed.
            this.current = (Showable) this.queue.poll();

            if (this.current != null) {
                this.current.display();
            } else if (this.host != null) {
                DialogHost host = this.host;
            }
        }
    }

    public boolean dismissCurrent() {
        boolean active = (this.current != null) && (this.current.isActive()) ? true : false;

        if (active) {
            this.current.close();
        } else {
            active = false;
        }

        return active;
    }
}
