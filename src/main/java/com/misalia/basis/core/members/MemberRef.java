package com.misalia.basis.core.members;

import com.misalia.basis.label.Label;

/**
 * A reference to a member, or to a dimension's member list, by its label.
 */
public final class MemberRef {

	private final Label label;

	private MemberRef(Label label) {
		this.label = label;
	}

	/** The reference to what goes by the value's label (a labeled object's, else its text's); null's refers to none. */
	public static MemberRef of(Object value) {
		return new MemberRef(Label.of(value));
	}

	/** The label referred to; null for none. */
	public Label getLabel() {
		return label;
	}
}
