package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.account.Password;
import com.misalia.basis.util.importer.FieldHandler;

class CredentialFieldBinder extends FieldHandler<UserAccount> {
	
	@Override
	public void handle(UserAccount account, String value) {
		// A blank value leaves the current password untouched.
		if(value == null || value.trim().length() == 0) {
			return;
		}
		// The same Password goes to both password and confirmation, so the two always match.
		final Password pwdAndConfirm = Password.fromString(value);
		account.setNotified(true);
		account.setPassword(pwdAndConfirm);
		account.setPasswordConfirmation(pwdAndConfirm);
	}
	
}
