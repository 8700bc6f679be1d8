package com.misalia.app.common.metadata;

import com.misalia.app.common.ledger.MetadataDiff;

/**
 * The metadata that a client holds: the metadata it had, with the changes it received merged in.
 */
public final class MetadataBundle {

	private final Metadata metadata;

	private MetadataBundle(Metadata metadata) {
		this.metadata = metadata;
	}

	/** The metadata held, with the changes merged in; null when none. */
	public Metadata getMetadata() {
		return metadata;
	}

	/** The held metadata (null when none) with the received changes merged in. */
	public static MetadataBundle of(Metadata held, Metadata changes) {
		if (held == null || changes == null) {
			return new MetadataBundle(held == null ? changes : held);
		}
		return new MetadataBundle(((MetadataDiff) held).merge((MetadataDiff) changes));
	}
}
