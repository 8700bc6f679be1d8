package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.model.value.Address;
import com.misalia.basis.util.binding.TextBinder;

/**
 * Binds the text column to the account address, with parsing left to Address.parse.
 */
class AccountValueConverter extends TextBinder<UserAccount> {
	
	@Override
	public void bind(UserAccount instance, String value) {
		instance.setAddress(Address.parse(value));
	}
	
}
