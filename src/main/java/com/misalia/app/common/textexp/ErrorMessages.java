/*
 * Holds the message bundle for expression errors and the code strings passed to
 * BUNDLE.createMessage. FunctionCall3, for instance, reports a function missing on a type with
 * CODE_004 and a wrong argument count with CODE_005.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.LocalizedName;

final class ErrorMessages {
	private static final Class owner = ErrorMessages.class;
	static final LocalizedName BUNDLE = new LocalizedName(ErrorMessages.owner);


	static final String CODE_003 = "003";
	static final String CODE_004 = "004";
	static final String CODE_005 = "005";
	static final String CODE_007 = "007";
	static final String CODE_008 = "008";
	static final String CODE_009 = "009";
	static final String CODE_010 = "010";
	static final String CODE_011 = "011";
	static final String CODE_012 = "012";
	static final String CODE_013 = "013";
	static final String CODE_014 = "014";
	static final String CODE_015 = "015";
	static final String CODE_016 = "016";
	static final String CODE_017 = "017";
	static final String CODE_018 = "018";
	static final String CODE_019 = "019";
	static final String CODE_020 = "020";
	/**
	 * Shared zero-length argument array for messages that take no parameters.
	 */
	static final Message[] EMPTY_ARGUMENTS = new Message[0];
}
