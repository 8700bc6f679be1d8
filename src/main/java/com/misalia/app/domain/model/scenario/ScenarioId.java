/*
 * Wraps a scenario's label as an immutable key whose equality, hash and text all follow that
 * label, so ids built from equal labels match in sets and maps.
 */
package com.misalia.app.domain.model.scenario;

import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies a scenario of a scenario table by its label.
 */
public final class ScenarioId implements Serializable {

    private final Label label;

    public ScenarioId(Label label) {
        this.label = label;
    }

    public Label getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        // Two ids with null labels are equal.
        return obj instanceof ScenarioId && Objects.equals(label, ((ScenarioId) obj).label);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(label);
    }

    @Override
    public String toString() {
        // A null label prints as "null".
        return String.valueOf(label);
    }
}
