/*
 * Holds this package's message catalog and the codes its messages are looked up by: two error exit
 * codes, an OK code and a locked code.
 */
package com.misalia.app.xllink;

import com.misalia.basis.messages.MessageCatalog;
import com.misalia.basis.kernel.resources.MessageCatalogs;
import com.misalia.basis.kernel.domain.MessageBundle;

final class XlLinkCodes {
	
	private static final Class ownerClass = XlLinkCodes.class;
	
	static final MessageCatalog log = MessageCatalogs.forClass(ownerClass, MessageBundle.DEFAULT);

	static final String ERR_CODE_EXIT4 = "001";
	static final String ERR_CODE_EXIT8 = "002";
	static final String OK_CODE = "003";
	static final String LOCKED_CODE = "004";

}
