package com.misalia.basis.type.map;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * Named attributes of a node; keeps the given map and hands it out read-only.
 */
public class AttributeMap implements Serializable
{
	private final Map<String, Object> attributes;

	public AttributeMap(final Map<String, Object> attributes)
	{
		super();
		this.attributes = attributes;
	}

	public Map<String, Object> asMap()
	{
		return Collections.unmodifiableMap(attributes);
	}
}
