package com.misalia.app.common.dimension.model;


import com.misalia.basis.util.index.IndexSet;
import com.misalia.basis.util.intset.IntVisitor;

/**
 * Finds the first visited member that the other child set holds too, whose own child set
 * contains the level position, and that matches the entry key and value.
 */
class FirstMatchVisitor implements IntVisitor {

	FirstMatchVisitor(DimensionMemberBase owner, Dimension2 dimension, int levelIndex,
			IndexSet other, String entryKey, String entryValue) {
		this.owner = owner;
		this.dimension = dimension;
		this.levelIndex = levelIndex;
		this.other = other;
		this.matcher = new LabelMatcher(entryKey, entryValue);
	}

	final DimensionMemberBase owner;
	final Dimension2 dimension;
	final int levelIndex;
	final IndexSet other;
	final LabelMatcher matcher;
	Member match = null;

	@Override
	public void visit(int number) {
		if (match != null || !other.contains(number)) {
			return;
		}
		Member child = dimension.memberAt(number);
		if (child.getChildSet().containsIndex(levelIndex) && matcher.matches(child)) {
			match = child;
		}
	}
}
