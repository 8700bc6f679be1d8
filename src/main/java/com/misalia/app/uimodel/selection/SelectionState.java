/*
 * Toggle state whose selection follows the model's selected group. It never reports itself as
 * empty, and it passes the settings model on to its base class.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.binding.AbstractToggleState;
import com.misalia.app.common.model.SettingsModel;

class SelectionState extends AbstractToggleState {
    final CandidateModel model;

    public SelectionState(final CandidateModel model, final SettingsModel settings) {
        super(settings);
        this.model = model;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isSelected() {
        // Example: with no group selected this returns false. With a selected group whose
        // isEmpty() is true it returns true.
        if (this.model.getSelectedGroup() == null) {
            return false;
        }

        return this.model.getSelectedGroup().isEmpty();
    }
}
