package com.misalia.core.model.value;

import com.misalia.basis.model.value.Key;

/**
 * The value of a property set on an item: the key of the attribute chosen.
 */
public interface Value {

	Key getKey();
}
