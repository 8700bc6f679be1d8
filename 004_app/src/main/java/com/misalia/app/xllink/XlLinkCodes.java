package com.misalia.app.xllink;

import com.misalia.core.result.MessageCatalog;
import com.misalia.core.i18n.catalog.MessageCatalogs;
import com.misalia.core.i18n.style.CatalogStyle;

final class XlLinkCodes {
	
	private static final Class ownerClass = XlLinkCodes.class;
	
	static final MessageCatalog log = MessageCatalogs.forClass(ownerClass, CatalogStyle.DEFAULT);

	static final String ERR_CODE_EXIT4 = "001";
	static final String ERR_CODE_EXIT8 = "002";
	static final String OK_CODE = "003";
	static final String LOCKED_CODE = "004";

}
