package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.list.DelegatingTableModel;
import com.misalia.app.common.list.TableSource;

/**
 * The rows of a table that follow a source's key: the rows are made again (and the table told)
 * whenever the source gives another key. See {@link DelegatingTableModel}.
 */
public class SourceBinding<T> extends DelegatingTableModel<T> implements DataSource<T>, Binding,
        com.misalia.app.common.binding.TableSource<T>,
        com.misalia.app.common.model.SelectableTable<T>,
        com.misalia.app.common.model.SelectableTableModel<T>,
        com.misalia.app.common.model.TableModel<T>,
        com.misalia.app.common.models.TableHandle<T>,
        com.misalia.app.common.view.TableView<T>,
        com.misalia.app.common.model.SelectionTable<T>,
        com.misalia.app.common.table.TableBinding<T>,
        DataTable<T>,
        com.misalia.app.common.model.TableSelectionModel<T>,
        com.misalia.app.common.model.TableModelProvider<T>,
        TableHolder<T>,
        StatefulTableModel<T>,
        com.misalia.app.common.binding.ViewHandle<T>,
        com.misalia.framework.ui.model.SubModel {

    public SourceBinding(ValueSource<T> source) {
        super(source);
    }

    /** With fireStructure, a new table's columns are announced too. */
    public SourceBinding(boolean fireStructure, ValueSource<T> source) {
        super(fireStructure, source);
    }

    /** The rows that any table source gives for its current key. */
    public SourceBinding(TableSource<T> source) {
        super(source);
    }

    public SourceBinding(boolean fireStructure, TableSource<T> source) {
        super(fireStructure, source);
    }
}
