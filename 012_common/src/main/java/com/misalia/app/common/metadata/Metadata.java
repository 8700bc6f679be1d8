package com.misalia.app.common.metadata;

import com.misalia.app.common.ledger.MetadataDiff;

import java.io.Serializable;

/**
 * An application's ledger-set metadata (its dimensions, ledgers, periods, scenarios and mask) or
 * the part of it that changed since the versions a client holds; it travels in its text form.
 */
public interface Metadata extends Serializable {

	/** Reads the metadata from its text; null text gives null. */
	static Metadata parse(String text) {
		return MetadataDiff.fromString(text);
	}

	/** The metadata as text, which parse reads back. */
	String serialize();
}
