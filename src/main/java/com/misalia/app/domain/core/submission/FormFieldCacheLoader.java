package com.misalia.app.domain.core.submission;


class FormFieldCacheLoader extends com.misalia.basis.cache.CacheLoader<FormFieldCache> {

	final RouteDefinitionId key;

	private EditionId cachedSource;

	FormFieldCacheLoader(RouteDefinitionId key) {
		this.key = key;
	}
	// The change counter of the master edition behind the route definition decides when the cache is stale
	@Override
	public com.misalia.basis.util.codec.CounterSnapshot getKey() {
		// Without a cached id, the route definition is loaded and its edition id is used to find the
		// master edition.
		com.misalia.app.model.types.submission.ExecutionRulesId source = cachedSource != null ? cachedSource : FormFieldCache.getScheduler().loadEntity(RouteDefinition.class, key).getEditionId();
		MasterEdition edition = FormFieldCache.getScheduler().loadEntity(MasterEdition.class, source);
		return edition.getCounter();
	}

	/**
	 * Every load rebuilds from the route definition; the previous snapshot and the other arguments
	 * are not used.
	 */
	@Override
	public FormFieldCache load(int tid, FormFieldCache previous, boolean unsubscribe) {
		return FormFieldCache.build(key);
	}
}
