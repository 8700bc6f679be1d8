package com.misalia.app.engine.api.resource;

import com.misalia.app.platform.core.model.Field;
import com.misalia.basis.label.Label;

/**
 * The fields of an application, by label.
 */
public interface ResourceFactory
{
	/**
	 * Null when the application has no field of that label.
	 */
	Field find(Label label);

	/**
	 * Loads the field of that label; null when there is none.
	 */
	Field load(Label label);
}
