/*
 * A JAAS login module that checks an account name and password: login() asks the callback handler
 * for both, compares hashes inside a database session run and remembers the account on success.
 * commit() then adds a principal for that account to the subject, abort() forgets the account and
 * logout() removes the principal again. initialize() must come first, and commit() adds nothing
 * unless the latest login() succeeded.
 */
package com.misalia.server.security;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.password.PasswordHashing;
import com.misalia.basis.password.PasswordService;
import com.misalia.basis.service.ServiceLocator;

import java.security.Principal;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * The JAAS login of the user store's realm: the password is right when its hash
 * ({@link PasswordHashing}, with the store's pepper) is the hash stored for the account. The
 * authenticated subject gets a principal named by the account.
 */
public class PasswordLoginModule implements LoginModule {

    private Subject subject;
    private CallbackHandler handler;
    /**
     * Set only by a successful login() and cleared by abort() and logout(), so commit() adds a
     * principal only after a passing login.
     */
    private String account;
    private Principal principal;

    @Override
    public void initialize(final Subject subject, final CallbackHandler handler, final Map<String, ?> sharedState,
            final Map<String, ?> options) {
        this.subject = subject;
        this.handler = handler;
    }

    @Override
    public boolean login() throws LoginException {
        final NameCallback name = new NameCallback("account");
        final PasswordCallback password = new PasswordCallback("password", false);
        try {
            // Any failure of the handler becomes a LoginException that carries only the
            // exception's text.
            handler.handle(new Callback[] {name, password});
        } catch (Exception e) {
            throw new LoginException(e.toString());
        }
        // The password is copied before clearPassword() wipes the callback's array; a missing name
        // or password fails like a wrong one.
        final String given = password.getPassword() == null ? null : new String(password.getPassword());
        password.clearPassword();
        if (name.getName() == null || given == null) {
            throw new FailedLoginException();
        }
        final PasswordService passwords = ServiceLocator.get(PasswordService.class);
        // The check runs inside runWork, and its result leaves the lambda through this array
        // because a lambda cannot assign a local variable.
        final boolean[] matches = new boolean[1];
        ServiceLocator.get(SessionRunner.class).runWork(session -> {
            final String stored = passwords.storedHash(UserAccountName.of(name.getName()));
            // An account with no stored hash never matches.
            matches[0] = stored != null
                    && stored.equals(PasswordHashing.hash(name.getName(), passwords.pepper(), given));
        });
        if (!matches[0]) {
            throw new FailedLoginException();
        }
        account = name.getName();
        return true;
    }

    @Override
    public boolean commit() {
        if (account == null) {
            return false;
        }
        final String accountName = account;
        // Principal's only abstract method is getName, so this lambda names the account; the field
        // keeps the object for logout() to remove.
        principal = () -> accountName;
        subject.getPrincipals().add(principal);
        return true;
    }

    @Override
    public boolean abort() {
        account = null;
        return true;
    }

    @Override
    public boolean logout() {
        if (principal != null) {
            subject.getPrincipals().remove(principal);
        }
        account = null;
        principal = null;
        return true;
    }
}
