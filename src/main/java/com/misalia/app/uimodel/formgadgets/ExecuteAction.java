package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.tasks.TaskService;

/**
 * Shows a state of the form: loads the document of its node and point of view and, when it is
 * dispatched, records it as a new step of the form's history.
 */
final class ExecuteAction {

    final DocumentFormModel owner;

    final SettingsModel host;

    final FormState state;

    final boolean dispatch;

    final Object value;

    final TaskService messages;

    ExecuteAction(DocumentFormModel owner, SettingsModel host, FormState state, boolean dispatch, Object value,
            TaskService messages) {
        this.owner = owner;
        this.host = host;
        this.state = state;
        this.dispatch = dispatch;
        this.value = value;
        this.messages = messages;
    }

    /** Runs the load; the form is busy meanwhile. */
    void start() {
        messages.taskStarted();
        try {
            owner.runState(state, dispatch, value);
        } finally {
            messages.taskFinished();
        }
    }
}
