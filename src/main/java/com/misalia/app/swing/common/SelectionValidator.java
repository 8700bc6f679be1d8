package com.misalia.app.swing.common;

import com.misalia.app.common.model.SelectionListener;

import java.util.Set;

/**
 * Clears the title selection when the picked value is not an allowed one.
 */
class SelectionValidator implements SelectionListener<Object> {

    final Set allowed;

    final FormModel owner;

    SelectionValidator(FormModel owner, Set allowed) {
        this.owner = owner;
        this.allowed = allowed;
    }

    @Override
    public void selected(int index, Object value) {
        // A null or disallowed pick clears the title selection; an allowed pick leaves it as it
        // is. allowed must be non-null.
        if (value == null || !allowed.contains(value)) {
            owner.titleSelection.setSelected(null);
        }
    }
}
