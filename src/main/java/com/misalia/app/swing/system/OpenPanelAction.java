/*
 * Opens the task list dialog with the task factory and task service, and applies no permission
 * check. The action is enabled while a user is logged in. Each open() creates a new dialog,
 * prepares it, shows it and then disposes it.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.collections.Translator;
import com.misalia.client.session.TaskFactory;

import javax.swing.JFrame;

public final class OpenPanelAction
extends ActionBase {
    private final JFrame frame;
    private final TaskFactory context;
    /**
     * The task service is stored only so it can be passed to TaskListDialog.
     */
    private final TaskService request;
    private final Translator settings;
    private final LocaleContext store;

    public OpenPanelAction(JFrame frame, TaskFactory context, TaskService request, LocaleContext store, Translator settings) {
        this.frame = frame;
        this.context = context;
        this.request = request;
        this.store = store;
        this.settings = settings;
    }

    public void open() {
        // Any logged-in user can open this dialog, because there is no canOpen() check as in the
        // settings and license actions.
        TaskListDialog dialog = new TaskListDialog(this.frame, this.context, this.request, this.store, this.settings);
        dialog.prepare();
        dialog.setVisible(true);
        dialog.dispose();
    }

    @Override
    public boolean isEnabled() {
        return this.isLicensed();
    }

    private boolean isLicensed() {
        return this.context.isLoggedIn();
    }
}
