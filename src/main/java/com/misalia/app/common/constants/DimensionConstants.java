package com.misalia.app.common.constants;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;

/**
 * Constants of the dimensions.
 */
public final class DimensionConstants {

	/** The place at the root of the responsibility dimensions: no member chosen in any of them. */
	public static final DimensionValue ROOT = ResponsibilityKeys.EMPTY;

	private DimensionConstants() {
	}
}
