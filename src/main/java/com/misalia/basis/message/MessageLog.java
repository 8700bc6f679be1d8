package com.misalia.basis.message;

/**
 * Receives the messages that a task reports while it runs (a CSV import's progress and errors):
 * what the form gadgets' commands are handed. Every {@link com.misalia.basis.config.Configuration}
 * (a task's listener, which shows them) is one.
 */
public interface MessageLog {

    void add(OperationResult message);
}
