package com.misalia.app.common.binding;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.ui.ListBinding;

/**
 * The items that a list source gives, with the selected one (see {@link ListBinding}).
 */
public class SelectionHolder<T> extends ListBinding<T> {

    public SelectionHolder(ListSource source) {
        super(source);
    }

    /** The selected item; null when none. */
    public T getSelected() {
        return getSelectedItem();
    }
}
