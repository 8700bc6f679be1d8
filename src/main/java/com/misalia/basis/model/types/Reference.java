package com.misalia.basis.model.types;

import com.misalia.basis.model.item.Item;

/**
 * A reference to an entry of a definition with its label and name, as the designers' tables hold
 * it (a package's form list and submission route, a process definition, a dimension): get() is the
 * entry referred to. LabeledValue is the one implementation that the server sends.
 *
 * @param <T> the type of the entry referred to
 */
public interface Reference<T> extends Item<T> {
}
