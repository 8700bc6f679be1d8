package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * A dimension as participants and form field items hold it: for each dimension label, the label
 * that it is mapped to. {@link com.misalia.app.common.mapping.DimensionDefaults} builds one from a
 * map.
 */
public interface Dimension extends com.misalia.basis.model.dimension.Member {

	/** The mappings, dimension label to mapped label; never null. */
	Map<Label, Label> getMappings();

	/** The label of the dimension; null for one that only maps labels. */
	default Label label() {
		return null;
	}

	/** The member of the dimension under the value's label; null where it has none. */
	default com.misalia.basis.core.keys.LabeledValue valueFor(Label value) {
		return null;
	}

	/** Hands the dimension's members to the collector; one that only maps labels has none. */
	default void collect(MemberCollector collector) {
	}
}
