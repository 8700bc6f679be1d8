/*
 * Holds a package-wide logger for the default log category and two code strings.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.basis.core.model.LogCategory;
import com.misalia.basis.model.support.Loggers;
import com.misalia.basis.util.logging.Logger;

public final class EditorConstants
{
	private static final Class ownerClass = EditorConstants.class;
	static final Logger logger = Loggers.forClass( ownerClass, LogCategory.DEFAULT );


	static final String CODE_004 = "004";
	static final String CODE_005 = "005";
}
