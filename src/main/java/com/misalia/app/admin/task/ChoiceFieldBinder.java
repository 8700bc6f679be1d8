/*
 * Maps one imported boolean column to one role: when a record ends, the account's access level is
 * rebuilt from its current attributes with that role switched on or off by the value.
 */
package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.ledger.model.Role;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.importer.RecordHandler;

class ChoiceFieldBinder extends RecordHandler<UserAccount> {
	
	private final Role option;
	
	ChoiceFieldBinder(String attrName, Role option, MessageSink monitor) { 
		super(attrName, monitor);
		this.option = option;
	}
	
	@Override
	public void onRecordEnd(UserAccount instance, boolean value) {
		instance.setAccessLevel(instance.toAttributes().withRole(option, value));
	}
	
}
