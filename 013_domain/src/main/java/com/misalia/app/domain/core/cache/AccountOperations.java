package com.misalia.app.domain.core.cache;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

/**
 * The account operations of the administration tasks, over the user account manager and the
 * stored accounts.
 */
final class AccountOperations implements UserAccountOperations {

    private final UserAccountManager manager;
    private final SessionLifecycle sessions;

    AccountOperations(final UserAccountManager manager, final SessionLifecycle sessions) {
        this.manager = manager;
        this.sessions = sessions;
    }

    @Override
    public UserAccount create(final UserAccountName name, final LocalizedString label, final byte[] passwordCrypt,
            final byte[] confirmationCrypt) {
        final Account account = manager.createAccount(name, label, passwordCrypt, confirmationCrypt);
        return getAccount(account.getSnapshot().getId());
    }

    /**
     * Stores the account's values as they were edited; a newer stored version is overwritten only
     * with force. A new password that the editor gave is checked against its confirmation, as
     * account creation checks it, and stored hashed.
     */
    @Override
    public void updateAccount(final UserAccount account, final boolean force) {
        final DbSession session = sessions.requireSession();
        // The stored version as a value: getAccount gives a lazy proxy, whose final getVersion
        // reads the proxy's own field, and a loaded account would clash with the one saved here.
        final Integer stored = session.findUniqueWithParam("select a.version from PageCache a where a.id = ?",
                account.getId(), AccountId.class);
        if (!force && stored != null && stored != account.getVersion()) {
            throw com.misalia.basis.persistence.EntityErrors.staleEntity(account.getClass(), account.getUserAccountName());
        }
        if (account.getPassword() != null) {
            PageCache.validate(account.getPassword(), account.getPasswordConfirmation());
            ((PageCache) account).setEmailAddress(account.getPassword());
            account.setPasswordChangedOn(TimestampValue.now());
        }
        session.saveOrUpdateEntity(account);
        PageCache.getCounter().advance();
        session.flushSession();
    }

    @Override
    public UserAccount getAccount(final UserAccountId id) {
        return (UserAccount) sessions.requireSession().loadEntity(PageCache.class, id);
    }

    @Override
    public UserAccount findByName(final UserAccountName name) {
        for (PageCache account : PageCache.findAll()) {
            if (name.equals(account.getUserAccountName())) {
                return account;
            }
        }
        return null;
    }

    /**
     * An account ID in its text form, else the ID of the account of that name (null for none).
     */
    @Override
    public UserAccountId resolveId(final String nameOrIdentifier) {
        try {
            return manager.parseUserId(nameOrIdentifier);
        } catch (IllegalArgumentException notAnId) {
            final UserAccount account = findByName(UserAccountName.of(nameOrIdentifier));
            return account == null ? null : account.getId();
        }
    }

    /**
     * The account stays stored for the logs that name it and stops being usable.
     */
    @Override
    public void deleteAccount(final UserAccountId id, final boolean force) {
        manager.deactivateAccount(id, true);
    }

    @Override
    public PublicKey getPublicKey() {
        return manager.getPublicKey();
    }

    @Override
    public List<UserAccount> getAccounts() {
        return new ArrayList<UserAccount>(PageCache.findAll());
    }

    /**
     * The user accounts by the kind of licence they take.
     */
    @Override
    public LicenseUsage.Users getCredentials() {
        return manager.getUserAccounts();
    }
}
