package com.misalia.scripting.language.binding;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.platform.core.model.Field;

import java.util.HashMap;

/**
 * Scope entry binding a field's label to the label of one of its members.
 */
class ItemScope extends HashMap<String, String>
{
	final Field field;

	final Member value;

	final FormProcessor owner;

	/**
	 * Holds exactly one entry, field label → member label. The field, member and owner are kept
	 * beside it.
	 */
	ItemScope(final FormProcessor owner, final Field field, final Member value)
	{
		super();

		this.owner = owner;
		this.field = field;
		this.value = value;

		this.put(field.label()
				.toString(),
			value.label()
					.toString());
	}
}
