/*
 * Import handler that turns one text cell into the account's locale and reports unparsable values
 * through the sink given at construction, without failing the row.
 */
package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.importer.FieldHandler;
import com.misalia.basis.util.lang.LocaleHelper;

import java.util.Locale;

class LocaleFieldBinder extends FieldHandler<UserAccount> {
	
	private final MessageSink messages;
	
	LocaleFieldBinder(MessageSink messages) {
		this.messages = messages;
	}
	
	@Override
	public void handle(UserAccount user, String value) {
		// Blank or null clears the locale.
		if(value == null || value.trim().length() == 0) {
			user.setLocale((Locale) null);
		} else {
			try {
				user.setLocale(LocaleHelper.parse(value));
			} catch(Exception e) {
				// Any exception from parsing also clears the locale, and the warning quotes the
				// raw cell text.
				user.setLocale((Locale) null);
				messages.show(MessageCodes.LOGGER.format(MessageCodes.CODE_011, new Object[] { value }));
			}
		}
	}
	
}
