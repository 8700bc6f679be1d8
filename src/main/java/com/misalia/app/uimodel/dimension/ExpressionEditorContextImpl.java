/*
 * Feeds the expression editor from the dimension list model. It passes on the expression being
 * edited, the key and format of the provider's dimension, and the owner's locales.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.definition.DimensionFormat;
import com.misalia.app.common.dimension.definition.DimensionKey;
import java.util.Locale;

class ExpressionEditorContextImpl implements DimensionSource {
	final ExpressionEditorFactory factory;

	ExpressionEditorContextImpl(ExpressionEditorFactory factory) {
		this.factory = factory;
	}

	@Override
	public Expression getSettings() {
		return factory.owner.getExpression();
	}

	@Override
	public DimensionKey getDimensionKey() {
		return factory.owner.dimensionProvider.getDimension()
				.getKey();
	}

	@Override
	public DimensionFormat getFormat() {
		return factory.owner.dimensionProvider.getFormat();
	}

	@Override
	public boolean isActive() {
		// Editing is active only when the list is writable, a row is selected and that entry is
		// not predefined.
		return factory.owner.isWritable()
				&& factory.owner.getSelectedDimension() != null
				&& !factory.owner.getSelectedDimension().isPredefined();
	}

	@Override
	public Locale[] getLanguages() {
		return factory.owner.getLocales();
	}
}
