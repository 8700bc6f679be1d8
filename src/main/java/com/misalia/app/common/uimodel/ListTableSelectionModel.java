/*
 * Presents the rows of a ListDataSource as a Swing list with a selection, in which the selected
 * item is the source's current row. Index lookups go through getRows(). Setting the selection
 * stores the row with setCurrent, then tells each listener registered here the row and its index.
 */
package com.misalia.app.common.uimodel;

import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.ListDataSource;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataListener;

/**
 * The rows of a table over a list (a {@link ListDataSource}) that is also the list of those rows
 * with the selected one, the table's current row.
 *
 * @param <T> the type of the rows
 */
public class ListTableSelectionModel<T> extends ListDataSource<T> implements SelectionModel<T> {

    /**
     * Listeners added through addSelectionListener; the listener given to the constructor is
     * handed to the superclass instead.
     */
    private final List<SelectionListener> selectionListeners = new ArrayList<SelectionListener>();

    public ListTableSelectionModel(UiModel model, List<T> rows, RowMode rowMode, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, rowMode, columns, selectionListener);
    }

    @Override
    public int getSize() {
        return getRows().size();
    }

    @Override
    public Object getElementAt(int index) {
        return getRows().get(index);
    }

    @Override
    public void addListDataListener(ListDataListener listener) {
    }

    @Override
    public void removeListDataListener(ListDataListener listener) {
    }

    @Override
    public int getSelectedIndex() {
        // indexOf yields -1 when the current row is not in the list, and the first match when
        // equal rows repeat.
        return getRows().indexOf(getCurrent());
    }

    @Override
    public void setSelectedIndex(int index) {
        // A negative index clears the selection; an index past the end makes List.get throw.
        setSelectedItem(index < 0 ? null : getRows().get(index));
    }

    @Override
    public T getSelectedItem() {
        return getCurrent();
    }

    @Override
    public T getSelected() {
        return getCurrent();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setSelectedItem(T item) {
        setCurrent(item);
        for (SelectionListener listener : selectionListeners) {
            // The index is read after setCurrent has stored the row.
            listener.selected(getSelectedIndex(), item);
        }
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        selectionListeners.add(listener);
    }
}
