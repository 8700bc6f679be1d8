/*
 * Exposes a settings list model's items as a list source and builds a selectable list model over
 * them, starting at the current selection and reporting changes through a
 * SettingsSelectionListener.
 */
package com.misalia.app.swing.common;

import javax.swing.ListModel;

class SettingsListSource implements com.misalia.app.common.form.ListSource {
    final SettingsListModel owner;

    SettingsListSource(SettingsListModel owner) {
        this.owner = owner;
    }

    public Object getList() {
        return owner.getItems();
    }

    public ListModel createListModel() {
        return new com.misalia.app.common.form.SelectableListModel(owner, owner.getItems(), owner.getSelectedItem() == null ? null : owner.getSelectedItem(), new SettingsSelectionListener(this));
    }
}
