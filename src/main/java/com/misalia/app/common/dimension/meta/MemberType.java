package com.misalia.app.common.dimension.meta;

/**
 * The kind of a member of an edited dimension: a group or an item of the dimension's structure, or
 * an entry that the users add to it.
 */
public enum MemberType {

	GROUP,

	ITEM,

	ENTRY;

	/** Whether the member belongs to the dimension's structure (a group or an item), not an entry. */
	public boolean isStructural() {
		return this != ENTRY;
	}
}
