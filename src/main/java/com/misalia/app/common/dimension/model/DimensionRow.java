package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

/**
 * A row of a dimension's values as a cell's query gives them: a member's label.
 */
public final class DimensionRow {

	private final Label value;

	public DimensionRow(Label value) {
		this.value = value;
	}

	public Label getValue() {
		return value;
	}
}
