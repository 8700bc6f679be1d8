package com.misalia.basis.model.ref;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.codec.ByteUtils;

import java.util.Collection;

/**
 * A reference to a dimension member by its label, as the dimension screens pass a chosen (peg)
 * member around. A {@link Label} is one.
 */
public interface MemberRef extends MemberKey {

	/** The reference of a member (its label), or of a text; null for null. */
	static Label of(Object member) {
		return Label.of(member);
	}

	/** The same as {@link #of(Object)}. */
	static Label fromMember(Object member) {
		return of(member);
	}

	/** The reference named by the text; null for null. */
	static Label fromText(String text) {
		return Label.parse(text);
	}

	/** @return the first of the members whose label is the reference's, or null. */
	static Object find(Collection<?> members, Object ref) {
		final Label label = of(ref);
		if (label == null || members == null) {
			return null;
		}
		for (Object member : members) {
			if (member instanceof Labeled && ByteUtils.equal((Object) label, (Object) ((Labeled) member).label())) {
				return member;
			}
		}
		return null;
	}

	/** The same as {@link #find(Collection, Object)}, over a tree's nodes. */
	static Object findNode(Collection<?> nodes, Object ref) {
		return find(nodes, ref);
	}
}
