package com.misalia.app.common.dimension.definition;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The format that a dimension's members are written in: the locales that their names are given in,
 * as a dimension source writes them and as the issues of a dimension are looked for under
 * ({@link com.misalia.app.common.dimension.meta.MetricQuery}).
 */
public final class DimensionFormat implements Serializable, com.misalia.app.common.dimension.model.Hierarchy {

	private static final long serialVersionUID = 1L;

	private final List<Locale> locales;

	/** The dimensions that the members' lists may refer to; null for none. */
	private final com.misalia.app.common.dimension.model.Hierarchy dimensions;

	public DimensionFormat(List<Locale> locales) {
		this(locales, null);
	}

	public DimensionFormat(List<Locale> locales, com.misalia.app.common.dimension.model.Hierarchy dimensions) {
		this.locales = locales == null ? Collections.<Locale>emptyList() : Collections.unmodifiableList(locales);
		this.dimensions = dimensions;
	}

	/** The locales that the members' names are given in, in their order. */
	public List<Locale> getLocales() {
		return locales;
	}

	/** The dimension of the label among the format's dimensions; null for none. */
	@Override
	public com.misalia.app.common.dimension.model.DimensionDefinition find(com.misalia.basis.text.key.LabelKey label) {
		return dimensions == null ? null : dimensions.find(label);
	}
}
