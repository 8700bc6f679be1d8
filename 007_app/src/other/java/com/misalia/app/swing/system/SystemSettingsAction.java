/*
 * Opens the system settings dialog from an application action. The action counts as enabled
 * whenever the session has a logged-in user. open() also checks that the current user's permission
 * set allows ADMINISTRATION. If it does not, a warning naming the user is shown instead of the
 * dialog. A new dialog is built, prepared, shown and disposed on every call.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.binding.ActionBase;
import com.misalia.app.domain.entity.access.Permission;
import com.misalia.app.domain.entity.access.PermissionSet;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.i18n.context.LocaleContext;
import com.misalia.basis.messages.Message;
import com.misalia.basis.util.text.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class SystemSettingsAction
extends ActionBase {
    private final JFrame frame;
    private final ApplicationModel model;
    private final Translator settings;
    private final LocaleContext store;
    private final CaptionBundle captions;

    public SystemSettingsAction(JFrame frame, ApplicationModel model, LocaleContext store, Translator settings) {
        this.frame = frame;
        this.model = model;
        this.store = store;
        this.settings = settings;
        this.captions = CaptionBundles.forClass(Captions.class);
    }

    /**
     * The permission check runs only here, at click time, so a logged-in user without
     * administration rights sees the action enabled but gets the warning.
     */
    public void open() {
        if (this.canOpen()) {
            SystemSettingsDialog dialog = new SystemSettingsDialog(this.frame, this.model, this.store, this.settings);
            dialog.prepare();
            dialog.setVisible(true);
            // Dispose releases the dialog's native window resources once setVisible returns; no
            // dialog instance is kept between calls.
            dialog.dispose();
        } else {
            // "001" is the value of LicenseMessages.CODE_SETTINGS_BLOCKED, and the session's user
            // name fills the message's single argument.
            this.showError(LicenseMessages.LOGGER.getMessage("001", new Object[]{this.model.getSession().getUserName()}));
        }
    }

    private void showError(Message err) {
        // Message type 2 is JOptionPane.WARNING_MESSAGE, and the text is resolved in the locale
        // held by the locale context when the warning is shown.
        JOptionPane.showMessageDialog(this.frame, err.getText(this.store.getLocale()), this.captions.getString("dialog.title.system.settings"), 2);
    }

    @Override
    public boolean isEnabled() {
        return this.isLicensed();
    }

    private boolean isLicensed() {
        return this.model.getSession().isLoggedIn();
    }

    private boolean canOpen() {
        PermissionSet license = PermissionSet.of(this.model.getSession().getCurrentUser());
        // A missing permission set is treated as having no permissions, so the dialog stays
        // closed.
        if (license == null) {
            return false;
        }
        return license.allows(Permission.ADMINISTRATION);
    }
}
