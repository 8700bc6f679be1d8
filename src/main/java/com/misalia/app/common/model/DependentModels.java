package com.misalia.app.common.model;

import com.misalia.app.common.ui.LazyHolder;

/**
 * Keeps the models that a screen model's factories made, one for each factory, and passes the
 * screen model's changes on to them (the access and process screens): a {@link LazyHolder}.
 */
public class DependentModels extends LazyHolder {

    public DependentModels() {
    }

    /** What the factory made for this holder, made on the first request. */
    public Object create(Object factory) {
        return get(factory);
    }
}
