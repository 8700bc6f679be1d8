package com.misalia.app.data.model.entity;

import com.misalia.app.model.security.mfa.AccountKey;

/**
 * An account that has a second authentication factor registered, as the account manager lists
 * them by the account's key.
 */
public interface AccountEntry {

    AccountKey getKey();
}
