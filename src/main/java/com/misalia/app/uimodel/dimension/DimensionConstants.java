package com.misalia.app.uimodel.dimension;

import com.misalia.basis.util.logging.LocalizedName;

/**
 * The messages of the member editor's clipboard copy ("003": what the copied members are called).
 */
final class DimensionConstants {

	static final LocalizedName logger = new LocalizedName(DimensionConstants.class);

	private DimensionConstants() {
	}
}
