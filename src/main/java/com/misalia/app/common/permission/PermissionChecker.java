package com.misalia.app.common.permission;

import com.misalia.basis.data.value.UserName;
import com.misalia.basis.message.Message;

/**
 * Judges what the system's licence permits. Without a licence, or with one that is not signed or
 * has expired, nothing is permitted.
 */
public interface PermissionChecker {

    /**
     * @return the licence's message about the use: why it is refused, or the notice that it is
     *         permitted
     */
    Message check(PermissionQuery query);

    /**
     * @return whether the licence permits the use
     */
    boolean has(PermissionQuery query);

    /**
     * @return whether the licence permits the user the permission today
     */
    boolean isGranted(Permission permission, boolean developmentMode, UserName user);

    /**
     * @return whether the settings that the licence governs are locked: the licence grants no use
     *         of the system today
     */
    boolean isLocked();

    /**
     * @return the user that the checks are made for
     */
    UserName getUser();

    /**
     * @return the version of the program that the licensed system was set up with, or null without
     *         a licence
     */
    String getServerName();
}
