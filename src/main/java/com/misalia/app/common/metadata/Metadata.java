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

	/**
	 * The metadata that a client holds: the held metadata (null when none) with the read document's
	 * sections merged in.
	 */
	static Metadata create(Metadata held, MetadataDocument data) {
		if (held == null || data == null)
			return held == null ? (Metadata) data : held;
		return ((MetadataDiff) held).merge((MetadataDiff) data);
	}

	/**
	 * The metadata that a client holds after a read: the held metadata (null when none) with the
	 * sections that the read gave merged in ({@link #create}).
	 */
	static Metadata merge(Metadata held, Metadata read) {
		return create(held, (MetadataDocument) read);
	}

	/** The metadata that the data read back gives, over the held one ({@link #create}). */
	static Metadata from(Metadata held, MetadataDocument data) {
		return create(held, data);
	}

	MetadataInfo getInfo();

	/**
	 * The definition of a form's field that takes a member of the dimension under the key; null
	 * when the metadata holds no such dimension.
	 */
	default com.misalia.app.common.schema.fields.FieldDefinition findDefinition(com.misalia.basis.label.Label key) {
		return null;
	}

	/** What identifies this version of the metadata ({@link #getInfo()}). */
	default MetadataSummary getSummary() {
		return getInfo();
	}

	/** The document to write, under the given summary ({@link #toDocument(MetadataInfo)}). */
	default MetadataDocument toDocument(MetadataSummary summary) {
		return toDocument((MetadataInfo) summary);
	}

	/** The sections that changed since the given versions (all of them for null), as a document to store. */
	MetadataDocument toDocument(MetadataInfo info);
}
