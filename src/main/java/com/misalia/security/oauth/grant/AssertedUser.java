/*
 * The user that password authentication asserted, with the identity and authorization carried into
 * tokens.
 */
package com.misalia.security.oauth.grant;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserId;

record AssertedUser(UserId userId, UserAccountName userAccountName, Object authorization) {
}
