package com.misalia.app.common.view;

import java.util.EventObject;

/**
 * Tells a view that the model it shows has changed.
 */
public class ModelChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public ModelChangeEvent(Object model) {
        super(model);
    }
}
