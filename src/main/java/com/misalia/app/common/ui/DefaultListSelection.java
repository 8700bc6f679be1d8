package com.misalia.app.common.ui;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * A list selection that a subclass may lock: the selection can be changed while
 * {@link #isChangeAllowed()} holds (by default, while the owner is editable).
 */
public class DefaultListSelection<T> extends ListSelection<T> {

    public DefaultListSelection(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    /** The selection in a holder's list (a holder is both a selection list and a source). */
    public DefaultListSelection(UiModel owner, com.misalia.app.common.binding.SelectionHolder<T> holder) {
        super(owner, holder);
    }

    /**
     * The selection in the list that the source gives: the source's own list where it is a
     * selection list (a selection holder), else a list model over the source.
     */
    public DefaultListSelection(UiModel owner, SelectionProvider source) {
        super(owner, source instanceof SingleSelectionListModel ? (SingleSelectionListModel) source
                : new com.misalia.app.common.list.SelectableListModel(source));
    }

    /** Whether the selection may be changed now: while the owner is editable. */
    public boolean isChangeAllowed() {
        return super.isMultiple();
    }

    @Override
    public boolean isMultiple() {
        return isChangeAllowed();
    }
}
