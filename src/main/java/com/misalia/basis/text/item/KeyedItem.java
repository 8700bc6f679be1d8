package com.misalia.basis.text.item;

import com.misalia.basis.label.Labeled;

/**
 * An item of a list that is known by its key (a parameter spec, a unit): a {@link Labeled} thing;
 * {@link com.misalia.basis.label.LabeledValue} implements it, and so do a registry's dimension
 * ({@code dimension.model.Dimension2}), as the document spec editor's dimension choices list it, and a
 * {@link com.misalia.basis.label.Label}, which those choices add for a dimension that the registry does not hold.
 */
public interface KeyedItem extends Labeled {
}
