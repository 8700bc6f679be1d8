package com.misalia.base.model.value;

import com.misalia.basis.core.data.Ref;

/**
 * An entry of an item selection's list: the value with the key that the selection is stored
 * and found again by (its label).
 *
 * @param <T> the type of the value
 */
public interface DomainValue<T> extends Ref<T> {
}
