package com.misalia.core.model.value;

import com.misalia.basis.label.Labeled;

/**
 * One of the values that a property may take, as the property editor lists them: labeled, so that
 * the value set on an item is found among them by its key.
 */
public interface Attribute extends Labeled {
}
