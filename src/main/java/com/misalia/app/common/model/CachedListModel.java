package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.ui.ListBinding;

/**
 * The list model of the items that a list source gives, made again when the source's key
 * changes (see {@link ListBinding}).
 */
public class CachedListModel<T> extends ListBinding<T> implements ListCache<T> {

    public CachedListModel(ListSource source) {
        super(source);
    }
}
