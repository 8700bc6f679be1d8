package com.misalia.app.common.dimension.meta;

/**
 * Whether a member of an edited dimension may be changed: a member new to a read-only dimension is
 * read-only, else editable.
 */
public enum MemberState {

	READ_ONLY,

	EDITABLE
}
