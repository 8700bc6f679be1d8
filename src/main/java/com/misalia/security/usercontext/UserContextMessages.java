package com.misalia.security.usercontext;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.logging.MessageCatalog;
import com.misalia.basis.messages.catalogs.MessageCatalogs;

/**
 * Log message codes for the user context subsystem, logged by {@link UserContextManager}.
 */
public final class UserContextMessages {

	private static final Class ownerClass = UserContextMessages.class;
	static final MessageCatalog messages = MessageCatalogs.create(ownerClass, MessageBundle.DEFAULT);


	/**
	 * Each code is a key passed to messages.format on the catalog above, so it needs a matching entry
	 * in the default message bundle for this class, or formatting cannot find its text.
	 */
	static final String CODE_CREATED = "009";
	static final String CODE_REMOVED = "017";
	static final String CODE_RENEWED = "015";
	static final String CODE_DATA_ADDED = "016";
	static final String CODE_DATA_REMOVED = "018";
	static final String CODE_NOT_FOUND = "020";
	static final String CODE_EXPIRED = "021";
	static final String CODE_LOOKUP_FAILED = "027";
	static final String CODE_LISTED = "028";
	static final String CODE_DUMPED = "029";
	static final String CODE_SIZE_FAILED = "030";
	static final String CODE_CLEARED = "031";

}
