package com.misalia.app.common.ui;

import com.misalia.framework.core.views.View;

/**
 * The table view of the rows that a {@link TableSpec} gives, made again when its state changes: a
 * {@link SourceBinding} of the account screens.
 *
 * @param <T> the type of the row objects.
 */
public class TableViewHolder<T> extends SourceBinding<T> implements View {

    public TableViewHolder(TableSpec<T> source) {
        super(source);
    }
}
