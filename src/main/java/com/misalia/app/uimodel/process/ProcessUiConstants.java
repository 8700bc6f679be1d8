/*
 * Keeps a message logger, looked up for this class with the default message source, and three
 * message codes as package-visible statics.
 */
package com.misalia.app.uimodel.process;

import com.misalia.basis.messages.MessageLogger;
import com.misalia.basis.text.messages.MessageLoggers;
import com.misalia.basis.text.model.MessageSource;

/**
 * Logger and message codes shared within the process UI package.
 */
public final class ProcessUiConstants {

	private static final Class logClass = ProcessUiConstants.class;

	/**
	 * Created once, when the class is first initialized.
	 */
	static final MessageLogger logger = MessageLoggers.get(logClass, MessageSource.DEFAULT);

	static final String CODE_002 = "002";

	static final String CODE_003 = "003";

	static final String CODE_006 = "006";

}
