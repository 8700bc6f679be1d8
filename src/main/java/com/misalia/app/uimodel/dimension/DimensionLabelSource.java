/*
 * Supplies the display label of the editor model's current dimension, passed through the sink's
 * translate. With no current entry, null is translated instead.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.binding.ValueSource;

class DimensionLabelSource implements ValueSource<String> {
	final DimensionModel editor;

	DimensionLabelSource(DimensionModel editor) {
		this.editor = editor;
	}

	@Override
	public String getValue() {
		return (String) editor.sink.translate(((editor.current == null) ? null
				: editor.current.getDimension().getDisplayLabel()));
	}
}
