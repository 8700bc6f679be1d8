package com.misalia.app.service.admin.accounts;

import com.misalia.app.admin.task.RetrieveUserAccountListTask;
import com.misalia.app.common.info.IdSet;
import com.misalia.basis.message.FormMessage;
import com.misalia.basis.message.ResultStatus;

import java.security.PublicKey;
import java.util.Base64;
import java.util.Locale;

/**
 * Loads the user account list with the locales, the public key for new passwords and the counts
 * of licensed users (the account list).
 */
public class AccountsLoad extends RetrieveUserAccountListTask {

    /**
     * @return the counts of users by licence kind
     */
    public IdSet getUserCounts() {
        return IdSet.of(getCredentials());
    }

    /**
     * @return the public key of the accounts' passwords as the message that the account list
     *         shows; null before the load or where the server gave no key
     */
    public FormMessage getSelectedAccountCode() {
        final PublicKey key = getPublicKey();
        return null == key ? null : new KeyMessage(Base64.getEncoder().encodeToString(key.getEncoded()));
    }

    /** A public key's text as an information message. */
    private static final class KeyMessage implements FormMessage {

        private final String text;

        KeyMessage(final String text) {
            this.text = text;
        }

        @Override
        public String getMessage(final Locale locale) {
            return text;
        }

        @Override
        public String format(final Locale locale) {
            return text;
        }

        @Override
        public ResultStatus getStatus() {
            return ResultStatus.INFO;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
