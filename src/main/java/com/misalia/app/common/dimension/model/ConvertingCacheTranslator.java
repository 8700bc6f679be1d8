/*
 * Translates a member set into one rebuilt from the leaves of its sorted pieces. Results are
 * memoized in one shared map whose keys are held weakly, so an entry can be dropped once its
 * source set is no longer reachable elsewhere. lookup and translate return the same cached result.
 */
package com.misalia.app.common.dimension.model;

import com.google.common.collect.MapMaker;
import com.misalia.basis.util.collections.Translator;

import java.util.concurrent.ConcurrentMap;

public final class ConvertingCacheTranslator implements Translator<MemberSet,MemberSet> {

	// *** constructors ***

	private ConvertingCacheTranslator() {
	}

	// *** public members ***

	public static final Translator<MemberSet, MemberSet> instance = new ConvertingCacheTranslator();

	public MemberSet lookup(MemberSet dimension) {
		return cache.computeIfAbsent(dimension, this::create);
	}

	// *** private members ***

	private MemberSet create(MemberSet memberSet) {
		GroupBuilder list = new GroupBuilder(memberSet);
		// The builder is seeded with the source set, and each piece that sortBy passes to the
		// callback adds all of its leaves.
		memberSet.sortBy(leaves -> list.addAll(leaves.getAllLeaves()));
		return list.build();
	}

	/**
	 * Guava weak keys compare by identity, so an equal but distinct set gets its own entry.
	 */
	private static final ConcurrentMap<MemberSet,MemberSet> cache =
		new MapMaker().weakKeys().initialCapacity(1<<8).concurrencyLevel(1<<4).makeMap();

	@Override
	public MemberSet translate(MemberSet source) {
		return lookup(source);
	}
}
