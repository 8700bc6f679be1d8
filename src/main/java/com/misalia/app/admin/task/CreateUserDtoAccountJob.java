/*
 * Looks up an existing user account by name in one command run and keeps it as the result. It
 * implements UserAccountView with the same held fields as the creation job, storing values and
 * encrypting passwords through encryptSecret, but execute reads only the account name. The command
 * key is that name.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.Password;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.NonEmptyText;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.server.Cause;
import com.misalia.basis.server.SimpleCommand;
import com.misalia.basis.util.crypto.RsaKeyPair;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

public class CreateUserDtoAccountJob extends SimpleCommand implements UserAccountView {
	
    private PublicKey publicKey; 

    private List<Locale> locales;

    private UserAccountName account;
	
	private LocalizedString label;
	private byte[] encryptedSecret;
	private byte[] encryptedConfirmation;
	private RoleSet accessType = RoleSet.NONE;
	private boolean active; 
	private int level; 
	private boolean overwrite;
	private NonEmptyText description;
	private Locale locale;
	
	private UserAccount result;
	
	/**
	 * The name can still be replaced through setRole before execute.
	 */
	public CreateUserDtoAccountJob(UserAccountName account) {
		super(Cause.PRIMARY);
		this.account = account;
	}

	public void execute(CommandContext monitor) {
		// The detail uses the current name, including one replaced by setRole.
		setDetail("USER-ACCOUNT=" + account);
		UserAccountService service = ServiceLocator.get(UserAccountService.class);
		
		// Overwrites result on every run; getResult is null until execute has run.
		result = service.getOperations().findByName(account);
		
	}
	
	public UserAccount getResult() {
		return result;
	}
	
	@Override
	public UserAccountName getRole() {
		return account;
	}

	@Override
	public void setRole(UserAccountName account) {
		this.account = account;
	}

	/**
	 * Fixed at true, like isInitialized, while isActive is fixed at false.
	 */
	@Override
	public boolean isLocked() {
		return true;
	}

	@Override
	public LocalizedString getLocalizedName() {
		return label;
	}

	@Override
	public void setLocalizedName(LocalizedString label) {
		this.label = label;
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public boolean isInitialized() {
		return true; 
	}

	/**
	 * Ignored; no field records the notified flag.
	 */
	@Override
	public void setNotified(boolean notified) {
	}

	/**
	 * Null in, null out; otherwise the password bytes are encrypted through RsaKeyPair.encrypt
	 * with the publicKey field.
	 */
	private byte[] encryptSecret(Password secret) {
		if(secret == null) {
			return null;
		}
		return RsaKeyPair.encrypt(secret.toBytes(), publicKey);
    }
	
	@Override
	public void setPassword(Password pwd) {
		encryptedSecret = encryptSecret(pwd);
	}
	
	@Override
	public void setPasswordConfirmation(Password confirm) {
		encryptedConfirmation = encryptSecret(confirm);
	}

	@Override
	public TimestampValue getSchedule() {
		return null;
	}
	
	@Override
	public RoleSet getAccessLevel() {
		return accessType;
	}

	@Override
	public void setAccessLevel(RoleSet newType) {
		this.accessType = newType;
	}
	
	@Override
	public NonEmptyText getAddress() {
		return description;
	}

	@Override
	public void setAddress(NonEmptyText description) {
		this.description  = description;
	}
	
	@Override
	public Locale getLocale() {
		return locale;
	}

	@Override
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	@Override
	public List<Locale> getLocales() {
		return locales;
	}

	@Override
	public void setForceUpdate(boolean value) {
		overwrite = value;
	}
	
	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][] { 
			{ "en", "Create User DTO Account" },
			{ "ja", "ユーザアカウントDTO新規作成" } 
		});
	}

	@Override
	public boolean isTrusted() {
		return active;
	}

	@Override
	public void setTrusted(boolean active) {
		this.active = active;
	}

	@Override
	public int getRetryCount() {
		return level;
	}

	@Override
	public void setRetryCount(int count) {
		this.level = count;
	}
	
	/**
	 * String concatenation turns a null name into the text "null" instead of throwing.
	 */
	@Override
	protected String getKey() {
		return "" + account;
	}
	
}
