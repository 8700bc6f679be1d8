/*
 * Memoizes, per source member set, a set built from a builder seeded with the source plus the
 * parent of each of its members. Results live in one shared map with weakly held keys. lookup and
 * translate give the same result, and create runs only when no entry is present.
 */
package com.misalia.app.common.dimension.model;


import com.google.common.collect.MapMaker;
import com.misalia.basis.util.collections.Translator;

import java.util.concurrent.ConcurrentMap;

/**
 * Caches, per member set, the member set extended by the parents of its members.
 */
public final class WeakCacheTranslator implements Translator<MemberSet,MemberSet> {

	// *** constructors ***

	private WeakCacheTranslator() {
		// empty
	}

	// *** public members ***

	public static final Translator<MemberSet,MemberSet> instance = new WeakCacheTranslator();

	public MemberSet lookup(MemberSet memberSet) {
		// Guava weak keys compare by identity, so an equal but distinct member set is computed and
		// stored separately.
		return cache.computeIfAbsent(memberSet, this::create);
	}

	// *** private members ***

	private MemberSet create(MemberSet memberSet) {
		Dimension2 dimension = memberSet.getDimension();
		GroupBuilder list = new GroupBuilder(memberSet);
		// ExpandVisitor adds each member's parent, skipping roots and self-parented members.
		memberSet.getOrder().forEach(new ExpandVisitor(this, dimension, list));
		return list.build();
	}

	private static final ConcurrentMap<MemberSet,MemberSet> cache =
		new MapMaker().weakKeys().initialCapacity(1<<8).concurrencyLevel(1<<4).makeMap();

	@Override
	public MemberSet translate(MemberSet source) {
		return lookup(source);
	}
}
