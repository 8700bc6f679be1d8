package com.misalia.core.model.key;

import java.io.Serializable;

/**
 * The key of a design element (a dimension, a member): the label that tells it apart among its
 * siblings, as a dialog that creates or picks an element hands it on.
 */
public final class ElementKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String label;

    private ElementKey(String label) {
        this.label = label;
    }

    /** The key of the element labelled with the text, or null for a null text. */
    public static ElementKey fromText(String label) {
        return null == label ? null : new ElementKey(label);
    }

    /** The key of the member that a member picker gave back; null for none. */
    public static ElementKey fromElement(com.misalia.app.common.member.lookup.MemberElement element) {
        return null == element ? null : fromText(String.valueOf(element.label()));
    }

    /** The label that the key names. */
    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ElementKey && label.equals(((ElementKey) other).label);
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }

    @Override
    public String toString() {
        return label;
    }
}
