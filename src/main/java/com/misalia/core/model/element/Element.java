package com.misalia.core.model.element;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.List;

/**
 * Look-ups of labeled items (ledgers, dimensions, members, member lists, translation tables) by
 * the labels that a spec keeps, as the simple spec editor's choices make them.
 */
public final class Element {

    private Element() {
    }

    /**
     * The item of the list that has the reference's label, or null when there is none or no
     * reference.
     */
    @SuppressWarnings("unchecked")
    public static <T> T find(final List<?> aItems, final Labeled aReference) {
        if (aItems == null || aReference == null) {
            return null;
        }
        final Label theLabel = aReference.label();
        for (final Object theItem : aItems) {
            if (theItem instanceof Labeled && theLabel.equals(((Labeled) theItem).label())) {
                return (T) theItem;
            }
        }
        return null;
    }

    /**
     * The item of the list to show as chosen: the one that has the reference's label, or null.
     */
    public static <T> T select(final List<?> aItems, final Labeled aReference) {
        return find(aItems, aReference);
    }

    /**
     * The label that a spec keeps for a chosen item, or null when nothing is chosen.
     */
    public static Label toRef(final Object aValue) {
        return aValue instanceof Labeled ? ((Labeled) aValue).label() : null;
    }
}
