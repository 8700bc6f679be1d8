/*
 * Creates the expression editor for a dimension list model, wired to a context that reads the
 * owner's current expression and dimension. The context argument is not used.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.base.PresentationModel;

class ExpressionEditorFactory implements ModelFactory {
	final DimensionListModel owner;

	ExpressionEditorFactory(DimensionListModel owner) {
		this.owner = owner;
	}

	@Override
	public PresentationModel create(Object context) {
		return new DimensionEditor(
				owner,
				new ExpressionEditorContextImpl(this));
	}
}
