/*
 * Adapts the owning SelectionHolder's current document element into a combo source. getValue
 * reports the element itself, and createListModel builds a new list model from that element's
 * choices and key. Both read owner.selected when called, so they follow whichever element the
 * holder was last given.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.model.ComboListSource;
import com.misalia.app.common.model.ComboSource;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.ListSourceModel;

import java.util.Collections;

import javax.swing.ListModel;

/**
 * Retains state information for a single combo box.
 */
class ComboModelSource implements ComboSource {
    /**
     * Selection holder that owns this object.
     */
    final SelectionHolder owner;

    /**
     * Constructor.
     *
     * @param holder Selection holder.
     */
    ComboModelSource(final SelectionHolder holder) {
        owner = holder;
    }

    @Override
    public final Object getValue() {
        // Gives null, not an empty Optional, when no element is selected.
        return owner.selected.orElse(null);
    }

    @Override
    public final ListModel createListModel() {
        // With no element selected, the list gets an empty choice list and a null key. Otherwise
        // it gets the element's own choices and key. A RowSelectionListener wrapping this source
        // is attached to the list.
        return new ListSourceModel(
            (ListSource) new ComboListSource(
                owner.owner.state, owner.selected
                .isPresent() ? owner.selected.get().getChoices() : Collections
                .<String>emptyList(),
                owner.selected.isPresent() ? owner.selected.get().getKey() : null,
                new RowSelectionListener(this)));
    }
}
