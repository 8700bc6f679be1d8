package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.form.Content;

/**
 * Loads the {@link CachedSettings} of one form record; the change counter of the master edition
 * that holds the record decides when the cache is stale.
 */
class ApplicationSettingsLoader extends com.misalia.basis.cache.CacheLoader<CachedSettings> {

	final Content key;

	ApplicationSettingsLoader(final Content key) {
		this.key = key;
	}

	@Override
	public com.misalia.basis.util.codec.CounterSnapshot getKey() {
		final FormRecord record = CachedSettings.getScheduler().loadEntity(FormRecord.class, key);
		final MasterEdition edition = CachedSettings.getScheduler().loadEntity(MasterEdition.class, record.getEditionIdValue());
		return edition.getCounter();
	}

	/**
	 * Every load rebuilds from the form record; the previous value is not used.
	 */
	@Override
	public CachedSettings load(final int version, final CachedSettings previous, final boolean hasPrevious) {
		return CachedSettings.create(key);
	}
}
