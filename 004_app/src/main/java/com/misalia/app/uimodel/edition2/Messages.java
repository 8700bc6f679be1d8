package com.misalia.app.uimodel.edition2;

import com.misalia.base.error.MessageBundle;
import com.misalia.base.i18n.bundle.BundleFactory;
import com.misalia.base.i18n.types.Lang;

final class Messages {

	private static final Class LOGGER_CLASS = Messages.class;

	/**
	 * Bundle that SaveCommand formats message "001" from, with the connection name.
	 */
	static final MessageBundle logger = BundleFactory.create(LOGGER_CLASS, Lang.DEFAULT);

	static final String ERROR_CODE = "001";
}
