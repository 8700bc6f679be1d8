package com.misalia.app.model.form.definition;

/**
 * The definition of a form that a form view is made from.
 */
public interface FormDefinition {
}
