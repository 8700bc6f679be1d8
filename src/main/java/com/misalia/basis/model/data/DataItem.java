package com.misalia.basis.model.data;

import com.misalia.basis.data.choice.Choice;

/**
 * An item of a document's data that a drop-down cell offers and holds (a {@link Choice}).
 */
public interface DataItem<T> extends Choice<T> {
}
