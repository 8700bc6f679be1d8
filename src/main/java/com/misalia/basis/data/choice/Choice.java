package com.misalia.basis.data.choice;

import java.util.Collection;

import com.misalia.basis.model.item.Item;

/**
 * A value that a list or a combo box offers, with its label and name: an item of the choosers of
 * the screens. LabeledValue is the one implementation that the server
 * sends.
 *
 * @param <T> the type of the value
 */
public interface Choice<T> extends Item<T> {

    /** The first choice of the list whose value equals the given one, or null. */
    static <T> Choice<T> findByValue(Collection<? extends Choice<T>> choices, Object value) {
        return (Choice<T>) Item.find(choices, value);
    }
}
