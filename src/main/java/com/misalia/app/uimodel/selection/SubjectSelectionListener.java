package com.misalia.app.uimodel.selection;

import com.misalia.app.common.item.ItemListHolder;
import com.misalia.app.common.ui.SelectionHandler;

/**
 * Forwards a choice from the subject rows to the model's selected subject, which fires a change.
 * The index is not used.
 */
class SubjectSelectionListener implements SelectionHandler<ItemListHolder> {
    final SubjectListProvider parent;

    SubjectSelectionListener(final SubjectListProvider parent) {
        this.parent = parent;
    }

    public void onSelected(final int index, final ItemListHolder subject) {
        parent.model.setSelectedSubject(subject);
    }

    @Override
    public void selected(int index, Object holder) {
        // The untyped callback casts the holder to ItemListHolder, so the rows must all be subject
        // holders.
        onSelected(index, (ItemListHolder) holder);
    }
}
