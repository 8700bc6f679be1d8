/*
 * Opens the user account management dialog, passing it the task factory and task service it needs.
 * The action is enabled for any logged-in session. open() also requires the current user's
 * permission set to allow ADMINISTRATION, and otherwise shows a warning with the user's name. The
 * flow matches the system settings action: a new dialog per call, prepared, shown, then disposed.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.binding.ActionBase;
import com.misalia.app.domain.entity.access.Permission;
import com.misalia.app.domain.entity.access.PermissionSet;
import com.misalia.basis.i18n.context.LocaleContext;
import com.misalia.basis.messages.Message;
import com.misalia.basis.messages.TaskService;
import com.misalia.basis.util.text.Translator;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class UserAccountAction
extends ActionBase {
    private final JFrame frame;
    private final TaskFactory context;
    /**
     * This field is not used by the action itself; it is handed to the dialog so the dialog can
     * run its requests.
     */
    private final TaskService request;
    private final Translator settings;
    private final LocaleContext store;
    private final CaptionBundle captions;

    public UserAccountAction(JFrame frame, TaskFactory context, TaskService request, LocaleContext store, Translator settings) {
        this.frame = frame;
        this.context = context;
        this.request = request;
        this.store = store;
        this.settings = settings;
        this.captions = CaptionBundles.forClass(Captions.class);
    }

    public void open() {
        // Only rights are checked here; being logged in is reflected by isEnabled, which the
        // action framework uses to grey out the control.
        if (this.canOpen()) {
            UserAccountDialog dialog = new UserAccountDialog(this.frame, this.context, this.request, this.store, this.settings);
            dialog.prepare();
            dialog.setVisible(true);
            dialog.dispose();
        } else {
            // It reuses code "001" (LicenseMessages.CODE_SETTINGS_BLOCKED), the same message the
            // system settings action shows, with the user name from the task factory as its
            // argument.
            this.showError(LicenseMessages.LOGGER.getMessage("001", new Object[]{this.context.getUserName()}));
        }
    }

    private void showError(Message err) {
        // The warning has the same locale lookup and WARNING_MESSAGE type (2) as the other
        // actions, but its title comes from the user account management caption.
        JOptionPane.showMessageDialog(this.frame, err.getText(this.store.getLocale()), this.captions.getString("dialog.title.user.account.management"), 2);
    }

    @Override
    public boolean isEnabled() {
        return this.isLicensed();
    }

    private boolean isLicensed() {
        return this.context.isLoggedIn();
    }

    private boolean canOpen() {
        PermissionSet license = PermissionSet.of(this.context.getCurrentUser());
        // With no permission set for the current user, access is refused rather than allowed.
        if (license == null) {
            return false;
        }
        return license.allows(Permission.ADMINISTRATION);
    }
}
