package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.kernel.domain.LocalizedText;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A list model that offers "none" before the items of another: index 0 is null, and choosing it
 * clears the other list's selection. The text that describes the null choice, if any, is
 * {@link #getNullText()}.
 */
public class NullableListModel<T> extends AbstractListModel implements SelectionListModel<T> {

    private final SingleSelectionListModel<T> list;

    private final LocalizedText nullText;

    public NullableListModel(SingleSelectionListModel<T> list) {
        this(list, null);
    }

    public NullableListModel(SingleSelectionListModel<T> list, LocalizedText nullText) {
        this.list = list;
        this.nullText = nullText;
        list.addListDataListener(new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) {
                fireIntervalAdded(NullableListModel.this, e.getIndex0() + 1, e.getIndex1() + 1);
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
                fireIntervalRemoved(NullableListModel.this, e.getIndex0() + 1, e.getIndex1() + 1);
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
                fireContentsChanged(NullableListModel.this, 0, getSize() - 1);
            }
        });
    }

    /** The text of the null choice; null when it has none. */
    public LocalizedText getNullText() {
        return nullText;
    }

    @Override
    public int getSize() {
        return list.getSize() + 1;
    }

    @Override
    public Object getElementAt(int index) {
        return index == 0 ? null : list.getElementAt(index - 1);
    }

    /** The null choice while the other list has no selection. */
    @Override
    public int getSelectedIndex() {
        return list.getSelectedIndex() + 1;
    }

    @Override
    public void setSelectedIndex(int index) {
        list.setSelectedIndex(index - 1);
    }

    @Override
    public T getSelectedItem() {
        return list.getSelectedItem();
    }

    @Override
    public void setSelectedItem(T item) {
        if (item == null) {
            list.setSelectedIndex(-1);
        } else {
            list.setSelectedItem(item);
        }
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        list.addSelectionListener(listener);
    }
}
