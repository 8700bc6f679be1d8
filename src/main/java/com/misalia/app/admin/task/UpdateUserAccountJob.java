/*
 * Wraps an existing UserAccount as a UserAccountView so that view callers edit it in place, then
 * stores it in one command run. Most getters and setters forward straight to the wrapped account;
 * setRole is ignored, and setForceUpdate only sets the flag passed to updateAccount. execute skips
 * accounts whose name the injected checker matches and records that in blocked. Otherwise it
 * updates the account and replaces the wrapped object with the stored copy.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.protecteduser.ProtectedUserNames;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.Password;
import com.misalia.basis.inject.Injectable;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.NonEmptyText;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.server.Cause;
import com.misalia.basis.server.SimpleCommand;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class UpdateUserAccountJob extends SimpleCommand implements UserAccountView, Injectable {
	
    /**
     * Changed directly by the view setters; execute replaces it with the stored copy.
     */
    private UserAccount user;
	
	/**
	 * Set by setForceUpdate; false unless that is called.
	 */
	private boolean force;
	
	/**
	 * Transient, so it is not serialized with the job; when it is null no name counts as protected
	 * and every update goes ahead.
	 */
	@Inject //transient Injection
	private transient ProtectedUserNames restrictionChecker;
	
	/**
	 * Becomes true only when execute finds the name protected; it stays false when the update
	 * runs.
	 */
	private boolean blocked = false;
	
	public UpdateUserAccountJob(UserAccount user) {
		super(Cause.PRIMARY);
		this.user = user;
	}

	public void execute(CommandContext monitor) {
		UserAccountOperations service = ServiceLocator.get(UserAccountService.class).getOperations();
		setDetail("USER-ACCOUNT=" + user.getUserAccountName());
		// protected accounts are left unchanged
		if(restrictionChecker != null && restrictionChecker.matches(user.getUserAccountName())) { 
			// No update or re-read happens, so getUser still returns the edited but unsaved
			// object.
			blocked = true;
			return;
		}
		// user is replaced with the account read back after the update, so getUser afterwards shows the
		// stored state. force comes from setForceUpdate.
		service.updateAccount(user, force);
		user = service.getAccount(user.getId());
	}
	
	public UserAccount getUser() {
		return user;
	}
	
	@Override
	public UserAccountName getRole() {
		return user.getUserAccountName();
	}

	/**
	 * The name always comes from the wrapped account, so a value passed here changes nothing.
	 */
	@Override
	public void setRole(UserAccountName att) {
		//ignored
	}

	/**
	 * Fixed at false here while isActive is fixed at true; the two creation jobs return the
	 * opposite pair.
	 */
	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public LocalizedString getLocalizedName() {
		return user.getName();
	}

	@Override
	public void setLocalizedName(LocalizedString label) {
		user.setName(label);
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public boolean isInitialized() {
		return user.isInitialized();
	}

	@Override
	public void setNotified(boolean db) {
		user.setNotified(db);
	}

	@Override
	public void setPassword(Password pwdHash) {
		user.setPassword(pwdHash);
	}
	
	@Override
	public void setPasswordConfirmation(Password confirmHash) {
		user.setPasswordConfirmation(confirmHash);
	}

	/**
	 * Backed by the account's password-change timestamp.
	 */
	@Override
	public TimestampValue getSchedule() {
		return user.getPasswordChangedOn();
	}
	
	/**
	 * Reads roles through toAttributes, the same call ChoiceFieldBinder uses before changing one
	 * role.
	 */
	@Override
	public RoleSet getAccessLevel() {
		return user.toAttributes();
	}

	@Override
	public void setAccessLevel(RoleSet newType) {
		user.setAccessLevel(newType);
	}
	
	@Override
	public NonEmptyText getAddress() {
		return user.getEmailAddress();
	}

	@Override
	public void setAddress(NonEmptyText description) {
		user.setEmailAddress(description);
	}
	
	@Override
	public Locale getLocale() {
		return user.getLocale();
	}

	@Override
	public void setLocale(Locale locel) {
		user.setLocale(locel);
	}

	@Override
	public List<Locale> getLocales() {
		return user.getLocales();
	}

	@Override
	public void setForceUpdate(boolean value) {
		force = value;
	}
	
	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][] { 
			{ "en", "Update User Account" },
			{ "ja", "ユーザアカウント更新" } 
		});
	}

	/**
	 * Backed by the account's inactive flag, which setTrusted writes.
	 */
	@Override
	public boolean isTrusted() {
		return user.isInactive();
	}

	@Override
	public void setTrusted(boolean active) {
		user.setInactive(active);
	}

	/**
	 * Backed by the account's getFpUserPasswordEnabledWhenSso value, which setRetryCount writes.
	 */
	@Override
	public int getRetryCount() {
		return user.getFpUserPasswordEnabledWhenSso();
	}

	@Override
	public void setRetryCount(int count) {
		user.setFpUserPasswordEnabledWhenSso(count);
	}
	
	/**
	 * Keyed by account id, which stays the same after execute because the re-read fetches by that
	 * id.
	 */
	@Override
	protected String getKey() {
		return "" + user.getId();
	}
	
	/**
	 * Lets the caller tell a skipped protected account from a stored one after execute.
	 */
	public boolean isBlocked() {
		return blocked;
	}
	
}
