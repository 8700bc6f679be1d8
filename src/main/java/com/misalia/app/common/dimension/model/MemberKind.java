package com.misalia.app.common.dimension.model;

/**
 * What a member of a dimension may be used as.
 */
public enum MemberKind {

	/** The member may be picked in a list. */
	SELECTABLE
}
