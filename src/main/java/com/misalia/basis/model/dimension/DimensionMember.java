/*
 * Holds a dimension member's label, parent and attribute; equality uses the label and parent only.
 */
package com.misalia.basis.model.dimension;

import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.Objects;

/**
 * A member of a dimension: its label, the member it stands under and its attribute.
 *
 * @param <A> the kind of the attribute
 */
public class DimensionMember<A extends MemberAttribute> implements Member, Serializable {

    private final Member parent;
    private final Label label;
    private final A attribute;

    public DimensionMember(Member parent, Label label, A attribute) {
        this.parent = parent;
        this.label = label;
        this.attribute = attribute;
    }

    @Override
    public Label label() {
        return label;
    }

    public Member getParent() {
        return parent;
    }

    public A getAttribute() {
        return attribute;
    }

    @Override
    public boolean equals(Object obj) {
        // The attribute is ignored, so two members that differ only in attribute are equal.
        return obj instanceof DimensionMember && Objects.equals(((DimensionMember<?>) obj).label, label)
            && Objects.equals(((DimensionMember<?>) obj).parent, parent);
    }

    @Override
    public int hashCode() {
        // Hashes the label alone, which stays consistent with equals because equal members share a
        // label.
        return Objects.hashCode(label);
    }

    @Override
    public String toString() {
        // Without an attribute this is just the label; otherwise it is the label, a space and the
        // attribute's text.
        return attribute == null ? String.valueOf(label) : label + " " + attribute;
    }
}
