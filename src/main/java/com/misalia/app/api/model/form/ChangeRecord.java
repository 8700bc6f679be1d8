package com.misalia.app.api.model.form;

/**
 * A record of the changes to a form.
 */
public interface ChangeRecord {
}
