package com.misalia.app.common.model;

/**
 * Keeps the model that each factory (a model or item factory) made for its owner (see
 * {@link ModelCache}).
 */
public class ValueCache extends ModelCache {

    public ValueCache() {
        super();
    }
}
