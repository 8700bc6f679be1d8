package com.misalia.basis.core;

/**
 * The context in which the server executes a command or operation; handed to its execute method.
 */
public interface ExecutionContext {
}
