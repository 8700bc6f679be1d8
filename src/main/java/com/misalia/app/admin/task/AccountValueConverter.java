package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.label.NonEmptyText;
import com.misalia.basis.util.importer.FieldHandler;

/**
 * Binds the text column to the account address, trimmed by NonEmptyText.of (an empty cell clears it).
 */
class AccountValueConverter extends FieldHandler<UserAccount> {
	
	@Override
	public void handle(UserAccount instance, String value) {
		instance.setEmailAddress(NonEmptyText.of(value));
	}
	
}
