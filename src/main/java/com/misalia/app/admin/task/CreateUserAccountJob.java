/*
 * Collects the values for a new user account through the UserAccountView setters, then creates it
 * in one command run. Passwords are RSA-encrypted with the given public key as soon as they are
 * set, so the job holds only ciphertext. execute creates the account, applies the held flags,
 * roles, address and locale, stores them with the overwrite flag and reads the account back as the
 * result. All setters must be called before execute, which afterwards clears the name, label,
 * secrets, address and locale.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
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

public class CreateUserAccountJob extends SimpleCommand implements UserAccountView {
	
    /**
     * Key that encryptSecret uses for both the password and its confirmation.
     */
    private final PublicKey publicKey; 

    private final List<Locale> locales;

    private UserAccountName account;
	
	private LocalizedString label;
	private byte[] encryptedSecret;
	private byte[] encryptedConfirmation;
	/**
	 * Starts as RoleSet.NONE, so execute passes an empty role set when setAccessLevel was never
	 * called.
	 */
	private RoleSet accessType = RoleSet.NONE;
	/**
	 * Set through setTrusted and read back by isTrusted; execute passes it to setInactive.
	 */
	private boolean active; 
	/**
	 * Set through setRetryCount and passed to setFpUserPasswordEnabledWhenSso in execute.
	 */
	private int level; 
	/**
	 * Set by setForceUpdate and passed as the second argument of updateAccount.
	 */
	private boolean overwrite;
	private NonEmptyText description;
	private Locale locale;
	
	/**
	 * Null until execute runs; after that it holds the account as read back by id.
	 */
	private UserAccount result;
	
	public CreateUserAccountJob(PublicKey publicKey, List<Locale> locales) {
		super(Cause.PRIMARY);
		this.publicKey = publicKey;
		this.locales = locales;
	}

	public void execute(CommandContext monitor) {
		setDetail("USER-ACCOUNT=" + account);
		UserAccountOperations service = ServiceLocator.get(UserAccountService.class).getOperations();
		// The account is created from the name, the label and the two encrypted secrets. The other
		// values are applied afterwards and stored by updateAccount.
		result = service.create(account, label, encryptedSecret, encryptedConfirmation);
		result.setInactive(active);
		result.setFpUserPasswordEnabledWhenSso(level);
		result.setAccessLevel(accessType);
		result.setEmailAddress(description);
		
		result.setLocale(locale);
		
		
		service.updateAccount(result, overwrite);
		// Re-read by id so getResult shows what was stored, not the in-memory object that was
		// updated.
		result = service.getAccount(result.getId());
		
		// Only reached when create, update and re-read all succeed; the role set, both flags,
		// level and overwrite keep their values.
		account = null;
		label = null;
		encryptedSecret  = null;
		encryptedConfirmation = null;
		description = null;
		locale = null;
		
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
	 * Fixed at true for this creation job, as is isInitialized, while isActive is fixed at false.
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
	 * Ignored, because execute passes no notified flag to the service.
	 */
	@Override
	public void setNotified(boolean notified) {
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
	
	/**
	 * Returns null for a null password, so create then receives a null ciphertext; otherwise the
	 * password bytes are encrypted with the public key.
	 */
	private byte[] encryptSecret(Password secret) {
		if(secret == null) {
			return null;
		}
		return RsaKeyPair.encrypt(secret.toBytes(), publicKey);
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
			{ "en", "Create User Account" },
			{ "ja", "ユーザアカウント新規作成" } 
		});
	}

	/**
	 * Returns the value stored by setTrusted, which execute hands to setInactive.
	 */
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
	
}
