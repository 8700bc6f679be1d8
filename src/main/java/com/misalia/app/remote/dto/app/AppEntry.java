package com.misalia.app.remote.dto.app;

import java.io.Serializable;

/**
 * An application as the spec editor lists it: its id, its name and its label.
 */
public class AppEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public final Object id;
    private final String name;
    private final Object label;

    public AppEntry(Object id, String name, Object label) {
        this.id = id;
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public Object getLabel() {
        return label;
    }
}
