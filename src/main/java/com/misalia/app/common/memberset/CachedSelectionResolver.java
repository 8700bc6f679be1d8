package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.MemberSet;


import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionMemberSet;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.basis.label.Label;
import com.misalia.basis.error.DimensionException;

import java.util.Objects;

/**
 * Strategy to select the member whose label is specified by this object.
 * Cache the result to speed up subsequent selections against the same
 * dimension.
 */
final class CachedSelectionResolver implements MemberSetFactory, MemberSetSelector {
	// Label of left part of member selection
	private final Label leftLabel;
	// Label of right part of member selection
	private final Label rightLabel;
	// Dimension applicable to the cached selection 
	private transient Dimension2 cachedDimension;
	// Cached selection 
	private transient MemberSet cachedSelection;
	
	/**
	 * Both labels are required. The asserts enforce this only when assertions are enabled.
	 */
	CachedSelectionResolver(Label leftLabel, Label rightLabel) {
		assert leftLabel != null;
		assert rightLabel != null;
		this.leftLabel = leftLabel;
		this.rightLabel = rightLabel;
	}

	/**
	 * Both entry points ignore every argument but the dimension, so the result depends only on the
	 * dimension and the rightLabel field.
	 */
	@Override
	public MemberSet select(Dimension2 dimension, DimensionResolver dimensionResolver) {
		return cachedResolve(dimension);
	}

	@Override
	public MemberSet createSet(Dimension2 dimension,
			DimensionResolver dimensionResolver,
			LabelList calcMemberLabels,
			Label rightLabel,
			LabelList namedSets,
			Expression expression) {
		// The rightLabel parameter shadows the field and is not used.
		return cachedResolve(dimension);
	}

	/** 
	 * Resolves {@code dimension} and caches the result for
	 * use in subsequent calls.
	 */
	private synchronized MemberSet cachedResolve(Dimension2 dimension) {
		// The cache holds one dimension and compares it by identity. An equal but distinct
		// Dimension2, or alternating dimensions, recomputes each time. synchronized keeps the
		// dimension and selection consistent as a pair.
		if (dimension != cachedDimension) {
			// Computed before cachedDimension is updated, so if computeSelection throws, the next
			// call retries instead of returning a stale selection.
			cachedSelection = computeSelection(dimension);
			cachedDimension = dimension;
		}
		return cachedSelection;
	}

	/** Computes the member selection, by looking up the member with the right
	 * label. */
	private MemberSet computeSelection(Dimension2 dimension) {
		if (rightLabel == null) {
			throw new DimensionException(LedgerConstants.logger.format("001", dimension));
		}
		// Right part specified.
		Member member = dimension.findMember(rightLabel);
		// A missing member throws and nothing is cached, so every later call repeats the lookup.
		if (member == null) {
			throw new DimensionException(LedgerConstants.logger.format("002",dimension, rightLabel));
		}
		return DimensionMemberSet.single(member);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		CachedSelectionResolver other = (CachedSelectionResolver) obj;
		// The cached fields take no part in equality or hash, so resolvers with the same labels
		// are equal whatever they have cached.
		return leftLabel.sameAs(other.leftLabel) 
				&& rightLabel.sameAs(other.rightLabel);
	}

	@Override
	public int hashCode() {
		return Objects.hash(leftLabel, rightLabel);
	}
}
