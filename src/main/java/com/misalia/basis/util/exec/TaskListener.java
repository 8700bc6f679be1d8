package com.misalia.basis.util.exec;

/**
 * Told about the tasks of a page manager.
 */
public interface TaskListener {
}
