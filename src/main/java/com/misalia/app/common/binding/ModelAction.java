package com.misalia.app.common.binding;

import com.misalia.app.common.ui.DeferredSelectTask;
import com.misalia.app.common.ui.FormCommand;

/**
 * An action of a model: a subclass says when it can run and what it does, as the action base
 * chains them. A dialog's button applies it as a {@link FormCommand}: applying runs the action.
 */
public abstract class ModelAction extends DeferredSelectTask implements FormCommand, com.misalia.app.common.model.ActionProvider {

    protected ModelAction() {
    }

    /** Runs the action, as its button does; the flag is the button's, which the action needs not. */
    @Override
    public void commit(boolean value) {
        execute();
    }
}
