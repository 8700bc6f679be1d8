package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.binding.ValueSource;

class DimensionLabelSource extends ValueSource<String> {
	final DimensionModel editor;

	DimensionLabelSource(DimensionModel editor) {
		this.editor = editor;
	}

	@Override
	public String getValue() {
		// Without a dimension handle, null is passed to the translator.
		return (String) editor.sink.translate(((editor.dimensionHandle == null) ? null
				: editor.dimensionHandle.getDimension().getDisplayLabel()));
	}
}
