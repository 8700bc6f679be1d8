package com.misalia.app.domain.model.accounts;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.basis.label.TimestampValue;

/**
 * A user account's registered multi-factor authentication, as the account list reads it.
 */
public interface Account {

    /** The account the authentication belongs to. */
    UserAccountId getAccountId();

    /** The authentication's id. */
    MultiFactorAuthId getKey();

    /** When the authentication was registered. */
    TimestampValue getCreated();
}
