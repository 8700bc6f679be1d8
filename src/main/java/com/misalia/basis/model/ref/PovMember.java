package com.misalia.basis.model.ref;

import com.misalia.basis.label.Label;

/**
 * The member that a point of view takes for a dimension, by its label. A {@link Label} is one.
 */
public interface PovMember extends MemberRef {

	/** The point-of-view member of a member (its label); null for null. */
	static Label from(Object member) {
		return MemberRef.of(member);
	}
}
