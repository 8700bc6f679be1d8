package com.misalia.app.common.dimension.expression;

import com.misalia.basis.message.Message;

import com.misalia.basis.util.logging.LocalizedName;

/**
 * Log messages issued by expression handler.
 */
final class ExpressionMessages
{
	/**
	 * Class.
	 */
	private static final Class OWNER = ExpressionMessages.class;

	/**
	 * Message Manager.
	 */
	static final LocalizedName LOGGER = new LocalizedName(OWNER);

	/**
	 * The log message key.
	 */
	static final String CODE_001 = "001";

	/**
	 * The log message key.
	 */
	static final String CODE_002 = "002";

	/**
	 * The log message key.
	 */
	static final String CODE_003 = "003";

	/**
	 * The log message key.
	 */
	static final String CODE_004 = "004";

	/**
	 * The log message key.
	 */
	static final String CODE_005 = "005";

	/**
	 * Shared empty element array.
	 */
	static final Message[] NO_ELEMENTS = new Message[0];
}
