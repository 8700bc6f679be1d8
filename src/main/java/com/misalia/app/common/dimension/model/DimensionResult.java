package com.misalia.app.common.dimension.model;

import java.util.List;

/**
 * The values of a dimension that a cell's query found, in order.
 */
public final class DimensionResult {

	private final List<DimensionRow> rows;

	public DimensionResult(List<DimensionRow> rows) {
		this.rows = rows;
	}

	public List<DimensionRow> getRows() {
		return rows;
	}
}
