package com.misalia.app.common.ui;

import com.misalia.app.common.list.TableSource;

/**
 * The rows of a table that follow a source's key, made again when the key changes: a
 * {@link SourceBinding}.
 *
 * @param <T> the type of the row objects.
 */
public class TableBinding<T> extends SourceBinding<T> {

    public TableBinding(TableSource<T> source) {
        super(source);
    }

    /** With fireStructure, a new table's columns are announced too. */
    public TableBinding(boolean fireStructure, TableSource<T> source) {
        super(fireStructure, source);
    }
}
