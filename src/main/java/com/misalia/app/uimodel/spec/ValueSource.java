package com.misalia.app.uimodel.spec;

import com.misalia.app.common.list.ItemBinding;

/**
 * The choices of a column of the design settings' dimension table (the position, the member
 * list, the member, the translation table of a dimension) with the chosen one.
 *
 * @param <T> the type of the choices.
 */
public interface ValueSource<T> extends ItemBinding<T> {
}
