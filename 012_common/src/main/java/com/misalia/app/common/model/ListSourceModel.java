package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.ui.ListBinding;

/**
 * The list model of the items that a list source gives (see {@link ListBinding}).
 */
public class ListSourceModel<T> extends ListBinding<T> {

    public ListSourceModel(ListSource source) {
        super(source);
    }
}
