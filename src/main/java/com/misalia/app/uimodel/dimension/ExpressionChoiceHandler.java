package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.model.SelectionListener;

/**
 * Sets the expansion method chosen in the expansion method list.
 */
final class ExpressionChoiceHandler implements SelectionListener<ExpansionMethod> {

	final SizeOptionsSource source;

	ExpressionChoiceHandler(SizeOptionsSource source) {
		this.source = source;
	}

	@Override
	public void selected(int index, ExpansionMethod type) {
		source.editor.setExpression(type);
	}
}
