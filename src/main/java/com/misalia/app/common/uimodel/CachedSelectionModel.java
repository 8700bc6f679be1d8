package com.misalia.app.common.uimodel;

import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.SourceBinding;

import javax.swing.event.ListDataListener;

/**
 * The selectable rows that a {@link SelectionModelSource} makes for its key, kept while the key
 * stays equal and made again when it changes (a {@link SourceBinding} over the source); the list
 * and selection are those of the rows made last.
 *
 * @param <T> the type of the rows
 */
public class CachedSelectionModel<T> extends SourceBinding<T> implements SelectionModel<T>,
        com.misalia.framework.base.model.Model {

    private final Rows<T> rows;

    public CachedSelectionModel(final SelectionModelSource<T> source) {
        this(new Rows<T>(source));
    }

    private CachedSelectionModel(final Rows<T> rows) {
        super(rows);
        this.rows = rows;
    }

    /** The rows made for the current key, as a list with a selection. */
    private SelectionModel<T> current() {
        synchronize();
        return rows.last;
    }

    @Override
    public int getSize() {
        return current().getSize();
    }

    @Override
    public Object getElementAt(final int index) {
        return current().getElementAt(index);
    }

    @Override
    public void addListDataListener(final ListDataListener listener) {
        current().addListDataListener(listener);
    }

    @Override
    public void removeListDataListener(final ListDataListener listener) {
        current().removeListDataListener(listener);
    }

    @Override
    public int getSelectedIndex() {
        return current().getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(final int index) {
        current().setSelectedIndex(index);
    }

    @Override
    public T getSelectedItem() {
        return current().getSelectedItem();
    }

    @Override
    public T getSelected() {
        return current().getSelectedItem();
    }

    @Override
    public void setSelectedItem(final T item) {
        current().setSelectedItem(item);
    }

    @Override
    public void addSelectionListener(final SelectionListener listener) {
        current().addSelectionListener(listener);
    }

    /** The source's key, and the rows it made last. */
    private static final class Rows<T> implements TableSource<T> {

        private final SelectionModelSource<T> source;
        private SelectionModel<T> last;

        Rows(final SelectionModelSource<T> source) {
            this.source = source;
        }

        @Override
        public Object currentKey() {
            return source.getKey();
        }

        @SuppressWarnings("unchecked")
        @Override
        public RowTableModel<T> currentTable() {
            last = source.createModel();
            return (RowTableModel<T>) last;
        }
    }
}
