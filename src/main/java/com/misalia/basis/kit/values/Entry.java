package com.misalia.basis.kit.values;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.item.Item;

/**
 * An entry of a list that the server sends: the value it stands for, with its label and name.
 *
 * @param <T> the kind of the value
 */
public interface Entry<T> extends Item<T> {

    /** The value that the entry stands for. */
    default T getItem() {
        return getValue();
    }

    /** The entry's name as a list shows it; its label where it has no name. */
    default String getDisplayName() {
        LocalizedString name = getName();
        return name == null ? String.valueOf(label()) : name.toString();
    }
}
