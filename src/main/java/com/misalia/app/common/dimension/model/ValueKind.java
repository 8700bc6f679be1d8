package com.misalia.app.common.dimension.model;

/**
 * What a member's values are, independent of whether they are balances or flows.
 */
public enum ValueKind {
	NUMERIC,
	ENUM,
	BOOL,
	TEXTUAL,
	/** A member that holds no values, such as one of the NONE type. */
	NONE,
	/** A text that is formatted with markup, as a value spec may ask. */
	MARKUP;

	/** The kind of the leaf values of the edited dimension; null for no dimension. */
	public static ValueKind of(com.misalia.app.common.data.Dimension dimension) {
		return null == dimension ? null : dimension.getValueKind();
	}

	/** The kind that a chosen item stands for (the choice bindings): its value when that is a kind, else null. */
	public static ValueKind of(com.misalia.core.data.values.SelectionItem<?> item) {
		return null != item && item.getValue() instanceof ValueKind ? (ValueKind) item.getValue() : null;
	}
}
