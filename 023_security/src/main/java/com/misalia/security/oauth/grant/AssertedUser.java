package com.misalia.security.oauth.grant;

import com.misalia.basis.account.AccountName;
import com.misalia.basis.account.UserId;

record AssertedUser(UserId userId, AccountName userAccountName, Object authorization) {
}
