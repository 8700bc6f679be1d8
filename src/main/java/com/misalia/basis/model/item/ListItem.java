package com.misalia.basis.model.item;

import java.util.Collection;

/**
 * An entry of a choice list (a process type, a revision, an action): an {@link Item}.
 */
public interface ListItem<T> extends Item<T> {

    /** The entry whose value equals the given one, or null (also for no entries). */
    static <T> ListItem<T> find(Collection<? extends ListItem<T>> items, Object value) {
        return (ListItem<T>) Item.find(items, value);
    }
}
