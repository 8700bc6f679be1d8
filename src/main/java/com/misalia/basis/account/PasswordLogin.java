/*
 * Signs an account in with a password through the JAAS LoginContext of the realm's configuration
 * entry and returns the name of the first authenticated principal; null input, login failures and
 * security failures all yield the empty string rather than an exception.
 */
package com.misalia.basis.account;

import java.security.Principal;
import java.util.Iterator;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * Password login against a realm, through the JAAS login configuration entry of that name.
 */
public final class PasswordLogin {

    private PasswordLogin() {
    }

    /**
     * @return the name of the principal that the realm authenticated, or "" when the login fails
     */
    public static String login(String account, String realm, String password) {
        // A null account or password cannot be handed to the callbacks, so it fails at once.
        if (account == null || password == null) {
            return "";
        }
        try {
            LoginContext context = new LoginContext(realm, callbacks -> {
                for (Callback callback : callbacks) {
                    if (callback instanceof NameCallback) {
                        ((NameCallback) callback).setName(account);
                    } else if (callback instanceof PasswordCallback) {
                        ((PasswordCallback) callback).setPassword(password.toCharArray());
                    } else {
                        // Any callback other than a name or password request is refused.
                        throw new UnsupportedCallbackException(callback);
                    }
                }
            });
            context.login();
            Iterator<Principal> principals = context.getSubject().getPrincipals().iterator();
            // With several principals, only the one the set's iterator gives first is returned; a
            // subject with none counts as failed.
            return principals.hasNext() ? principals.next().getName() : "";
        } catch (LoginException | SecurityException e) {
            return "";
        }
    }
}
