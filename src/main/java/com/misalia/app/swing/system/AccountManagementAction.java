/*
 * Gates the user account manager behind an administration power check made each time the command
 * runs. execute turns the session's authority into a PowerSet. On success it builds the dialog
 * from the stored frame, session, configuration, bundle loader and view context, loads it, shows
 * it and disposes it; otherwise it shows a localized warning. isEnabled looks only at the login
 * state, so the check in execute is the one gate between a logged-in user and the dialog.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.security.access.power.POWER;
import com.misalia.app.security.access.power.PowerSet;
import com.misalia.client.command.CommandBus;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Opens the user account manager only for users with POWER.ADMINISTRATION. The item is enabled for
 * any logged-in user, so others see error "001" with their name.
 */
public final class AccountManagementAction extends AbstractCommand {
    private final JFrame frame;
    private final CommandBus session;
    private final Configuration settings;
    private final ViewContext preferences;
    private final BundleLoader context;
    private final CaptionBundle captions;

    public AccountManagementAction(JFrame frame, CommandBus session, Configuration settings, BundleLoader context, ViewContext preferences) {
        this.frame = frame;
        this.session = session;
        this.settings = settings;
        this.context = context;
        this.preferences = preferences;
        // Captions are built from the Captions class and the bundle loader; only showError reads
        // them, for the warning title.
        this.captions = new CaptionBundle(Captions.class, context);
    }

    @Override
    public void execute() {
        if (hasPermission()) {
            final UserAccountManagerDialog dialog = new UserAccountManagerDialog(frame, session, settings, context, preferences);
            // reload fills the dialog before it is shown.
            dialog.reload();
            dialog.setVisible(true);
            // dispose runs once setVisible returns, so each execute builds a fresh dialog.
            dialog.dispose();
        } else {
            // The session's user name is error 001's only argument, so the message names the
            // refused user.
            showError(MfaErrorCodes.errorFactory.create("001", new Object[]{session.getUserName()}));
        }
    }

    private void showError(OperationResult errorDetail) {
        // The message is localized with the bundle loader's locale and shown over the main frame.
        JOptionPane.showMessageDialog(frame, errorDetail.getMessage(context.getLocale()),
                captions.getText("dialog.title.user.account.management"), JOptionPane.WARNING_MESSAGE);

    }

    @Override
    public boolean isEnabled() {
        return isLoggedIn();
    }

    private boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    private boolean hasPermission() {
        final PowerSet license = PowerSet.from(session.getAuthority());
        // A null PowerSet, meaning no authority, is treated as having no administration power.
        if (license == null) return false;
        // Only ADMINISTRATION is tested; other powers in the set do not grant access.
        return license.has(POWER.ADMINISTRATION);
    }
}
