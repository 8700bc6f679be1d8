package com.misalia.basis.text.value;

import com.misalia.basis.kit.data.ValueRef;

/**
 * A value of the contributor's status list (a step, a record, an option's first column) with the
 * key it is looked up by. LabeledValue is the one implementation that the server sends.
 *
 * @param <T> the type of the value
 */
public interface DataValue<T> extends ValueRef<T> {
}
