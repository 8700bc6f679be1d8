package com.misalia.app.common.dimension.model;

import com.misalia.basis.util.index.IndexSetBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A collector that collects members where there is some match between {@code allowedTypes} and member type.
 */
public final class MemberTypeFilter implements MemberFilter {

	// *** constructors ***

	public MemberTypeFilter(Set<MemberType> allowedTypes) {
		this.allowedTypes = allowedTypes;
	}

	// *** private members ***

	private final Set<MemberType> allowedTypes;
	private final IndexSetBuilder visited = new IndexSetBuilder();
	public final List<Member> matches = new ArrayList<>();

	// *** visitor ***
	@Override
	public boolean isAllowed(Member member, int seq) {
		// Only matched members are marked visited, so only a repeated match returns false; a
		// non-matching member is reported as allowed every time.
		if (visited.contains(member.position())) return false;
		if (allowedTypes.contains(member.getType())) {
			matches.add(member);
			visited.add(member.position());
		}
		// Returns true whether or not the type matched, so members are collected, not pruned.
		return true;
	}

	/**
	 * Selection does not affect collection.
	 */
	@Override
	public void setSelected(Member member, boolean selected) {
	}
}
