/*
 * Creates the source that the panel model turns into its expression list model through
 * createListModel. The context argument is not used.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.base.PresentationModel;

class ExpressionListFactory implements ModelFactory {
	final DimensionsPanelModel owner;

	/**
	 * @param owner
	 *            must not be null
	 */
	ExpressionListFactory(DimensionsPanelModel owner) {
		this.owner = owner;
	}

	@Override
	public PresentationModel create(Object context) {
		return new ExpressionListSource(this);
	}
}
