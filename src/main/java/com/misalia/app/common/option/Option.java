package com.misalia.app.common.option;

import java.io.Serializable;

/**
 * An option that a template or a picker may be set to, known by its id.
 */
public final class Option implements Serializable {

    private final OptionId id;

    public Option(OptionId id) {
        this.id = id;
    }

    public OptionId getId() {
        return this.id;
    }
}
