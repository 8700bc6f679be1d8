package com.misalia.basis.password;

import com.misalia.basis.account.UserAccountName;

/**
 * Reads and writes the password hashes of the user accounts.
 */
public interface PasswordService {

    /**
     * @return the secret that each hash of this store is made with ({@link PasswordHashing})
     */
    String pepper();

    /**
     * @return the hash stored for the account, or null when it has none
     */
    String storedHash(UserAccountName account);

    /**
     * Stores a new hash for the account.
     */
    void storeHash(UserAccountName account, String hash);
}
