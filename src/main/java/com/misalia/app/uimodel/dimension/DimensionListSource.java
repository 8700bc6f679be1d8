/*
 * Builds a single-selection table list over the entries of the provider's dimension for the
 * dimension list model. Its selection listener swaps the expression being edited.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.DimensionEntry;
import com.misalia.app.common.model.LazyModelSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.model.TableListModel;

/**
 * To create the List model of a dimension
 */
class DimensionListSource implements LazyModelSource<DimensionEntry> {
	final DimensionListFactory factory;

	DimensionListSource(DimensionListFactory factory) {
		this.factory = factory;
	}

	/**
	 * Returns the provider's dimension, the same object whose entries createModel lists.
	 */
	public Object getKey() {
		return factory.owner.dimensionProvider.getDimension();
	}

	public SelectionListModel<DimensionEntry> createModel() {
		return new TableListModel<DimensionEntry>(
				factory.owner, factory.owner.dimensionProvider
						.getDimension().getEntries(), SelectionMode.SINGLE, new DimensionTableModel(
						factory.owner),
				new DimensionSelectionListener(this));
	}
}
