package com.misalia.app.common.model;

/**
 * Keeps the list models that a page's factories made, one for each factory (the design pages' name
 * for {@link ModelHolder}).
 */
public class ModelRegistry extends ModelHolder {

    public ModelRegistry() {
    }
}
