package com.misalia.app.api.model.form;

/**
 * A submission of a form.
 */
public interface Submittable {
}
