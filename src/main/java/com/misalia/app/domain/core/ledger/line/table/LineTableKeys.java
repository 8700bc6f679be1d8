/*
 * Message source for this package and the keys looked up in it. Code elsewhere uses some keys by
 * their literal values, such as 001 and 003, so a renumbering must change those places too.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.xmlmessages.Catalogs;

final class LineTableKeys {

	private static final Class logClass =
		LineTableKeys.class;

	static final MessageSource log =
		Catalogs
			.forClass(logClass, MessageBundle.DEFAULT);

	static final String LOAD_ERROR_KEY = "001";
	static final String TABLE_KEY = "002";
	static final String LINES_LOADED_KEY = "003";
	static final String CACHE_KEY     = "004";
	static final String REGISTRY_KEY  = "005";
	
}
