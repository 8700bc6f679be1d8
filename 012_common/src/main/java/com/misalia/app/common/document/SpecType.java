package com.misalia.app.common.document;

/**
 * Whether a field label holds a whole spec or only its content part.
 */
public enum SpecType {
    SPEC,
    CONTENT
}
