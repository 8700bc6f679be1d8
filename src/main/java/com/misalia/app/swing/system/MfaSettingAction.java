/*
 * Opens the two-factor settings dialog for the logged-in session. Before showing it, the action
 * calls apply, which runs the model's update.
 */
package com.misalia.app.swing.system;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.client.command.CommandBus;

import javax.swing.JFrame;

public class MfaSettingAction extends AbstractCommand {
    private final JFrame frame;
    private final CommandBus session;
    private final ViewContext settings;
    private final BundleLoader context;

    public MfaSettingAction(JFrame frame, CommandBus session, BundleLoader context, ViewContext settings) {
        this.frame = frame;
        this.session = session;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public void execute() {
        final MfaSettingDialog dialog = new MfaSettingDialog(frame, session, null, context, settings);
        dialog.apply();
        dialog.setVisible(true);
        // Disposed once setVisible returns, so each execute builds a new dialog and model.
        dialog.dispose();
    }

    @Override
    public boolean isEnabled() {
        return session.isLoggedIn();
    }
}
