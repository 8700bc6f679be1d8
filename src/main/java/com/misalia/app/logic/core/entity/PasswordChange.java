package com.misalia.app.logic.core.entity;

import com.misalia.app.api.auth.account.Account;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.password.PasswordHashing;
import com.misalia.basis.password.PasswordService;
import com.misalia.basis.resource.factory.MessageSourceFactory;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.validation.ValidatorChain;

import java.util.List;

/**
 * A change of the password of one user account. It is applied when it is asked for and
 * confirmed, the new password equals its retyped copy and passes the rules registered for this
 * type (basis.validation.PasswordValidator); then the account's password hash is replaced.
 */
public class PasswordChange {

    private static final MessageSource MESSAGES = MessageSourceFactory.create(PasswordChange.class, R.DEFAULT);

    /** The new password and its retyped copy differ. */
    private static final String PASSWORDS_DIFFER = "001";

    private final Account account;

    private boolean changeRequested;

    private Password newPassword;

    private Password retypedNewPassword;

    private boolean confirmed;

    public PasswordChange(final Account account) {
        this.account = account;
    }

    public void setChangeRequested(final boolean changeRequested) {
        this.changeRequested = changeRequested;
    }

    public void setNewPassword(final Password newPassword) {
        this.newPassword = newPassword;
    }

    public void setRetypedNewPassword(final Password retypedNewPassword) {
        this.retypedNewPassword = retypedNewPassword;
    }

    public void setConfirmed(final boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Applies the change; the messages that refuse it go to the listener, and the password stays.
     */
    public void apply(final MessageListener listener) {
        if (!changeRequested || !confirmed) {
            return;
        }
        final UserAccountName name = account.getSnapshot().getAuthInfo();
        if (newPassword == null || !newPassword.equals(retypedNewPassword)) {
            listener.show(MESSAGES.getMessage(PASSWORDS_DIFFER, new Object[] {name}));
            return;
        }
        final List<Message> errors = ValidatorChain.of(PasswordChange.class).checkUpdate(this, newPassword);
        if (!errors.isEmpty()) {
            errors.forEach(listener::show);
            return;
        }
        final PasswordService passwords = ServiceLocator.get(PasswordService.class);
        passwords.storeHash(name, PasswordHashing.hash(name.toString(), passwords.pepper(), newPassword.toString()));
    }
}
