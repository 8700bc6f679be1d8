package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.localledger.QueryContext;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuffer;

/**
 * Expands one member of each dimension (a member-id tuple) to the member ids whose stored lines
 * it stands for.
 */
public enum KeyExpansion {

	/** The leaf members under each member, or the member itself when it is a leaf. */
	BASES,
	/** Each member itself. */
	SELVES;

	/**
	 * One set per dimension. A query that does not aggregate reads each member's own lines only.
	 */
	public IntSet[] expand(Dimension2[] dimensions, int[] memberIds, QueryContext context) {
		IntSet[] sets = new IntSet[memberIds.length];
		for (int i = 0; i < memberIds.length; i++) {
			IntSetBuffer ids = new IntSetBuffer();
			if (this == BASES && context.isAggregated()) {
				MemberExpansion.addBases(dimensions[i].memberAt(memberIds[i]), ids);
			} else {
				ids.add(memberIds[i]);
			}
			sets[i] = ids;
		}
		return sets;
	}

	static void addSelf(Member member, IntSetBuffer ids) {
		ids.add(member.position());
	}
}
