/*
 * Creates the source from which the panel model builds its selection list model. The context
 * argument is not used.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.base.PresentationModel;

class UnitListFactory implements ModelFactory {
	final DimensionsPanelModel owner;

	/**
	 * @param owner
	 *            must not be null.
	 */
	UnitListFactory(DimensionsPanelModel owner) {
		this.owner = owner;
	}

	@Override
	public PresentationModel create(Object context) {
		return new UnitListSource(this);
	}
}
