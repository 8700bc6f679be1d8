package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.ledger.VersionTable;
import com.misalia.app.common.metadata.KeyProvider;
import com.misalia.app.common.metadata.Metadata;

/**
 * What a dimension editor holds of its application's metadata: the metadata itself, merged with
 * each read, and the versions of its sections, which a read names so that the server sends only
 * the sections that changed since.
 */
public final class CatalogState {

	private Metadata metadata;

	/**
	 * @param metadata the metadata held when the editor is made; null for none
	 */
	public CatalogState(Metadata metadata) {
		this.metadata = metadata;
	}

	public Metadata getMetadata() {
		return metadata;
	}

	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}

	/** The versions of the sections held; none while no metadata is held. */
	public KeyProvider getSummary() {
		final VersionTable versions = metadata instanceof MetadataDiff ? ((MetadataDiff) metadata).getSource() : null;
		return () -> versions;
	}
}
