package com.misalia.framework.ui.event;

import java.util.EventObject;

/**
 * Tells a {@link ModelListener} that a model changed; the model is the event's source.
 */
public class ModelEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public ModelEvent(Object model) {
        super(model);
    }
}
