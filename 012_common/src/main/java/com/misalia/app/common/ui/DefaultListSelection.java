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

    /** Whether the selection may be changed now: while the owner is editable. */
    public boolean isChangeAllowed() {
        return super.isMultiple();
    }

    @Override
    public boolean isMultiple() {
        return isChangeAllowed();
    }
}
