package com.misalia.app.common.ui;

import java.util.EventObject;

/**
 * Tells an {@link UpdateListener} that what it shows changed at its source.
 */
public class UpdateEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public UpdateEvent(Object source) {
        super(source == null ? UpdateEvent.class : source);
    }
}
