/*
 * Empties the scenario selection of an EditionSelectionPanel by giving it a new empty key set,
 * then notifies its listeners.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.model.ActionBase;

import java.util.HashSet;

class ClearKeysAction extends ActionBase {
    final EditionSelectionPanel owner;

    ClearKeysAction(final EditionSelectionPanel model) {
        owner = model;
    }

    protected void perform() {
        // A new empty set, which also disables saving.
        owner.selectedKeys = new HashSet<>();

        // The new set object changes the table key, so the table is rebuilt once listeners hear of
        // it.
        owner.fireChanged();
    }
}
