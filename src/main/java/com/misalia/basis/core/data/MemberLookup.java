package com.misalia.basis.core.data;

import com.misalia.basis.core.types.Content;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.Collection;

/**
 * A member as content that is kept by its label, such as a dimension's peg member; the member is
 * found again by that label among a dimension's members.
 */
public final class MemberLookup implements Content {

	private static final long serialVersionUID = 1L;

	private final Label label;

	private MemberLookup(Label label) {
		this.label = label;
	}

	/** The content that names the member; null for null. */
	public static MemberLookup forMember(Labeled member) {
		return member == null ? null : new MemberLookup(member.label());
	}

	/** The member of the collection that goes by the content's label; null when none does or the content is null. */
	public static Object findMember(Collection<?> members, Content content) {
		return content == null ? null : com.misalia.basis.model.ref.MemberRef.find(members, content.label());
	}

	@Override
	public Label label() {
		return label;
	}

	/** The member's label, as a peg-member field shows it. */
	@Override
	public String toString() {
		return String.valueOf(label);
	}
}
