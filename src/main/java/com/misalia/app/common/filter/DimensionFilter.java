package com.misalia.app.common.filter;

import com.misalia.app.common.dimension.model.DimensionContext;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Selects, for each dimension label, the one member label that data is read or written under.
 */
public class DimensionFilter implements DimensionContext
{
	private final Map<Label, Label> members;

	private DimensionFilter(final Map<Label, Label> members)
	{
		super();
		this.members = members;
	}

	/**
	 * Copies the map, so later changes to it do not show through the filter.
	 */
	public static DimensionFilter fromMap(final Map<Label, Label> members)
	{
		return new DimensionFilter(new LinkedHashMap<>(members));
	}

	public static DimensionFilter forMember(final Label dimension, final Label member)
	{
		return new DimensionFilter(Collections.singletonMap(dimension, member));
	}

	@Override
	public boolean contains(final Label dimension)
	{
		return members.containsKey(dimension);
	}

	@Override
	public Label get(final Label dimension)
	{
		return members.get(dimension);
	}

	@Override
	public Map<Label, Label> getMappings()
	{
		return Collections.unmodifiableMap(members);
	}

	@Override
	public String toString()
	{
		return members.toString();
	}
}
