package com.jh.exception;

/**
 * The failure of a task.
 */
public class JHException extends Exception {
}
