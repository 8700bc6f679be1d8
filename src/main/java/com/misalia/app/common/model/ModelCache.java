package com.misalia.app.common.model;

import com.misalia.app.common.ui.LazyHolder;

/**
 * Keeps the models that its factories made, one for each factory (see {@link LazyHolder}).
 */
public class ModelCache extends LazyHolder {

    public ModelCache() {
    }
}
