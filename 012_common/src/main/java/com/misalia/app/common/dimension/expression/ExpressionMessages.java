package com.misalia.app.common.dimension.expression;

import com.misalia.basis.core.data.MessageBundle;
import com.misalia.basis.core.logging.MessageManagerFactory;
import com.misalia.basis.types.Element;
import com.misalia.basis.types.MessageManager;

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
	static final MessageManager LOGGER =
			MessageManagerFactory.create(OWNER, MessageBundle.DEFAULT);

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
	static final Element[] NO_ELEMENTS = new Element[0];
}
