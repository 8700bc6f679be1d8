package com.misalia.app.engine.core.render;

import com.misalia.basis.util.task.ActionMode;
import com.misalia.basis.util.task.TaskAction;

/**
 * The drawing of a report, run as a step after the document it draws is saved.
 */
public abstract class RenderResult extends TaskAction {

    protected RenderResult(final ActionMode mode) {
        super(mode);
    }
}
