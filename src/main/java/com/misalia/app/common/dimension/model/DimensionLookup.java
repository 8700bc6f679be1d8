package com.misalia.app.common.dimension.model;

import com.misalia.app.common.textexp.CubeView;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The dimensions that member-list expressions may name besides their own, by label.
 */
public final class DimensionLookup {

	private final Map<Label, CubeView> byLabel;

	private DimensionLookup(Map<Label, CubeView> byLabel) {
		this.byLabel = byLabel;
	}

	/**
	 * A lookup over the given dimensions; of two with the same label the later one is kept.
	 */
	public static DimensionLookup create(CubeView... dimensions) {
		Map<Label, CubeView> map = new HashMap<>();
		for (CubeView dimension : dimensions) {
			map.put(dimension.label(), dimension);
		}
		return new DimensionLookup(Collections.unmodifiableMap(map));
	}

	public static DimensionLookup fromDimension(CubeView dimension) {
		return create(dimension);
	}

	/**
	 * The dimension with the label, or null.
	 */
	public CubeView dimensionWithLabel(Label label) {
		return byLabel.get(label);
	}
}
