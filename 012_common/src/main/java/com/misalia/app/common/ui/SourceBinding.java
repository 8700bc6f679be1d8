package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.list.DelegatingTableModel;

/**
 * The rows of a table that follow a source's key: the rows are made again (and the table told)
 * whenever the source gives another key. See {@link DelegatingTableModel}.
 */
public class SourceBinding<T> extends DelegatingTableModel<T> implements DataSource<T>, Binding {

    public SourceBinding(ValueSource<T> source) {
        super(source);
    }

    /** With fireStructure, a new table's columns are announced too. */
    public SourceBinding(boolean fireStructure, ValueSource<T> source) {
        super(fireStructure, source);
    }
}
