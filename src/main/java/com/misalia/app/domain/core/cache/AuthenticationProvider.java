package com.misalia.app.domain.core.cache;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.ledger.model.Role;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.api.auth.account.LabelConstraint;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.auth.AuthException;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.account.AccountService;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserId;
import com.misalia.basis.account.UserStore;
import com.misalia.basis.account.AccountToken;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.codec.Pair;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * Defines the authentication provider class for the system.
 */
public class AuthenticationProvider implements AccountService, UserStore {

    /**
     * @return the name of this authentication provider.
     */
    @Override
    public String getRealm() {
        return UserAccountManager.APP_NAME;
    }

    /**
     * Authenticates the user with the specified authentication information.
     * @param authInfo the authentication information to be used
     * @return the authenticated user
     * @throws AuthException if the user is unknown, or if the user has been
     * deactivated.
     */
    @Override
    public AccountToken issueToken(final UserAccountName authInfo) {
        // validateFusionPlace() runs before the lookup. An unknown user is reported with "022" before the
        // inactive check, so "006" is only reached for an existing account.
        final MasterService authContext = (MasterService) ServiceLocator.get(MasterService.class);
        authContext.validateFusionPlace();
        final Account acct = ServiceLocator.get(UserAccountService.class).buildAuthKey(authInfo);
        if (acct == null) {
            throw new AuthException(ErrorMessages.messages.format(
                "022", new String[]{Charsets.toText(authInfo)}
            ));
        }
        if (acct.isInactive()) {
            throw new AuthException(ErrorMessages.messages.format(
                "006", new String[]{Charsets.toText(acct.getName())}
            ));
        }
        final AccountToken user = acct.toUserDetails();
        return user;
    }

    /**
     * Revises the authentication result to one the user that has been
     * authenticated is allowed to use and returns it.
     *
     * @param user authenticated user
     * @param authResult the authentication result which the user expects
     * @return the authentication result to be actually used.
     */
    @Override
    public String resolveAttribute(final AccountToken user, final String authResult) {
        if (authResult == null) {
            return null;
        }

        // Only the constraint LabelConstraint.a is reviewed here; any other value, and null, is
        // returned unchanged.
        final LabelConstraint accLabel = LabelConstraint.valueOf(authResult);
        if (accLabel != LabelConstraint.a) {
            return authResult;
        }

        final MasterService authContext = (MasterService) ServiceLocator.get(MasterService.class);
        // The authenticated user is cast to UserAccountId, so the AccountToken passed in must also
        // implement that type, or a ClassCastException is thrown.
        final Account acct = ServiceLocator.get(UserAccountService.class).getAccount(
            (UserAccountId) user
        );
        final RoleSet details = acct.getDetails();
        if (details.contains(Role.DESIGNER)) {
            return authResult;
        } else {
            // only designers keep this authentication result
            return LabelConstraint.b.toString();
        }
    }

    /**
     * Builds the authorization context.
     *
     * @param user authenticated user
     * @param authResult authentication result
     * @return an authorization context
     */
    @Override
    public Object readAttribute(final AccountToken user, final String authResult) {
        final MasterService authContext = (MasterService) ServiceLocator.get(MasterService.class);
        final Account acct = ServiceLocator.get(UserAccountService.class).getAccount(
            (UserAccountId) user
        );
        final RoleSet result = acct.getDetails();
        if (authResult != null) {
            // A null authResult leaves the account details as stored; otherwise the named
            // constraint adjusts the returned details object.
            LabelConstraint.valueOf(authResult).applyTo(result);
        }
        return result;
    }

    /**
     * Performs a from of authentication.
     * @param authInfo the authentication information
     * @param authResult the authentication result which the authenticated
     * user can use.
     * @return the authenticated user and its authorization context
     */
    @Override
    public Pair<AccountToken, Object> lookupCredential(
        final UserAccountName authInfo, final String authResult
    ) {
        // Authenticates the user.
        final AccountToken user = issueToken(authInfo);
        // Calculates the authorization context based on the authentication result.
        final Object authCtx = readAttribute(user, authResult);
        return new Pair(user, authCtx);
    }

    /**
     * @return a user's display name.
     */
    @Override
    public String getDisplayName(final UserAccountName authInfo) {
        final MasterService authContext = (MasterService) ServiceLocator.get(MasterService.class);
        final Account acct = ServiceLocator.get(UserAccountService.class).buildAuthKey(authInfo);
        if (acct == null) {
            // An unknown user yields an empty name rather than null or an exception.
            return "";
        }
        return acct.getDisplayName();
    }

    /**
     * Checks the flag option of the user's account; the system option
     * defers to the system-wide setting.
     *
     * @param authInfo authentication information
     * @return true if the flag is in effect for the user
     */
    @Override
    public boolean isActive(final UserAccountName authInfo) {
        // Codes: 0 defers to the system flag and 1 grants rights. Any other value, such as 2, and
        // an unknown user, return false.
        final int systemFlag = 0;
        final int trueFlag = 1;
        final MasterService authContext = (MasterService) ServiceLocator.get(MasterService.class);
        final Account acct = ServiceLocator.get(UserAccountService.class).buildAuthKey(authInfo);
        if (acct == null) {
            return false;
        }
        if (acct.getFlagOption() == trueFlag) {
            return true;
        }
        if (acct.getFlagOption() == systemFlag) {
            if (authContext.isFpPasswordRequired()) {
                return true;
            }
        }
        return false;
    }

    // The user store that sign-in asks: the same accounts, by the methods it calls.
    // Sign-in runs outside the domain's sessions, so each question runs in a session of its own.

    @Override
    public String getName() {
        return getRealm();
    }

    @Override
    public boolean isAllowed(final UserAccountName account) {
        return inSession(() -> isActive(account));
    }

    /**
     * @return the user of the account; AuthException when it is unknown or inactive
     */
    @Override
    public UserId findUser(final UserAccountName account) {
        return inSession(() -> (UserId) issueToken(account));
    }

    /**
     * @return the user of the account, as {@link #findUser} finds it: the same lookup, after the same
     *         check of the system
     */
    @Override
    public UserId findUserId(final UserAccountName account) {
        return findUser(account);
    }

    /**
     * @return the account's name as stored, or null when no account has the name
     */
    @Override
    public String findUserName(final UserAccountName account) {
        return inSession(() -> {
            final Account acct = ServiceLocator.get(UserAccountService.class).buildAuthKey(account);
            return acct == null ? null : Charsets.toText(acct.getSnapshot().getAuthInfo());
        });
    }

    /**
     * @return the user's roles, narrowed by the authentication result that the scope names (none
     *         for null)
     */
    @Override
    public Object loadAuthorization(final UserId userId, final Object scope) {
        return inSession(() -> readAttribute((AccountToken) userId, scope == null ? null : scope.toString()));
    }

    private static <T> T inSession(final Supplier<T> question) {
        final AtomicReference<T> answer = new AtomicReference<>();
        ServiceLocator.get(SessionRunner.class).runWork(session -> answer.set(question.get()));
        return answer.get();
    }
}
