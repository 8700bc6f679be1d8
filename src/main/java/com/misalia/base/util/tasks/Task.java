package com.misalia.base.util.tasks;

/**
 * A piece of work that a form's command makes and runs (run) where the command is started.
 */
public interface Task extends Runnable {
}
