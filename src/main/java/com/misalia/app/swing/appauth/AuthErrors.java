package com.misalia.app.swing.appauth;

import com.misalia.basis.message.MessageSource;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.kernel.domain.MessageBundle;

/**
 * Errors which can occur in the Application(s) Authorization dialog.
 * 
 */
final class AuthErrors
{
	private final static Class THIS_CLASS = AuthErrors.class;

	static final MessageSource MESSAGES = MessageCatalogs.create (THIS_CLASS, MessageBundle.DEFAULT);

	/**
	 * Looked up in MESSAGES when the current user lacks designer access. The message takes the
	 * account name as its single argument.
	 */
	static final String ERROR_CODE = "001";		// Access check before opening the dialog


}	// AuthErrors class
