package com.misalia.app.common.ledger;

/**
 * The stored id and version of one section of the ledger metadata.
 */
public final class VersionEntry implements java.io.Serializable {

	final String id;
	final int version;

	VersionEntry(String id, int version) {
		this.id = id;
		this.version = version;
	}

	public String getId() {
		return id;
	}

	public int getVersion() {
		return version;
	}
}
