package com.misalia.basis.model.ref;

import java.util.Collection;

import com.misalia.basis.label.Label;

/**
 * The key of a dimension or of a member in the member editor's change set: a {@link MemberRef} of
 * the member editor. A {@link Label} is one.
 */
public interface MemberKey extends com.misalia.basis.data.model.Identifier {

	/** The key of a member (its label), or of a text; null for null. */
	static Label of(Object member) {
		return MemberRef.of(member);
	}

	/** @return the first of the members whose label is the key's, or null. */
	static Object find(Collection<?> members, Object key) {
		return MemberRef.find(members, key);
	}
}
