package com.misalia.basis.model.item;

import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * A value with its label and its name, as the lists of the screens show it (an application, a
 * form list, a permission type). LabeledValue is the one implementation that the server sends.
 *
 * @param <T> the type of the value
 */
public interface Item<T> extends com.misalia.basis.model.core.Item {

    /** Orders items by their labels. */
    Comparator<Item> COMPARATOR = (a, b) -> Label.COMPARATOR.compare(a, b);

    /** The first item of the list whose value equals the given one, or null. */
    static <T> Item<T> find(Collection<? extends Item<T>> items, Object value) {
        if (items == null)
            return null;
        for (Item<T> item : items) {
            if (item != null && Objects.equals(item.getValue(), value))
                return item;
        }
        return null;
    }

    /** The value the item stands for; null for an item made only from a label. */
    T getValue();

    /** The same as getValue. */
    default T get() {
        return getValue();
    }

    /** The item's name in each language. */
    LocalizedString getSource();
}
