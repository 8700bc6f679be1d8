/*
 * Holds a message source built from this package's name, plus three message keys that callers pass
 * to LOGGER.format; LogToggleAction uses MESSAGE_CODE_1.
 */
package com.misalia.app.uimodel.account;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.MessageSource;

final class GridMessages {
	private static final Class loggerClass = GridMessages.class;
	static final MessageSource LOGGER = new BundleMessageRegistry(loggerClass.getPackage().getName());

	static final String MESSAGE_CODE_1 = "002"; //$NON-NLS-1$
	static final String MESSAGE_CODE_2 = "003"; //$NON-NLS-1$
	static final String MESSAGE_CODE_3 = "004"; //$NON-NLS-1$
}
