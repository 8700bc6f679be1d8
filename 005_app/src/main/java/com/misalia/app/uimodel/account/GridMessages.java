package com.misalia.app.uimodel.account;

import com.misalia.core.base.MessageBundle;
import com.misalia.core.model.messages.Messages;
import com.misalia.core.model.types.BundleScope;

/**
 * Message keys for this package's bundle.
 */
final class GridMessages {
	private static final Class loggerClass = GridMessages.class;
	static final MessageBundle LOGGER = Messages.bundleFor(loggerClass, BundleScope.DEFAULT);

	/**
	 * Used by LogToggleAction when access is denied, with the user name as its argument.
	 */
	static final String MESSAGE_CODE_1 = "002"; //$NON-NLS-1$
	static final String MESSAGE_CODE_2 = "003"; //$NON-NLS-1$
	static final String MESSAGE_CODE_3 = "004"; //$NON-NLS-1$
}
