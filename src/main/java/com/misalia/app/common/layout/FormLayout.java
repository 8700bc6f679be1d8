package com.misalia.app.common.layout;

import java.io.Serializable;

/**
 * The layout that a document spec is edited and saved in (the spec editor): known by its id,
 * which a save gives anew.
 */
public class FormLayout implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Object id;

    public FormLayout(Object id) {
        this.id = id;
    }

    public Object getId() {
        return id;
    }

    /** The layout after a save: the one that the save gave, else the layout as it was. */
    public static FormLayout merge(FormLayout layout, Object saved) {
        if (saved instanceof FormLayout) {
            return (FormLayout) saved;
        }
        return saved == null ? layout : new FormLayout(saved);
    }
}
