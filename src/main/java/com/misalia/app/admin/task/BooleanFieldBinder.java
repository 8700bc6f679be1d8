/*
 * Sets an imported boolean column as the account's inactive flag when a record ends; the attribute
 * name and message sink pass to the base class.
 */
package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.importer.RecordHandler;

class BooleanFieldBinder extends RecordHandler<UserAccount> {
	
	BooleanFieldBinder(String _attrName, MessageSink _monitor) {
		super(_attrName, _monitor);
	}

	@Override
	public void onRecordEnd(UserAccount user, boolean value) {
		user.setInactive(value);
	}
	
}
