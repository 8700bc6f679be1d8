package com.misalia.core.runtime.dimension;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.ref.MemberRef;

import java.util.Collection;

/**
 * A member chosen in a dimension, by its label.
 */
public final class DimensionSelection {

    private final Label label;

    private DimensionSelection(Label label) {
        this.label = label;
    }

    /** The selection of the member (its label); null for null. */
    public static DimensionSelection fromMember(Object member) {
        return of(MemberRef.fromMember(member));
    }

    /** The selection of the labelled member; null for null. */
    public static DimensionSelection of(Object label) {
        final Label key = MemberRef.of(label);
        return key == null ? null : new DimensionSelection(key);
    }

    /** @return the first of the members whose label is the selection's, or null. */
    public static Object findMember(Collection<?> members, DimensionSelection selection) {
        return selection == null ? null : MemberRef.find(members, selection.label);
    }

    public Label getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DimensionSelection && label.equals(((DimensionSelection) obj).label);
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
