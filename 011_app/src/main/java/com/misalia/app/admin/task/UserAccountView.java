package com.misalia.app.admin.task;

import com.misalia.app.domain.system.model.AccessLevel;
import com.misalia.basis.auth.Permission;
import com.misalia.basis.auth.Role;
import com.misalia.basis.kit.types.Address;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.kit.types.Schedule;
import com.misalia.basis.server.TaskHandle;

import java.util.List;
import java.util.Locale;

/**
 * Various types of information about the user.
 *
 */
public interface UserAccountView extends TaskHandle {

    /**
     * Returns the role of the user.
     *
     * @return role of user
     */
    Role getRole();

    /**
     * Sets the role of the user.
     *
     * @param role
     *            user role
     */
    void setRole(Role role);

    /**
     * Returns whether the user account is locked.
     *
     * @return
     *      true if the user account is locked
     */
    boolean isLocked();

    /**
     * Localized user name.
     *
     * @return localized user name
     */
    LocalizedString getLocalizedName();

    /**
     * Sets the localized name.
     *
     * @param name
     *            localized name
     */
    void setLocalizedName(LocalizedString name);

    /**
     * Grants a permission to the user account.
     *
     * @param permission
     *            to grant
     */
    void grantPermission(Permission permission);

    /**
     * Specifies whether the update is forced.
     *
     * @param forceUpdate
     *            true if the update is forced
     */
    void setForceUpdate(boolean forceUpdate);

    /**
     * Returns whether or not this account is active.
     *
     * @return true if the account is active
     */
    boolean isActive();

    /**
     * Returns whether or not this account has been initialized.
     *
     * @return true if the account has been initialized
     */
    boolean isInitialized();

    /**
     * Sets whether this account has been notified.
     *
     * @param notified
     *            true if the account has been notified
     */
    void setNotified(boolean notified);

    /**
     * Revokes a permission from the user account.
     *
     * @param permission
     *            to revoke
     */
    void revokePermission(Permission permission);

    /**
     * @return
     *      scheduling information of this user.
     */
    Schedule getSchedule();

    /**
     * Returns whether or not this account is trusted.
     *
     * @return true if the account is trusted
     */
    boolean isTrusted();

    /**
     * Indicates whether or not this account is trusted.
     *
     * @param trusted whether or not this account is trusted
     */
    void setTrusted(boolean trusted);

    /**
     * Returns the current number of times this account has been retried.
     *
     * @return number of retries
     */
    int getRetryCount();

    /**
     * Sets the number of times this account has been retried.
     *
     * @param retryCount
     *            number of retries
     */
    void setRetryCount(int retryCount);

    /**
     * @return
     *      current user access level
     */
    AccessLevel getAccessLevel();

    /**
     * Indicates a change in the user access level.
     *
     * @param accessLevel
     *            current user access level
     */
    void setAccessLevel(AccessLevel accessLevel);

    /**
     * Returns the user's address.
     *
     * @return address
     */
    Address getAddress();

    /**
     * Sets the user's address.
     *
     * @param address field to set
     */
    void setAddress(Address address);

    /**
     * @return		UI locale
     */
    Locale getLocale();

    /**
     * @param uiLocale UI locale
     */
    void setLocale(Locale uiLocale);

    /**
     * @return		List of supported locales
     */
    List<Locale> getLocales();
}
