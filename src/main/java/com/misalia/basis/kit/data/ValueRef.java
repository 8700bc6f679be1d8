package com.misalia.basis.kit.data;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.item.Item;

/**
 * A value of a list as the contributor's lists hold it (a process, an application, a package),
 * with the key that a {@link KeyPattern} looks it up by: its label. LabeledValue is the one
 * implementation that the server sends.
 *
 * @param <T> the type of the value
 */
public interface ValueRef<T> extends Item<T> {

    /** The key of the value: its label. */
    default Label getKey() {
        return label();
    }
}
