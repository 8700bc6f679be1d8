package com.misalia.basis.kit.data;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.Collection;

/**
 * The key that a list entry is looked up by, as a load-test agent is told it: a label, which the
 * entry's own label must equal.
 */
public interface KeyPattern extends Labeled {

    /** The first of the labeled items whose label is the pattern's, or null. */
    @SuppressWarnings("unchecked")
    static Object find(Collection items, KeyPattern pattern) {
        return Label.find((Collection<Labeled>) items, pattern.label());
    }
}
