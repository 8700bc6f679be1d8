package com.misalia.app.workbook.storage.files;

import com.misalia.app.common.dimension.DimensionData;
import com.misalia.app.persistence.store.model.LoadedDimension;
import com.misalia.app.uimodel.dimension.DimensionSource;
import com.misalia.basis.util.collections.Provider;

/**
 * A dimension as the member editor loaded it: where it is stored (its workbook), where its name
 * comes from (its dimension source), and the loaded document with its data. While the editor saves
 * and reloads it, the handle is detached: its data's tree sends no events.
 */
public final class CatalogHandle implements Provider<DimensionData> {

	private final WorkbookSource workbook;

	private final DimensionSource dimensionSource;

	private final LoadedDimension document;

	private final DimensionData dimension;

	public CatalogHandle(WorkbookSource workbook, DimensionSource dimensionSource, LoadedDimension document) {
		this.workbook = workbook;
		this.dimensionSource = dimensionSource;
		this.document = document;
		this.dimension = new DimensionData(document.getData(), document.getContext());
	}

	public WorkbookSource getWorkbook() {
		return workbook;
	}

	public DimensionSource getDimensionSource() {
		return dimensionSource;
	}

	/** The loaded document, as it is saved. */
	public LoadedDimension getDocument() {
		return document;
	}

	/** The data of the loaded dimension. */
	public DimensionData getDimension() {
		return dimension;
	}

	/** The data of the loaded dimension. */
	public DimensionData getData() {
		return dimension;
	}

	/** The data of the loaded dimension, as a paste into it reads it when it runs. */
	@Override
	public DimensionData get() {
		return dimension;
	}

	/** The dimension's name as the editor's title. */
	public Object getTitle() {
		return document.getTitle();
	}

	/** Lets the data's tree tell its views of each change. */
	public void attach() {
		document.activate();
	}

	/** Keeps the data's tree from telling its views of changes, while the dimension is saved or reloaded. */
	public void detach() {
		document.deactivate();
	}
}
