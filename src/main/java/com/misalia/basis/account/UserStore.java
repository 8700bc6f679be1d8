package com.misalia.basis.account;

/**
 * The store of user accounts that sign-in checks against.
 */
public interface UserStore {

    /**
     * Name of the realm this store serves; password logins are run against it.
     */
    String getName();

    /**
     * Whether the account may sign in.
     */
    boolean isAllowed(UserAccountName account);

    /**
     * The user of an account.
     *
     * @throws AccountException if the account has no user
     */
    UserId findUser(UserAccountName account) throws AccountException;

    /**
     * The user of an account, as {@link #findUser} answers it (the web API's sign-in asks this name).
     */
    UserId findUserId(UserAccountName account);

    /**
     * The user name stored for an account, or null.
     */
    String findUserName(UserAccountName account);

    /**
     * The rights of a user; scope narrows them, null gives all of the user's rights.
     */
    Object loadAuthorization(UserId userId, Object scope);
}
