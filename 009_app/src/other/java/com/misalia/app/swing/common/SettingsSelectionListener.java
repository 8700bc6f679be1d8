/*
 * Receives selection callbacks from the list model built by SettingsListSource and tells the
 * owning settings model that it changed, unless the chosen group equals the one already selected.
 */
package com.misalia.app.swing.common;

class SettingsSelectionListener implements com.misalia.app.common.form.SelectionListener<SettingsGroup> {
    final SettingsListSource adapter;

    SettingsSelectionListener(SettingsListSource adapter) {
        this.adapter = adapter;
    }

    public void handleSelection(int i, SettingsGroup selectedEntry) {
        if (com.misalia.core.util.lang.ValueUtils.areEqual(adapter.owner.getSelectedItem(), selectedEntry)) {
            return;
        }
        adapter.owner.notifyChanged();
    }

    @Override
    public void selected(int i, Object o) {
        handleSelection(i, (SettingsGroup) o);
    }
}
