package com.misalia.app.api.model.form;

/**
 * The role of a form field or a submission.
 */
public interface Role {
}
