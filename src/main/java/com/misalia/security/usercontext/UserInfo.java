package com.misalia.security.usercontext;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserId;

import java.io.Serializable;

/**
 * Serializable identity record of an authenticated user, held by a {@link UserSession}.
 *
 * @param userId          internal user identifier
 * @param userAccountName account name of the user
 * @param authorization   security-system specific authorization details, typed as {@link Object}
 */
public record UserInfo(UserId userId, UserAccountName userAccountName, Object authorization) implements Serializable {
}
