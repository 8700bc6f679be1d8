package com.misalia.app.domain.model.apps;

import com.misalia.app.domain.model.core.AppId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * An application as the screens' application lists hold it: its id, its name and its description
 * (the label that the lists show).
 */
public final class AppEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    public final AppId id;

    public final Label name;

    public final LocalizedString description;

    public AppEntry(AppId id, Label name, LocalizedString description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public Label getName() {
        return name;
    }

    /** The description that the lists show. */
    public LocalizedString getLabel() {
        return description;
    }
}
