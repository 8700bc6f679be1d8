package com.misalia.app.api.model.process;

/**
 * The key of an entity whose document definitions a process works on: it tells which forms of
 * the application are that entity's definitions.
 */
public interface EntityKey {

    /** Whether the form is one of the entity's document definitions. */
    boolean covers(com.misalia.app.api.model.form.Item form);
}
