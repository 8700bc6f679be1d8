package com.misalia.app.detail.core.entry;

import com.misalia.app.catalog.core.entry.CatalogEntry;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveDimensionDefinitionList;

import java.util.List;

/**
 * The dimensions of the application of a catalog entry, as the dimensions page lists them: the
 * account dimensions first, then the general ones before the change ones; the kinds of dimension
 * that are known, and the dimensions in use. It is read by {@link RetrieveDimensionDefinitionList}.
 */
public class EntryDetails extends RetrieveDimensionDefinitionList {

	private static final long serialVersionUID = 1L;

	public EntryDetails(CatalogEntry entry) {
		this(entry.getApplication());
	}

	public EntryDetails(ApplicationId application) {
		super(application);
	}

	/** The account dimensions. */
	public List<?> getPrimaryItems() {
		return getPrimaryList();
	}

	/** The general dimensions, which stand before the change dimensions. */
	public List<?> getLeadingItems() {
		return getGeneralList();
	}

	/** The change dimensions. */
	public List<?> getTrailingItems() {
		return getSecondaryList();
	}

	/** The kinds of dimension that are known. */
	public List<?> getKnownContents() {
		return getDefinitions();
	}

	/** The dimensions in use. */
	public List<?> getUsedPartitions() {
		return getEnabledDimensions();
	}
}
