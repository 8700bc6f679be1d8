/*
 * Supplies the list of available actions for the action spec editor and preselects the action of
 * the entry chosen in the section table. The list model is wrapped in an OptionalSelectionModel,
 * and choices go to an ActionItemSelectionListener that writes back through the owning
 * ActionSpecModel.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.action.ActionItem;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.OptionalSelectionModel;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.spec.ActionEntry;

import javax.swing.ListModel;

class ActionItemListProvider implements ListModelProvider {
    final ActionSpecModel owner;

    ActionItemListProvider(ActionSpecModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object getSource() {
        // This is the selected entry, which is null when no row of the section table is selected.
        return owner.getSelectedEntry();
    }

    @Override
    public final ListModel createListModel() {
        // With no selected entry, nothing is preselected; otherwise the entry's current action is
        // preselected. getSelectedEntry is read twice, and each call reads the current section
        // selection.
        return new OptionalSelectionModel(
            (SelectionSource)new SelectableListModel(owner,
                owner.actions, owner.getSelectedEntry() == null ? null : getActionItem(owner.getSelectedEntry()),
                new ActionItemSelectionListener(this)));
    }

    /**
     * The entry is not checked for null here, so callers check it first, as createListModel does.
     * The selection listener also uses this to compare a chosen item with the current action.
     */
    final ActionItem getActionItem(ActionEntry anEntry) {
        return anEntry.getAction();
    }
}
