package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.auth.Secret;
import com.misalia.basis.util.binding.TextBinder;

class CredentialFieldBinder extends TextBinder<UserAccount> {
	
	@Override
	public void bind(UserAccount account, String value) {
		// A blank value leaves the current password untouched.
		if(value == null || value.trim().length() == 0) {
			return;
		}
		// The same Secret goes to both password and confirmation, so the two always match.
		final Secret pwdAndConfirm = Secret.of(value);
		account.setNotified(true);
		account.setPassword(pwdAndConfirm);
		account.setPasswordConfirmation(pwdAndConfirm);
	}
	
}
