package com.misalia.app.common.dimension.model;


import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.util.index.IndexSetBuilder;
import com.misalia.basis.util.index.IndexSet;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;

public abstract class DimensionMemberBase implements ExpansionContext, CubeView {

	// *** dimension resolver ***

	@Override
	public final CubeView getTextSource() {
		return this;
	}
	@Override
	public final CubeView findTextSource(String label) {
		// The label is compared as a string, and the casts select the Object overload of isEqual.
		return ArrayUtil.isEqual((Object)Charsets.asString(label()), (Object)label) ? this : null;
	}

	// *** CubeViewBase ***

	/**
	 * Returns the kind of the member indicated by {@code MemberView}.
	 */
	@Override
	public final MemberType classifyMember(Item view) {
		// Items passed to these methods must be Member instances, or the casts throw
		// ClassCastException.
		return ((Member) view).getType();
	}
	
	/**
	 * @param view: target member that indicate.
	 * @param entryKey: specify how to format.
	 * @return text of formatted {@code view}.
	 */
	@Override
	public final String format(Item view, String entryKey) {
		return ((Member) view).format(entryKey);
	}
	
	/**
	 * Checks whether {@code descendantLabel} is contained in the child set of {@code memberString}.
	 */
	@Override
	public final boolean isParentOf(Item memberString, Item descendantLabel) {
		Member member = (Member) memberString;
		Member parent = (Member) descendantLabel;
		return member.getChildSet().contains(parent);
	}
	
	/**
	 * Checks whether {@code linkedLabel} is among the child members of {@code memberString}.
	 */
	@Override
	public final boolean isChildOf(Item memberString, Item linkedLabel) {
		Member member = (Member) memberString;
		Member element = (Member) linkedLabel;
		return member.getChildMembers().contains(element);
	}

	/**
	 * Searches the child set of {@code a} for a member whose child set contains the position of {@code b}
	 * and which matches {@code entryKey} and {@code entryValue}; null if {@code a} and {@code b} belong to different dimensions.
	 */
	@Override
	public final Item combine(Item a, Item b, String entryKey, String entryValue) {
		Member viewA = (Member) a;
		Member viewB = (Member) b;
		Dimension2 dimension = viewA.getDimension();
		// Dimensions are compared by identity.
		if (viewB.getDimension() != dimension) {
			return null;
		}
		// This checks the members of a's child set whose own child set contains b's position.
		MemberMatchVisitor visitor = new MemberMatchVisitor(this, dimension, viewB.position(), entryKey, entryValue);
		viewA.getChildSet().getOrder().forEach(visitor);
		return visitor.found;
	}

	/**
	 * Visits the smaller of the child sets of {@code b} and {@code c} to find a member matching
	 * {@code entryKey} and {@code entryValue}.
	 */
	@Override
	public Item combine(Item a, Item b, Item c, String entryKey, String entryValue) {
		Member viewA = (Member) a;
		Member viewB = (Member) b;
		Member viewC = (Member) c;
		Dimension2 dimension = viewA.getDimension();
		// The position of a is the index each candidate's child set must contain.
		int levelIndex = viewA.position();
		IndexSet seqB = viewB.getChildSet().getOrder();
		IndexSet seqC = viewC.getChildSet().getOrder();
		// The swap makes the shorter sequence the one that is iterated, while the longer one is
		// kept for lookup.
		if (seqB.size() > seqC.size()) {
			IndexSet tmp = seqB;
			seqB = seqC;
			seqC = tmp;
		}
		FirstMatchVisitor visitor = new FirstMatchVisitor(this,dimension, levelIndex, seqC, entryKey, entryValue);
		seqB.forEach(visitor);
		return visitor.match;
	}

	/**
	 * Visits the intersection of the child sets of {@code a} and {@code b} with {@code entryKey} and {@code entryValue};
	 * false if they belong to different dimensions or the intersection is empty.
	 */
	@Override
	public final boolean compare(Item a, Item b, boolean negation, String entryKey, String entryValue) {
		Member viewA = (Member) a;
		Member viewB = (Member) b;
		Dimension2 dimension = viewA.getDimension();
		if (viewB.getDimension() != dimension) {
			return false;
		}
		IndexSet seqA = viewA.getChildSet().getOrder();
		IndexSet seqB = viewB.getChildSet().getOrder();
		// The swap only decides which sequence seeds the intersection; the intersection itself is
		// the same either way.
		if (seqA.size() > seqB.size()) {
			IndexSet tmp = seqA;
			seqA = seqB;
			seqB = tmp;
		}
		IndexSetBuilder set = new IndexSetBuilder();
		set.addAll(seqA);
		set.retainAll(seqB);
		// An empty intersection returns false even when negation is requested.
		if (set.size() == 0) {
			return false;
		}
		AnyMatchVisitor visitor = new AnyMatchVisitor(this, dimension, negation, entryKey, entryValue);
		set.forEach(visitor);
		return visitor.matched;
	}
}
