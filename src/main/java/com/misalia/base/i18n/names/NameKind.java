package com.misalia.base.i18n.names;

/**
 * The kinds of names that a name cell editor edits: a validation rule's, or a plain text.
 */
public enum NameKind {
    VALIDATION_RULE,
    /** A plain text. */
    TEXT
}
