package com.misalia.app.logic.core.entity;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.resource.factory.MessageSourceFactory;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.service.ServiceLocator;

/**
 * Finds the user account of a user, by the text of the user's id.
 */
public class UserAccountLookup {

    private static final MessageSource MESSAGES = MessageSourceFactory.create(UserAccountLookup.class, R.DEFAULT);

    /** No account has the user id (the id). */
    private static final String ACCOUNT_NOT_FOUND = "001";

    private final String userId;

    private MessageListener listener;

    public UserAccountLookup(final String userId) {
        this.userId = userId;
    }

    /**
     * Sets the listener that is told when no account is found.
     */
    public void setMessageListener(final MessageListener listener) {
        this.listener = listener;
    }

    /**
     * @return the user's account, or null when the user has none; the listener is then told
     */
    public Account find() {
        final UserAccountService accounts = ServiceLocator.get(UserAccountService.class);
        Account account = null;
        try {
            account = accounts.getAccount(accounts.parseUserId(userId));
        } catch (IllegalArgumentException e) {
            // not the text of a user id: no account has it
        }
        if (account == null && listener != null) {
            listener.show(MESSAGES.getMessage(ACCOUNT_NOT_FOUND, new Object[] {userId}));
        }
        return account;
    }
}
