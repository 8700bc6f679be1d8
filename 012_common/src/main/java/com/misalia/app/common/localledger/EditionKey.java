package com.misalia.app.common.localledger;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * The key of an edition of an application's ledgers; equal labels name the same edition.
 */
public final class EditionKey implements Labeled, Serializable {

    private final Label label;

    private EditionKey(final Label label) {
        this.label = label;
    }

    public static EditionKey of(final String name) {
        return new EditionKey(Label.of(name));
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof EditionKey && ((EditionKey) other).label.equals(label);
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }

    @Override
    public String toString() {
        return label.toString();
    }
}
