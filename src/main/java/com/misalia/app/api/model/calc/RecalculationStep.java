package com.misalia.app.api.model.calc;

import com.misalia.basis.util.codec.Task;

/**
 * One recalculation of a document layout, run as a step of a workspace's task queue.
 */
public interface RecalculationStep extends Task {
}
