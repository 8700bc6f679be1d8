package com.misalia.basis.text.item;

import com.misalia.basis.label.Labeled;

/**
 * An item of a list that is known by its key (a parameter spec, a unit): a {@link Labeled} thing;
 * {@link com.misalia.basis.label.LabeledValue} implements it.
 */
public interface KeyedItem extends Labeled {
}
