/*
 * Carries a UserAccount to the server and saves it in UPDATE mode. Its UserAccountView methods let
 * a caller read and edit that account before execute, mostly by forwarding to it. execute logs the
 * name, then does one of two things. If the injected ProtectedUserNames guard matches, it leaves
 * the account unsaved and sets the flag read by isDeletionBlocked. Otherwise it updates the
 * account and reloads it by id, so getAccount returns the stored state.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.protecteduser.ProtectedUserNames;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.inject.Injectable;
import com.misalia.basis.label.NonEmptyText;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.server.OperationMode;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Updates a user account.
 *
 */
public class UpdateUserAccountTask extends ServerOperation
        implements UserAccountView, Injectable{

    /**
     * Holds the caller's object until a successful execute replaces it with the reloaded account.
     * Setters called before execute therefore change the caller's own instance.
     */
    private UserAccount account;
    /**
     * Stays false unless setForceUpdate is called before execute.
     */
    private boolean forceUpdate;
    @Inject
    private transient ProtectedUserNames deletionGuard;
    /**
     * Becomes true only when the guard matched; the account was then left as supplied.
     */
    private boolean deletionBlocked = false;

    /**
     * Constructs a task for updating a user account.
     *
     * @param updateAccount
     *            to be updated
     */
    public UpdateUserAccountTask(final UserAccount updateAccount) {
        super(OperationMode.UPDATE);
        this.account = updateAccount;
    }

    /**
     * Returns the user account.
     *
     * @return user account
     */
    public UserAccount getAccount() {
        return account;
    }

    @Override
    public UserAccountName getRole() {
        return account.getUserAccountName();
    }

    @Override
    public void setRole(final UserAccountName role) {
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public LocalizedString getLocalizedName() {
        return account.getName();
    }

    @Override
    public void setLocalizedName(final LocalizedString name) {
        account.setName(name);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isInitialized() {
        return account.isInitialized();
    }

    @Override
    public void setNotified(
            final boolean notified) {
        account.setNotified(notified);
    }

    @Override
    public void setPassword(final Password permission) {
        account.setPassword(permission);
    }

    @Override
    public void setPasswordConfirmation(
            final Password permission) {
        account.setPasswordConfirmation(permission);
    }

    @Override
    public TimestampValue getSchedule() {
        // Returns the account's password-changed timestamp.
        return account.getPasswordChangedOn();
    }

    @Override
    public RoleSet getAccessLevel() {
        // Reads the account's attributes through toAttributes, while setAccessLevel writes through
        // setAccessLevel.
        return account.toAttributes();
    }

    @Override
    public void setAccessLevel(
            final RoleSet accessLevel) {
    	this.account.setAccessLevel(accessLevel);
    }

    @Override
    public void setForceUpdate(
            final boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Update User Account" },
            { "ja", "ユーザアカウント更新" } });
    }

    @Override
    public boolean isTrusted() {
        // Maps to the account's inactive flag, so isTrusted returns true when the account is
        // inactive.
        return account.isInactive();
    }

    @Override
    public void setTrusted(boolean trusted) {
        // setTrusted(true) calls setInactive(true) on the account.
        account.setInactive(trusted);
    }

    @Override
    public int getRetryCount() {
        // Reads the account's FpUserPasswordEnabledWhenSso value, and setRetryCount writes it.
        return account.getFpUserPasswordEnabledWhenSso();
    }

    @Override
    public void setRetryCount(final int retryCount) {
        account.setFpUserPasswordEnabledWhenSso(retryCount);
    }

    @Override
    public NonEmptyText getAddress() {
        return account.getEmailAddress();
    }

    @Override
    public void setAddress(NonEmptyText address) {
        account.setEmailAddress(address);
    }

    @Override
    public Locale getLocale() {
        return account.getLocale();
    }

    @Override
    public void setLocale(Locale uiLocale) {
        account.setLocale(uiLocale);
    }

    @Override
    public List<Locale> getLocales() {
        return account.getLocales();
    }

    @Override
    public void execute(final ExecutionContext context) {
        final UserAccountOperations operations = ServiceLocator.get(
                UserAccountService.class).getOperations();
        // Logged before the guard check, so a blocked attempt is logged too.
        addLogDetail("USER-ACCOUNT=" + String.valueOf(account.getUserAccountName()));
        // A matching name skips updateAccount entirely, so no reload happens.
        if (null != deletionGuard && deletionGuard.matches(account.getUserAccountName())) {
            deletionBlocked = true;
        } else {
            operations.updateAccount(account, forceUpdate);
            // Reloads using the id of the object just saved, replacing it with the service's copy.
            account = operations.getAccount(account.getId());
        }
    }

    @Override
    protected String getLogTarget() {
        // Uses whatever account is current, which after execute is the reloaded one; a null id
        // appears as "null".
        return "" + String.valueOf(account.getId());
    }

    public boolean isDeletionBlocked() {
        return deletionBlocked;
    }
}
