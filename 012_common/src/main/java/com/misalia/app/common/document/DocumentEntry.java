package com.misalia.app.common.document;

import com.misalia.basis.label.Label;
import com.misalia.basis.type.map.AttributeMap;

import java.io.Serializable;

/**
 * One resolved variable of a report: its label, its attributes and its value. A preprocessed
 * script's entries go back to the client.
 */
public class DocumentEntry implements Serializable
{
	private final Label label;

	private final AttributeMap attributes;

	private final Object value;

	public DocumentEntry(final Label label, final AttributeMap attributes, final Object value)
	{
		super();
		this.label = label;
		this.attributes = attributes;
		this.value = value;
	}
}
