package com.misalia.basis.kit.data;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.value.Key;

import java.util.Collection;

/**
 * The key that a load-test agent looks a list entry up by (its application, process, package,
 * form): a label, which the entry's own label must equal. {@link Label} implements it.
 */
public interface KeyPattern extends Key, com.misalia.basis.text.value.ValueKey {

    /** The first of the labeled items whose label is the pattern's, or null. */
    @SuppressWarnings("unchecked")
    static Object find(Collection items, KeyPattern pattern) {
        return Label.find((Collection<Labeled>) items, pattern.label());
    }
}
