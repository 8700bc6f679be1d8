package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

/**
 * The dimensions of an application, looked up by label.
 */
public interface DimensionModel {

	/**
	 * @return the dimension with the label, or null when the application has none
	 */
	AxisDefinition getAxis(Label label);
}
