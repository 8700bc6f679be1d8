package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.SelectableListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The items that a list source gives, with one selected: the list is made again when the source's
 * key changes (see {@link SelectableListModel}); the selection may be changed while the condition
 * holds, or without one while the owner is editable (see {@link ListSelectionHelper}).
 */
public class ListRowSource<T> extends ListSelectionHelper<T> implements RowSource<T>, BindingNode, RowProvider<T> {

    public ListRowSource(UiModel owner, ListSource source) {
        this(owner, source, null);
    }

    public ListRowSource(UiModel owner, ListSource source, Condition condition) {
        super(owner, new SelectableListModel<T>(source), condition);
    }

    /** The given items, none selected, whose selection may be changed while the condition holds. */
    public ListRowSource(UiModel owner, java.util.List<T> items, Condition condition) {
        super(owner, new ListModelAdapter<T>(owner, items, null), condition);
    }

    /** The rows of a list model that its factory builds (a {@link ListSourceModel}, read as a selectable list). */
    public ListRowSource(UiModel owner, ListSourceModel<T> list) {
        this(owner, (SelectableList<T>) list, null);
    }

    /**
     * The given selection list itself, with its own items and selection (its listener hears each
     * choice): no source makes it again.
     */
    public ListRowSource(UiModel owner, SelectableList<T> list) {
        super(owner, list, null);
    }

    /** The given selection list itself, whose selection may be changed while the condition holds. */
    public ListRowSource(UiModel owner, SelectableList<T> list, Condition condition) {
        super(owner, list, condition);
    }

    /**
     * Whether the selection may be changed now, as {@link ListSelectionHelper} asks it:
     * {@link #isEnabled()}, which the settings models' subclasses override.
     */
    @Override
    public boolean isMultiple() {
        return isEnabled();
    }

    /** Whether the selection may be changed now: {@link #isSaveEnabled()}. */
    public boolean isEnabled() {
        return isSaveEnabled();
    }

    /** Whether the selection may be changed now: while the condition holds, or without one while the owner is editable. */
    public boolean isSaveEnabled() {
        return super.isMultiple();
    }

    /** The model that this source is registered on changed: a list made from a source follows it. */
    @Override
    public void synchronize() {
        if (getListModel() instanceof SelectableListModel) {
            ((SelectableListModel<?>) getListModel()).synchronize();
        }
    }

    // The list's model, as a row provider hands it on.

    @Override
    public int getSize() {
        return getListModel().getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return getListModel().getElementAt(index);
    }

    @Override
    public void addListDataListener(javax.swing.event.ListDataListener l) {
        getListModel().addListDataListener(l);
    }

    @Override
    public void removeListDataListener(javax.swing.event.ListDataListener l) {
        getListModel().removeListDataListener(l);
    }

    @Override
    public int getSelectedIndex() {
        return super.getSelectedIndex();
    }

    @Override
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
    }

    @Override
    public T getSelectedItem() {
        return getSelection();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setSelectedItem(T item) {
        getListModel().setSelectedItem(item);
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        getListModel().addSelectionListener(listener);
    }
}
