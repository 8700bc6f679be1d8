package com.misalia.app.common.dimension;

import com.misalia.basis.message.Message;

import com.misalia.basis.label.Label;
import com.misalia.basis.meta.AbstractAnnotation;

class DimensionKeyProvider extends AbstractAnnotation {

	// *** methods ***

	@Override
	public Message[] validate(final Object object, final Object extra) {
		Dimension2 dimension = (Dimension2)object;
		// Only selectable dimension types have their label checked as a key: a '#' label, which
		// the built-in dimensions use, is an error. Other types return null, not an empty array.
		if (DimensionConstraint.isSelectable(dimension.getTypeInternal())) {
			return Label.errorsOf(dimension.label());
		}
		else {
			return null;
		}
	}
}
