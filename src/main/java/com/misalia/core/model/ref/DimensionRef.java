package com.misalia.core.model.ref;

import com.misalia.basis.model.types.Reference;

/**
 * A reference to a dimension (or to what stands for one) with its label and name, as a dialog
 * that offers dimensions to choose from holds it.
 *
 * @param <T> the type of the dimension referred to
 */
public interface DimensionRef<T> extends Reference<T> {
}
