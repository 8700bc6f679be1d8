/*
 * Holds the logger and message id that SubmissionModel.getDefaultRoute uses to build its result,
 * plus a shared zero-length OperationResult array.
 */
package com.misalia.app.uimodel.routeselection;

import com.misalia.basis.kit.logging.LoggerFactory;
import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.message.OperationResult;

final class RouteConstants {

	/** Class literal of declaring class. */
	private static final Class type = RouteConstants.class;
	static final Logger logger = LoggerFactory.getLogger(type, MessageBundle.DEFAULT);
	/**
	 * Passed with the route and its collected attribute entries when getDefaultRoute creates its
	 * result.
	 */
	static final String messageId = "001";

	static final OperationResult[] EMPTY_ITEMS = new OperationResult[0];
}
