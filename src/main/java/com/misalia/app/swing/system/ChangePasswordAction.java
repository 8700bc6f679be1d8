/*
 * Lets a logged-in user change their password after re-entering the current one. execute shows a
 * PasswordDialog and stops if it was not confirmed. It then compares the entered password with the
 * session's, and a mismatch ends in a warning. On a match it fetches the user's account through
 * the session and opens a UserAccountDialog in password-only mode.
 */
package com.misalia.app.swing.system;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.account.Password;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.text.Strings;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.admin.task.RetrieveUserAccountTask;
import com.misalia.app.data.remote.query.UserRecord;
import com.misalia.app.uimodel.account2.UserAccountEditor;
import com.misalia.client.command.CommandBus;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class ChangePasswordAction extends AbstractCommand {
    private final JFrame frame;
    private final PropertyOwner model;
    private final CommandBus session;
    private final ViewContext settings;
    private final BundleLoader context;
    private final CaptionBundle captions;

    public ChangePasswordAction(JFrame frame, PropertyOwner model, CommandBus session, BundleLoader context,
                                ViewContext settings) {
        this.frame = frame;
        this.model = model;
        this.session = session;
        this.settings = settings;
        this.context = context;
        this.captions = new CaptionBundle(Captions.class, context);
    }

    @Override
    public void execute() {
        final PasswordDialog dialog = new PasswordDialog(frame, context);
        dialog.setVisible(true);
        if (!dialog.isConfirmed()) {
            dialog.dispose();
            return;
        }

        // The password is read before the dialog is disposed; every path out of execute disposes
        // it.
        final Password password = Password.of(dialog.getPassword());
        dialog.dispose();
        // A mismatch shows error 003 from MfaErrorCodes and returns without loading or editing the
        // account.
        if (Strings.differ(password, session.getPassword())) {
            showError(MfaErrorCodes.errorFactory.create("003", new Object[]{}));
            return;
        }
        // The account is loaded fresh for the session's user id and wrapped in a UserRecord for
        // the editor.
        final RetrieveUserAccountTask query = session.execute(new RetrieveUserAccountTask(session.getUserId()));
        final UserRecord dialogDto = new UserRecord(query.getAccount());
        final UserAccountEditor editor = new UserAccountEditor(session, dialogDto, UserAccountEditor.PASSWORD_ONLY_MODE);
        final UserAccountDialog accountDialog = new UserAccountDialog(frame, context, settings, editor);
        accountDialog.setVisible(true);
        accountDialog.dispose();
    }

    private void showError(OperationResult errorDetail) {
        // The message is localized with the loader's locale; the title comes from the user-account
        // caption.
        JOptionPane.showMessageDialog(frame, errorDetail.getMessage(context.getLocale()),
                captions.getText("dialog.title.user.account"), JOptionPane.WARNING_MESSAGE);
    }

    @Override
    public boolean isEnabled() {
        // Disabled while the model is busy, even when the session is logged in.
        if (model.isBusy()) return false;
        return session.isLoggedIn();
    }
}
