package com.misalia.app.common.model;

import com.misalia.app.common.ui.LazyHolder;

/**
 * A group of the sub-models that a model makes on demand, registered with it as one child so that
 * its changes reach them (see {@link LazyHolder}).
 */
public class ModelGroup extends LazyHolder {

    public ModelGroup() {
    }
}
