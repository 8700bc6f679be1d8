/*
 * Identifier of a translation table, holding a UUID that is either given directly or read from a
 * stream by the UuidValue base class.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.ledger.translation.TranslationTableId;

import java.io.InputStream;
import java.util.UUID;

/**
 * Translation table ID implementation
 * @see TranslationTableId
 */
public final class TranslationTableIdImpl extends com.misalia.basis.label.UuidValue
		implements TranslationTableId {

	public TranslationTableIdImpl(UUID value) {
		super(value);
	}

	public TranslationTableIdImpl(InputStream source) {
		super(source);
	}

}
