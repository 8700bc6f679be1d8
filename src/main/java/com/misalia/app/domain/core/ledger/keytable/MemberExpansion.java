package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.localledger.QueryContext;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuffer;

/**
 * Expands the selection of each dimension of a member set to the member ids whose stored lines it
 * stands for.
 */
public enum MemberExpansion {

	/** The leaf members under each selected member (a leaf stands for itself). */
	BASES,
	/** The selected members themselves. */
	SELVES;

	/**
	 * One set per dimension of the member set, in its order. A query that does not aggregate reads
	 * the selected members' own lines only.
	 */
	public IntSet[] expand(MemberSet memberSet, QueryContext context) {
		IntSet[] sets = new IntSet[memberSet.size()];
		for (int i = 0; i < sets.length; i++) {
			IntSetBuffer ids = new IntSetBuffer();
			for (Member member : memberSet.selectionAt(i).toArray()) {
				if (this == BASES && context.isAggregated()) {
					addBases(member, ids);
				} else {
					KeyExpansion.addSelf(member, ids);
				}
			}
			sets[i] = ids;
		}
		return sets;
	}

	static void addBases(Member member, IntSetBuffer ids) {
		Member[] leaves = member.getAllLeaves().toArray();
		if (leaves.length == 0) {
			KeyExpansion.addSelf(member, ids);
			return;
		}
		for (Member leaf : leaves) {
			KeyExpansion.addSelf(leaf, ids);
		}
	}
}
