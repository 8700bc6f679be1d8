package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.message.Monitor;
import com.misalia.basis.util.binding.FlagBinder;

/**
 * Whatever attribute name it is built with, this flag always sets the trusted state.
 */
class BooleanFieldBinder extends FlagBinder<UserAccount> {
	
	BooleanFieldBinder(String _attrName, Monitor _monitor) {
		super(_attrName, _monitor);
	}

	@Override
	public void bind(UserAccount user, boolean value) {
		user.setTrusted(value);
	}
	
}
