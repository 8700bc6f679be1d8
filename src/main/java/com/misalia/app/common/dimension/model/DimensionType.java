package com.misalia.app.common.dimension.model;

/**
 * Data type of a member and of the ledger cells it heads. The order is the one the cell codec
 * writes as its tag, so new types go at the end.
 */
public enum DimensionType {
	FLOW(ValueKind.NUMERIC),
	BAL(ValueKind.NUMERIC),
	NONE(ValueKind.NONE),
	TEXT(ValueKind.TEXTUAL),
	ENUM(ValueKind.ENUM),
	BOOL(ValueKind.BOOL),
	NOTE_BAL(ValueKind.TEXTUAL),
	NOTE_FLOW(ValueKind.TEXTUAL),
	NOTE_TEXT(ValueKind.TEXTUAL),
	ENUM_BAL(ValueKind.ENUM),
	ENUM_FLOW(ValueKind.ENUM),
	BOOL_BAL(ValueKind.BOOL),
	BOOL_FLOW(ValueKind.BOOL),
	ACCOUNT(ValueKind.TEXTUAL);

	private static final DimensionType[] VALUES = values();

	private final ValueKind kind;

	private DimensionType(ValueKind kind) {
		this.kind = kind;
	}

	public ValueKind getKind() {
		return kind;
	}

	public ValueKind getValueKind() {
		return kind;
	}

	public boolean isNumeric() {
		return kind == ValueKind.NUMERIC;
	}

	public static int count() {
		return VALUES.length;
	}

	public static DimensionType fromOrdinal(int ordinal) {
		return VALUES[ordinal];
	}

	/**
	 * Returns the type with the given name, or null when no type has it.
	 */
	public static DimensionType fromName(String name) {
		for (DimensionType type : VALUES) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Type of the cell headed by a primary (account) member and a secondary (note) member. A
	 * missing member gives NONE; with no note (ACCOUNT) or a single-valued ledger the account's
	 * type stands; a note on a balance or flow account gives the note type of that account.
	 */
	public static DimensionType resolve(boolean multiValued, DimensionType primary, DimensionType secondary,
										boolean missing) {
		if (missing || primary == null || primary == NONE) {
			return NONE;
		}
		if (!multiValued || secondary == null || secondary == ACCOUNT || secondary == NONE) {
			return primary;
		}
		switch (secondary) {
			case TEXT:
				return primary == BAL ? NOTE_BAL : primary == FLOW ? NOTE_FLOW : NOTE_TEXT;
			case ENUM:
				return primary == BAL ? ENUM_BAL : primary == FLOW ? ENUM_FLOW : ENUM;
			case BOOL:
				return primary == BAL ? BOOL_BAL : primary == FLOW ? BOOL_FLOW : BOOL;
			default:
				return secondary;
		}
	}
}
