package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.ui.ListBinding;

/**
 * The selectable items that a list source gives, made again when the source's key changes (see
 * {@link ListBinding}).
 *
 * @param <T> the type of the items.
 */
public class LazySelection<T> extends ListBinding<T> {

    public LazySelection(ListSource source) {
        super(source);
    }
}
