package com.jh.app.taskcontrol;

import com.jh.exception.JHException;

/**
 * A unit of work for JHTaskExecutor.
 */
public abstract class JHBaseTask {

    public abstract void doTask() throws JHException;
}
