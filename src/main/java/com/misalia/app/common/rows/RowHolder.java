package com.misalia.app.common.rows;

import com.misalia.app.common.ui.SourceBinding;

/**
 * The rows that a {@link RowSupplier} gives, made again when its key changes, with the selected
 * row (the access editors): a {@link SourceBinding}.
 *
 * @param <T> the type of the row objects.
 */
public class RowHolder<T> extends SourceBinding<T> implements RowSet<T> {

    public RowHolder(RowSupplier<T> source) {
        super(source);
    }
}
