package com.jh.jhtool.netwok;

/**
 * A request in flight. Once cancelled, it calls neither callback.
 */
public class CommonHttpTask {
    private volatile boolean cancelled;

    public void cancleTask() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
