package com.misalia.app.api.model.form;

/**
 * The definition that a field item is built from.
 */
public interface FieldDefinition {
}
