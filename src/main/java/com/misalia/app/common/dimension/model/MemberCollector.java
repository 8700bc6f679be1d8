package com.misalia.app.common.dimension.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collects the members of a dimension whose types are among the ones asked for, in the order the
 * dimension hands them over.
 */
public final class MemberCollector implements MemberFilter {

	/** The members collected. */
	public final List<Member> members = new ArrayList<>();

	private final Collection<MemberType> types;

	/**
	 * @param types the member types to collect
	 */
	public MemberCollector(Collection<MemberType> types) {
		this.types = types;
	}

	@Override
	public boolean isAllowed(Member member, int seq) {
		if (types.contains(member.getType())) {
			members.add(member);
		}
		return true;
	}

	@Override
	public void setSelected(Member member, boolean selected) {
	}
}
