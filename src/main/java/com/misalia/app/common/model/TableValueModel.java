package com.misalia.app.common.model;

import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.ui.SourceBinding;

/**
 * The rows of a table that follow a source's key, made again when the key changes: a
 * {@link SourceBinding}.
 *
 * @param <T> the type of the row objects.
 */
public class TableValueModel<T> extends SourceBinding<T> {

    public TableValueModel(TableSource<T> source) {
        super(source);
    }

    /** With fireStructure, a new table's columns are announced too. */
    public TableValueModel(boolean fireStructure, TableSource<T> source) {
        super(fireStructure, source);
    }
}
