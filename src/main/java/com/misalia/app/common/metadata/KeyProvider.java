package com.misalia.app.common.metadata;

import com.misalia.app.common.ledger.VersionTable;

import java.io.Serializable;

/**
 * What a client holds of an application's metadata: the versions of the sections it has, so that
 * the server sends only the sections that changed since.
 */
public interface KeyProvider extends Serializable {

	/** The versions of the sections the client holds; null when it holds none. */
	VersionTable getVersionTable();
}
