package com.misalia.base.model.value;

import java.util.Collection;

import com.misalia.basis.core.data.Ref;
import com.misalia.basis.model.item.Item;

/**
 * An entry of an item selection's list: the value with the key that the selection is stored
 * and found again by (its label).
 *
 * @param <T> the type of the value
 */
public interface DomainValue<T> extends Ref<T> {

    /** The first entry of the list whose value equals the given one, or null. */
    static <T> DomainValue<T> find(Collection<? extends DomainValue<T>> entries, Object value) {
        return (DomainValue<T>) Item.find(entries, value);
    }
}
