package com.misalia.app.common.model;

import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;

import java.util.List;

/**
 * The rows of a table, shown by their format's columns, with one selected; the listener is told
 * each selection.
 */
public class RowSelectionModel<T> extends ListModelAdapter<T> implements SelectionValueModel<T> {

    private final TableColumnSpec<T> format;

    public RowSelectionModel(UiModel owner, List<T> rows, TableColumnSpec<T> format,
            SelectionListener<T> selectionListener) {
        super(owner, rows, null, selectionListener);
        this.format = format;
    }

    @Override
    public TableColumnSpec<T> getFormat() {
        return format;
    }
}
