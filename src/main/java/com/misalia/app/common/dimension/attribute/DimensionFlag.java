package com.misalia.app.common.dimension.attribute;

/**
 * Whether a member of a dimension refers to another dimension (BORROWED) or not (DEFAULT).
 */
public enum DimensionFlag {
	DEFAULT,
	BORROWED
}
