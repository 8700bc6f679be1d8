/*
 * Caches, per route definition, a snapshot of its participants: a value index from submitter to
 * submittee plus the submitters with auto approval and those with delegated submission.
 * getInstance hands out a single CachedValue per key, backed by a FormFieldCacheLoader that calls
 * build to query the participants in the current session. Each snapshot is immutable once built,
 * and its key sets are wrapped as unmodifiable.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.common.index.ValueIndex;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public final class FormFieldCache {

	/**
	 * Passed as the third argument to every CachedValue created here.
	 */
	private static final int LOAD_THREADS = 2;

	/**
	 * Static injection point; getScheduler and every CachedValue depend on it being set before the
	 * first use.
	 */
	@Inject
	static com.misalia.basis.blob.SessionLifecycle provider;

	private final ValueIndex<ParticipantId> values;

	private final Set<ParticipantId> readOnlyKeys;

	private final Set<ParticipantId> hiddenKeys;

	private static final Map<RouteDefinitionId, com.misalia.basis.cache.CachedValue<FormFieldCache>> cacheByDefinition = new com.misalia.basis.util.collection.CacheMap<>();

	/**
	 * One CachedValue per route definition key, created lazily under the map's lock so concurrent
	 * callers for the same key get the same cache.
	 */
	static com.misalia.basis.cache.CachedValue<FormFieldCache> getInstance(RouteDefinitionId key) {
		synchronized (cacheByDefinition) {
			com.misalia.basis.cache.CachedValue<FormFieldCache> cache = cacheByDefinition.get(key);

			if (cache == null) {
				cache = createInstance(key);
				cacheByDefinition.put(key, cache);
			}

			return cache;
		}
	}
	private static com.misalia.basis.cache.CachedValue<FormFieldCache> createInstance(RouteDefinitionId key) {
		FormFieldCacheLoader loader = new FormFieldCacheLoader(key);

		return new com.misalia.basis.cache.CachedValue<>(provider, loader, LOAD_THREADS);
	}
	static com.misalia.basis.blob.DbSession getScheduler() {
		return provider.requireSession();
	}
	@SuppressWarnings("unchecked")
	static FormFieldCache build(RouteDefinitionId key) {
		// Requires a session from the injected provider; the route definition and its participants
		// are read within it.
		com.misalia.basis.blob.DbSession scheduler = getScheduler();
		RouteDefinition req = scheduler.loadEntity(RouteDefinition.class, key);
		List<Participant> participants = Participant.listByRouteDefinition(req.getIdValue());

		// Keys are submitter ids; if two participants share a submitter, the later one's submittee
		// overwrites the earlier one.
		Map<ParticipantId, ParticipantId> fieldValues = new HashMap<>(participants.size());
		Set<ParticipantId> readOnlyKeys = new HashSet<>();
		Set<ParticipantId> hiddenKeys = new HashSet<>();

		for (Participant p: participants) {
			fieldValues.put(p.getSubmitterId(), p.getSubmitteeId());
			// Both sets are keyed by submitter, and a participant can appear in both.
			if(p.isAutoApproval()) {
				readOnlyKeys.add(p.getSubmitterId());
			}
			if(p.isSubmissionDelegated()) {
				hiddenKeys.add(p.getSubmitterId());
			}
		}

		ValueIndex<ParticipantId> values = new ValueIndex<>(fieldValues);
		return new FormFieldCache(values, readOnlyKeys, hiddenKeys);
	}
	private FormFieldCache(ValueIndex<ParticipantId> leafIndex,
					Set<ParticipantId> readOnlyKeys,
					Set<ParticipantId> hiddenKeys) {
		this.values = leafIndex;
		this.readOnlyKeys = Collections.unmodifiableSet(readOnlyKeys);
		this.hiddenKeys = Collections.unmodifiableSet(hiddenKeys);
	}
	public ValueIndex<ParticipantId> getValues() {
		return values;
	}
	Set<ParticipantId> getReadOnlyKeys() {
		return readOnlyKeys;
	}
	Set<ParticipantId> getHiddenKeys() {
		return hiddenKeys;
	}
}
