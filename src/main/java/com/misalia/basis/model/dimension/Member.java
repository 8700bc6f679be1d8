package com.misalia.basis.model.dimension;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.core.Item;

/**
 * A member of a dimension as the dimension editors list it: an item named by its label.
 */
public interface Member extends Item {

    /** The key by which the member is found in its dimension: its label. */
    default Label getKey() {
        return label();
    }
}
