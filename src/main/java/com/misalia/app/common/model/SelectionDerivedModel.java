package com.misalia.app.common.model;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.list.SelectableListModel;
import com.misalia.app.common.list.TableColumnSpec;

import javax.swing.ListModel;

/**
 * The rows that a {@link SelectionSource} gives for its current key, with the selected one; they
 * are made again when the key changes (see {@link ListDerivedModel}).
 */
public class SelectionDerivedModel<T> extends SelectableListModel<T> implements SelectionValueModel<T>, DerivedModel {

    private final Rows<T> rows;

    public SelectionDerivedModel(SelectionSource<T> source) {
        this(new Rows<T>(source));
    }

    private SelectionDerivedModel(Rows<T> rows) {
        super(rows);
        this.rows = rows;
    }

    /** The format of the rows given last. */
    @Override
    public TableColumnSpec<T> getFormat() {
        getSize();
        return rows.current == null ? null : rows.current.getFormat();
    }

    /** The source's rows as a list source, keeping the rows it gave last. */
    private static final class Rows<T> implements ListSource {

        private final SelectionSource<T> source;
        SelectionValueModel<T> current;

        Rows(SelectionSource<T> source) {
            this.source = source;
        }

        @Override
        public Object getState() {
            return source.getState();
        }

        @Override
        public ListModel getListModel() {
            current = source.getListSource();
            return current;
        }
    }
}
