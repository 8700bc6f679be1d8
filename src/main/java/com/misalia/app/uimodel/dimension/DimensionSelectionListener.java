/*
 * Keeps the dimension list model's current entry and expression in step with the table selection.
 * Before switching, a snapshot of the expression being edited is written back to the previous
 * entry.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.DimensionEntry;
import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.model.SelectionListener;

/**
 * To set the current expression based on a selected dimension
 */
class DimensionSelectionListener implements SelectionListener<DimensionEntry> {
	final DimensionListSource owner;

	DimensionSelectionListener(DimensionListSource owner) {
		this.owner = owner;
	}

	@Override
	public void selected(final int index,
			final DimensionEntry newValue) {
		final DimensionEntry prev = owner.factory.owner.currentDimension;
		DimensionEntry current = newValue;
		// store the edited expression back to the previously selected dimension
		if (prev != null) {
			prev.applyExpression(owner.factory.owner.currentExpression.snapshot());
		}
			owner.factory.owner.currentDimension = current;
			// A cleared selection gets a fresh MemberListExpression, so the expression editor
			// still has an expression to show. Listeners are then told through fireChanged.
			owner.factory.owner.currentExpression
					= (current == null) ? new com.misalia.app.common.dimension.expression.MemberListExpression()
							: current.getExpression();
			owner.factory.owner.fireChanged();
	}
}
