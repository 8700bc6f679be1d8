package com.misalia.client.session;

/**
 * The command bus as the Manager's models see it: the signed-in connection to the server that
 * runs their requests ({@link com.misalia.client.command.CommandExecutor}).
 */
public interface Session extends TaskFactory, com.misalia.client.command.CommandExecutor {

    /** Whether the connection is signed in. */
    default boolean isActive() {
        return isLoggedIn();
    }

    /** The signed-in account's authority, which the system menu's actions read its permissions from. */

    default Object getPermissionData() {
        return getAuthority();
    }
}
