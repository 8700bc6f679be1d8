package com.misalia.app.uimodel.editor;

import com.misalia.core.model.dimension.Category;
import com.misalia.core.model.messages.MessageLoggers;
import com.misalia.core.result.MessageLogger;

public final class EditorConstants
{
	private static final Class ownerClass = EditorConstants.class;
	/**
	 * Shared logger for this package, created for EditorConstants in the default category.
	 */
	static final MessageLogger logger = MessageLoggers.create( ownerClass, Category.DEFAULT );


	static final String CODE_004 = "004";
	static final String CODE_005 = "005";
}
