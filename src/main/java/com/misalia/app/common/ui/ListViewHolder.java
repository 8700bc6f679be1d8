package com.misalia.app.common.ui;

import com.misalia.framework.core.views.View;

/**
 * The list view of the items that a {@link ListSpec} gives, made again when its state changes: a
 * {@link ListBinding} of the account screens.
 */
public class ListViewHolder<T> extends ListBinding<T> implements View, ItemList<T> {

    public ListViewHolder(ListSpec source) {
        super(source);
    }
}
