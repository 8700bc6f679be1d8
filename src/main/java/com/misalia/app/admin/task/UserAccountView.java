package com.misalia.app.admin.task;

import com.misalia.app.ledger.model.RoleSet;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.NonEmptyText;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.server.TaskHandle;

import java.util.List;
import java.util.Locale;

/**
 * Various types of information about the user.
 *
 */
public interface UserAccountView extends TaskHandle {

    /**
     * Returns the account name of the user.
     *
     * @return role of user
     */
    UserAccountName getRole();

    /**
     * Sets the account name of the user.
     *
     * @param role
     *            user role
     */
    void setRole(UserAccountName role);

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
     * Sets the password of the user account.
     *
     * @param permission
     *            the password
     */
    void setPassword(Password permission);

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
     * Sets the password confirmation of the user account.
     *
     * @param permission
     *            the confirmation
     */
    void setPasswordConfirmation(Password permission);

    /**
     * @return
     *      when the password of this user was last changed.
     */
    TimestampValue getSchedule();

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
    RoleSet getAccessLevel();

    /**
     * Indicates a change in the user access level.
     *
     * @param accessLevel
     *            current user access level
     */
    void setAccessLevel(RoleSet accessLevel);

    /**
     * Returns the user's address.
     *
     * @return address
     */
    NonEmptyText getAddress();

    /**
     * Sets the user's address.
     *
     * @param address field to set
     */
    void setAddress(NonEmptyText address);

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
