package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Labeled;
import com.misalia.basis.type.map.AttributeMap;

import java.util.List;

/**
 * A level resolved for a participant: the members on it, and the node and value that it
 * resolved to.
 */
public interface Resolution {
	List<Member> getMembers();

	Node getNode();

	Object getValue();

	/**
	 * The node that a resolution ends at, with its attributes.
	 */
	interface Node extends Labeled {
		AttributeMap getAttributes();
	}
}
