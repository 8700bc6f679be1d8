package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.expression.UnitType;
import com.misalia.app.common.model.SelectionListener;

/**
 * Sets the unit type chosen in the unit type list.
 */
final class UnitChoiceHandler implements SelectionListener<UnitType> {

	final UnitOptionsSource source;

	UnitChoiceHandler(UnitOptionsSource source) {
		this.source = source;
	}

	@Override
	public void selected(int index, UnitType unit) {
		source.editor.setUnitType(unit);
	}
}
