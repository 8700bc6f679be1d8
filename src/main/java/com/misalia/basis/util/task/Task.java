package com.misalia.basis.util.task;

/**
 * A piece of work that a command makes and starts once it may run (a paste into a dimension).
 */
public interface Task extends Runnable {
}
