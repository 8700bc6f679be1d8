package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.expression.ExpressionType;
import com.misalia.app.common.model.SelectionListener;

/**
 * Sets the expression type chosen in the expression type list.
 */
final class ExpressionChoiceHandler implements SelectionListener<ExpressionType> {

	final SizeOptionsSource source;

	ExpressionChoiceHandler(SizeOptionsSource source) {
		this.source = source;
	}

	@Override
	public void selected(int index, ExpressionType type) {
		source.editor.setExpression(type);
	}
}
