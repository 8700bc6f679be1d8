/*
 * Scans child positions for a member whose child set contains levelIndex and whose text matches
 * the key and value, keeping the last such member in found.
 */
package com.misalia.app.common.dimension.model;


import com.misalia.basis.util.intset.IntVisitor;

class MemberMatchVisitor implements IntVisitor {

	// *** constructors ***

	MemberMatchVisitor(DimensionMemberBase owner, Dimension2 dimension, int levelIndex,
					   String entryKey, String entryValue) {
		this.owner = owner;
		this.dimension = dimension;
		this.matcher = new LabelMatcher(entryKey, entryValue);
		this.levelIndex = levelIndex;
	}

	// *** fields ***

	final DimensionMemberBase owner;
	final Dimension2 dimension;
	final LabelMatcher matcher;
	final int levelIndex;
	Member found = null;

	// *** methods ***

	@Override
	public void visit(int number) {
		// A position already inside the current match's child set is skipped, so a member nested
		// under the found one cannot replace it.
		if (found != null && found.getChildSet().containsIndex(number)) {
			return;
		}
		Member child = dimension.memberAt(number);
		if (!child.getChildSet().containsIndex(levelIndex)) {
			return;
		}
		if (matcher.matches(child)) {
			found = child;
		}
	}
}
