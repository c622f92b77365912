/*
 * Queues each added task on one shared worker thread, so tasks run in the order they were added
 * and never overlap. A JHException thrown by a task is printed, and the next queued task still
 * runs.
 */
package com.jh.app.taskcontrol;

import com.jh.exception.JHException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the added tasks one after another on a background thread.
 */
public class JHTaskExecutor {
    private static final JHTaskExecutor instance = new JHTaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static JHTaskExecutor getInstance() {
        return instance;
    }

    public void addTask(final JHBaseTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.doTask();
                } catch (JHException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
