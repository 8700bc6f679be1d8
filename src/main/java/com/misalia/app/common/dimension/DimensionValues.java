package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.model.Dimension;

import java.io.Serializable;

/**
 * The values that a dimension offers to a selection: the dimension, and whether every member type
 * counts (otherwise only the primary and secondary members do). A dimension definition command
 * carries it from the client.
 */
public final class DimensionValues implements Serializable, com.misalia.app.common.model.ValueSet {

	private static final long serialVersionUID = 1L;

	private final Dimension dimension;

	private final boolean allowAll;

	public DimensionValues(Dimension dimension, boolean allowAll) {
		this.dimension = dimension;
		this.allowAll = allowAll;
	}

	/**
	 * The members of the dimension that may be chosen: all of them, or those that are not system
	 * reserved (the template's and the user's).
	 */
	@Override
	public java.util.List<com.misalia.app.common.dimension.model.Member> getValue() {
		if (dimension == null) {
			return java.util.Collections.emptyList();
		}
		com.misalia.app.common.dimension.model.MemberCollector collector = new com.misalia.app.common.dimension.model.MemberCollector(
				allowAll ? java.util.EnumSet.allOf(com.misalia.app.common.dimension.model.MemberType.class)
						: java.util.EnumSet.of(com.misalia.app.common.dimension.model.MemberType.TEMPLATE,
								com.misalia.app.common.dimension.model.MemberType.UDEF));
		dimension.collect(collector);
		return collector.members;
	}
}
