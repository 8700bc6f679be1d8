/*
 * Opens the master change history dialog with no permission check. The action is enabled while the
 * task factory reports a logged-in user. Each open() builds a new dialog, loads its first page
 * through prepare(), shows it and disposes it.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.client.session.TaskFactory;

import javax.swing.JFrame;

public final class ChangeHistoryAction
extends ActionBase {
    private final JFrame frame;
    private final TaskFactory context;
    private final Translator settings;
    private final LocaleContext store;

    public ChangeHistoryAction(JFrame frame, TaskFactory context, LocaleContext store, Translator settings) {
        this.frame = frame;
        this.context = context;
        this.store = store;
        this.settings = settings;
    }

    /**
     * Unlike the settings and license actions, nothing here blocks the dialog for users without
     * particular rights. Being logged in, via isEnabled, is the only condition.
     */
    public void open() {
        ChangeHistoryDialog dialog = new ChangeHistoryDialog(this.frame, this.context, this.store, this.settings);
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
