package com.misalia.app.common.dimension.model;


import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.index.IndexSet;
import com.misalia.basis.util.index.IndexSetBuilder;

import java.util.Collection;

/**
 * Gathers members of one dimension and builds the {@link MemberSet} of them. The set holds each
 * member once and visits them in the order of their positions in the dimension.
 */
public final class GroupBuilder {

	final Dimension2 dimension;
	private final IndexSetBuilder positions = new IndexSetBuilder();

	public GroupBuilder(Dimension2 dimension) {
		this.dimension = dimension;
	}

	/** A builder for members of the same dimension as the given set. */
	public GroupBuilder(MemberSet sameDimension) {
		this(sameDimension.getDimension());
	}

	public GroupBuilder add(Member member) {
		positions.add(member.position());
		return this;
	}

	public GroupBuilder addAll(MemberSet members) {
		positions.addAll(members.getOrder());
		return this;
	}

	public GroupBuilder addAll(GroupBuilder other) {
		positions.addAll(other.positions.build());
		return this;
	}

	public GroupBuilder addAll(Collection<? extends Member> members) {
		for (Member member : members) {
			add(member);
		}
		return this;
	}

	public boolean isEmpty() {
		return positions.isEmpty();
	}

	/** Hands each member gathered so far to the callback, in position order. */
	public void onAdd(ArrayCallback<Member> callback) {
		positions.build().forEach(new ElementSinkVisitor(this, callback));
	}

	/** How many members were gathered, as the ancestors of a member. */
	public int ancestorCount() {
		return positions.size();
	}

	/** The positions of the members gathered, as the ancestors of a member. */
	public IndexSet ancestors() {
		return positions.build();
	}

	public MemberSet build() {
		return DimensionMemberSet.fromIndices(dimension, positions.build());
	}
}
