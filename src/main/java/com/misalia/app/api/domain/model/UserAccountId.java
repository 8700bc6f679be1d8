package com.misalia.app.api.domain.model;

import com.misalia.app.core.model.user.User;
import com.misalia.app.model.security.mfa.AccountKey;
import com.misalia.basis.account.AccountToken;
import com.misalia.basis.label.ByteKey;

/**
 * The ID of a user account; equal values name the same record. Stored as bytes: the domain's
 * implementation (AccountId) is a UUID value. It is the user that sign-in finds (User).
 */
public interface UserAccountId extends ByteKey, AccountKey, AccountToken, User {
}
