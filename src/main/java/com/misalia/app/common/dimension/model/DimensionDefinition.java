package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.List;

/**
 * A dimension as the document settings offer it for choosing (a section's dimension, its values
 * and members); {@link Dimension2} is one.
 */
public interface DimensionDefinition extends Labeled {

	List<Member> getMembers();

	/** The member with the given label, or null. */
	Member findMember(Label label);

	/** The values that a cell of the dimension may name: its members. */
	default List<? extends Labeled> getValues() {
		return getMembers();
	}
}
