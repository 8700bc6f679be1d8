/*
 * Holds a dimension filter in public final fields: all, roots, pov and leaves flags, an explicit
 * member list and a map from label to items. EMPTY has every flag false and empty collections.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DimensionFilter implements Serializable {

	public static final DimensionFilter EMPTY = new DimensionFilter();

	public final boolean includeAll;
	public final boolean includeRoots;
	public final boolean includePov;
	public final boolean includeLeaves;
	public final List<Item> members;
	public final Map<Label, List<Item>> membersByType;

	public DimensionFilter(boolean includeAll, boolean includeRoots, boolean includePov,
			boolean includeLeaves, List<Item> members, Map<Label, List<Item>> membersByType) {
		super();
		this.includeAll = includeAll;
		this.includeRoots = includeRoots;
		this.includePov = includePov;
		this.includeLeaves = includeLeaves;
		// The caller's list and map are stored as given, not copied, so later changes to them show
		// through this filter.
		this.members = members;
		this.membersByType = membersByType;
	}

	private DimensionFilter() {
		this(false, false, false, false,
				Collections.<Item>emptyList(),
				Collections.<Label, List<Item>>emptyMap());
	}

}
