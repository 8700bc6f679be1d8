package com.misalia.app.swing.appauth;

import com.misalia.app.common.mlgadgets.ClosableDialog;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * This class implements commands for toggling a user account's authorize status.
 */
class AuthorizationToggle extends ClosableDialog {
    final AppAuthDialog owner;

    /**
     * Constructs an AuthorizationToggle instance with the specified parameters.
     *
     * @param frame      the parent frame.
     * @param dialog     the source dialog.
     * @param messages   the UI message bundle.
     * @param titleProp  the property used to retrieve the dialog title.
     * @param model      the encapsulated UI session model.
     * @param context    the UI locale context.
     */
    AuthorizationToggle(AppAuthDialog owner, JFrame frame, JDialog dialog, CaptionBundle messages,
                        String titleProp, SettingsModel model, LocaleContext context) {
        super(frame, dialog, messages, titleProp, model, context);
        // AppAuthDialog passes itself as both owner and dialog. The owner is kept for access to
        // its account model.
        this.owner = owner;
    }

    /**
     * Toggles the authorized status of the selected account.
     *
     * @param authorized the authorized status.
     */
    protected void applyToggle(boolean authorized) {
        // Writes the flag straight to the owning dialog's AccountPanel. Which account changes is
        // left to that model.
        owner.model.setAuthorized(authorized);
    }
}
