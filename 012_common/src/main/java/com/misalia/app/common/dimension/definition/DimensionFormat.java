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
public final class DimensionFormat implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Locale> locales;

	public DimensionFormat(List<Locale> locales) {
		this.locales = locales == null ? Collections.<Locale>emptyList() : Collections.unmodifiableList(locales);
	}

	/** The locales that the members' names are given in, in their order. */
	public List<Locale> getLocales() {
		return locales;
	}
}
