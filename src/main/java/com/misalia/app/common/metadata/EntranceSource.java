package com.misalia.app.common.metadata;

/**
 * Where a part of the ledger-set metadata comes from: the id of its stored source (null when it
 * has none of its own) and the revision of that source.
 */
public final class EntranceSource {

	private final Object id;
	private final int revision;

	public EntranceSource(Object id, int revision) {
		this.id = id;
		this.revision = revision;
	}

	public Object getId() {
		return id;
	}

	public int getRevision() {
		return revision;
	}
}
