package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.model.value.Address;
import com.misalia.basis.util.importer.FieldHandler;

/**
 * Binds the text column to the account address, with parsing left to Address.parse.
 */
class AccountValueConverter extends FieldHandler<UserAccount> {
	
	@Override
	public void handle(UserAccount instance, String value) {
		instance.setAddress(Address.parse(value));
	}
	
}
