/*
 * Holds the message source and the string keys used to look up authentication error messages. A
 * caller passes a key to MESSAGE_SOURCE.get and receives an ErrorMessage; verifyUserContext, for
 * example, logs that message and sends it with HTTP 400 for 027 or 408 for 029.
 */
package com.misalia.security.authentication;

import com.misalia.basis.resource.factory.MessageSourceFactory;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.message.MessageSource;

/**
 * Error codes of Authentication.
 *
 */
public final class AuthErrorCodes {
    /**
     * Reference class.
     */
    private static final Class CLASS_REF = AuthErrorCodes.class;
    /**
     * MessageSource.
     */
	static final MessageSource MESSAGE_SOURCE = MessageSourceFactory.create(CLASS_REF, R.DEFAULT);

	/**
	 * Each value is a lookup key for MESSAGE_SOURCE, visible only within this package.
	 */
	static final String ERROR_CODE_009 = "009";
	static final String ERROR_CODE_015 = "015";
	static final String ERROR_CODE_016 = "016";
	static final String ERROR_CODE_017 = "017";
	static final String ERROR_CODE_018 = "018";
	static final String ERROR_CODE_020 = "020";
	static final String ERROR_CODE_021 = "021";
	/**
	 * Authentication token is not found in the request.
	 */
	static final String ERROR_CODE_027 = "027";
	static final String ERROR_CODE_028 = "028";
	/**
	 * There is no active userContext.
	 */
	static final String ERROR_CODE_029 = "029";
	static final String ERROR_CODE_030 = "030";
	static final String ERROR_CODE_031 = "031";
}
