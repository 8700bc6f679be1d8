/*
 * Holds the package's message source, loaded from the bundle named after this package, and an
 * error code string.
 */
package com.misalia.app.uimodel.edition2;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.MessageSource;

final class Messages {

	private static final Class LOGGER_CLASS = Messages.class;

	static final MessageSource logger = new BundleMessageRegistry(LOGGER_CLASS.getPackage().getName());

	static final String ERROR_CODE = "001";
}
