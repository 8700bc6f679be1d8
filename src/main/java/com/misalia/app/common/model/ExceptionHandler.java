package com.misalia.app.common.model;

/**
 * Handles the errors of a screen model's requests that the model does not handle itself (the
 * client's uncaught-exception handler is one).
 */
public interface ExceptionHandler extends Thread.UncaughtExceptionHandler {
}
