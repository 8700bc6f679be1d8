package com.misalia.app.common.ui;

import com.misalia.app.common.list.ListSource;

/**
 * The list model of the items that a list source gives, made again when the source's key
 * changes (see {@link ListBinding}).
 */
public class ListSourceBinding<T> extends ListBinding<T> {

    public ListSourceBinding(ListSource source) {
        super(source);
    }
}
