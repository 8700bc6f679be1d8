package com.misalia.app.common.dimension.model;


import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.index.IndexSet;

/**
 * The members chosen from one dimension, kept as their positions in that dimension. The tuple form
 * over several dimensions is {@link com.misalia.app.common.memberset.MemberSet}, whose selectionAt
 * returns one of these per dimension.
 */
public interface MemberSet extends MemberSetSelector {

	boolean contains(Member member);

	boolean containsIndex(int memberIndex);

	MemberSet union(MemberSet other);

	MemberSet intersect(MemberSet other);

	boolean isEmpty();

	/**
	 * Returns the number of members in this set.
	 */
	int size2();

	Member[] toArray();

	void sortBy(ArrayCallback<Member> sorter);

	int[] indices();

	/**
	 * Returns the positions of the members, in dimension order.
	 */
	IndexSet getOrder();

	/**
	 * Returns the positions of the members and of all their descendants.
	 */
	IndexSet getReverseOrder();

	Dimension2 getDimension();

	/**
	 * Returns whether the set holds every member of its dimension.
	 */
	boolean isFlat();
}
