package com.misalia.app.common.schema.types;

/**
 * Where a changed value stands in a document: the member tuple of its cell.
 */
public interface FieldSpec {
}
