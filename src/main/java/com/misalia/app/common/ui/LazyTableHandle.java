package com.misalia.app.common.ui;

import com.misalia.app.common.list.TableSource;

/**
 * The rows of a table that follow a source's key, made again when the key changes: a
 * {@link SourceBinding}.
 *
 * @param <T> the type of the row objects.
 */
public class LazyTableHandle<T> extends SourceBinding<T> implements com.misalia.framework.ui.items.ItemSource {

    public LazyTableHandle(TableSource<T> source) {
        super(source);
    }

    /** With fireStructure, a new table's columns are announced too. */
    public LazyTableHandle(boolean fireStructure, TableSource<T> source) {
        super(fireStructure, source);
    }
}
