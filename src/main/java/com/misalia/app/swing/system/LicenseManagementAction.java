/*
 * Opens the license management dialog for users whose authority includes the LICENSE power, and
 * shows a warning to others. The check runs in execute, not in isEnabled. Any logged-in user
 * therefore sees the action enabled, and one without the power gets error 002 naming them.
 */
package com.misalia.app.swing.system;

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

public final class LicenseManagementAction extends AbstractCommand {
    private final JFrame frame;
    private final CommandBus session;
    private final ViewContext settings;
    private final BundleLoader context;
    private final CaptionBundle captions;

    public LicenseManagementAction(JFrame frame, CommandBus session, BundleLoader context,
                                   ViewContext settings) {
        this.frame = frame;
        this.session = session;
        this.context = context;
        this.settings = settings;
        this.captions = context.getCaptions(Captions.class);
    }

    @Override
    public void execute() {
        if (hasLicenseFeature()) {
            final LicenseManagementDialog dialog = new LicenseManagementDialog(frame, session, context, settings);
            // open runs before setVisible(true), and dispose follows once that call returns.
            dialog.open();
            dialog.setVisible(true);
            dialog.dispose();
        } else {
            // The user name is the message's only argument.
            showError(MfaErrorCodes.errorFactory.create("002", new Object[]{session.getUserName()}));
        }
    }

    private void showError(OperationResult errorDetail) {
        // Localized with the loader's locale and titled with the license-management caption.
        JOptionPane.showMessageDialog(frame, errorDetail.getMessage(context.getLocale()),
                captions.getText("dialog.title.license.management"), JOptionPane.WARNING_MESSAGE);
    }

    @Override
    public boolean isEnabled() {
        return isLoggedIn();
    }

    private boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    private boolean hasLicenseFeature() {
        // A null PowerSet built from the session's authority counts as not having the license
        // power.
        final PowerSet license = PowerSet.from(session.getAuthority());
        if (license == null) return false;
        return license.has(POWER.LICENSE);
    }
}
