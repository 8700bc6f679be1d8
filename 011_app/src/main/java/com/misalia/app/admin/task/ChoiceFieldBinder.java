package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.core.api.account.UserAccountOption;
import com.misalia.basis.message.Monitor;
import com.misalia.basis.util.binding.FlagBinder;

/**
 * Toggles one option in the access level and keeps the others as they are.
 */
class ChoiceFieldBinder extends FlagBinder<UserAccount> {
	
	private final UserAccountOption option;
	
	ChoiceFieldBinder(String attrName, UserAccountOption option, Monitor monitor) { 
		super(attrName, monitor);
		this.option = option;
	}
	
	@Override
	public void bind(UserAccount instance, boolean value) {
		// with returns a new level, which has to be set back on the account.
		instance.setAccessLevel(instance.getAccessLevel().with(option, value));
	}
	
}
