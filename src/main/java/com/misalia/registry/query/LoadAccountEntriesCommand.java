package com.misalia.registry.query;

import com.misalia.app.data.model.entity.AccountEntry;
import com.misalia.app.domain.core.cache.SessionContext;
import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.app.model.security.mfa.Credential;
import com.misalia.multifactor.ListMultiFactorAuth;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the accounts that have a second authentication factor registered, for the
 * account manager: an entry for each registration's credential, keyed by the account that it
 * is registered for.
 */
public class LoadAccountEntriesCommand extends ListMultiFactorAuth {

    public LoadAccountEntriesCommand() {
    }

    /** The registered accounts; null before the server ran the command. */
    public List<AccountEntry> getResult() {
        if (getCredentials() == null) {
            return null;
        }
        final List<AccountEntry> entries = new ArrayList<AccountEntry>();
        for (final Credential credential : getCredentials()) {
            final AccountKey key = keyOf(credential);
            entries.add(() -> key);
        }
        return entries;
    }

    /** The account that the credential is registered for; null where it names none. */
    private static AccountKey keyOf(final Credential credential) {
        if (credential instanceof SessionContext) {
            return ((SessionContext) credential).getAccountId();
        }
        return credential.getId() instanceof AccountKey ? (AccountKey) credential.getId() : null;
    }
}
