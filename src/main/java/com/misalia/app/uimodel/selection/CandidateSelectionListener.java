package com.misalia.app.uimodel.selection;

import com.misalia.app.common.ui.SelectionHandler;

/**
 * Tells the model which candidate (predefined structure) is selected, by its index.
 */
class CandidateSelectionListener implements SelectionHandler<Object> {

    final ListSourceProvider parent;

    CandidateSelectionListener(final ListSourceProvider parent) {
        this.parent = parent;
    }

    @Override
    public void selected(int index, Object candidate) {
        parent.model.setSelectedIndex(index);
    }
}
