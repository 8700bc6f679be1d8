package com.misalia.core.document;

/**
 * What the values of a property list (the property editor's "data type"): every member, the root
 * members, the members of the point of view, or one member.
 */
public enum EntryType {
	ALL,
	ROOTS,
	POV,
	MEMBER;
}
