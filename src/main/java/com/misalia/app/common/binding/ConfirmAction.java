package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ConfirmableTask;

/**
 * A task that runs once the user has answered a question; see {@link ConfirmableTask}.
 */
public abstract class ConfirmAction extends ConfirmableTask {

    protected ConfirmAction() {
    }
}
