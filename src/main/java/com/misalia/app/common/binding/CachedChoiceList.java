package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.model.ChoiceList;

import java.util.Collections;
import java.util.Objects;

import javax.swing.ListModel;

/**
 * The choices that a {@link ChoiceSource} gives, built again whenever the source's key changes
 * (the selected row of a table, the month a contract starts in). The model that registers it
 * synchronizes it; the choice chosen in the list built last is chosen here too.
 */
public class CachedChoiceList<T> extends ChoiceList<T> {

    private final ChoiceSource<T> source;

    private ListModel current;

    private Object key;

    public CachedChoiceList(ChoiceSource<T> source) {
        super(Collections.emptyList());
        this.source = source;
    }

    /** The list of the source's key now; built again when the key changed since the last call. */
    private ListModel current() {
        final Object newKey = source.getKey();
        if (current == null || !Objects.equals(key, newKey)) {
            key = newKey;
            current = source.createListModel();
            if (current instanceof SingleSelectionListModel) {
                selectIndex(((SingleSelectionListModel) current).getSelectedIndex());
            }
            fireContentsChanged(this, 0, Integer.MAX_VALUE);
        }
        return current;
    }

    @Override
    public void synchronize() {
        current();
    }

    @Override
    public int getSize() {
        return current().getSize();
    }

    @Override
    public Object getElementAt(int index) {
        final ListModel list = current();
        return index < 0 || index >= list.getSize() ? null : list.getElementAt(index);
    }
}
