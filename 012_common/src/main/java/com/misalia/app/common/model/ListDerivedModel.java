package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.ui.ListBinding;

/**
 * A list model derived from a {@link ListSource}: the list that the source gives for its current
 * key, with the selected item; it reloads when the key changes.
 */
public class ListDerivedModel<T> extends ListBinding<T> implements DerivedModel {

    public ListDerivedModel(ListSource source) {
        super(source);
    }
}
