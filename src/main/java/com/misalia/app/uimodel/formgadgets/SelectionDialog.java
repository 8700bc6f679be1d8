package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.swing.window.ParentWindow;

/**
 * Runs a change of the form's selection over its window: the action, then the callback of success
 * or, when the action fails, the one of failure.
 */
final class SelectionDialog {

    final SettingsModel owner;

    final ParentWindow window;

    final Runnable action;

    final Runnable onSuccess;

    final Runnable onFailure;

    SelectionDialog(SettingsModel owner, ParentWindow window, Runnable action, Runnable onSuccess, Runnable onFailure) {
        this.owner = owner;
        this.window = window;
        this.action = action;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    void start() {
        try {
            action.run();
        } catch (RuntimeException e) {
            if (onFailure != null) {
                onFailure.run();
            }
            throw e;
        }
        if (onSuccess != null) {
            onSuccess.run();
        }
    }
}
