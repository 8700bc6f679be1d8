package com.misalia.app.common.settings;

import com.misalia.basis.model.dimension.DimensionName;

import java.util.Collection;
import java.util.Collections;

/**
 * The dimensions that a ledger uses, as the simple form editor lists one assignment for each.
 */
public final class MemberSelection {

	private final Collection<DimensionName> memberNames;

	public MemberSelection(Collection<DimensionName> memberNames) {
		this.memberNames = Collections.unmodifiableCollection(memberNames);
	}

	public Collection<DimensionName> getMemberNames() {
		return memberNames;
	}
}
