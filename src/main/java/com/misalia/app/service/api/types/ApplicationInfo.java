package com.misalia.app.service.api.types;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * An application that a user may open, as the server lists it: its id, label and description.
 */
public final class ApplicationInfo implements Labeled, Serializable {

    private static final long serialVersionUID = 1L;

    /** The id of the application. */
    public final ApplicationId id;

    private final Label label;

    private final String description;

    public ApplicationInfo(ApplicationId id, Label label, String description) {
        this.id = id;
        this.label = label;
        this.description = description;
    }

    @Override
    public Label label() {
        return label;
    }

    /** The name of the application, as its users read it. */
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
