package com.misalia.app.common.dimension.meta;

/**
 * Whether a member of an edited dimension may be changed: a member new to a read-only dimension is
 * read-only, else editable. It is the state that the dimension editor makes a new member in.
 */
public enum MemberState implements com.misalia.core.data.model.SourceState {

	READ_ONLY,

	EDITABLE
}
