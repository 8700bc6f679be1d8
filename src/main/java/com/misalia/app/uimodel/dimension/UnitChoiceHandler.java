package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.expression.PegMemberType;
import com.misalia.app.common.model.SelectionListener;

/**
 * Sets the peg member type chosen in the peg member type list.
 */
final class UnitChoiceHandler implements SelectionListener<PegMemberType> {

	final UnitOptionsSource source;

	UnitChoiceHandler(UnitOptionsSource source) {
		this.source = source;
	}

	@Override
	public void selected(int index, PegMemberType unit) {
		source.editor.setUnitType(unit);
	}
}
