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
    MARKUP
}
