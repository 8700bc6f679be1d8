package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.TableModelSource;
import com.misalia.basis.i18n.locale.LocaleContext;

import javax.swing.JFrame;

/**
 * Opens the sign-in dialog over the frame for one of the roles of the source (the sign-in of
 * {@link LogonDialogCommand}, whose roles it shows as their own text), and offers the selection of
 * an application afterwards when none is open.
 */
final class LoginCommand extends AbstractCommand {

    private final LogonDialogCommand logon;

    LoginCommand(JFrame frame, ApplicationModel model, TableModelSource roles, LocaleContext locale) {
        this.logon = new LogonDialogCommand(frame, model, roles, locale, role -> role);
    }

    @Override
    public void execute() {
        logon.execute();
    }

    @Override
    public boolean isExecutable() {
        return logon.isExecutable();
    }
}
