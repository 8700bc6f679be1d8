package com.misalia.app.common.document;

/**
 * Whether a field label holds a whole spec or only its content part; for a form of a form list,
 * whether its page has a basic (simple) spec or a custom (full) one.
 */
public enum SpecType {
    SPEC,
    CONTENT,
    /** A form's page specified by a simple document spec ({@link PageKind#SIMPLE}). */
    BASIC,
    /** A form's page specified by a full document spec ({@link PageKind#FULL}). */
    CUSTOM
}
