package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.core.api.account.AccessLevel;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.core.api.account.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.protecteduser.ProtectedUserNames;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.Password;
import com.misalia.basis.inject.Injectable;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.model.value.Address;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.value.Schedule;
import com.misalia.basis.server.Cause;
import com.misalia.basis.server.SimpleCommand;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Applies view edits directly to a loaded account and saves them with update in execute.
 */
public class UpdateUserAccountJob extends SimpleCommand implements UserAccountView, Injectable {
	
    private UserAccount user;
	
	private boolean force;
	
	/**
	 * Being transient, this field is not serialized with the job, so it has to be injected again
	 * wherever the job runs.
	 */
	@Inject //transient Injection
	private transient ProtectedUserNames restrictionChecker;
	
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
			blocked = true;
			return;
		}
		// user is replaced with the account that update returns, so getUser afterwards shows the
		// stored state. force comes from setForceUpdate.
		user = service.update(user, force).getAccount();
	}
	
	public UserAccount getUser() {
		return user;
	}
	
	@Override
	public UserAccountName getRole() {
		return user.getUserAccountName();
	}

	/**
	 * The name always comes from the account, so this setter changes nothing.
	 */
	@Override
	public void setRole(UserAccountName att) {
		//ignored
	}

	/**
	 * These are constants for an existing account: never locked, always active.
	 */
	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public LocalizedString getLocalizedName() {
		return user.getLocalizedName();
	}

	@Override
	public void setLocalizedName(LocalizedString label) {
		user.setLocalizedName(label);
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
	public void revokePermission(Password confirmHash) {
		user.setPasswordConfirmation(confirmHash);
	}

	@Override
	public Schedule getSchedule() {
		return user.getSchedule();
	}
	
	@Override
	public AccessLevel getAccessLevel() {
		return user.getAccessLevel();
	}

	@Override
	public void setAccessLevel(AccessLevel newType) {
		user.setAccessLevel(newType);
	}
	
	@Override
	public Address getAddress() {
		return user.getAddress();
	}

	@Override
	public void setAddress(Address description) {
		user.setAddress(description);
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

	@Override
	public boolean isTrusted() {
		return user.isTrusted();
	}

	@Override
	public void setTrusted(boolean active) {
		user.setTrusted(active);
	}

	@Override
	public int getRetryCount() {
		return user.getRetryCount();
	}

	@Override
	public void setRetryCount(int count) {
		user.setRetryCount(count);
	}
	
	/**
	 * Keyed by account id, so two jobs for the same account share a key.
	 */
	@Override
	protected String getKey() {
		return "" + user.getId();
	}
	
	/**
	 * False unless execute stopped at the protected-name check.
	 */
	public boolean isBlocked() {
		return blocked;
	}
	
}
