package com.misalia.core.store;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.core.config.ConfigurationFactory;

/**
 * Makes the log that a browser's form reports its work to (the browser document): the log that
 * {@link ConfigurationFactory} makes from the document's preferences and the form's message log.
 */
public final class AccountFactory {

    private AccountFactory() {
    }

    public static AccountStore create(final PreferenceStore preferences, final Configuration log) {
        return new Log(ConfigurationFactory.create(preferences, log));
    }

    /** The log, as the browser's form is given it. */
    private static final class Log implements AccountStore, Configuration {
        private final Configuration log;

        Log(final Configuration log) {
            this.log = log;
        }

        @Override
        public void onStart() {
            log.onStart();
        }

        @Override
        public void onResult(final OperationResult result) {
            log.onResult(result);
        }

        @Override
        public void onFinish() {
            log.onFinish();
        }
    }
}
