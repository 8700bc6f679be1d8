/*
 * Opens the task list dialog, filling it from the session, configuration and locale context before
 * showing it. The action is enabled only while the session is logged in.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.client.session.TaskFactory;

import javax.swing.JFrame;

public final class ConfigAction extends AbstractCommand {
    private final JFrame frame;
    private final TaskFactory session;
    private final Configuration settings;
    private final ViewContext preferences;
    private final BundleLoader context;

    public ConfigAction(JFrame frame, TaskFactory session, Configuration settings, BundleLoader context, ViewContext preferences) {
        this.frame = frame;
        this.session = session;
        this.settings = settings;
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public void execute() {
        // A new dialog is built on every execute, so each opening starts from its own refresh.
        TaskListDialog taskDialog = new TaskListDialog(frame, session, settings, context.getLocaleContext(), preferences);
        // refresh runs before setVisible so the list is filled when the dialog appears; dispose
        // follows once setVisible returns.
        taskDialog.refresh();
        taskDialog.setVisible(true);
        taskDialog.dispose();
    }

    @Override
    public boolean isEnabled() {
        return isLoggedIn();
    }

    private boolean isLoggedIn() {
        return session.isLoggedIn();
    }
}
