package com.misalia.app.catalog.core.entry;

import com.misalia.app.common.dimension.definition.DimensionFormat;
import com.misalia.app.common.dimension.definition.DimensionKey;
import com.misalia.app.common.dimension.expression.ExpressionSettings;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.design.nodes.ContainerNode;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.persistence.store.model.RepositoryContext;
import com.misalia.app.uimodel.dimension.DimensionSource;
import com.misalia.app.workbook.storage.files.WorkbookSource;

import java.io.Serializable;
import java.util.Locale;

/**
 * A dimension of an application's catalog, as the dimensions page selects it: the application
 * that it is stored in, the dimension's id, its kind, the format that its members are written in
 * and the languages that they are named in. It holds no expression settings.
 */
public final class CatalogEntry implements WorkbookSource, DimensionSource, ContainerNode, Serializable {

	private static final long serialVersionUID = 1L;

	private final RecordRepository application;

	private final RepositoryContext dimension;

	private final EntryType type;

	private final DimensionFormat format;

	private final Locale[] languages;

	public CatalogEntry(RecordRepository application, RepositoryContext dimension, EntryType type,
			DimensionFormat format, Locale[] languages) {
		this.application = application;
		this.dimension = dimension;
		this.type = type;
		this.format = format;
		this.languages = languages.clone();
	}

	@Override
	public RecordRepository getRepository() {
		return application;
	}

	@Override
	public ApplicationId getApplication() {
		return application;
	}

	public EntryType getType() {
		return type;
	}

	/**
	 * None, as no caller reads them here: the member editor, whose source a catalog entry is, reads
	 * the dimension's key from it, and the expression editor reads the settings from the dimension
	 * list.
	 */
	@Override
	public ExpressionSettings getSettings() {
		return null;
	}

	@Override
	public DimensionKey getDimensionKey() {
		return dimension;
	}

	@Override
	public DimensionFormat getFormat() {
		return format;
	}

	/** Whether the entry stands for a dimension. */
	@Override
	public boolean isActive() {
		return dimension != null;
	}

	@Override
	public Locale[] getLanguages() {
		return languages.clone();
	}
}
