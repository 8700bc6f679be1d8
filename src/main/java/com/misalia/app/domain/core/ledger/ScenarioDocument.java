/*
 * Wraps a UUID as a script key, built either from a given UUID or read from an input stream.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ScriptKey;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class ScenarioDocument extends UuidValue implements ScriptKey {

	public ScenarioDocument(final UUID bitemporalId) {
		super(bitemporalId);
	}
	
	public ScenarioDocument(final InputStream source) {
		super(source);
	}
}
