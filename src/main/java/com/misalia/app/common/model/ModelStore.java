package com.misalia.app.common.model;

import com.misalia.app.common.ui.LazyHolder;

/**
 * Keeps the models that its creators made, one for each creator (see {@link LazyHolder}).
 */
public class ModelStore extends LazyHolder {

    public ModelStore() {
    }
}
