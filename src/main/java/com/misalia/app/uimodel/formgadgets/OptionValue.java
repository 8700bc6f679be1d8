package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.tasks.TaskService;

/**
 * The option of the form that compares its document with a second one: on or off, and the
 * callback run after each switch.
 */
final class OptionValue implements ActionContext {

    final DocumentFormModel owner;

    final SettingsModel host;

    final Runnable afterBatch;

    final TaskService messages;

    OptionValue(DocumentFormModel owner, SettingsModel host, Runnable afterBatch, TaskService messages) {
        this.owner = owner;
        this.host = host;
        this.afterBatch = afterBatch;
        this.messages = messages;
    }

    @Override
    public boolean isSelectable() {
        return !owner.isBusy();
    }

    @Override
    public boolean isSelected() {
        return owner.modified;
    }

    @Override
    public void setSelected(boolean selected) {
        if (owner.modified == selected) {
            return;
        }
        owner.modified = selected;
        owner.refreshState();
        if (afterBatch != null) {
            afterBatch.run();
        }
    }
}
