package com.misalia.basis.entity.core;

import com.misalia.basis.label.Label;
import java.io.Serializable;

/**
 * A reference to an entity by its id, with the label and style it is shown with.
 */
public final class EntityRef<T> implements Serializable {

    private final T id;
    private final Label label;
    private final Style style;

    public EntityRef(T id, Label label, Style style) {
        this.id = id;
        this.label = label;
        this.style = style;
    }
}
