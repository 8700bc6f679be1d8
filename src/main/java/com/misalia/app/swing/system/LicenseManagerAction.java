/*
 * Opens the license management dialog for users with the LICENSE power. The action is enabled
 * whenever the license context has a logged-in user. open() builds a PowerSet from the context's
 * authority and shows the dialog only if that set has POWER.LICENSE. Otherwise it shows a warning
 * with message "002" and the user's name. The dialog is created, prepared, shown and disposed on
 * every call.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.security.access.power.POWER;
import com.misalia.app.security.access.power.PowerSet;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.collections.Translator;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class LicenseManagerAction
extends ActionBase {
    private final JFrame frame;
    private final TaskFactory licenseContext;
    private final Translator settings;
    private final LocaleContext store;
    private final CaptionBundle captions;

    public LicenseManagerAction(JFrame frame, TaskFactory licenseContext, LocaleContext store, Translator settings) {
        this.frame = frame;
        this.licenseContext = licenseContext;
        this.store = store;
        this.settings = settings;
        this.captions = CaptionBundles.forClass(Captions.class);
    }

    public void open() {
        if (this.canOpen()) {
            LicenseDialog dialog = new LicenseDialog(this.frame, this.licenseContext, this.store, this.settings);
            // prepare() reloads the contracts and builds the layout, so it has to run before
            // setVisible.
            dialog.prepare();
            dialog.setVisible(true);
            dialog.dispose();
        } else {
            // "002" is the value of LicenseMessages.CODE_LICENSE_BLOCKED, a different code from
            // the one the settings and account actions use.
            this.showError(LicenseMessages.LOGGER.getMessage("002", new Object[]{this.licenseContext.getUserName()}));
        }
    }

    private void showError(Message err) {
        // The warning title is the license management caption. Message type 2 is
        // JOptionPane.WARNING_MESSAGE.
        JOptionPane.showMessageDialog(this.frame, err.getText(this.store.getLocale()), this.captions.getString("dialog.title.license.management"), 2);
    }

    @Override
    public boolean isEnabled() {
        return this.hasLicense();
    }

    private boolean hasLicense() {
        return this.licenseContext.isLoggedIn();
    }

    private boolean canOpen() {
        PowerSet license = PowerSet.from(this.licenseContext.getAuthority());
        // If no power set can be built from the authority, the user is refused access.
        if (license == null) {
            return false;
        }
        return license.has(POWER.LICENSE);

    }
}
