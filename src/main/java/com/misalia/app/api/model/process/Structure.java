package com.misalia.app.api.model.process;

import com.misalia.app.api.core.model.Criteria;

import java.util.Collections;
import java.util.List;

/**
 * The participants that a submission's route passes it on to after its submitter, in route order.
 */
public final class Structure {

    private final List<Criteria> elements;

    public Structure(final List<Criteria> elements) {
        this.elements = Collections.unmodifiableList(elements);
    }

    /** NESTED when the route passes the submission on to anyone, else SIMPLE. */
    public StructureType getType() {
        return elements.isEmpty() ? StructureType.SIMPLE : StructureType.NESTED;
    }

    public List<Criteria> getElements() {
        return elements;
    }
}
