package com.misalia.app.domain.core.cache;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.model.auth.account.EditableAccount;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.util.crypto.RsaKeyPair;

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
     * Stores the account's values as they were edited, through the account manager, which checks
     * them and records the change (the values before and after) in the master maintenance log; a
     * newer stored version is overwritten only with force. A new password that the editor gave goes
     * encrypted, as account creation takes it, for the update to check against its confirmation and
     * store hashed.
     */
    @Override
    public void updateAccount(final UserAccount account, final boolean force) {
        final DbSession session = sessions.requireSession();
        final EditableAccount data = (EditableAccount) ((PageCache) account).toRecord().getSnapshot();
        if (force) {
            data.setRevision(session.<Integer>findUniqueWithParam(
                    "select a.version from PageCache a where a.id = ?", data.getId(), AccountId.class));
        }
        if (account.getPassword() != null) {
            data.setPasswordChanged(true);
            data.setAccessCodeCrypt(encrypted(account.getPassword()));
            data.setUnlockSecretCrypt(encrypted(account.getPasswordConfirmation()));
            data.setPasswordChangedOn(TimestampValue.now());
        }
        manager.updateAccount(data, force);
        // the update (PageCache.copyFrom) takes neither the e-mail address nor the single sign-on option
        final PageCache stored = session.loadEntity(PageCache.class, data.getId());
        stored.setEmailAddress(account.getEmailAddress());
        stored.setFpUserPasswordEnabledWhenSso(account.getFpUserPasswordEnabledWhenSso());
        session.flushSession();
    }

    private byte[] encrypted(final Password password) {
        return password == null ? null : RsaKeyPair.encrypt(password.toBytes(), getPublicKey());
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
