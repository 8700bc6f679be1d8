package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;

import com.misalia.client.session.AppSettings;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Describes the state of the settings editing dialog
 */
public class SettingsListModel extends com.misalia.app.common.ui.FormGadgetBase {
    private final List<SettingsGroup> items;
    private final com.misalia.app.common.ui.ListSelection<SettingsGroup> selection;
    private final com.misalia.app.common.model.ValueModel<SettingsGroup> selectedValueHolder;

    /**
     * Create a new model for the user settings dialog
     *
     * @param availableSettings provider for information about available settings
     * @param parent            form object
     */
    @Inject
    SettingsListModel(Set<SettingsGroup> availableSettings, @Assisted com.misalia.app.common.ui.FormGadgetBase parent) {
        super(parent);
        // An unmodifiable copy; its order follows the set's iteration order and fixes the order of
        // the list. A null element throws.
        this.items = List.copyOf(availableSettings);
        this.selection = new com.misalia.app.common.ui.ListSelection<SettingsGroup>(this, items, getSelectedItem(), (index, group) -> notifyChanged(), null);
        register(selection);
        selectedValueHolder = this::getSelectedItem;
    }

    /**
     * @return currently selected settings item
     */
    public SettingsGroup getSelectedItem() {
        // selection is assigned later in the constructor; until then the first item stands in, or
        // null when there are no items.
        if (selection == null) {
            return (items.isEmpty() ? null : items.get(0));
        }
        // The selected index must lie within items, or this throws.
        return items.get(selection.getSelectedIndex());
    }

    /**
     * @return model holding the currently selected settings item
     */
    public com.misalia.app.common.model.ValueModel<SettingsGroup> getSelectedValueModel() {
        return selectedValueHolder;
    }

    final List<SettingsGroup> getItems() {
        return items;
    }

    /**
     * @return the session that the settings pages act for: the one that runs the form's requests
     */
    public AppSettings getSettings() {
        return (AppSettings) getExecutor();
    }
}
