package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.LazyModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.base.PresentationModel;

/**
 * Creates the list model of the dimensions.
 */
class DimensionListFactory implements ModelFactory {
	final DimensionListModel owner;

	/**
	 * Instantiates a new dimension list factory.
	 *
	 */
	DimensionListFactory(DimensionListModel owner) {
		this.owner = owner;
	}

	@Override
	public PresentationModel create(Object context) {
		// Each call wraps a new source; the list itself is built by the source's createModel.
		return new LazyModel(new DimensionListSource(this));
	}
}
