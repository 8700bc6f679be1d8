/*
 * Opens the system settings dialog only after an administration power check made at run time.
 * Every session question goes through the application model's command bus: login state for
 * isEnabled, authority for the check, and the user name for the refusal message. On success the
 * dialog is built from the frame, model, locale context and view context, filled by save, shown
 * and then disposed. Otherwise a localized warning titled with the settings caption appears over
 * the frame.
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
import com.misalia.app.uimodel.editor.ApplicationModel;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Enabled for any logged-in user, but the settings dialog opens only with POWER.ADMINISTRATION.
 * Others get error "001" with their user name.
 */
public final class SystemSettingsAction extends AbstractCommand {
    private final JFrame frame;
    private final ApplicationModel userModel;
    private final Configuration settings;
    private final ViewContext preferences;
    private final BundleLoader context;
    private final CaptionBundle captions;

    public SystemSettingsAction(JFrame frame, ApplicationModel userModel, Configuration settings,
                                BundleLoader context, ViewContext preferences) {
        this.frame = frame;
        this.userModel = userModel;
        this.settings = settings;
        this.preferences = preferences;
        this.context = context;
        // Captions come from the bundle loader's getCaptions; showError reads them only for the
        // warning title.
        this.captions = context.getCaptions(Captions.class);
    }

    @Override
    public void execute() {
        if (hasPermission()) {
            // The dialog gets the locale context derived from the bundle loader, not the loader
            // itself.
            final SystemSettingsDialog dialog = new SystemSettingsDialog(frame, userModel, context.getLocaleContext(), preferences);
            // Despite its name, save loads the editor's current values, so it must run before
            // display.
            dialog.save();
            dialog.setVisible(true);
            // Disposing once setVisible returns means each execute builds its dialog anew.
            dialog.dispose();
        } else {
            // The user name comes from the same command bus used for login and authority, and is
            // error 001's only argument.
            showError(MfaErrorCodes.errorFactory.create("001", new Object[]{userModel.getCommandBus().getUserName()}));
        }
    }

    private void showError(OperationResult errorDetail) {
        // The text is localized with the bundle loader's locale.
        JOptionPane.showMessageDialog(frame, errorDetail.getMessage(context.getLocale()),
                captions.getText("dialog.title.system.settings"), JOptionPane.WARNING_MESSAGE);
    }

    @Override
    public boolean isEnabled() {
        return hasSettingsAccess();
    }

    private boolean hasSettingsAccess() {
        // The command bus is fetched from the model on every call rather than kept in a field.
        return userModel.getCommandBus().isLoggedIn();
    }

    /**
     * A null PowerSet, meaning no authority, is treated as having no administration power.
     */
    private boolean hasPermission() {
        final PowerSet license = PowerSet.from(userModel.getCommandBus().getAuthority());
        if (license == null) return false;
        // Only POWER.ADMINISTRATION is tested, so a user holding other powers but not this one
        // gets error 001.
        return license.has(POWER.ADMINISTRATION);
    }
}
