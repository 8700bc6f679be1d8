/*
 * Maps each participant entry to its key, so the master-log diff in ParticipantTable can pair old
 * and new entries that share a key.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.basis.util.collections.Translator;

/** Class ParticipantKeyTranslator. */
class ParticipantKeyTranslator implements Translator<ParticipantEntry,Object> {

	final ParticipantTable table;

	ParticipantKeyTranslator(ParticipantTable table) {
		this.table = table;
	}

	public Object getKey(ParticipantEntry entry) {
		return entry.getKey();
	}

	@Override
	public Object translate(ParticipantEntry key) {
		return getKey(key);
	}

}
