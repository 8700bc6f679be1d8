package com.misalia.app.common.ui;

import java.util.List;

import com.misalia.app.common.list.ListBackedModel;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The items of a list with one selected, attached to the model that owns them (see
 * {@link ListBackedModel}).
 */
public class OwnedSelectionModel<T> extends ListBackedModel<T> implements SelectionModel<T> {

    public OwnedSelectionModel(UiModel owner, List list) {
        super(owner, list, null);
    }

    public OwnedSelectionModel(UiModel owner, List list, T selection) {
        super(owner, list, selection);
    }

    /*
     * A selection model of the owner over another one (k-docspec): the items and the selection are
     * the source's, so the source's listeners store a choice; a choice is taken only while
     * isSelectable() holds.
     */

    private UiModel owner;
    private SingleSelectionListModel source;

    public OwnedSelectionModel(UiModel owner, SingleSelectionListModel source) {
        super(owner, java.util.Collections.emptyList(), null);
        this.owner = owner;
        this.source = source;
    }

    /** Whether a choice may be made now: while the owner is editable. */
    public boolean isSelectable() {
        return null == owner || owner.isEditable();
    }

    @Override
    public int getSize() {
        return null == source ? super.getSize() : source.getSize();
    }

    @Override
    public Object getElementAt(int index) {
        return null == source ? super.getElementAt(index) : source.getElementAt(index);
    }

    @Override
    public int getSelectedIndex() {
        return null == source ? super.getSelectedIndex() : source.getSelectedIndex();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getSelectedItem() {
        return null == source ? super.getSelectedItem() : (T) source.getSelectedItem();
    }

    @Override
    public void setSelectedIndex(int index) {
        if (null == source) {
            super.setSelectedIndex(index);
        } else if (isSelectable() && index != source.getSelectedIndex()) {
            source.setSelectedIndex(index);
            notifySelection(index, getSelectedItem());
            if (null != owner) {
                owner.notifyChanged();
            }
        }
    }
}
