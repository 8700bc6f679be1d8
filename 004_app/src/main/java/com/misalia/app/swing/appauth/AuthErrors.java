package com.misalia.app.swing.appauth;

import com.misalia.lib.message.MessageSource;
import com.misalia.lib.i18n.message.MessageLoader;
import com.misalia.lib.i18n.resource.ResourceScope;

/**
 * Errors which can occur in the Application(s) Authorization dialog.
 * 
 */
final class AuthErrors
{
	private final static Class THIS_CLASS = AuthErrors.class;

	static final MessageSource MESSAGES = MessageLoader.load (THIS_CLASS, ResourceScope.DEFAULT);

	/**
	 * Looked up in MESSAGES when the current user lacks designer access. The message takes the
	 * account name as its single argument.
	 */
	static final String ERROR_CODE = "001";		// Access check before opening the dialog


}	// AuthErrors class
