package com.misalia.app.domain.system.model;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.LocalizedString;

import java.security.PublicKey;
import java.util.List;

/**
 * The operations on the stored user accounts that the administration tasks run.
 */
public interface UserAccountOperations {

    /**
     * Creates and stores an account.
     *
     * @param name the account name
     * @param label the localized name
     * @param passwordCrypt the password, encrypted with {@link #getPublicKey()}
     * @param confirmationCrypt the password confirmation, encrypted the same way
     * @return the new account
     */
    UserAccount create(UserAccountName name, LocalizedString label, byte[] passwordCrypt,
            byte[] confirmationCrypt);

    /**
     * Stores the changed values of an account.
     *
     * @param force true to overwrite a newer version
     */
    void updateAccount(UserAccount account, boolean force);

    UserAccount getAccount(UserAccountId id);

    UserAccount findByName(UserAccountName name);

    /**
     * @param nameOrIdentifier an account name or the text form of an account ID
     * @return the ID of that account
     */
    UserAccountId resolveId(String nameOrIdentifier);

    /**
     * @param force true to delete even when issues that may be ignored are found
     */
    void deleteAccount(UserAccountId id, boolean force);

    /**
     * @return the key that clients encrypt passwords with
     */
    PublicKey getPublicKey();

    List<UserAccount> getAccounts();

    /**
     * @return the user accounts by the kind of licence they take
     */
    LicenseUsage.Users getCredentials();
}
