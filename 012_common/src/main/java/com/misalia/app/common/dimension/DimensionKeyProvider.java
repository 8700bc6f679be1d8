package com.misalia.app.common.dimension;

import com.misalia.basis.message.Message;

import com.misalia.basis.label.Label;
import com.misalia.app.common.metadata.KeyProvider;

class DimensionKeyProvider extends KeyProvider {

	// *** methods ***

	@Override
	public Message[] dimensionKeysOf(final Object object, final Object extra) {
		Dimension2 dimension = (Dimension2)object;
		// Only selectable dimension types contribute their label as a key; other types return
		// null, not an empty array.
		if (DimensionConstraint.isSelectable(dimension.getTypeInternal())) {
			return Label.asElements(dimension.label());
		}
		else {
			return null;
		}
	}
}
